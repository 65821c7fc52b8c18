/*
 * Extends WebView to record which horizontal edge the content was last pushed against, so callers
 * can ask hasOverscroll(direction) before deciding what a sideways swipe does. overScrollBy saves
 * the latest horizontal delta and onOverScrolled turns a clamped X scroll into left/right flags,
 * while clearOverscrollFlag resets a flag once the view can scroll that way again. Every load
 * method first passes through onBeforeLoad, and setting a chrome client switches JavaScript on.
 */
package com.braletor.app.ui.customView.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Map;

public class VideoEnabledWebView extends WebView {

    private CardChromeClient chromeClient;
    /**
     * Last deltaX passed to overScrollBy; its sign tells onOverScrolled which edge was hit.
     */
    private int scrollDeltaX = 0;
    private boolean overScrolledLeft = false;
    private boolean overScrolledRight = false;
    private boolean videoEnabled = false;

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearOverscrollFlag(int direction) {
        // A negative direction resets the right flag and a positive one the left flag, each only
        // while the view can still scroll in that direction.
        if (direction < 0 && overScrolledRight && canScrollHorizontally(direction)) {
            overScrolledRight = false;
        }

        if (direction > 0 && overScrolledLeft && canScrollHorizontally(direction)) {
            overScrolledLeft = false;
        }
    }

    public boolean hasOverscroll(int direction) {
        // Negative asks about the left edge, positive the right; zero always answers false.
        if (direction < 0) {
            return overScrolledLeft;
        }

        if (direction > 0) {
            return overScrolledRight;
        }

        return false;
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        onBeforeLoad();
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        onBeforeLoad();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {
        onBeforeLoad();
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        onBeforeLoad();
        super.loadUrl(url, additionalHttpHeaders);
    }

    // Hook run before every load; currently does nothing.
    private void onBeforeLoad() {
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // Only horizontal clamping changes the flags; vertical clamping is ignored.
        if (clampedX) {
            if (scrollDeltaX < 0) {
                overScrolledLeft = true;
                overScrolledRight = false;
            } else if (scrollDeltaX > 0) {
                overScrolledLeft = false;
                overScrolledRight = true;
            } else {
                // A zero delta gives no direction, so both edges are marked.
                overScrolledLeft = true;
                overScrolledRight = true;
            }
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Saved before calling super so the onOverScrolled call that follows can read its sign.
        scrollDeltaX = deltaX;
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // JavaScript is enabled for any client passed in, including one that is not a
        // CardChromeClient.
        getSettings().setJavaScriptEnabled(true);
        if (client instanceof CardChromeClient){
            this.chromeClient = (CardChromeClient) client;
        }

        super.setWebChromeClient(client);
    }

}
