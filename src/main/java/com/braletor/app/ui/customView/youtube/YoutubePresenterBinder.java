/*
 * Static setter that stores the preference store into the player presenter's settings field, which
 * holds the mute choice.
 */
package com.braletor.app.ui.customView.youtube;

import app.notification.AppPreferences;

public final class YoutubePresenterBinder {

    public static void injectSettings(YoutubePresenter youtubePresenter, AppPreferences appPreferences) {
        youtubePresenter.settings = appPreferences;
    }
}
