/*
 * Wraps a player view and keeps its state in YoutubePresenter. loadVideo, run once from initView,
 * registers a ready callback that stores the player and cues or loads the video, plus listeners
 * that track position, duration, readiness and play state and pass start, end and fullscreen
 * events to the presenter's playback listener. Later calls go through cueVideo, play and pause,
 * where play and pause only unmute and mute, and each mute change is saved to the preferences.
 */
package com.braletor.app.ui.customView.youtube;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.braletor.app.R;
import com.braletor.app.ui.activities.BaseFeedActivity;

import ui.base.BaseFrameView;

import app.binding.YoutubePlayerBinding;

import listeners.FullscreenListener;
import listeners.MuteListener;
import listeners.PlayerListenerAdapter;

import app.util.Logger;

import videoplayer.PlayerError;
import videoplayer.PlayerState;
import videoplayer.VideoPlayer;

public class YoutubeView extends BaseFrameView<YoutubePlayerBinding, YoutubePresenter> implements YoutubeViewContract {

    public YoutubeView(Context context) {
        super(context);
    }

    public static YoutubeView obtainFrom(Context context) {
        // A feed activity keeps one player view: the first call creates and registers it and later
        // calls return the same instance, while any other context gets a new view each time.
        if (context instanceof BaseFeedActivity) {
            BaseFeedActivity activity = (BaseFeedActivity) context;
            YoutubeView youtubeView = activity.getYoutubeView();
            if (youtubeView != null) {
                return youtubeView;
            }
            youtubeView = new YoutubeView(context);
            activity.setYoutubeView(youtubeView);
            return youtubeView;
        }
        return new YoutubeView(context);
    }

    public YoutubeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getCurrentSeekTimeMillis() {
        return viewModel.seekTimeMillis;
    }

    public float getVideoDurationMillis() {
        return viewModel.durationMillis;
    }

    @Override
    protected void initView() {
        // Keeps the ready callback and the listeners from being registered a second time.
        if (viewModel.initialized) {
            return;
        }
        viewModel.initialized = true;
        // Uses whatever videoId is stored at that moment, without autoStart, so the player only
        // cues it.
        loadVideo(viewModel.videoId, false, 0);
    }

    /**
     * Sets the view up once; the constructor already does, so a later call changes nothing.
     */
    public void initialize() {
        initView();
    }

    @Override
    public YoutubePresenter createViewModel() {
        return new YoutubePresenter(this, getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.youtube_player_view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void setupPlayer(boolean autoStart, float startSeconds, VideoPlayer player) {
        viewModel.player = player;
        if (!autoStart) {
            player.cueVideo(viewModel.videoId, startSeconds);
        } else {
            player.loadVideo(viewModel.videoId, startSeconds);
        }
        // Marks ready as soon as the player arrives, which ends playAt's retry loop.
        viewModel.ready = true;
    }

    public float pauseAndGetSeekTime() {
        if (viewModel.player != null) {
            viewModel.player.pause();
        }
        // The last position reported by onPositionChanged, or 0 before any report.
        return viewModel.seekTimeMillis;
    }

    public void loadVideo(String youtubeId, boolean autoStart, float startSeconds) {
        viewModel.videoId = youtubeId;
        binding.playerView.whenPlayerReady(player -> setupPlayer(autoStart, startSeconds, player));
        binding.playerView.addPlayerListener(new PlayerListenerAdapter() {
            @Override
            public void onReady(VideoPlayer youTubePlayer) {
                super.onReady(youTubePlayer);
                viewModel.ready = true;
            }

            @Override
            public void onPositionChanged(VideoPlayer youTubePlayer, float position) {
                super.onPositionChanged(youTubePlayer, position);
                viewModel.seekTimeMillis = position;
            }

            @Override public void onError(VideoPlayer youTubePlayer, PlayerError error) {
                super.onError(youTubePlayer, error);
                viewModel.ready = false;
                Logger.logDebug("YoutubeView", "Youtube Initialize failed " + error.name());
            }

            @Override public void onStateChanged(VideoPlayer youTubePlayer, PlayerState state) {
                super.onStateChanged(youTubePlayer, state);
                if (state == PlayerState.PLAYING) {
                    // A move to PLAYING from PAUSED counts as a resume and is not reported; from
                    // any other state it is reported as onCardPlayed(0).
                    if (viewModel.playerState != PlayerState.PAUSED){
                        if (viewModel.playbackListener != null){
                            viewModel.playbackListener.onCardPlayed(0);
                        }
                    }
                } else if (state == PlayerState.ENDED) {
                    if (viewModel.playbackListener != null) {
                        viewModel.playbackListener.onEnded();
                    }
                }
                // Stored last, so the next change is compared with the previous state.
                viewModel.playerState = state;
            }

            @Override
            public void onDurationChanged(VideoPlayer youTubePlayer, float duration) {
                super.onDurationChanged(youTubePlayer, duration);
                viewModel.durationMillis = duration;
            }
        });
        binding.playerView.addFullscreenListener(new FullscreenListener() {
            @Override public void onFullscreenEntered() {
                if (viewModel.playbackListener != null) {
                    viewModel.playbackListener.onFullscreen();
                }
            }

            @Override public void onFullscreenExited() {
                if (viewModel.playbackListener != null) {
                    viewModel.playbackListener.onFullscreen();
                }
            }
        });
        binding.playerView.addMuteListener(new MuteListener() {
            @Override public void onUnmuted() {
                // Mute toggles are saved, and cueVideo applies them to the next video.
                viewModel.settings.setMuteVideoPreference(false);
            }

            @Override public void onMuted() {
                viewModel.settings.setMuteVideoPreference(true);
            }
        });
    }

    public void play() {
        // Only unmutes; it does not start the player.
        binding.playerView.unmute();
    }

    public void pause() {
        // Only mutes; playback goes on.
        binding.playerView.mute();
    }

    public void cueVideo(String youtubeId, float startSeconds) {
        viewModel.videoId = youtubeId;
        // The id is kept even without a player, so the ready callback cues it when the player
        // arrives; an empty id loads nothing.
        if (viewModel.player == null || TextUtils.isEmpty(youtubeId)) {
            return;
        }
        // Loads rather than cues, so the video starts, and the saved mute preference is applied
        // afterwards.
        viewModel.player.loadVideo(youtubeId, startSeconds);
        if (viewModel.settings.isMuteVideoPreference()) {
            binding.playerView.mute();
        }
    }

    public void destroyPlayer() {
        binding.playerView.release();
    }
}
