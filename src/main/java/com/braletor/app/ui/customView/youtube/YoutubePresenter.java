/*
 * State for the player view: whether setup ran, whether the player is ready, the video id, the
 * last reported position and duration, the player with its last state, and the listener that
 * YoutubeNativeView installs for playback events. YoutubeView updates these fields from the
 * player's callbacks.
 */
package com.braletor.app.ui.customView.youtube;

import android.content.Context;

import com.braletor.app.application.InShortsApp;

import app.notification.AppPreferences;

import ui.base.FrameViewModel;

import videoplayer.PlayerState;
import videoplayer.VideoPlayer;

public class YoutubePresenter extends FrameViewModel<YoutubeViewContract> {
    YoutubeNativeView.PlaybackListener playbackListener;
    AppPreferences settings;
    boolean initialized = false;
    /**
     * Set when the player is handed over or reports ready and cleared on a player error; playAt
     * keeps retrying while it is false.
     */
    boolean ready = false;
    String videoId;

    public float seekTimeMillis;
    public float durationMillis;
    public VideoPlayer player;
    public PlayerState playerState;

    public YoutubePresenter(YoutubeViewContract model, Context context) {
        super(model, context);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    public boolean isReady() {
        return ready;
    }

    public void setPlaybackListener(YoutubeNativeView.PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }
}
