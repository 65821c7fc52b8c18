/*
 * Renders a native custom-format video ad as a feed card. At inflation it sizes the video frame
 * and the side stack, applies the ad's CTA text and colour, and loads the bottom image and a
 * blurred background image with Glide. The ad's video media view is moved into leftFrame when the
 * card is attached or gains focus, and the frame is emptied on detach, refresh or focus loss.
 * DfpVideoPresenter holds the AdItem the card reads. hasBackgroundColor is set while binding and
 * decides where the background image goes.
 */
package app.cards;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;

import app.binding.HomeCardBinding;
import app.notification.ResourceHelper;
import app.util.Utilities;
import ads.model.CustomFormatAd;
import feed.AdItem;
import feed.FeedItem;
import glide.GlideApp;
import glide.GlideOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;

public class DfpVideoCard
    extends CardHolder<HomeCardBinding, DfpVideoPresenter>
    implements DfpVideoView {
    /**
     * Set only when the CTA background colour parses. Once set, the background image is not loaded
     * into badgeIcon, and it is not loaded at all unless the video background flag is on.
     */
    boolean hasBackgroundColor;

    /**
     * The feed item must be an AdItem, or the cast throws ClassCastException. viewModel already
     * exists after super(activity), and every method here reads the ad through it.
     */
    DfpVideoCard(FeedItem feedItem, BaseFeedActivity activity) {
        super(activity);
        viewModel.adProvider = (AdItem) feedItem;
    }

    @Override
    public void bindData() {
    }

    @Override
    protected HomeCardBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The binding must be inflated before setupViews, because setupViews writes into its
        // views.
        super.inflateBinding(inflater, parent, attachToParent);
        setupViews();
        return binding;
    }

    private void attachVideo() {
        CustomFormatAd customFormatAd = (CustomFormatAd) viewModel.adProvider.getAd();
        NativeCustomFormatAd nativeCustomFormatAd = customFormatAd.getNativeAd();
        VideoController controller = nativeCustomFormatAd.getVideoController();
        // Ads without video content leave leftFrame untouched.
        if (!controller.hasVideoContent()) {
            return;
        }
        View adView = nativeCustomFormatAd.getVideoMediaView();
        if (adView.getParent() == this) {
            return;
        }
        // An Android view can have only one parent, so a media view still held by another
        // container is detached first; otherwise addView would throw IllegalStateException.
        if (adView.getParent() != null) {
            ViewGroup p = (ViewGroup) adView.getParent();
            p.removeView(adView);
        }
        binding.leftFrame.addView(adView);
    }

    private int computeImageHeight() {
        ResourceHelper resources = InShortsApp.getInstance().getViewModelFactory();
        int maxHeight = resources.getDimensionPixelSize(viewModel.activity, R.dimen.news_image_height);
        int topHeight = resources.getDimensionPixelOffset(viewModel.activity, R.dimen.news_image_add_hi);
        int top = maxHeight + topHeight;
        // Screen-based candidate: for a 1080-pixel short side, (1080 - 2) / 1.25 = 862.4, and
        // adding 0.5 then truncating gives 862.
        int square = (int) (0.5f + (InShortsApp.getScreenShortPixels() - 1 - 1) / 1.25f);
        // The larger of the dimension sum and the screen value wins, so with a sum of 700 the
        // height is 862.
        int height = Math.max(top, square);
        return height;
    }

    private void setupViews() {
        bindAdContent();
        bindData();
    }

    private void bindAdContent() {
        CustomFormatAd customFormatAd = (CustomFormatAd) viewModel.adProvider.getAd();
        NativeCustomFormatAd nativeCustomFormatAd = customFormatAd.getNativeAd();

        ResourceHelper resources = InShortsApp.getInstance().getViewModelFactory();

        int imageHeight = computeImageHeight();
        float ctaFontSize = resources.getDimension(viewModel.activity, R.dimen.ad_dfp_video_cta_font_size);


        // leftFrame, which hosts the video, takes the computed height, and rightFrame takes the
        // fixed stack height.
        Utilities.setViewHeight(binding.leftFrame, imageHeight);
        int stackHeight = resources.getDimensionPixelSize(viewModel.activity, R.dimen.stack_height);
        Utilities.setViewHeight(binding.rightFrame, stackHeight);
        Utilities.setTextSizePx(binding.titleView, ctaFontSize);
        // An empty CTA leaves the layout's own text in place.
        if (!TextUtils.isEmpty(customFormatAd.getCta())) {
            binding.titleView.setText(customFormatAd.getCta());
        }

        if (!TextUtils.isEmpty(customFormatAd.getCtaBackgroundColor())) {
            // Color.parseColor throws IllegalArgumentException for an unrecognised string. The
            // flag is set only after a successful parse, so the catch leaves hasBackgroundColor
            // false and the default background visible.
            try {
                int color = Color.parseColor(customFormatAd.getCtaBackgroundColor());
                this.hasBackgroundColor = true;
                binding.titleView.setBackgroundColor(color);
                binding.background.setVisibility(View.GONE);
            } catch (Exception ex) {
            }
        }
        // Overriding with SIZE_ORIGINAL loads the image at its source size rather than at the
        // view's size.
        if (!TextUtils.isEmpty(customFormatAd.getBottomImage())) {
            binding.icon.setVisibility(View.VISIBLE);
            GlideApp.with(binding.getRoot().getContext()).load(customFormatAd.getBottomImage())
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide still set the drawable on icon. Posting
                        // defers onImageReady until after that, so checkImageLayout finds the
                        // drawable.
                        binding.icon.post(() -> {
                            onImageReady();
                        });
                        return false;
                    }
                }).into(binding.icon);
        }

        // Captured as a final local for the anonymous target. hasBackgroundColor, by contrast, is
        // read from the field when the image arrives.
        final boolean showVideo = customFormatAd.isShowVideoBackgroundImage();
        String image = customFormatAd.getVideoBackgroundImage();
        // Example: with the flag off and a valid CTA colour, the condition is false and nothing
        // loads. With the flag on or no colour, the image is fetched and blurred with radius 16
        // and sampling 8.
        if (!TextUtils.isEmpty(image) && (showVideo || !hasBackgroundColor)) {
            GlideApp.with(binding.getRoot().getContext()).load(image).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .apply(GlideOptions.bitmapTransform(new BlurTransformation(16, 8))).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if (showVideo) {
                        ViewCompat.setBackground(binding.leftFrame, resource);
                    }
                    if (!hasBackgroundColor) {
                        GlideApp.with(binding.getRoot().getContext()).load(resource).into(binding.badgeIcon);
                    }
                }
            });
        }
    }

    void checkImageLayout() {
        // Returns early when the bottom image is hidden or has no drawable yet, and again when the
        // ad has no video content.
        if (binding.icon.getVisibility() != View.VISIBLE)
            return;
        Drawable d = binding.icon.getDrawable();
        if (d == null)
            return;
        // The measurements are read but not yet used for any layout change
        int intrinsicHeight = d.getIntrinsicHeight();
        int intrinsicWidth = d.getIntrinsicWidth();
        int imageHeight = binding.container.getWidth();
        int imageWidth = binding.icon.getHeight();

        int videoFrameWidth = binding.leftFrame.getHeight();


        CustomFormatAd customFormatAd = (CustomFormatAd) viewModel.adProvider.getAd();
        NativeCustomFormatAd nativeCustomFormatAd = customFormatAd.getNativeAd();
        VideoController controller = nativeCustomFormatAd.getVideoController();

        if (!controller.hasVideoContent())
            return;
    }


    private void onImageReady() {
        checkImageLayout();
    }

    @Override
    public void onFocusChanged(boolean visible) {
        // Gaining focus attaches the video and losing it clears the frame, matching onAttach and
        // onDetach.
        if (visible) {
            attachVideo();
        } else {
            clearVideo();
        }
    }

    private void clearVideo() {
        releaseAd();
        // Removing all views also clears the media view's parent, so a later attachVideo can add
        // it again directly.
        binding.leftFrame.removeAllViews();
    }

    private void releaseAd() {
    }

    @Override
    protected DfpVideoPresenter createViewModel(BaseFeedActivity activity) {
        return new DfpVideoPresenter(this, activity);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.card_dfp_video;
    }

    @Override
    public void refresh() {
        // Refreshing drops the video, which comes back only on the next onAttach or focus gain.
        clearVideo();
    }

    @Override
    public void onAttach() {
        attachVideo();
    }

    @Override
    public void onDetach() {
        clearVideo();
    }


}
