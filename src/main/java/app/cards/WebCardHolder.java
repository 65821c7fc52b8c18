/*
 * Renders a custom card or an item ad as web content, with the constructor taking the CustomCard
 * from either kind of FeedItem. The JS bridge exposes only non-ad actions and turns a deletion
 * request into a content reload. The web client serves the first request from a cached local file
 * when the card allows it.
 */
package app.cards;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braletor.app.ui.activities.BaseFeedActivity;
import com.braletor.app.ui.customView.cardView.customCardViewHelper.CustomCardAction;
import com.braletor.app.ui.customView.cardView.customCardViewHelper.CustomCardViewJSInterface;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import ads.model.AdItem;
import ads.model.ItemAd;

import app.util.Utilities;

import feed.CustomItem;
import feed.FeedItem;

public class WebCardHolder extends BaseCustomCard<WebViewModel> {


   public WebCardHolder(FeedItem card, BaseFeedActivity activity) {
        super(activity);
        // Any other FeedItem, or an ad that is not an ItemAd, leaves content null.
        // createJsInterface and the view model's getters dereference it, so the card must be one
        // of these two kinds.
        if (card instanceof CustomItem) {
            viewModel.content = ((CustomItem) card).getCustom();
        } else if (card instanceof feed.AdItem) {
            AdItem ad = ((feed.AdItem) card).getAd();
            if (ad instanceof ItemAd) {
                viewModel.content = ((ItemAd) ad).getItem();
            }
        }
    }

    @Override
    protected CustomCardViewJSInterface createJsInterface() {
        // The card's title is passed to the bridge as its id.
        return new JsBridge(viewModel.activity, viewModel.content.getTitle());
    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new LocalFileWebClient();
    }

    @Override
    protected WebViewModel createViewModel(BaseFeedActivity activity) {
        return new WebViewModel(this, activity);
    }

    class JsBridge extends BaseCustomCard<WebViewModel>.CardJsInterface {

        public JsBridge(BaseFeedActivity activity, String id) {
            super(activity, id);
        }

        /**
         * The ad-click hooks do nothing, and supportedActions below lists only non-ad actions to
         * the page.
         */
        @Override
        protected void onDfpAdClicked() {
            // no-op
        }

        @Override
        protected void onDfpAdClickedWithoutAppSwitch() {
            // no-op
        }

        @JavascriptInterface
        @Override
        public String supportedActions() {
            return CustomCardAction.getNonDfpActionNames();
        }

        @Override
        protected void markForDeletion() {
            // Reloading runs fetchContent in the background and swipes the card away at once.
            viewModel.loadContent();
        }
    }

    class LocalFileWebClient extends BaseCustomCard<WebViewModel>.CardWebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Only a request made while nothing is loaded yet can come from the cache file. This
            // needs the card's cache flag to be true, with null counting as false, and a cached
            // file name to be set.
            if (!loaded && viewModel.content != null) {
                boolean consumed = Utilities.firstNonNull(viewModel.content.getCache(), Boolean.FALSE).booleanValue();
                if (consumed && !TextUtils.isEmpty(viewModel.content.getCachedFileName())) {
                    try {
                        InputStream inputStream = new BufferedInputStream(
                                new FileInputStream(viewModel.content.getCachedFileName()));

                        // Set only after the file has opened, so a failed open leaves later
                        // requests free to try the cache again before falling back to super.
                        loaded = true;
                        return new WebResourceResponse("text/html", "charset=utf-8", inputStream);
                    } catch (Exception ignored) {
                    }
                }
            }

            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
    }
}
