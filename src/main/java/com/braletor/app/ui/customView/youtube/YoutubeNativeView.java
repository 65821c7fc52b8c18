/*
 * Shows a video card as a thumbnail with a play overlay and moves the player view into its own
 * container when playback starts. playAt is the entry point: it retries every 50 ms until the
 * player is ready, installs a listener for fullscreen, end and start events, attaches the player,
 * cues the article's video and then mutes or unmutes. onPlaybackPaused undoes this by restoring
 * the overlay and saving the position. The presenter's loading flag gates both paths, so a second
 * play is ignored until a pause or the end of the video clears it.
 */
package com.braletor.app.ui.customView.youtube;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.braletor.app.R;
import com.braletor.app.ui.activities.VideoPlayerPresenter;

import ui.base.BaseFrameView;

import app.binding.YoutubeThumbnailBinding;

import app.util.NetworkUtils;
import app.util.YoutubeUrlParser;

import host.YoutubeNativeHost;

public class YoutubeNativeView extends BaseFrameView<YoutubeThumbnailBinding, YoutubeNativePresenter> implements YoutubeNativeHost {

    public YoutubeNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void initView() {
        viewModel.loading = false;
    }

    @Override
    public YoutubeNativePresenter createViewModel() {
        return new YoutubeNativePresenter(this, getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.youtube_native_view;
    }

    public interface PlaybackListener {
        void onFullscreen();
        void onEnded();
        void onCardPlayed(int adPos);
    }

    public interface CompletionListener {
        void onComplete();
    }

    private void attachPlayerView(View playerView) {
        if (playerView.getParent() != null) {
            ViewGroup parentViewGroup = (ViewGroup) playerView.getParent();
            // The player may still sit in another card's container; a view can have only one
            // parent, so it is removed there before addView. If it is already here, nothing
            // changes.
            if (parentViewGroup != binding.thumbnailContainer) {
                parentViewGroup.removeView(playerView);
            } else return;
        }
        binding.thumbnailContainer.addView(playerView);
    }

    private void loadVideo(){
        if (viewModel.video == null){
            return;
        }
        String videoId = YoutubeUrlParser.extractVideoId(viewModel.video.getVideoUrl());
        binding.playContainer.setVisibility(GONE);
        binding.thumbnailContainer.setVisibility(VISIBLE);
        if (viewModel.youtubeView != null) {
            // Starts from the position saved by the last pause, or 0 after onAttach or onEnded.
            viewModel.youtubeView.cueVideo(videoId, viewModel.playbackPosition);
        }
        viewModel.loading = true;
    }

    private void retryPlay(int retryCount, boolean mSound){
        // Each retry lowers the count by one; starting at 10, playAt gives up after ten not-ready
        // checks, about 500 ms.
        playAt(retryCount - 1, mSound);
    }

    public void onVisibilityChanged(boolean isVisible){
        if (isVisible){
            viewModel.analytics.sendVideoEnded(viewModel.getDurationMillis(), viewModel.getSeekTimeMillis());
        }
        onPlaybackPaused();
    }

    public void checkNetworkAndPlay(){
        NetworkInfo activeNetworkInfo = NetworkUtils.getNetworkInfo(getContext());
        boolean isConnected = NetworkUtils.isConnected(activeNetworkInfo);
        boolean isWifi = NetworkUtils.isWifi(activeNetworkInfo);
        // Autoplay needs a connection and a preference that allows it on the current network type,
        // and it starts muted.
        if (isConnected && viewModel.settings.canAutoPlayVideo(isWifi)){
            playVideo(false);
        }
    }

    public void onPlaybackPaused() {
        if (!viewModel.loading) return;
        binding.playContainer.setVisibility(VISIBLE);
        binding.thumbnailContainer.setVisibility(GONE);
        if (viewModel.youtubeView != null) {
            // Saved so the next loadVideo resumes from here.
            viewModel.playbackPosition = viewModel.youtubeView.pauseAndGetSeekTime();
        }
        viewModel.loading = false;
    }

    public void clearStarted(){
        viewModel.started = false;
    }

    public void playVideo(boolean mSound) {
        if (viewModel.youtubeView != null && !viewModel.started) {
            viewModel.started = true;
        }
        playAt(10, mSound);
    }

    @Override
    public void playAt(int retryCount, boolean mSound) {
        // Both an active load and used-up retries end here; only a request with sound then runs
        // the completion callback.
        if (viewModel.loading || retryCount <= 0){
            if (mSound && viewModel.completionCallback != null){
                viewModel.completionCallback.call();
            }
            return;
        }
        viewModel.muted = !mSound;
        if (!viewModel.youtubeView.getViewModel().isReady()){
            // Cleared so the delayed retry is not turned away by the check above.
            viewModel.loading = false;
            // The Handler uses the calling thread's looper, so playAt must run on a thread that
            // has one, such as the main thread.
            new Handler().postDelayed(() -> retryPlay(retryCount, mSound), 50L);
            return;
        }
        binding.playContainer.setVisibility(GONE);
        binding.thumbnailContainer.setVisibility(VISIBLE);
        // Replaces the player's previous listener, so events reach only the card that played last.
        viewModel.youtubeView.getViewModel().setPlaybackListener(new PlaybackListener() {
            @Override public void onFullscreen() {
                try {
                    onVisibilityChanged(true);
                    viewModel.analytics.sendVideoButtonClicked();
                    VideoPlayerPresenter.openVideo(getContext(), viewModel.getVideo(), viewModel.playbackPosition, viewModel.getYoutubeView());
                } catch (Exception e){
                    //ignored
                }
                // Cleared even if opening the player fails, so the card can play again.
                viewModel.loading = false;
            }

            @Override public void onEnded() {
                onVisibilityChanged(true);
                viewModel.playbackPosition = 0;
                viewModel.loading = false;
            }

            @Override public void onCardPlayed(int adPos) {
                viewModel.started = true;
                if (viewModel.getCardListener() != null){
                    viewModel.getCardListener().onComplete();
                }
                // A stored mute preference mutes the player again once playback has started.
                if (viewModel.settings.isMuteVideoPreference()) {
                    viewModel.youtubeView.pause();
                }
                viewModel.analytics.sendVideoStarted(viewModel.cardId, viewModel.muted, "card", adPos);
            }
        });
        if (viewModel.youtubeView != null) {
            attachPlayerView(viewModel.youtubeView);
        }
        loadVideo();
        // After the load, which reapplies the saved mute choice: autoplay mutes, a tap unmutes.
        if (viewModel.muted) {
            viewModel.youtubeView.pause();
        } else {
            viewModel.youtubeView.play();
        }
        viewModel.loading = true;
    }
}
