/*
 * Launches and backs the full-screen video player. startVideoPlayer packs an article's url, hash
 * and title and the search context into intent extras. readIntentExtras copies them back into
 * fields once the player is shown. onResume and onPause report the watch start and its end with
 * the elapsed time. Analytics is injected in the constructor, and videoUrl, hashId and autoPlay
 * stay at their defaults until readIntentExtras runs.
 */
package com.braletor.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.analytics.AnalyticsManager;
import ui.base.ActivityViewModel;
import contract.VideoPlayerContract;
import app.model.Article;
import app.util.YoutubeUrlParser;

import com.braletor.app.application.InShortsApp;

public class VideoPlayerPresenter extends ActivityViewModel<VideoPlayerContract> {

    private String videoUrl = null;
    String hashId = null;

    //article_title
    private String title = null;

    AnalyticsManager analytics;
    private long watchStartTime = 0;
    public float currentPosition;
    /**
     * Start position passed through the intent as a float; 0 when the extra is missing.
     */
    public float startMillis = 0;
    // Feed analytics (may be null)
    private String searchType;
    private String topic;
    private String queryId;
    boolean autoPlay;

    public VideoPlayerPresenter(VideoPlayerContract view, Context context) {
        super(view, context);
        // Injected during construction, so analytics is set before any lifecycle call uses it.
        InShortsApp.getInstance().getAppComponent().injectVideoPlayerPresenter(this);
    }

    public static void startVideoPlayer(Context context, Article article, String searchType, String topic, String queryId,
                                        float startMillis, View sharedView) {
        String videourl = article.getVideoUrl();
        String hashId = article.getHashId();
        String title = article.getTitle();

        // CLEAR_TOP brings an existing player in the task forward and closes the activities above
        // it instead of stacking a new one.
        Intent intent = new Intent(context, VideoPlayerActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("videoUrl", videourl);
        intent.putExtra("hashId", hashId);
        intent.putExtra("title", title);
        intent.putExtra("PARAM_SEARCH_TYPE", searchType);
        intent.putExtra("PARAM_TOPIC", topic);
        intent.putExtra("PARAM_QUERY_ID", queryId);
        intent.putExtra("PARAM_START_MILLIS", startMillis);
        launchIntent(context, intent, sharedView);
    }

    // Autoplay is on unless the url says autoplay=0
    private static boolean isAutoplayEnabled(String url) {
        try {
            // A null url throws inside Uri.parse and lands in the catch, so it also counts as
            // autoplay.
            String autoplay = Uri.parse(url).getQueryParameter("autoplay");
            if ("0".equals(autoplay)) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Time since the last onResume, cast to int, which holds about 24 days of milliseconds.
        long time = System.currentTimeMillis() - watchStartTime;
        analytics.sendVideoEnded(getCurrentPosition(), (int) time);
    }

    @Override
    public void onResume() {
        super.onResume();
        watchStartTime = System.currentTimeMillis();
        analytics.sendVideoStarted(hashId, autoPlay, "fullscreen", startMillis);
    }

    void readIntentExtras() {
        Intent intent = model.getIntent();
        if (intent != null) {
            // Url, hash and title are read only as a group when a url extra exists; otherwise the
            // earlier values stay.
            if (intent.hasExtra("videoUrl")) {
                videoUrl = intent.getStringExtra("videoUrl");
                hashId = intent.getStringExtra("hashId");
                title = intent.getStringExtra("title");
            }
            searchType = intent.getStringExtra("PARAM_SEARCH_TYPE");
            topic = intent.getStringExtra("PARAM_TOPIC");
            queryId = intent.getStringExtra("PARAM_QUERY_ID");
            startMillis = intent.getFloatExtra("PARAM_START_MILLIS", 0);
            // Evaluated even without a url extra, in which case the null url gives true.
            autoPlay = isAutoplayEnabled(videoUrl);
        }
    }

    private static void launchIntent(Context context, Intent intent, View sharedView) {
        context.startActivity(intent);
    }

    public static void openVideo(Context context, Article article, float startMillis, View view) {
        startVideoPlayer(context, article, null, null, null, startMillis, view);
    }

    private float getCurrentPosition() {
        return currentPosition;
    }

    public void finishPlayer() {
        model.closeVideo();
    }

    public String getVideoId() {
        // A missing or empty url returns a fixed fallback id instead of parsing.
        return !TextUtils.isEmpty(videoUrl) ? YoutubeUrlParser.extractVideoId(videoUrl) : "hzUxkHSoIEo";
    }

}
