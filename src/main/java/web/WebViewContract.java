package web;

/**
 * The web view widget (CustomWebView) as its presenter and layout drive it.
 */
public interface WebViewContract {

    /**
     * Loads the current page again.
     */
    void refresh();

    /**
     * Shows the overflow menu, or hides it when it is showing.
     */
    void togglePopupMenu();
}
