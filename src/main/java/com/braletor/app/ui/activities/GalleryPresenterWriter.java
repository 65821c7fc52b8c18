package com.braletor.app.ui.activities;

import app.analytics.AnalyticsManager;

public final class FeedPresenterWriter {
  /**
   * Sets the tracker that trackPageEvent reports through.
   */
  public static void setTracker(FeedPresenter2 target, AnalyticsManager newValue) {
    target.tracker = newValue;
  }
}
