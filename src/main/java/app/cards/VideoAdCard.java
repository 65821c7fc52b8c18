/*
 * Card that shows a full-screen video ad. It styles the call-to-action from the ad's text and
 * color, loads a blurred background image and moves the ad's video view into the left container.
 * The video view is attached on attach and on gaining focus. The container is emptied on detach,
 * on focus loss and on refresh. The presenter's ad item, set in the constructor, is cast to
 * CustomFormatAd every time it is read.
 */
package app.cards;

import androidx.core.view.ViewCompat;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import glide.GlideApp;
import glide.GlideOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;

import ads.model.CustomFormatAd;
import app.binding.PlayerControlsBinding;
import app.notification.ResourceHelper;
import app.util.Utilities;
import feed.AdItem;
import feed.FeedItem;

public class VideoAdCard extends CardHolder<PlayerControlsBinding, VideoAdPresenter>
    implements VideoAdContract {
  /**
   * Set once a CTA color parses, and never cleared afterwards; it hides the background view and
   * keeps the blurred image out of the icon.
   */
  boolean colorApplied;

  public VideoAdCard(FeedItem feedItem, BaseFeedActivity activity) {
    super(activity);
    viewModel.adState = (AdItem) feedItem;
  }

  @Override
  public int getLayoutId2() {
    return R.layout.card_dfp_fullscreen_video;
  }

  @Override protected PlayerControlsBinding inflateBinding(LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    super.inflateBinding(inflater, parent, attachToRoot);
    bindContent();
    return binding;
  }

  private void bindContent() {
    bindAd();
    bindData();
    attachVideoView();
  }



  private void bindAd() {
    // Throws ClassCastException if the item's ad is not a CustomFormatAd.
    CustomFormatAd nativeCustomFormatAd = (CustomFormatAd) viewModel.adState.getAd();
    NativeCustomFormatAd customFormatAd = nativeCustomFormatAd.getNativeAd();
    
    ResourceHelper helper = InShortsApp.getInstance().getViewModelFactory();
    float textSize =
        helper.getFloatDimen(viewModel.activity, R.dimen.ad_dfp_video_cta_font_size);
    int stackHeight =
        helper.getPixelSize(viewModel.activity, R.dimen.stack_height);
    Utilities.setViewHeight(binding.rightContainer, stackHeight);
    Utilities.setTextSizePx(binding.title, textSize);
    // An empty CTA leaves the layout's default title text in place.
    if (!TextUtils.isEmpty(nativeCustomFormatAd.getCta())) {
      binding.title.setText(nativeCustomFormatAd.getCta());
    }
    if (!TextUtils.isEmpty(nativeCustomFormatAd.getCtaBackgroundColor())) {
      // parseColor throws on an unparseable string such as "#12"; the catch then leaves
      // colorApplied false and the default background visible.
      try {
        int v = Color.parseColor(nativeCustomFormatAd.getCtaBackgroundColor());
        colorApplied = true;
        binding.title.setBackgroundColor(v);
        binding.background.setVisibility(View.GONE);
      } catch (Exception ignored) {}
    }
    boolean showBackground = nativeCustomFormatAd.isShowVideoBackgroundImage();
    String iconUrl = nativeCustomFormatAd.getVideoBackgroundImage();
    // The image loads only if it is needed for the left background or, when no CTA color was
    // applied, for the icon. For example, showBackground false with colorApplied true skips the
    // load. It is blurred with radius 16 and sampling 8.
    if (!TextUtils.isEmpty(iconUrl) && (showBackground || !colorApplied)) {
      GlideApp.with(binding.getRoot().getContext())
          .load(iconUrl)
          .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
          .apply(GlideOptions.bitmapTransform(new BlurTransformation(16, 8)))
          .into(new SimpleTarget<Drawable>() {
            @Override public void onResourceReady(final Drawable resource,
                Transition<? super Drawable> transition) {
              if (showBackground) {
                ViewCompat.setBackground(binding.leftContainer, resource);
              }
              if (!colorApplied) {
                GlideApp.with(binding.getRoot().getContext())
                    .load(resource)
                    .into(binding.icon);
              }
            }
          });
    }
  }

  private void attachVideoView() {
    CustomFormatAd nativeCustomFormatAd = (CustomFormatAd) viewModel.adState.getAd();
    NativeCustomFormatAd customFormatAd = nativeCustomFormatAd.getNativeAd();
    // Without video content, nothing is added and the container keeps whatever it has.
    if (customFormatAd.getVideoController().hasVideoContent()) {
      View vc = customFormatAd.getVideoMediaView();
      if (vc.getParent() == this) {
        return;
      }
      //noinspection ConstantConditions
      if (vc.getParent() != null) {
        ((ViewGroup) vc.getParent()).removeView(vc);
      }
      // By this point the view has been removed from any earlier parent, because adding a view
      // that still has a parent throws IllegalStateException.
      binding.leftContainer.addView(vc);
    }
  }

  @Override
  public void bindData() {

  }

  @Override protected VideoAdPresenter createViewModel(BaseFeedActivity activity) {
    return new VideoAdPresenter(this, activity);
  }

  /**
   * Gaining focus takes the video view back, and losing focus empties the container.
   */
  @Override public void onFocusChanged(boolean hasFocus) {
    if (hasFocus) {
      attachVideoView();
    }
    else {
      clearVideo();
    }
  }

  @Override public void refresh() {
    clearVideo();
  }

  /**
   * Reattaches the video view that onDetach removed.
   */
  @Override public void onAttach() {
    attachVideoView();
  }

  @Override public void onDetach() {
    clearVideo();
  }

  private void clearVideo() {
    // Removes every child of the left container, including the video view and any background it
    // holds.
    binding.leftContainer.removeAllViews();
  }
}
