/*
 * Static setter that stores a NativeModelRepository into a NativePresenter's package-visible
 * repository field.
 */
package com.braletor.app.ui.customView;

import app.feed.NativeModelRepository;

public final class ContentViewAccessors {
    public static void setContentState(NativePresenter viewModelParam, NativeModelRepository modelRepository) {
        viewModelParam.repository = modelRepository;
    }
}
