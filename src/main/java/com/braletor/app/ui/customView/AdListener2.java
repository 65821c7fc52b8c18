package com.braletor.app.ui.customView;

/**
 * The default bottom-bar slot (AdView) as its presenter drives it: the item's own content or a
 * template ad, and the image alpha.
 */
public interface AdListener2 {

    void bindContent();

    void bindDfpAd();

    void updateImageAlpha();

    void setDefaultAdTextViewAutoFit(boolean premium);
}
