package com.braletor.app.ui.customView;

import app.model2.SignalColor;

/**
 * The social action panel (SocialActionView) as its view model drives it.
 */
public interface SocialActionModel {

    /**
     * The shown article's bookmark flag has just been toggled.
     */
    void onBookmarkToggled();

    /**
     * Closes the panel.
     */
    void close();

    /**
     * Shows the relevancy colour stored for the shown article.
     */
    void setSignalColor(SignalColor colour);
}
