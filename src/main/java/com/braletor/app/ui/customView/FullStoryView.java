/*
 * Hosts at most one story content view inside `fakeToolbarLayout`. That view is either a
 * `NativeScreen` rendering the article's native HTML or a `CustomWebView` loading the source URL,
 * with the native HTML taking precedence when non-empty. `openStory` schedules the load 400 ms
 * later on the presenter's handler, and `clearContent` cancels pending loads before tearing down
 * the current view. Pause, resume, scroll and back handling are forwarded by type to whichever
 * content is current. The close listener is kept on the presenter so both the current and later
 * content receive it.
 */
package com.braletor.app.ui.customView;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braletor.app.R;
import com.braletor.app.ui.customView.webview.CustomWebView;

import ui.base.BaseFrameView;
import app.binding.FakeToolbarBinding;
import app.model2.Article;
import app.model2.Language;
import app.model2.LinkTarget;

public class FullStoryView extends BaseFrameView<FakeToolbarBinding, CloseablePresenter> implements CloseableView {

  /**
   * Currently shown content, or null once cleared. Its runtime type decides how the forwarding
   * methods behave.
   */
  private View contentView;

  public FullStoryView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public CloseablePresenter createViewModel() {
    return new CloseablePresenter(this, getContext());
  }

  public void pauseContent() {
    if (contentView instanceof CustomWebView) {
      ((CustomWebView) contentView).pause();
    }
  }

  public void resumeContent() {
    if (contentView instanceof CustomWebView) {
      ((CustomWebView) contentView).resume();
    }
  }

  private void loadStory(Article article, Activity activity){
    // Native HTML is preferred; the web page is loaded only when it is null or empty.
    if (!TextUtils.isEmpty(article.source.getNativeContent())) {
      loadHtmlContent(article.source.getNativeContent(), Language.fromCode(article.source.getLanguageCode()));
    } else {
      loadWebPage(activity, article.source.getSourceUrl(), article.getBadge());
    }
  }

  public void openStory(Activity activity, Article article) {
    if (article == null) {
      return;
    }

    // Load is deferred by 400 ms; a null article does nothing, and a pending load is cancelled by
    // `clearContent`.
    viewModel.handler.postDelayed(() -> loadStory(article, activity), 400);
  }

  public void clearContent() {
    // Cancelled first so a queued `loadStory` cannot attach new content after the view was
    // cleared.
    viewModel.handler.removeCallbacksAndMessages(null);
    if (contentView != null) {
      binding.fakeToolbarLayout.removeAllViews();

      binding.toolbarFake.setVisibility(View.VISIBLE);
      binding.fakeToolbarLayout.setVisibility(View.GONE);

      // Paused before release so the web view is stopped before it is torn down.
      pauseContent();

      if (contentView instanceof CustomWebView) {
        ((CustomWebView) contentView).releaseWebView();
      }
      contentView = null;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_full_story;
  }

  /**
   * Scrolls the shown story back to its start.
   */
  public void scrollToTop() {
    if (contentView instanceof CustomWebView) {
      ((CustomWebView) contentView).scrollToTop();
    } else if (contentView != null) {
      // Non-web content is scrolled as a plain view.
      contentView.scrollTo(0, 0);
    }
  }

  /**
   * Returns true when the content handled the back press itself; any other content type, or none,
   * gives false.
   */
  public boolean canGoBack() {
    if (contentView instanceof CustomWebView) {
      return ((CustomWebView) contentView).dismissOrGoBack();
    } else if (contentView instanceof NativeScreen) {
      return ((NativeScreen) contentView).handleBackPress();
    }
    return false;
  }

  void loadHtmlContent(String html, Language language) {
    NativeScreen nativeScreen = new NativeScreen(getContext());
    // Listener is attached only when one was already set; `setCloseListener` covers content shown
    // before a listener arrives.
    if (viewModel.closeListener != null) {
      nativeScreen.setCloseListener(viewModel.closeListener);
    }
    showContentView(nativeScreen);
    nativeScreen.loadNative(html, language);
  }

  void loadWebPage(Activity activity, String uri, LinkTarget badge) {
    CustomWebView customWebView = new CustomWebView(getContext());
    // Attached to the activity before the URL is loaded.
    customWebView.attach(activity);
    customWebView.setLinkHandler(badge);
    if (viewModel.closeListener != null) {
      customWebView.setCloseListener(viewModel.closeListener);
    }
    showContentView(customWebView);
    customWebView.loadUrl(uri);
  }

  private void showContentView(View contentView) {
    // These calls see the outgoing `contentView`, since the field is reassigned only at the end.
    pauseContent();
    if (this.contentView instanceof CustomWebView) {
      ((CustomWebView) this.contentView).releaseWebView();
    }
    binding.fakeToolbarLayout.removeAllViews();
    binding.fakeToolbarLayout.setVisibility(View.VISIBLE);
    binding.toolbarFake.setVisibility(View.GONE);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);

    // The container is made to fill this view in both directions before the content is added.
    binding.fakeToolbarLayout.setLayoutParams(params);
    binding.fakeToolbarLayout.addView(contentView);

    // Runs after contentView is reassigned, so it acts on the newly shown content.
    this.contentView = contentView;
    resumeContent();
  }

  public void setCloseListener(CloseablePresenter.CloseListener closeListener) {
    // Stored for content created later, and passed on immediately to the content already shown.
    viewModel.closeListener = closeListener;

    if (contentView instanceof CustomWebView) {
      ((CustomWebView) contentView).setCloseListener(closeListener);
    } else if (contentView instanceof NativeScreen) {
      ((NativeScreen) contentView).setCloseListener(closeListener);
    }
  }
}
