/*
 * Wraps a WebView with a toolbar, a progress bar, an error view and an overflow popup, and routes
 * every link the page follows according to a LinkTarget mode. attach must run first: it stores the
 * activity, configures the settings and both web clients, builds the popup, and records the window
 * flags and system UI visibility that exitFullscreen later restores. Page loads drive the progress
 * bar through onPageStarted, onProgressChanged and onPageFinished. Fullscreen changes reported by
 * the chrome client switch the activity window and the toolbar. The WebViewPresenter supplies the
 * navigator preferences, the close listener and the retry notification.
 */
package com.braletor.app.ui.customView.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;

import com.braletor.app.R;
import com.braletor.app.ui.activities.WebViewActivity;
import com.braletor.app.ui.customView.CloseablePresenter;

import ui.base.BaseRelativeView;

import app.binding.WebViewBinding;

import app.notification.AppPreferences;

import app.model2.Language;
import app.model2.LinkTarget;

import app.util.IntentHelper;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.Utilities;

import web.WebViewContract;

import java.util.Arrays;

public class CustomWebView extends BaseRelativeView<WebViewBinding, WebViewPresenter> implements WebViewContract, AdapterView.OnItemClickListener {
    /**
     * Set by attach or setActivity. Starting intents, using the clipboard and changing the window
     * all go through it, so those paths need it to be non-null.
     */
    private Activity activity;
    /**
     * openLink reads this on every navigation. Apart from its initializer, setLinkHandler is the
     * only method that writes it.
     */
    private LinkTarget linkMode = LinkTarget.DEFAULT;
    /**
     * Null until attach builds it; togglePopupMenu and dismissOrGoBack check for that.
     */
    ListPopupWindow popupMenu;
    /**
     * Kept so dismissOrGoBack can tell whether a fullscreen custom view is showing.
     */
    private CardChromeClient webChromeClient;

    /**
     * Recorded in attach and written back by exitFullscreen.
     */
    private int savedUiVisibility;
    private int savedWindowFlags;

    /**
     * Used by the popup's second item. If starting the activity fails, the error is logged and not
     * rethrown.
     */
    private void openExternal(String url) {
        try {
            this.activity.startActivity(IntentHelper.buildViewIntent(url));
        } catch (Exception e) {
            Logger.logErrorWithThrowable("CustomWebView", "exception in openLinkExternal", e);
        }
    }

