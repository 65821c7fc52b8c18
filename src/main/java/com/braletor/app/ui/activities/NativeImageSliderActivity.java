/*
 * Full-screen gallery that pages through one article's images, with an overlay of next button,
 * counter, caption and dividers that fades on tap. The article arrives as JSON in the launch
 * intent and is held on the presenter. It is saved and restored, with the current page, across
 * state loss. Every configuration change reapplies margins and pager height for the orientation,
 * resets the adapter and reselects the page. A static id and position let a caller preselect the
 * image to open for a given article.
 */
package com.braletor.app.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;

import app.ui.adapters.ImageSliderAdapter;
import ui.base.BaseActivity;
import app.binding.GalleryBinding;
import gesture.ImageGestureListener;
import android.app.Activity;
import app.model.Article;
import galleryview.PageChangeListener;
import app.ui.gesture.SwipeTouchListener;
import app.util.NewsUtils;
import app.util.UiUtils;

public class NativeImageSliderActivity extends BaseActivity<GalleryBinding, GalleryPresenter> implements PageChangeListener {

    /**
     * Kept so a tap can cancel a fade that is still running before starting the next one.
     */
    private AnimatorSet overlayAnimator;

    /**
     * The image a card asked the gallery it launched to open at, for that card's article id.
     */
    private static Long startNewsId;
    /**
     * Paired with startNewsId. It is copied to tabIndex in onPostCreate only when the article ids
     * match.
     */
    private static int startPosition;

    /**
     * Static state outlives instances, so a value set here is used by the next gallery opened for
     * the matching article id.
     */
    public static void scrollToImage(Long newsId, int position) {
        startNewsId = newsId;
        startPosition = position;
    }

