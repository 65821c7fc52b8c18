/*
 * Plays one video full screen: onCreate reads intent extras into the presenter, then loads its
 * video id at the presenter's start offset into youtubeView. The right-side container is hidden in
 * landscape and shown in portrait, both at start and on each configuration change. Pause and
 * resume are forwarded to the presenter, and the player is destroyed with the activity. The window
 * stays transparent until it first gains focus, when its background is removed.
 */
package com.braletor.app.ui.activities;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import ui.base.BaseActivity;

import com.braletor.app.R;

import contract.VideoPlayerContract;

import app.binding.VideoSectionBinding;

public class VideoPlayerActivity extends BaseActivity<VideoSectionBinding, VideoPlayerPresenter> implements VideoPlayerContract {

    @Override
    public int getLayoutId() {
        return R.layout.playerview;
    }

    @Override
    public VideoPlayerPresenter createViewModel() {
        return new VideoPlayerPresenter(this, this);
    }

    private void setupPlayer() {
        // Needs readIntentExtras to have run first, since the video id and startMillis come from
        // the intent.
        binding.youtubeView.loadVideo(viewModel.getVideoId(), true, viewModel.startMillis);
        binding.youtubeView.initialize();
    }

    private void updateControlsVisibility(Configuration newConfig) {
        int orientation = newConfig.orientation;
        // Other orientation values leave the container's visibility as it was.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.rightContainer.setVisibility(View.GONE);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.rightContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void closeVideo() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateControlsVisibility(newConfig);
    }

    @Override
    public void onCreate(Bundle savedState) {
        // Set before super so the fade applies to this activity opening.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.onCreate(savedState);
        viewModel.readIntentExtras();
        setupPlayer();
        // Transparent while the activity fades in; onWindowFocusChanged clears it once focus
        // arrives.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateControlsVisibility(getResources().getConfiguration());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.youtubeView.destroyPlayer();
    }

    @Override
    protected void onPause() {
        // The presenter pauses before super.onPause and resumes after super.onResume, so its calls
        // nest inside the activity's.
        viewModel.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean windowFocusGained) {
        super.onWindowFocusChanged(windowFocusGained);
        if (windowFocusGained) {
            getWindow().setBackgroundDrawable(null);
        }
    }
}
