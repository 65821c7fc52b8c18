/*
 * Shows one web page whose URL the presenter passes to loadUrl. Before loading, the view gets this
 * activity, the presenter's link handler and a close callback. Back first lets the web view
 * dismiss or go back and closes the activity only when it does not; fromAd picks the closing
 * animations.
 */
package com.braletor.app.ui.activities;

import ui.base.BaseActivity;

import com.braletor.app.R;

import contract.WebViewContract;

import app.binding.ActivityWebViewBinding;

public class WebViewActivity extends BaseActivity<ActivityWebViewBinding, WebViewPresenter>
        implements WebViewContract {

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public WebViewPresenter createViewModel() {
        return new WebViewPresenter(this, this);
    }

    @Override
    public void loadUrl(String url) {
        binding.webView.setActivity(this);
        binding.webView.setLinkHandler(viewModel.linkHandler);
        // Setup happens before loadUrl, so the link handler and close callback are in place for
        // the first page.
        binding.webView.initialize();
        binding.webView.setCloseListener(this::closeWebView);
        binding.webView.loadUrl(url);
    }

    void closeWebView() {
        // Default: no enter animation and a slide out to the right; pages opened from an ad scale
        // up and pull out to the bottom.
        int enterAnim = 0, exitAnim = R.anim.slide_out_right;
        if (viewModel.fromAd) {
            enterAnim = R.anim.scale_up_xy;
            exitAnim = R.anim.pull_out_to_bottom;
        }
        // Calls super directly, skipping this class's onBackPressed and its dismissOrGoBack check.
        super.onBackPressed();
        overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void onBackPressed() {
        // A missing web view closes the activity directly.
        if (binding.webView == null || !binding.webView.dismissOrGoBack()) {
            closeWebView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.resume();
    }
}
