/*
 * Stores the card presenter subclasses read; reset is an overridable no-op.
 */
package app.ui.helper;

import app.cards.NewsCardPresenter;

abstract class ViewHelper {
    protected NewsCardPresenter holder;

    public void attach(NewsCardPresenter holder) {
        this.holder = holder;
    }

    void reset() {

    }
}
