// Stand-in for the YouTube player view of android-youtube-player
// (com.pierfrancescosoffritti.androidyoutubeplayer:core). The served library is Kotlin, wants newer
// androidx than this build pins, plays through YouTube's web player (another host), and its view
// has another API than the one the app calls. This is a plain FrameLayout whose player is ready at
// once (ready callbacks get it on the main thread); the player plays nothing, so player listeners
// are kept but not called; mute and unmute change its sound state and tell the mute listeners.
// Its one control lies halfway down its right edge: the full-screen control, the word "Full screen"
// in white on black; a tap tells the full-screen listeners that full screen was entered, the next
// tap that it was left.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import listeners.FullscreenListener;
import listeners.MuteListener;
import listeners.PlayerListenerAdapter;
import videoplayer.VideoPlayer;

public class YouTubePlayerView extends FrameLayout {
    private final List<PlayerReadyCallback> readyCallbacks = new ArrayList<>();
    private final List<PlayerListenerAdapter> playerListeners = new ArrayList<>();
    private final List<FullscreenListener> fullscreenListeners = new ArrayList<>();
    private final List<MuteListener> muteListeners = new ArrayList<>();
    private boolean muted;
    private boolean fullscreen;
    /** Plays nothing: without YouTube's web player there is nothing to load or play. */
    private final VideoPlayer player = new VideoPlayer() {
        @Override public void loadVideo(String videoId, float startSeconds) { }

        @Override public void cueVideo(String videoId, float startSeconds) { }

        @Override public void play() { }

        @Override public void pause() { }
    };

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextView button = new TextView(context);
        button.setText("Full screen");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.BLACK);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(v -> toggleFullscreen());
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END));
    }

    /** The full-screen control's tap: entered, then left on the next. */
    private void toggleFullscreen() {
        fullscreen = !fullscreen;
        for (FullscreenListener listener : new ArrayList<>(fullscreenListeners)) {
            if (fullscreen) {
                listener.onFullscreenEntered();
            } else {
                listener.onFullscreenExited();
            }
        }
    }

    /** Kept until the player is handed over on the main thread, unless released before. */
    public void whenPlayerReady(PlayerReadyCallback callback) {
        readyCallbacks.add(callback);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (readyCallbacks.remove(callback)) {
                callback.onPlayerReady(player);
            }
        });
    }

    public void addPlayerListener(PlayerListenerAdapter listener) {
        playerListeners.add(listener);
    }

    public void addFullscreenListener(FullscreenListener listener) {
        fullscreenListeners.add(listener);
    }

    public void addMuteListener(MuteListener listener) {
        muteListeners.add(listener);
    }

    public void mute() {
        if (muted) {
            return;
        }
        muted = true;
        for (MuteListener listener : new ArrayList<>(muteListeners)) {
            listener.onMuted();
        }
    }

    public void unmute() {
        if (!muted) {
            return;
        }
        muted = false;
        for (MuteListener listener : new ArrayList<>(muteListeners)) {
            listener.onUnmuted();
        }
    }

    public boolean isMuted() {
        return muted;
    }

    /** Drops every callback and listener; the view can't be used for playback afterwards. */
    public void release() {
        readyCallbacks.clear();
        playerListeners.clear();
        fullscreenListeners.clear();
        muteListeners.clear();
    }

    public interface PlayerReadyCallback {
        void onPlayerReady(VideoPlayer player);
    }
}