    /**
     * Serializes the article into the TAG_NEWS extra that onPostCreate parses, then opens the
     * gallery with a fade transition.
     */
    public static void launch(Activity activity, Article news) {
        Intent intent = new Intent(activity, NativeImageSliderActivity.class);
        intent.putExtra("TAG_NEWS",
                NewsUtils.toJson(news));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * The next button and counter get the same margins; the pager height is chosen by the caller
     * for the current orientation.
     */
    private void applyImageMargins(int horizontalMargin, int verticalMargin, int i2, int i3, int height) {
        ((RelativeLayout.LayoutParams) binding.nextButton.getLayoutParams()).setMargins(horizontalMargin, verticalMargin, i2, i3);
        ((RelativeLayout.LayoutParams) binding.counterText.getLayoutParams()).setMargins(horizontalMargin, verticalMargin, i2, i3);
        ((RelativeLayout.LayoutParams) binding.imagePager.getLayoutParams()).height = height;
    }

    /**
     * Fades all five overlay views from the next button's current alpha to the target over 200 ms.
     * A fade that starts fully opaque sets the button, counter and caption GONE at the end. A fade
     * that starts fully transparent makes them VISIBLE at the start, so the fade-in can be seen.
     * The dividers only change alpha.
     */
    public void animateOverlay(float startAlpha) {
        float oldAlpha = binding.nextButton.getAlpha();
        ObjectAnimator alpha1 = UiUtils.alphaAnimator(binding.nextButton, oldAlpha, startAlpha, 200,
                0, new LinearInterpolator());
        ObjectAnimator alpha2 = UiUtils.alphaAnimator(binding.counterText, oldAlpha, startAlpha, 200,
                0, new LinearInterpolator());
        ObjectAnimator alpha3 = UiUtils.alphaAnimator(binding.captionText, oldAlpha, startAlpha, 200,
                0, new LinearInterpolator());
        ObjectAnimator alpha4 = UiUtils.alphaAnimator(binding.bottomDivider, oldAlpha, startAlpha, 200,
                0, new LinearInterpolator());
        ObjectAnimator alpha5 = UiUtils.alphaAnimator(binding.topDivider, oldAlpha, startAlpha, 200,
                0, new LinearInterpolator());

        // Replaces the previous set; toggleOverlay cancels that set first if it is still running.
        overlayAnimator = new AnimatorSet();
        overlayAnimator.playTogether(alpha1, alpha2, alpha3, alpha4, alpha5);
        overlayAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (oldAlpha == 1.0f) {
                    binding.nextButton.setVisibility(View.GONE);
                    binding.counterText.setVisibility(View.GONE);
                    binding.captionText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (oldAlpha == 0.0f) {
                    binding.nextButton.setVisibility(View.VISIBLE);
                    binding.counterText.setVisibility(View.VISIBLE);
                    binding.captionText.setVisibility(View.VISIBLE);
                }
            }
        });
        overlayAnimator.start();
    }

    /**
     * Uses a 10 dp top margin, for example 20 px at density 2.0, and sets the pager height to the
     * current display height.
     */
    public void applyLandscapeMargins() {
        float density = InShortsApp.getDensity();
        int horzMargin = (int) getResources().getDimension(R.dimen.margin_horizontal_news_content);
        applyImageMargins(horzMargin, (int) (10.0f * density), horzMargin, 0, getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * Uses a 20 dp top margin, for example 60 px at density 3.0, and sets the pager height to the
     * screen's long side.
     */
    public void applyPortraitMargins() {
        float density = InShortsApp.getDensity();
        int horzMargin = (int) getResources().getDimension(R.dimen.margin_horizontal_news_content);
        applyImageMargins(horzMargin, (int) (20.0f * density), horzMargin, 0, InShortsApp.getScreenLongPixels());
    }

    @Override
    public void onBackPressed() {
        // The swipe and fling callbacks in bindNews set resumed, so back presses through them are
        // tracked as "gesture" and all others as "button".
        String str = viewModel.resumed ? "gesture" : "button";
        viewModel.trackPageEvent(str);
        super.onBackPressed();
        // Passing zero for both animations suppresses the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The page is captured before setAdapter so the same page can be selected again
        // afterwards.
        int currentPosition = binding.imagePager.getCurrentItem();
        // The orientation is read from resources, not from the argument, so the null passed by
        // onPostCreate still gets the current orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyPortraitMargins();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLandscapeMargins();
        }

        binding.imagePager.setAdapter(viewModel.pager);
        scrollToImage(currentPosition);
    }

    /**
     * Rebuilds the whole adapter from the current article, then moves to the given page.
     * onRestoreInstanceState uses this to restore the saved position.
     */
    @Override
    public void onPageSelected(int position) {
        bindNews(viewModel.section);
        scrollToImage(position);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stores the visible page in tabIndex, the same field onPostCreate seeds from the static
        // start position.
        viewModel.tabIndex = binding.imagePager.getCurrentItem();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        Intent intent = getIntent();

        if (intent != null && intent.hasExtra("TAG_NEWS")) {
            String newsJson = getIntent().getStringExtra("TAG_NEWS");
            // An empty JSON string falls back to Article.EMPTY. The id match below then decides
            // whether the static start position applies.
            viewModel.section = TextUtils.isEmpty(newsJson) ? Article.EMPTY : NewsUtils.parseNewsFromJson(newsJson);
            // The first resume opens the pager at tabIndex.
            if (startNewsId != null && startNewsId.equals(viewModel.section.getId())) {
                viewModel.tabIndex = startPosition;
                // Cleared so the start position is used once and not reused by a later gallery for
                // the same article.
                startNewsId = null;
            }
        }
        // Applies the orientation layout and adapter once the article is set.
        onConfigurationChanged(null);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("TAG_NEWS")) {
            // onSaveInstanceState stores this as a serializable String, hence the cast.
            String newsJson = (String) savedInstanceState.getSerializable("TAG_NEWS");
            viewModel.section = NewsUtils.parseNewsFromJson(newsJson);
            // A missing position key yields 0, so the pager opens on the first image.
            onPageSelected(savedInstanceState.getInt("TAG_CURRENT_IMAGE_POSITION"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as JSON, the same format as the launch extra.
        outState.putSerializable("TAG_NEWS", NewsUtils.toJson(viewModel.section));
        outState.putInt("TAG_CURRENT_IMAGE_POSITION", binding.imagePager.getCurrentItem());
    }

    /**
     * Negative positions leave the pager on its current page.
     */
    public void scrollToImage(int position) {
        if (position > -1) {
            binding.imagePager.setCurrentItem(position);
        }
    }

    public void bindNews(Article article) {
        // Swipe or fling back sets resumed so the back press is tracked as a gesture, hides the
        // previous button and closes the gallery. A tap toggles the overlay.
        viewModel.dataSource = new ImageGestureListener() {
            @Override
            public void onSwipeBack() {
                viewModel.resumed = true;
                binding.previousButton.setVisibility(View.GONE);
                onBackPressed();
            }

            @Override
            public void onFlingBack() {
                viewModel.resumed = true;
                binding.previousButton.setVisibility(View.GONE);
                onBackPressed();
            }

            @Override
            public void onTap() {
                toggleOverlay();
            }
        };

        // The touch listener wraps these callbacks and is attached to the bottom bar further down.
        viewModel.adHelper = new SwipeTouchListener(this, viewModel.dataSource);
        viewModel.items = NewsUtils.splitPrimaryList(article);

        // The secondary split is used only when the primary split returns null, not when it
        // returns an empty list.
        if (viewModel.items == null) {
            viewModel.items = NewsUtils.splitSecondaryList(article);
        }

        viewModel.pager = new ImageSliderAdapter(this, this,
                binding.counterText, binding.titleText);

        viewModel.pager.setUrls(viewModel.items);
        binding.imagePager.setAdapter(viewModel.pager);
        // Keeps up to three pages on each side off screen, fewer for short lists; for example, 2
        // images give a limit of 2.
        binding.imagePager.setOffscreenPageLimit(Math.min(3, viewModel.items.size()));
        binding.captionText.setText(article.getCaption());
        binding.bottomBar.setOnTouchListener(viewModel.adHelper);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_native_image_slider;
    }

    @Override
    public GalleryPresenter createViewModel() {
        return new GalleryPresenter(this, this);
    }

    /**
     * Sets only the previous button's alpha; the other overlay views are faded by animateOverlay.
     */
    public void setOverlayAlpha(float f) {
        binding.previousButton.setAlpha(f);
    }

    /**
     * The target comes from the caption's alpha: fully transparent fades in to 1, anything else
     * fades out to 0. A running fade is cancelled first, so the new one starts from the button's
     * current alpha.
     */
    public void toggleOverlay() {
        if (overlayAnimator != null && overlayAnimator.isRunning()) {
            overlayAnimator.cancel();
        }
        animateOverlay(binding.captionText.getAlpha() == 0.0f ? 1.0f : 0.0f);
    }
}
