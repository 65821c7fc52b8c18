/*
 * Every callback passes the player that raised it, so a subclass that overrides only
 * onStateChanged or onError needs no stubs for the other four.
 */
package listeners;

import videoplayer.PlayerError;
import videoplayer.PlayerState;
import videoplayer.VideoPlayer;

/**
 * Player callbacks with empty bodies; listeners override the ones they need.
 */
public abstract class PlayerListenerAdapter {

    public void onReady(VideoPlayer youTubePlayer) {
    }

    public void onStateChanged(VideoPlayer youTubePlayer, PlayerState state) {
    }

    public void onError(VideoPlayer youTubePlayer, PlayerError error) {
    }

    public void onPositionChanged(VideoPlayer youTubePlayer, float position) {
    }

    public void onDurationChanged(VideoPlayer youTubePlayer, float duration) {
    }
}
