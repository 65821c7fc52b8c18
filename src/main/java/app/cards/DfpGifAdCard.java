/*
 * Shows an ad card built around an animated image. The ad is read from the card source that the
 * constructor stores on the GifCardViewModel. Inflation sets the image view's display position and
 * type, starts the image load through the view model, then colours the card for day or night mode.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ImageViewerBinding;
import app.util.UiUtils;

import ads.model.CustomFormatAd;

import com.braletor.app.R;
import com.braletor.app.ui.activities.BaseFeedActivity;

import feed.AdItem;
import feed.FeedItem;

public class DfpGifAdCard extends CardHolder<ImageViewerBinding, GifCardViewModel>
    implements DfpGifAdCardView {

  public DfpGifAdCard(FeedItem cardSource, BaseFeedActivity activity) {
    super(activity);
    // The feed item must be an AdItem, or this cast throws.
    viewModel.cardSource = (AdItem) cardSource;
  }

  @Override
  public int getLayoutId2() {
    return R.layout.card_dfp_gif_ad;
  }

  @Override
  protected ImageViewerBinding inflateBinding(
      LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
    super.inflateBinding(inflater, parent, attachToRoot);
    // The item's ad must be a CustomFormatAd, or this cast throws.
    CustomFormatAd ad = (CustomFormatAd) viewModel.cardSource.getAd();
    bindAd(ad);
    return binding;
  }

  private void bindAd(CustomFormatAd ad) {
    String gifUrl = ad.getGifImage();
    // Position and type are set on the image view before the load starts, so the first frame is
    // drawn with them.
    binding.imageView.setDisplayPosition(ad.getDisplayPosition());
    binding.imageView.setDisplayType(ad.getDisplayType());
    viewModel.loadGif(gifUrl, binding.imageView);
    bindData();
  }

  @Override
  public void bindData() {
    // Night mode gets the night background and a progress bar tinted with news_load_card_day; day
    // mode gets white with a darkBlue tint.
    int colorId;
    if (viewModel.preferences.isNightMode()) {
      colorId = R.color.night_mode_bg;
      UiUtils.tintProgressBar(viewModel.activity, binding.progressBar, R.color.news_load_card_day);
    } else {
      colorId = R.color.white;
      UiUtils.tintProgressBar(viewModel.activity, binding.progressBar, R.color.darkBlue);
    }

    binding.container.setBackgroundResource(colorId);
  }

  @Override
  protected GifCardViewModel createViewModel(BaseFeedActivity activity) {
    return new GifCardViewModel(this, activity);
  }
}
