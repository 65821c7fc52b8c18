/*
 * Moves a page's full-screen video view in and out of a container supplied by the caller.
 * onShowCustomView stores the view and its callback, hides the page and adds the video.
 * onHideCustomView reverses those steps and tells the callback. customView is the state both use:
 * a non-null value means full screen is active. onBackPressed and isCustomViewShowing read that
 * state, and back uses the same teardown.
 */
package com.braletor.app.ui.customView.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Chrome client that plays a page's video full screen: the video's view goes into videoContainer
 * while the page's own view is hidden, and back again when the page or the user leaves full
 * screen.
 */
public class CardChromeClient extends WebChromeClient {

    /**
     * Told each time full screen is entered (true) or left (false).
     */
    public interface FullscreenListener {
        void onFullscreenChanged(boolean fullscreen);
    }

    private final View nonVideoView;
    private final ViewGroup videoContainer;
    private final View loadingView;
    private final VideoEnabledWebView webView;

    /**
     * Non-null exactly while a video is in full screen.
     */
    private View customView;
    private CustomViewCallback customViewCallback;
    private FullscreenListener fullscreenListener;

    /**
     * Any of the views may be null; each step that uses one checks it first.
     */
    public CardChromeClient(View nonVideoView, ViewGroup videoContainer, View loadingView, VideoEnabledWebView webView) {
        this.nonVideoView = nonVideoView;
        this.videoContainer = videoContainer;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    /**
     * Returns this so the call can be chained on construction.
     */
    public CardChromeClient setFullscreenListener(FullscreenListener listener) {
        this.fullscreenListener = listener;
        return this;
    }

    public boolean isCustomViewShowing() {
        return customView != null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second request while one video is showing is refused by reporting it hidden at once.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        if (nonVideoView != null) {
            nonVideoView.setVisibility(View.INVISIBLE);
        }
        if (videoContainer != null) {
            // The video fills the container.
            videoContainer.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoContainer.setVisibility(View.VISIBLE);
        }
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenChanged(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        if (videoContainer != null) {
            // The container stays in the layout but is made invisible before the video view is
            // removed.
            videoContainer.setVisibility(View.INVISIBLE);
            videoContainer.removeView(customView);
        }
        if (nonVideoView != null) {
            nonVideoView.setVisibility(View.VISIBLE);
        }
        if (customViewCallback != null) {
            // Tells the WebView that the custom view is gone, so it can end full-screen playback.
            customViewCallback.onCustomViewHidden();
        }
        // Clearing these fields makes isCustomViewShowing false and lets the next show request
        // through.
        customView = null;
        customViewCallback = null;
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenChanged(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // The caller's view is shown while the video buffers; without one, the WebChromeClient
        // default is used.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        }
        return super.getVideoLoadingProgressView();
    }

    /**
     * Leaves full screen if the video is showing; true when it did.
     */
    public boolean onBackPressed() {
        if (customView != null) {
            // Back goes through the same teardown as a page leaving full screen, so the listener
            // hears false.
            onHideCustomView();
            return true;
        }
        return false;
    }
}
