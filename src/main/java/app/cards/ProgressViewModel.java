/*
 * View model of an image ad card. loadImage turns imageLoading on, starts a Glide load into the
 * view and turns the flag off on success or failure, so the bar is not left on after a failed
 * load. openImage marks the card's ad clickable in FullPageAdsManager and then reports a click on
 * its "Image" asset. closeCard is passed on to the card.
 */
package app.cards;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ads.FullPageAdsManager;
import ads.model.CustomFormatAd;
import feed.AdItem;
import glide.GlideApp;

/**
 * View model of the image ad card: loads the ad's image, shows the loading bar until it is there,
 * reports a click on the image to the ad, and closes the card.
 */
public class ProgressViewModel extends CardViewModel<ImageLoadingCardView> {
    /**
     * Starts true so the loading bar shows before any load begins.
     */
    public final ObservableBoolean imageLoading = new ObservableBoolean(true);

    FullPageAdsManager helper;

    AdItem feed;

    public ProgressViewModel(ImageLoadingCardView model, BaseFeedActivity activity) {
        super(model, activity);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    void loadImage(String url, ImageView imageView) {
        // Set again so that a second load shows the bar again.
        imageLoading.set(true);
        GlideApp.with(context)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageLoading.set(false);
                        // Returning false lets Glide go on with its own failure handling for the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageLoading.set(false);
                        // Returning false lets Glide set the image into the view itself.
                        return false;
                    }
                })
                .into(imageView);
    }

    public void openImage() {
        // Needs feed to be set and its ad to be a CustomFormatAd; any other ad type fails this
        // cast.
        CustomFormatAd ad = (CustomFormatAd) feed.getAd();
        helper.setCurrentAdClickable(ad);
        ad.getNativeAd().performClick("Image");
    }

    public void closeCard() {
        model.closeCard();
    }

    public AdItem getFeedAd() {
        return feed;
    }
}
