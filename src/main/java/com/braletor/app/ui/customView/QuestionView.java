/*
 * Callbacks the poll presenter uses to redraw the card or prompt login.
 */
package com.braletor.app.ui.customView;

public interface QuestionView {
    void refresh();

    void showLogin();
}
