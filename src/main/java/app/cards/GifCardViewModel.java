/*
 * View model for the animated-image ad card. It loads the image with Glide, keeps an observable
 * loading flag for the layout, and forwards clicks on the image to the ad. imageLoading starts
 * true and is cleared when the load fails or succeeds. cardSource is written by DfpGifAdCard and
 * must be set before clickGif runs.
 */
package app.cards;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import glide.GlideApp;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import ads.FullPageAdsManager;

import ads.model.CustomFormatAd;

import androidx.databinding.ObservableBoolean;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;

import feed.AdItem;

public class GifCardViewModel extends CardViewModel<DfpGifAdCardView> {

  public final ObservableBoolean imageLoading = new ObservableBoolean(true);
  /**
   * The ads manager that clickGif tells which ad was clicked.
   */
  FullPageAdsManager cardModel;
  AdItem cardSource;

  public GifCardViewModel(DfpGifAdCardView model, BaseFeedActivity activity) {
    super(model, activity);
    InShortsApp.getInstance().getAppComponent().injectGifCardViewModel(this);
  }

  /* package-private */ void loadGif(String expand, ImageView imageView) {
    // Integer.MIN_VALUE for both sizes is Glide's marker for the original image size, and the
    // cross-fade lasts 700 ms.
    GlideApp.with(context)
            .load(expand)
            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
            .transition(DrawableTransitionOptions.withCrossFade(700))
            .listener(
                new RequestListener<Drawable>() {
                  @Override
                  public boolean onLoadFailed(
                      GlideException e,
                      Object model,
                      Target<Drawable> target,
                      boolean isFirstResource) {
                    imageLoading.set(false);
                    // Returning false in both callbacks lets Glide carry on with its normal
                    // handling of the target; the listener only clears the loading flag.
                    return false;
                  }

                  @Override
                  public boolean onResourceReady(
                      Drawable resource,
                      Object model,
                      Target<Drawable> target,
                      DataSource dataSource,
                      boolean isFirstResource) {
                    imageLoading.set(false);
                    return false;
                  }
                })
            .into(imageView);
  }

  public void clickGif() {
    // The ad is marked as the clickable one before the click is reported, with the asset name
    // GifImage.
    CustomFormatAd ad = (CustomFormatAd) cardSource.getAd();
    cardModel.setCurrentAdClickable(ad);
    ad.getNativeAd().performClick("GifImage");
  }

  public AdItem getCardSource() {
    return cardSource;
  }

  /**
   * Asks the view to close the card.
   */
  public void release() {
    model.closeCard();
  }
}
