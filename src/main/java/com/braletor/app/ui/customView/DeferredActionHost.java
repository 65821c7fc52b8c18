package com.braletor.app.ui.customView;

/**
 * A view that keeps an action to run later, when its button is pressed.
 */
public interface DeferredActionHost {

    interface Action {
        void perform();
    }
}
