/*
 * Holds the state behind an inline video card: the article, the saved playback position, the
 * loading, started and muted flags, and the player view. YoutubeNativeView reads and writes these
 * fields directly while driving playback. Seek time and duration are read back from the player
 * view, with 0 returned when none is attached.
 */
package com.braletor.app.ui.customView.youtube;

import android.content.Context;

import com.braletor.app.application.InShortsApp;

import app.analytics.AnalyticsManager;
import app.model.Article;
import app.notification.AppPreferences;

import ui.base.FrameViewModel;

import host.YoutubeNativeHost;

public class YoutubeNativePresenter extends FrameViewModel<YoutubeNativeHost> {
    AnalyticsManager analytics;
    AppPreferences settings;
    public interface CompletionCallback {
        void call();
    }

    String cardId;

    Article video;
    float playbackPosition;
    /**
     * True while this card is loading or playing; playAt will not start again while it is set.
     */
    boolean loading;
    boolean started;
    boolean muted;
    YoutubeNativeView.CompletionListener cardListener;
    CompletionCallback completionCallback;
    YoutubeView youtubeView;

    YoutubeNativePresenter(YoutubeNativeHost model, Context context) {
        super(model, context);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    public void onCardTapped() {
        analytics.sendVideoButtonClickedOnScreen("card");
        // 10 retries with sound on, so a tap plays unmuted.
        model.playAt(10, true);
    }

    @Override public void onAttach() {
        super.onAttach();
        // obtainFrom can return one view shared by the activity, so several cards may hold the
        // same player.
        if (youtubeView == null) {
            youtubeView = YoutubeView.obtainFrom(context);
        }
        // Every attach starts from the beginning and drops any position saved earlier.
        playbackPosition = 0;
    }

    public void setVideo(Article video) {
        this.video = video;
    }

    public void setPlaybackPosition(float playbackPosition) {
        this.playbackPosition = playbackPosition;
    }

    public void setCompletionCallback(CompletionCallback completionCallback) {
        this.completionCallback = completionCallback;
    }

    public void setCardListener(YoutubeNativeView.CompletionListener cardListener) {
        this.cardListener = cardListener;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public float getSeekTimeMillis() {
        if (youtubeView != null) {
            return youtubeView.getCurrentSeekTimeMillis();
        }
        return 0;
    }

    public float getDurationMillis() {
        if (youtubeView != null) {
            return youtubeView.getVideoDurationMillis();
        }
        return 0;
    }


    public Article getVideo() {
        return video;
    }

    public YoutubeNativeView.CompletionListener getCardListener() {
        return cardListener;
    }

    public YoutubeView getYoutubeView() {
        return youtubeView;
    }

    public boolean isLoading() {
        return loading;
    }

}
