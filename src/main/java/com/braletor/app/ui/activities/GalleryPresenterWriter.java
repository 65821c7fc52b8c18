/*
 * Static setter that assigns the analytics tracker field of a GalleryPresenter from the same
 * package.
 */
package com.braletor.app.ui.activities;

import app.analytics.AnalyticsManager;

public final class GalleryPresenterWriter {
  public static void setTracker(GalleryPresenter target, AnalyticsManager newValue) {
    target.tracker = newValue;
  }
}
