/*
 * Static setter that stores an AppPreferences instance into the presenter's package-private
 * navigator field.
 */
package com.braletor.app.ui.customView.webview;

import app.notification.AppPreferences;

public final class WebViewPresenterBinder {

    public static void injectNavigator(WebViewPresenter webViewPresenter, AppPreferences navigator) {
        webViewPresenter.navigator = navigator;
    }
}
