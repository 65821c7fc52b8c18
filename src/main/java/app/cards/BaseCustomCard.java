/*
 * Hosts a feed card whose body is a web page loaded into a WebView, with an error view and a retry
 * path. inflateBinding configures the WebView, installs the page client, the window client and the
 * script bridge, then loads the page through bindData. Page events (finish, error, link clicks,
 * window opens) come back through the inner client classes and update the shared hasError flag and
 * the presenter's toggled flag. onFocusChanged pauses or resumes the WebView and tells page script
 * whether the card is showing. The bridge marshals its WebView calls onto the UI thread through
 * the activity.
 */
package app.cards;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.binding.CardWebViewBinding;
import app.model2.LinkTarget;
import app.util.CustomCardUtils;
import app.util.IntentHelper;
import app.util.Logger;
import app.util.Utilities;

import com.braletor.app.R;
import com.braletor.app.ui.activities.BaseFeedActivity;
import com.braletor.app.ui.customView.cardView.customCardViewHelper.CustomCardViewJSInterface;
import com.braletor.app.ui.customView.webview.CustomWebView;

import java.util.Map;

public abstract class BaseCustomCard<VM extends ToggleCardPresenter> extends CardHolder<CardWebViewBinding, VM>
    implements ToggleCardView {
  /**
   * Created in inflateBinding before the first load, so onPageFinished can call it without a null
   * check.
   */
  CustomCardViewJSInterface jsInterface;
  /**
   * Volatile because the script bridge reads it through isCardAtFront, while onFocusChanged writes
   * it.
   */
  volatile boolean visible;
  boolean loaded;
  /**
   * Cleared each time a load starts and set by onReceivedError, so onPageFinished can tell a
   * failed load from a good one.
   */
  boolean hasError;
  /**
   * Chooses how links leave the card (see setDisplayMode and loadUrl); stays DEFAULT until
   * inflateBinding reads it from the presenter.
   */
  LinkTarget displayMode = LinkTarget.DEFAULT;

  public BaseCustomCard(BaseFeedActivity activity) {
    super(activity);
  }

  /**
   * Retry hook for the error view: raises toggled and shows the spinner before reloading, so the
   * error content is replaced at once rather than when the page finishes.
   */
  private void reloadCard() {
    viewModel.toggled.set(true);
    binding.errorView.showLoading();
    loadContent();
  }

  /**
   * Restores focus only when the activity is active and this card is its current item, so a card
   * bound off screen stays paused.
   */
  private void resumeIfActive() {
    if (viewModel.activity.isActive()) {
      if (viewModel.activity.getCurrentItem() == this) {
        onFocusChanged(true);
      }
    }
  }

  @Override
  public int getLayoutId2() {
    return R.layout.custom_card;
  }

  @Override
  public void refresh() {
    binding.webView.onPause();
  }

  @Override
  public void onAttach() {
    onFocusChanged(true);
  }

  @Override
  public void onDetach() {
    onFocusChanged(false);
  }

  @Override
  @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
  protected CardWebViewBinding inflateBinding(
      LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
    super.inflateBinding(inflater, parent, attachToRoot);

    // Wired before any load, so a retry button shown by an early error already has an action.
    binding.errorView.getViewModel().setOnRetry(this::reloadCard);
    // The three touch-consumption switches come from presenter flags and decide which gestures the
    // WebView keeps instead of passing to the feed.
    binding.webView.setConsumeTouches(viewModel.isChecked());
    binding.webView.setConsumeVerticalTouches(viewModel.isHidden());
    binding.webView.setConsumeHorizontalTouches(viewModel.isEnabled());

    WebSettings webSettings = binding.webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    // Serves cached content when present and only goes to the network on a miss.
    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    webSettings.setDomStorageEnabled(true);
    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);

    // The link target value is read from the presenter's subtitle; an unknown value becomes
    // DEFAULT inside setDisplayMode.
    setDisplayMode(LinkTarget.fromValue(viewModel.getSubtitle()));
    // Clients and the bridge are installed before bindData starts the load, so the first page
    // already gets these callbacks and jsInterface is non-null when onPageFinished runs.
    binding.webView.setWebViewClient(createWebViewClient());
    binding.webView.setWebChromeClient(createChromeClient());
    jsInterface = createJsInterface();
    // Page script reaches the bridge under the name android.
    binding.webView.addJavascriptInterface(jsInterface, "android");

    bindData();

    // Posted to the root view so the focus check runs after the current layout pass rather than
    // during inflation.
    binding.getRoot().post(this::resumeIfActive);
    return binding;
  }

  /**
   * Fires the page-side hook custom_card_did_appear or custom_card_did_hide, letting the page
   * react to the card being shown or hidden.
   */
  void notifyVisibility(boolean visible) {
    if (visible) {
      Utilities.callJavascript(binding.webView, "custom_card_did_appear");
    } else {
      Utilities.callJavascript(binding.webView, "custom_card_did_hide");
    }
  }

  protected abstract WebViewClient createWebViewClient();

  protected WebChromeClient createChromeClient() {
    return new WindowOpenChromeClient();
  }

  protected abstract CustomCardViewJSInterface createJsInterface();

  /**
   * Needs binding to exist, since it writes WebView settings. Only DEFAULT turns on multiple
   * windows, which makes a script window.open reach WindowOpenChromeClient.onCreateWindow;
   * EXTERNAL, INTERNAL and ACTIVITY turn it off.
   */
  void setDisplayMode(LinkTarget displayMode) {
    if (displayMode == null) {
      displayMode = LinkTarget.DEFAULT;
    }

    this.displayMode = displayMode;
    WebSettings settings = binding.webView.getSettings();
    switch (displayMode) {
      case DEFAULT:
        settings.setSupportMultipleWindows(true);
        break;
      case EXTERNAL:
      case INTERNAL:
      case ACTIVITY:
        settings.setSupportMultipleWindows(false);
        break;
      default:
        break;
    }
  }

  /**
   * Raises toggled and puts the error drawable, button text, title and message into the error
   * view, whose retry calls reloadCard.
   */
  public void showError() {
    viewModel.toggled.set(true);
    binding.errorView.setErrorContent(R.drawable.ic_error, R.string.native_btn_text, R.string.native_error_message_title, R.string.native_error_message);
  }

  @Override
  public void onFocusChanged(boolean focused) {
    visible = focused;
    if (focused) {
      binding.webView.onResume();
    } else {
      binding.webView.onPause();
    }
    notifyVisibility(focused);
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public void bindData() {
    // Resets loaded and lowers toggled before loading.
    loaded = false;
    viewModel.toggled.set(false);
    loadContent();
  }

  /**
   * Each load sends headers built from the device id, auth token, language code, night mode, app
   * version and region code; the URL is the presenter's title with the device id appended.
   */
  private void loadContent() {
    final String deviceParams = viewModel.preferences.getDeviceId();
    final String appVersion = viewModel.preferences.getAppVersion();

    Map<String, String> headers =
        CustomCardUtils.buildHeaders(
            deviceParams,
                viewModel.preferences.getAuthToken(),
                viewModel.preferences.getLanguage().getCode(),
            viewModel.preferences.isNightMode(),
            appVersion,
                viewModel.preferences.getRegion().getCode());

    String title =
        CustomCardUtils.appendDeviceId(viewModel.getTitle(), deviceParams);

    binding.webView.loadUrl(title, headers);
    // Reset after loadUrl returns because errors arrive later through the client, so a leftover
    // error from a previous load cannot hide this one's result.
    hasError = false;
  }

  /* package-private */ void loadUrl(String url) {
    CustomWebView.handleLink(viewModel.activity, binding.webView, displayMode, url);
  }

  /**
   * Bridge base for subclasses; every call that touches the WebView or presenter is posted with
   * runOnUiThread, while isCardAtFront just reads the volatile flag.
   */
  abstract class CardJsInterface extends CustomCardViewJSInterface {

    public CardJsInterface(BaseFeedActivity activity, String url) {
      super(activity, url);
    }

    @Override
    protected void openInApp(String link) {
      viewModel.activity.runOnUiThread(() -> loadUrlOnUi(link));
    }

    @Override
    protected void evaluateJs(String function, String... args) {
      viewModel.activity.runOnUiThread(() -> callJs(function, args));
    }

    @Override
    protected boolean isCardAtFront() {
      return visible;
    }

    @Override
    protected void toggleActionBar() {
      viewModel.activity.runOnUiThread(BaseCustomCard.CardJsInterface.this::refreshOnUi);
    }

    private void callJs(String function, String[] args) {
      Utilities.callJavascript(binding.webView, function, args);
    }

    private void loadUrlOnUi(String link) {
      binding.webView.loadUrl(link);
    }

    private void refreshOnUi() {
      viewModel.onDismiss();
    }
  }
  class CardWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // After a failed load the error view stays up, because only a clean finish lowers toggled.
      if (!hasError) {
        viewModel.toggled.set(false);
      }
      // Runs on every finished page, including one that reported an error.
      jsInterface.getDeviceParams(null);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
      hasError = true;
      showError();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      try {
        if (!TextUtils.isEmpty(url)) {
          if (Utilities.isAbsoluteUrl(url)) {
            if (displayMode == LinkTarget.DEFAULT || displayMode == LinkTarget.INTERNAL) {
              binding.webView.setConsumeTouches(false);
            }
            loadUrl(url);
          } else {
            IntentHelper.openIntentUri(view.getContext(), url);
          }
        }
      } catch (Exception ex) {
        Logger.logErrorWithThrowable(
            "BaseCustomCV", "caught exception in shouldOverrideUrlLoading", ex);
      }
      return true;
    }
  }

  class WindowOpenChromeClient extends WebChromeClient {
    /**
     * Takes the link under the last touch from the hit test result and opens it as an intent URI.
     * Returning false means the WebView creates no new window.
     */
    @Override
    public boolean onCreateWindow(
        WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
      try {
        WebView.HitTestResult result = view.getHitTestResult();
        String data = result == null ? null : result.getExtra();
        if (!TextUtils.isEmpty(data)) {
          IntentHelper.openIntentUri(view.getContext(), data);
        }
      } catch (Exception ex) {
        Logger.logErrorWithThrowable("BaseCustomCV", "caught exception in onCreateWindow", ex);
      }
      return false;
    }
  }
}