    /**
     * The anonymous adapter reads history state from binding.webView and runs its back and forward
     * actions on it. Item taps reach onItemClick through the listener set here.
     */
    private void setupPopupMenu() {
        ListPopupWindow listPopupWindow = new ListPopupWindow(getContext());
        this.popupMenu = listPopupWindow;
        listPopupWindow.setAnchorView(this.binding.backButton);
        this.popupMenu.setModal(true);
        this.popupMenu.setWidth(Utilities.dpToPx(220.0f, getContext()));
        this.popupMenu.setHeight(-2);
        this.popupMenu.setDropDownGravity(8388613);
        this.popupMenu.setOnItemClickListener(this);
        MenuAdapter menuAdapter = new MenuAdapter(getContext()) {
            @Override
            boolean canGoBack() {
                return CustomWebView.this.canGoBack(CustomWebView.this.binding.webView);
            }

            @Override
            boolean canGoForward() {
                return CustomWebView.this.canGoForward(CustomWebView.this.binding.webView);
            }

            @Override
            void goBack() {
                CustomWebView.this.popupMenu.dismiss();
            }

            @Override
            void afterBack() {
                CustomWebView.this.binding.webView.goBack();
            }

            @Override
            void afterForward() {
                CustomWebView.this.binding.webView.goForward();
            }
        };
        this.popupMenu.setAdapter(menuAdapter);
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void configureWebSettings() {
        WebSettings settings = this.binding.webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        try {
            settings.setUserAgentString(buildUserAgent(((WebViewPresenter) this.viewModel).navigator));
        } catch (Exception unused) {
        }
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        setLinkHandler(this.linkMode);
    }

    private void setupWebView() {
        configureWebSettings();
        this.binding.webView.setBackgroundColor(-1);
        this.binding.webView.setScrollBarStyle(33554432);
        this.binding.webView.setLongClickable(false);
        this.binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                // onProgressChanged ignores about:blank, so for a blank page this is the only
                // place the bar gets hidden.
                if ("about:blank".equals(str)) {
                    CustomWebView.this.hideProgress();
                }
                // The subtitle shows the host of the current URL rather than the page title, and
                // updateTitle may hide it.
                CustomWebView.this.updateTitle(Utilities.getHostFromUrl(webView.getUrl()));
                super.onPageFinished(webView, str);
            }

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                CustomWebView.this.showProgress();
                super.onPageStarted(webView, str, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                try {
                    if (!TextUtils.isEmpty(str)) {
                        if (Utilities.isAbsoluteUrl(str)) {
                            CustomWebView.this.openLink(str);
                        } else if (((WebViewPresenter) CustomWebView.this.viewModel).navigator.isEnableExternalLinks()) {
                            IntentHelper.openIntentUri(webView.getContext(), str);
                        }
                    }
                } catch (Exception e) {
                    Logger.logErrorWithThrowable("CustomWebView", "caught exception in shouldOverrideUrlLoading", e);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load.
                sslErrorHandler.cancel();
            }
        });
        (this.webChromeClient = new CardChromeClient(this.binding.webView, this.binding.toolbarContainer, null, this.binding.webView) {
            @Override
            public boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
                try {
                    WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                    String extra = hitTestResult == null ? null : hitTestResult.getExtra();
                    if (!TextUtils.isEmpty(extra) && (Utilities.isAbsoluteUrl(extra) || ((WebViewPresenter) CustomWebView.this.viewModel).navigator.isEnableExternalLinks())) {
                        IntentHelper.openIntentUri(webView.getContext(), extra);
                    }
                } catch (Exception e) {
                    Logger.logErrorWithThrowable("CustomWebView", "caught exception in onCreateWindow", e);
                }
                return false;
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                if (!"about:blank".equals(webView.getUrl())) {
                    if (i < 100) {
                        CustomWebView.this.setProgress(((float) i) / 100.0f);
                    } else if (i == 100) {
                        CustomWebView.this.hideProgress();
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String str) {
                CustomWebView.this.updateTitle(Utilities.getHostFromUrl(webView.getUrl()));
            }
        }).setFullscreenListener(z -> this.onFullscreenChanged(z));
        this.binding.webView.setWebChromeClient(this.webChromeClient);
    }

    private void saveWindowState(Activity activity) {
        this.savedWindowFlags = activity.getWindow().getAttributes().flags;
        this.savedUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
    }

    private void copyToClipboard(String str) {
        ((ClipboardManager) this.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("newsapp", str));
        Toast.makeText(this.activity, R.string.copied, 0).show();
    }

    /**
     * Example: a stored agent "App/{release} ({model}; {build}) v{app_version}" with release 13,
     * model X1 and build ID AB1 becomes "App/13 (X1; Build/AB1) v5085807". An empty model or build
     * ID simply removes its placeholder, and an empty preference falls back to getOldUserAgent.
     */
    public static String buildUserAgent(AppPreferences appPreferences) {
        String userAgent = appPreferences.getUserAgent();
        if (TextUtils.isEmpty(userAgent)) {
            return getOldUserAgent();
        }
        String replace = userAgent.replace("{release}", Build.VERSION.RELEASE);
        String str = Build.MODEL;
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        userAgent = replace.replace("{model}", str);
        str = Build.ID;
        if (!TextUtils.isEmpty(str)) {
            str = "Build/".concat(str);
        } else {
            str = "";
        }
        userAgent = userAgent.replace("{build}", str);
        return userAgent.replace("{app_version}", String.valueOf(5085807));
    }

