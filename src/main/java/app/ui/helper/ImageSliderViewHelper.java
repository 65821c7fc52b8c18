/*
 * Runs a timed image slideshow on a card and routes taps to a full gallery or to the article.
 * setupSlider reads the secondary image list, shows or hides the gallery thumbnail and installs
 * two click throttlers. startSlideshow builds a slide list of the main image followed by each
 * secondary image, preloads the distinct URLs and posts a chain of SliderRunnable steps on the
 * helper's handler. Each step calls showSlide for its index and posts the next one until the index
 * reaches the slide count, which fades in a grid of up to four images; startTimer keeps a pie
 * progress view in step. Every step compares the article's source hash id with the key captured at
 * the start, and reset cancels pending steps and animations.
 */
package app.ui.helper;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.braletor.app.R;
import app.cards.ImageCardPresenter;
import app.cards.NewsCardPresenter;
import com.braletor.app.ui.activities.NativeImageSliderActivity;
import glide.GlideApp;
import app.model2.Article;
import app.model2.Language;
import com.braletor.app.ui.customView.PieView;
import app.ui.gesture.ClickThrottler;
import app.util.ImageUrlUtils;
import app.util.Logger;
import app.util.NewsUtils;
import app.util.UiUtils;
import app.util.Utilities;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageSliderViewHelper extends ViewHelper {
    /**
     * Index of the last step showSlide handled, read by showNextImage to open the gallery there;
     * once the grid step has run it equals the slide count, one past the last slide.
     */
    int currentIndex;
    /**
     * Secondary image URLs from the article source, null until setupSlider runs; hasImages and
     * showFirstOrLastImage read it.
     */
    public List<String> imageUrls;

    /**
     * Static, so all instances share one interpolator for their fades.
     */
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Per-instance timer counting 0 to 1000; startTimer gives it a 2500 ms duration and maps each
     * value onto the pie view's progress.
     */
    private final ValueAnimator slideAnimator = ValueAnimator.ofInt(0, 1000);
    /**
     * Filled in attach; before that the entries are null, and hideImages swallows the resulting
     * exception.
     */
    private ImageView[] imageViews = new ImageView[4];
    /**
     * Every slide step is posted here, so reset can cancel the whole chain with a single call.
     */
    private Handler handler = new Handler();


    /**
     * Tap action from setupSlider. With images and a non-empty primary list it opens the gallery
     * at currentIndex; with images but no primary list it records an image swipe and opens the
     * article; without images it only hides the bottom bar's social controls.
     */
    private void showNextImage() {
        if (hasImages()) {
            List<String> primaryList = NewsUtils.splitPrimaryList(holder.getViewModel().getCardItem().getArticle().source);
            if (!Utilities.isNullOrEmpty(primaryList)) {
                holder.openImageSlider(getCurrentIndex());
            } else {
                ((ImageCardPresenter) holder.getViewModel()).cardRepository.recordSwipe("Image", null);
                holder.openArticle();
            }
        } else {
            holder.getBinding().bottomBar.setSocialVisible(false);
        }
    }

    private void showFirstOrLastImage() {
        // Example: three secondary URLs give startAt 2, the last of them; a null or empty list
        // gives 0.
        int startAt = Utilities.isNullOrEmpty(imageUrls) ? 0 : imageUrls.size() - 1;
        List<String> primaryList = NewsUtils.splitPrimaryList(holder.getViewModel().getCardItem().getArticle().source);
        if (!Utilities.isNullOrEmpty(primaryList)) {
            holder.openImageSlider(startAt);
        } else {
            ((ImageCardPresenter) holder.getViewModel()).cardRepository.recordSwipe("Image", null);
            holder.openArticle();
        }
    }

    @Override
    public void attach(NewsCardPresenter holder) {
        super.attach(holder);
        imageViews[0] = holder.getBinding().includedCard.gridImage0;
        imageViews[1] = holder.getBinding().includedCard.gridImage1;
        imageViews[2] = holder.getBinding().includedCard.gridImage2;
        imageViews[3] = holder.getBinding().includedCard.gridImage3;
        // Set once here; the interpolator persists across the cancel and start calls in
        // startTimer.
        slideAnimator.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void reset() {
        // A null token removes every pending callback, which stops any SliderRunnable chain before
        // the views are restored.
        handler.removeCallbacksAndMessages(null);
        holder.getBinding().iconLeft.animate().cancel();
        holder.getBinding().iconLeft.setAlpha(1.0F);
        holder.getBinding().iconLeft.setVisibility(View.VISIBLE);

        holder.getBinding().iconRight.animate().cancel();
        holder.getBinding().iconRight.setVisibility(View.GONE);


        holder.getBinding().includedLoading.loadingOverlay.animate().cancel();
        holder.getBinding().includedLoading.loadingOverlay.setVisibility(View.GONE);

        // Undoes the fade and 3x zoom that showSlide applies to the thumbnail at index 0.
        holder.getBinding().thumbnail.animate().cancel();
        holder.getBinding().thumbnail.setAlpha(1.0F);
        holder.getBinding().thumbnail.setScaleX(1.0F);
        holder.getBinding().thumbnail.setScaleY(1.0F);

        holder.getBinding().includedLoading.loadingIndicator.animate().cancel();
        holder.getBinding().includedLoading.loadingIndicator.setScaleX(1.0F);
        holder.getBinding().includedLoading.loadingIndicator.setScaleY(1.0F);

        holder.getBinding().pieView.setVisibility(View.GONE);
        holder.getBinding().pieView.animate().cancel();

        // Listeners are cleared before cancelling, as startTimer also does, so repeated runs never
        // stack update listeners.
        slideAnimator.removeAllUpdateListeners();
        slideAnimator.cancel();
        hideImages();
    }

    /**
     * Does nothing unless hasImages is true, so setupSlider must have filled imageUrls first.
     */
    public void startSlideshow() {
        if (hasImages()) {
            holder.updateImage(false, false);
            // Captured now and carried by every step and load listener, to detect that the card
            // has switched to another article.
            String sourceKey = holder.getViewModel().getCardItem().getArticle().source.getHashId();
            List<String> images = new ArrayList<>();

            boolean hdImage = ((ImageCardPresenter) holder.getViewModel()).preferences.isPreferenceHdImage();
            Article cardItem = holder.getViewModel().getCardItem().getArticle();
            // Slide 0 is the main image, followed by every secondary image. All are resized for
            // screen width and the HD preference.
            images.add(ImageUrlUtils.resizeToScreenWidthWithSize(cardItem.getImageUrl(), hdImage));

            for (String image : imageUrls) images.add(ImageUrlUtils.resizeToScreenWidthWithSize(image, hdImage));

            // The HashSet drops duplicate URLs, so each distinct image is preloaded once; preload
            // order does not matter.
            for (String url : new HashSet<>(images)) {
                GlideApp.with(holder.getViewModel().getContext()).asDrawable()
                        .load(url)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .preload();
            }

            scheduleSlides(images, sourceKey);
        }
    }

    public void scheduleSlides(List<String> images, String key) {
        try {
            if (key != null && holder.getViewModel().getCardItem().getArticle() != null
                    && key.equals(holder.getViewModel().getCardItem().getArticle().source.getHashId())) {
                // The first step runs 1000 ms after scheduling and later ones 2500 ms apart.
                // Example: three slides run indices 0, 1 and 2 at 1000, 3500 and 6000 ms, and
                // index 3 shows the grid at 8500 ms.
                handler.postDelayed(new SliderRunnable(images, 0, handler, 2500L, key), 1000L);
            }
        } catch (Exception ex) {
            Logger.logError("ImageSliderViewHelper", "caught exception in playSliderImages");
        }

    }

    /**
     * Called from reset; clearing the drawables means a reused card shows no earlier grid images.
     */
    public void hideImages() {
        try {
            holder.getBinding().includedCard.gridContainer.animate().cancel();
            holder.getBinding().includedCard.gridContainer.setVisibility(View.GONE);
            for (ImageView view : imageViews) {
                view.setImageDrawable(null);
            }
        } catch (Exception ignore) {
        }
    }

    public void setupSlider() {
        ((ImageCardPresenter) holder.getViewModel()).titleDebouncer = new ClickThrottler(200L, () -> showNextImage());
        // Must come before bindGalleryButton, whose hasImages check reads imageUrls.
        imageUrls = NewsUtils.splitSecondaryList(holder.getViewModel().getCardItem().getArticle().source);
        bindGalleryButton();
        holder.updateImage(true, true);
        ((ImageCardPresenter) holder.getViewModel()).badgeDebouncer = new ClickThrottler(300L, () -> showFirstOrLastImage());
    }

    /**
     * Makes the grid container visible at alpha 0 so showSlide can fade it in, even when the list
     * turns out empty. It then loads slides into the four grid views in order: with fewer slides
     * the remaining views are left as they are, and with more only the first four appear.
     */
    public void preloadImages(List<String> slides) {
        holder.getBinding().includedCard.gridContainer.setAlpha(0F);
        holder.getBinding().includedCard.gridContainer.setVisibility(View.VISIBLE);
        try {
            if (Utilities.isNullOrEmpty(slides)) return;
            for (int i = 0; i < imageViews.length; i++) {
                if (i < slides.size()) {
                    GlideApp.with(holder.getViewModel().getContext())
                            .load(slides.get(i))
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .dontAnimate()
                            .into(imageViews[i]);
                } else break;
            }
        } catch (Exception ignore) {
        }
    }

    public void bindGalleryButton() {
        if (hasImages()) {
            holder.getBinding().thumbnail.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().thumbnail.setVisibility(View.GONE);
        }

        Language language = Language.fromCode(holder.getViewModel().getCardItem().getArticle().source.getLanguageCode());
        Utilities.setLocalizedText(holder.getViewModel().getActivity(), language, holder.getBinding().includedLoading.galleryLabel, R.string.gallery_text);
    }

    /**
     * Index 0 fades out the zoomed thumbnail; indices 1 to count-1 load a slide and cross-fade
     * between the two icon views; any index from count on fades in the grid. Each path starts the
     * timer for its step.
     */
    public void showSlide(List<String> slides, int index, String key) {
        int count = slides.size();
        // Index 2 is the first step that loads a slide into iconLeft, so its padding and scale
        // type are set just before that load.
        if (index == 2) {
            holder.getBinding().iconLeft.setPadding(0, 0, 0, 0);
            holder.getBinding().iconLeft.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        if (index == 0) {
            holder.getBinding().thumbnail.setAlpha(1F);
            holder.getBinding().thumbnail.setVisibility(View.VISIBLE);
            holder.getBinding().includedLoading.loadingOverlay.setVisibility(View.GONE);
        }

        ImageView current;
        ImageView next;
        // Odd indices fade from iconLeft to iconRight and even ones back again, so index 1 loads
        // into iconRight and index 2 into iconLeft.
        if (index % 2 != 0) {
            current = holder.getBinding().iconLeft;
            next = holder.getBinding().iconRight;
        } else {
            current = holder.getBinding().iconRight;
            next = holder.getBinding().iconLeft;
        }

        // Slide 0 is not loaded here; instead the thumbnail fades out while scaling to 3x over 500
        // ms.
        if (index == 0) {
            holder.getBinding().thumbnail.animate().alpha(0F).scaleX(3F).scaleY(3F).setDuration(500).setInterpolator(decelerateInterpolator);
            startTimer(index, count);
        } else if (index < count) {
            current.setAlpha(1F);

            String slide = slides.get(index);
            next.setAlpha(0F);
            next.setVisibility(View.VISIBLE);

            // If this load fails, neither the fade nor the timer starts for the step, but the
            // runnable chain still posts the next index.
            GlideApp.with(holder.getViewModel().getContext())
                    .load(slide)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .dontAnimate()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Skip the cross-fade when the card now shows another article
                            if (key == null || holder.getViewModel().getCardItem().getArticle() == null
                                    || !key.equals(holder.getViewModel().getCardItem().getArticle().source.getHashId())) {
                                // Returning true tells Glide the listener handled the result, so
                                // the drawable is not set into next.
                                return true;
                            }

                            next.animate().alpha(1F).setDuration(1500).setInterpolator(decelerateInterpolator);
                            current.animate().alpha(0F).setDuration(1500).setInterpolator(decelerateInterpolator);
                            startTimer(index, count);
                            // false lets Glide put the drawable into next as usual.
                            return false;
                        }
                    })
                    .into(next);

        } else {
            current.setAlpha(1F);
            holder.getBinding().includedLoading.loadingOverlay.setAlpha(0F);
            holder.getBinding().includedLoading.loadingOverlay.setVisibility(View.VISIBLE);
            // The grid shows at most the first four slides, slide 0 included.
            preloadImages(slides);
            holder.getBinding().includedLoading.loadingOverlay.animate().alpha(1F).setDuration(1500).setInterpolator(decelerateInterpolator);
            holder.getBinding().includedCard.gridContainer.animate().alpha(1F).setDuration(1500).setInterpolator(decelerateInterpolator);
            current.animate().alpha(0F).setDuration(1500).setInterpolator(decelerateInterpolator);
            startTimer(index, count);
        }

        currentIndex = index;
    }

    /**
     * The pie colours alternate with the index parity, matching the alternating icon views. Below
     * count the pie fills over 2500 ms; at or past count it fades out instead.
     */
    public void startTimer(int index, int count) {
        slideAnimator.removeAllUpdateListeners();
        slideAnimator.cancel();
        PieView pieView = holder.getBinding().pieView;
        if (index < count) {
            int highlightColor = UiUtils.getColorSafe(holder.getViewModel().getActivity(), R.color.pie_timer_color);
            if (index % 2 == 0) {
                pieView.setColors(highlightColor, 0);
            } else {
                pieView.setColors(0, highlightColor);
            }
            pieView.setProgress(0);
            slideAnimator.setDuration(2500L);
            slideAnimator.addUpdateListener(this::onTimerUpdate);

            // Only the first step fades the pie in; later steps leave its alpha as it is.
            if (index == 0) {
                pieView.setAlpha(0f);
                pieView.setVisibility(View.VISIBLE);
                pieView.animate().alpha(1f).setDuration(1500).setInterpolator(decelerateInterpolator);
            } else {
                pieView.setVisibility(View.VISIBLE);
            }

            slideAnimator.start();
        } else {
            pieView.setAlpha(1f);
            pieView.setVisibility(View.VISIBLE);
            pieView.animate().alpha(0f).setDuration(1500).setInterpolator(decelerateInterpolator);
        }
    }

    private void onTimerUpdate(ValueAnimator animator) {
        // The value runs 0 to 1000 from the ofInt range and goes straight in as progress.
        holder.getBinding().pieView.setProgress((Integer) animator.getAnimatedValue());
    }

    /**
     * The gallery the card has just launched for this article opens at the given image.
     */
    public void scrollToImage(Long newsId, int position) {
        NativeImageSliderActivity.scrollToImage(newsId, position);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Depends on imageUrls, which is null until setupSlider runs.
     */
    public boolean hasImages() {
        return NewsUtils.isShowable(holder.getViewModel().getCardItem().getArticle().source, imageUrls);
    }

    /**
     * An inner class, so each step reaches the helper's holder and showSlide; each run posts a
     * fresh runnable for the next index.
     */
    class SliderRunnable implements Runnable {
        private final List<String> images;
        private final int index;
        private final Handler handler;
        private final long delayMillis;
        private final String key;

        public SliderRunnable(List<String> images, int index, Handler handler, long delayMillis, String key) {
            // Copies the list, so later changes to the caller's list do not affect a running
            // chain.
            this.images = images == null ? null : new ArrayList<>(images);
            this.index = index;
            this.handler = handler;
            this.delayMillis = delayMillis;
            this.key = key;
        }

        @Override
        public void run() {
            try {
                if (images == null) return;
                // Stop once the card shows another article
                if (key == null || holder.getViewModel().getCardItem().getArticle() == null
                        || !key.equals(holder.getViewModel().getCardItem().getArticle().source.getHashId())) {
                    return;
                }
                showSlide(images, index, key);
                // The step whose index equals images.size() shows the grid and posts nothing more,
                // which ends the chain.
                if (index < images.size()) {
                    handler.postDelayed(new SliderRunnable(images, index + 1, handler, delayMillis, key), delayMillis);
                }
            } catch (Exception ex) {
                Logger.logErrorWithThrowable("ImageSliderViewHelper", "caught exception in SliderRunnable#run", ex);
            }
        }
    }
}
