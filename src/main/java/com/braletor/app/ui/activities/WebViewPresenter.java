/*
 * Opens links in an in-app web view and reports how long the page was open. startWebView puts the
 * url, language code, search context, ad flag and link target into extras and picks a transition
 * by the ad flag. onAttach reads either a view-intent deep link, whose link is taken from a path
 * segment and accepted only as http or https, or the extras from startWebView, then loads the
 * resulting url. The resume and pause handlers send the full-story-opened and time-spent events
 * through analytics, which the constructor injects.
 */
package com.braletor.app.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;

import java.util.List;

import app.analytics.AnalyticsManager;
import ui.base.ActivityViewModel;
import contract.WebViewContract;
import app.model2.Language;
import app.model2.LinkTarget;
import app.util.Utilities;

public class WebViewPresenter extends ActivityViewModel<WebViewContract> {
    AnalyticsManager analytics;
    /**
     * Stays DEFAULT until onAttach reads the extra.
     */
    LinkTarget linkHandler = LinkTarget.DEFAULT;
    private String searchType;
    private String topic;
    private String queryId;
    boolean fromAd;

    public WebViewPresenter(WebViewContract view, Context context) {
        super(view, context);
        InShortsApp.getInstance().getAppComponent().injectWebViewPresenter(this);
    }

    public static void startWebView(Activity context, String url, Language language, boolean fromAd, LinkTarget linkHandler) {
        startWebView(context, url, language, fromAd, linkHandler, null, null, null);
    }

    public static void startWebView(Activity context, String url, Language language, boolean fromAd, LinkTarget linkHandler, String searchType, String topic, String queryId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        int enterAnim = 0, exitAnim = 0;
        intent.putExtra("PARAM_URL", url);
        // A null language falls back to English before its code is stored.
        intent.putExtra("PARAM_TENANT", Utilities.firstNonNull(language, Language.ENGLISH).getCode());
        intent.putExtra("PARAM_SEARCH_TYPE", searchType);
        intent.putExtra("PARAM_TOPIC", topic);
        intent.putExtra("PARAM_QUERY_ID", queryId);
        intent.putExtra("PARAM_IS_FROM_AD", fromAd);
        // Stored as the enum's ordinal and read back with fromIndex, so the order of LinkTarget's
        // constants decides what each number means.
        intent.putExtra("PARAM_LINK_HANDLER", Utilities.firstNonNull(linkHandler, LinkTarget.DEFAULT).ordinal());
        context.startActivity(intent);
        // Ad links rise from the bottom while the old screen scales down; other links slide in
        // from the right, and the exit value 0 means no exit animation.
        if (fromAd) {
            enterAnim = R.anim.push_in_from_bottom;
            exitAnim = R.anim.scale_down_xy;
        } else {
            enterAnim = R.anim.slide_in_right;
        }
        context.overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        Intent incomingIntent = model.getIntent();
        // Used when a deep link carries no usable http or https link.
        String url = "about:invalid";
        if (Intent.ACTION_VIEW.equalsIgnoreCase(incomingIntent.getAction())) {
            Uri receivedUri = incomingIntent.getData();
            if (receivedUri != null) {
                List<String> parameters = receivedUri.getPathSegments();
                // "nis" scheme links carry the url in the first path segment, others in the second
                int path = "nis".equals(incomingIntent.getScheme()) ? 0 : 1;
                // The segment list must be longer than the chosen index, so a non-"nis" link needs
                // at least two segments.
                if (Utilities.sizeOfCollection(parameters) > path) {
                    String linkedUrl = parameters.get(path);
                    if (isWebUrl(linkedUrl)) {
                        url = linkedUrl;
                    }
                }
            }
        } else {
            // Explicit launches read the extras; a missing url extra leaves null here.
            url = incomingIntent.getStringExtra("PARAM_URL");
            searchType = incomingIntent.getStringExtra("PARAM_SEARCH_TYPE");
            topic = incomingIntent.getStringExtra("PARAM_TOPIC");
            queryId = incomingIntent.getStringExtra("PARAM_QUERY_ID");
            fromAd = incomingIntent.getBooleanExtra("PARAM_IS_FROM_AD", false);
        }
        // Read for both launch kinds; with no extra, index 0 is used.
        linkHandler = LinkTarget.fromIndex(incomingIntent.getIntExtra("PARAM_LINK_HANDLER", 0));
        model.loadUrl(url);
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        // Scheme check ignores case; a string with no scheme yields null and fails both tests.
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public void onPause() {
        super.onPause();
        analytics.sendCardTimeSpentBack("Normal", searchType, topic, queryId);
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.sendFullStoryOpened();
    }
}