    /**
     * Static, so it needs only an activity and a web view. ACTIVITY loads the link in place when
     * the activity is already a WebViewActivity, and otherwise starts a new one. DEFAULT and
     * INTERNAL load the link in the given web view, and any other value does nothing.
     */
    public static void handleLink(Activity activity, WebView webView, LinkTarget linkTarget, String str) {
        switch (linkTarget) {
            case ACTIVITY:
                if (activity instanceof WebViewActivity) {
                    webView.loadUrl(str);
                    return;
                }
                com.braletor.app.ui.activities.WebViewPresenter.startWebView(activity, str, Language.ENGLISH, true, linkTarget);
                return;
            case DEFAULT:
            case INTERNAL:
                webView.loadUrl(str);
                return;
            case EXTERNAL:
                try {
                    // prefer Chrome, otherwise any app that can open the link
                    Intent buildViewIntent = IntentHelper.buildViewIntent(str);
                    buildViewIntent.setPackage("com.android.chrome");
                    // chooseResolvableIntent receives the package-pinned intent and the plain one.
                    // If it returns null the plain intent is started anyway, and any exception,
                    // such as no app handling the link, is logged.
                    Intent buildViewIntent2 = IntentHelper.buildViewIntent(str);
                    Intent chooseResolvableIntent = IntentHelper.chooseResolvableIntent(activity, Arrays.asList(new Intent[]{buildViewIntent, buildViewIntent2}));
                    if (chooseResolvableIntent == null) {
                        activity.startActivity(buildViewIntent2);
                        return;
                    } else {
                        activity.startActivity(chooseResolvableIntent);
                        return;
                    }
                } catch (Exception e) {
                    Logger.logErrorWithThrowable("CustomWebView", "exception in handleLink", e);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Entering fullscreen also hides the toolbar and the web container. Leaving restores the
     * window and shows the toolbar only.
     */
    private void onFullscreenChanged(boolean z) {
        if (z) {
            enterFullscreen();
            hideOverlay();
            return;
        }
        exitFullscreen();
        showOverlay();
    }

    void hideOverlay() {
        this.binding.toolbar.setVisibility(8);
        this.binding.webContainer.setVisibility(8);
    }

    /**
     * A null or invalid URL, or no network connection, shows the error view in place of the page.
     * Its retry action calls retryLoad, which notifies the presenter's listener instead of
     * reloading here.
     */
    public void loadUrl(String str) {
        if (str == null || !URLUtil.isValidUrl(str) || !NetworkUtils.isConnected(getContext())) {
            this.binding.errorView.setVisibility(0);
            this.binding.webView.setVisibility(8);
            this.binding.errorView.setErrorContent(R.drawable.ic_error, R.string.native_retry, R.string.native_error_message_title, R.string.native_error_message_back);
            this.binding.errorView.getViewModel().setOnRetry(() -> this.retryLoad());
            return;
        }
        this.binding.errorView.setVisibility(8);
        this.binding.webView.setVisibility(0);
        this.binding.webView.loadUrl(str);
    }

    /**
     * The activity is stored first because saveWindowState reads its window. Calling attach again
     * rebuilds the clients and the popup and records the window state again.
     */
    public void attach(Activity activity) {
        this.activity = activity;
        setupWebView();
        setupPopupMenu();
        saveWindowState(activity);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sets the view up for the activity given to setActivity, as attach does.
     */
    public void initialize() {
        attach(activity);
    }

    private void retryLoad() {
        this.viewModel.notifyListener();
    }

    public void scrollToTop() {
        this.binding.webView.scrollTo(0, 0);
    }

    /**
     * Stops the page and frees the web view; the view is not used again afterwards.
     */
    public void releaseWebView() {
        this.binding.webView.stopLoading();
        this.binding.webView.destroy();
    }

    public void pause() {
        this.binding.webView.onPause();
    }

    public void resume() {
        this.binding.webView.onResume();
    }

    public void setCloseListener(CloseablePresenter.CloseListener closeListener) {
        ((WebViewPresenter) this.viewModel).listener = closeListener;
    }

    /**
     * The bar shows a fraction through its horizontal scale, where 1.0 is full width.
     */
    void setProgress(float f) {
        this.binding.progressBar.setScaleX(f);
    }

    public void showCloseButton() {
        this.binding.fullscreenButton.setImageResource(R.drawable.ic_cross);
    }

    void showOverlay() {
        this.binding.toolbar.setVisibility(0);
    }

    /**
     * Null-safe history checks, used by the popup adapter and by dismissOrGoBack.
     */
    boolean canGoBack(WebView webView) {
        return webView != null && webView.canGoBack();
    }

    boolean canGoForward(WebView webView) {
        return webView != null && webView.canGoForward();
    }

    public boolean onBackPressed() {
        return dismissOrGoBack();
    }

    @Override
    public void refresh() {
        this.binding.webView.reload();
    }

    @Override
    public void togglePopupMenu() {
        if (this.popupMenu != null) {
            if (this.popupMenu.isShowing()) {
                this.popupMenu.dismiss();
            } else {
                this.popupMenu.show();
            }
        }
    }

    /**
     * Every link the page follows goes through here with the current linkMode and activity.
     */
    void openLink(String str) {
        handleLink(this.activity, this.binding.webView, this.linkMode, str);
    }

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Fallback agent: the system property http.agent followed by a fixed suffix that carries the
     * same number buildUserAgent uses. Returns null on any exception.
     */
    private static String getOldUserAgent() {
        try {
            String property = System.getProperty("http.agent");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(property);
            stringBuilder.append(";Mobile;Android;mini(v,");
            stringBuilder.append(5085807);
            stringBuilder.append(")");
            return stringBuilder.toString();
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_web_view;
    }

    @Override
    public WebViewPresenter createViewModel() {
        return new WebViewPresenter(this, getContext());
    }

    @Override
    protected void initView() {
        super.initView();
        setBackgroundColor(-1);
    }

    /**
     * Returns true when the back press is consumed. While a fullscreen custom view shows, it is
     * consumed with no action; an open popup is dismissed; otherwise the page goes back in its
     * history. Returns false only when none of these applies.
     */
    public boolean dismissOrGoBack() {
        if (this.webChromeClient != null && this.webChromeClient.isCustomViewShowing()) {
            return true;
        }
        if (this.popupMenu == null || !this.popupMenu.isShowing()) {
            if (canGoBack(this.binding.webView)) {
                this.binding.webView.goBack();
                return true;
            }
        } else {
            this.popupMenu.dismiss();
            return true;
        }
        return false;
    }

    void hideProgress() {
        // Resets the bar to full scale and hides the container that showProgress made visible.
        this.binding.progressBar.setScaleX(1.0f);
        this.binding.webContainer.setVisibility(8);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Item 1 copies the current URL and item 2 opens it outside the app. Any other position
        // only dismisses the popup.
        this.popupMenu.dismiss();
        switch (i) {
            case 1:
                copyToClipboard(this.binding.webView.getUrl());
                return;
            case 2:
                openExternal(this.binding.webView.getUrl());
                return;
            default:
                return;
        }
    }

    public void setLinkHandler(LinkTarget linkTarget) {
        // A null target falls back to DEFAULT. Only DEFAULT turns multiple-window support on,
        // which is what lets onCreateWindow fire; the other modes turn it off.
        if (linkTarget == null) {
            linkTarget = LinkTarget.DEFAULT;
        }
        this.linkMode = linkTarget;
        WebSettings settings = this.binding.webView.getSettings();
        switch (linkTarget) {
            case DEFAULT:
                settings.setSupportMultipleWindows(true);
                return;
            case EXTERNAL:
                settings.setSupportMultipleWindows(false);
                return;
            case ACTIVITY:
                settings.setSupportMultipleWindows(false);
                return;
            case INTERNAL:
                settings.setSupportMultipleWindows(false);
                return;
            default:
                return;
        }
    }

    void showProgress() {
        // Starts the bar at 5% scale and shows its container, but only while the fullscreen
        // button's visibility equals 0.
        if (this.binding.fullscreenButton.getVisibility() == 0) {
            this.binding.progressBar.setScaleX(0.05f);
            this.binding.webContainer.setVisibility(0);
        }
    }

    public void exitFullscreen() {
        // Both fullscreen methods do nothing on API level 26 or when no activity is set.
        if (Build.VERSION.SDK_INT == 26) {
            return;
        }
        if (this.activity != null) {
            this.activity.setRequestedOrientation(1);
            WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
            // The saved flags replace the current ones as a whole, so any window flag changed
            // after attach is reverted as well.
            attributes.flags = this.savedWindowFlags;
            this.activity.getWindow().setAttributes(attributes);
            this.activity.getWindow().getDecorView().setSystemUiVisibility(this.savedUiVisibility);
        }
    }

    void enterFullscreen() {
        if (Build.VERSION.SDK_INT == 26) {
            return;
        }
        if (this.activity != null) {
            this.activity.setRequestedOrientation(10);
            WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
            // The fullscreen and keep-screen-on flags are added on top of the existing flags.
            // exitFullscreen later overwrites all of them with the saved set.
            attributes.flags = attributes.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            this.activity.getWindow().setAttributes(attributes);
            this.activity.getWindow().getDecorView().setSystemUiVisibility(1);
        }
    }

    void updateTitle(String str) {
        // The subtitle is hidden when the host is empty or contains the marker string checked
        // here.
        if (TextUtils.isEmpty(str) || str.contains("newsapp.example")) {
            this.binding.subtitle.setVisibility(8);
            return;
        }
        this.binding.subtitle.setText(str);
        this.binding.subtitle.setVisibility(0);
    }
}
