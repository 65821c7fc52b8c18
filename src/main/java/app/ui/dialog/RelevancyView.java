/*
 * Callbacks the relevancy presenter uses to page and redraw the view.
 */
package app.ui.dialog;

public interface RelevancyView {
    void next();

    void refresh();

    void previous();
}
