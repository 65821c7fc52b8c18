package app.cards;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.analytics.AnalyticsManager;
import app.feed.NewsRepository;
import app.feed.ReadStateManager;
import app.ui.gesture.ClickThrottler;
import app.ui.helper.ImageSliderViewHelper;
import feed.NewsItem;
import glide.GlideApp;

/**
 * View model of the news card. The flags show or hide parts of the card; each click on the card
 * goes through the throttler that the card or its helpers set for it.
 */
public class ImageCardPresenter extends CardViewModel<HomeModel> {
    public final ObservableBoolean titleVisible = new ObservableBoolean(false);
    public final ObservableBoolean ctaVisible = new ObservableBoolean(false);
    public final ObservableBoolean subtitleVisible = new ObservableBoolean(false);
    public final ObservableBoolean footerVisible = new ObservableBoolean(false);
    public final ObservableBoolean imageVisible = new ObservableBoolean(false);
    public final ObservableBoolean moreVisible = new ObservableBoolean(true);
    public final ObservableBoolean shareEnabled = new ObservableBoolean(false);
    public final ObservableBoolean badgeVisible = new ObservableBoolean(false);

    public ClickThrottler ctaDebouncer;
    public ClickThrottler subtitleDebouncer;
    public ClickThrottler footerDebouncer;
    public ClickThrottler extraDebouncer;
    public ClickThrottler titleDebouncer;
    public ClickThrottler badgeDebouncer;

    /**
     * The card's story; the card sets it after construction.
     */
    NewsItem cardFeed;

    /**
     * Toggles the story's bookmark.
     */
    ReadStateManager cardItem;

    /**
     * Sends the bookmark tracker requests.
     */
    NewsRepository cardState;

    /**
     * Records the card's taps: the image that opens the story, the label link.
     */
    public AnalyticsManager cardRepository;

    /**
     * The card's image slider; it hands the tapped image to the gallery the card opens.
     */
    ImageSliderViewHelper pushHelper;

    public ImageCardPresenter(HomeModel model, BaseFeedActivity activity) {
        super(model, activity);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    public NewsItem getCardItem() {
        return cardFeed;
    }

    /**
     * Loads the HQ image with the normal one as its thumbnail, or the normal one alone when there
     * is no HQ image. The card hears of the image only while it still shows the same story.
     */
    void loadCardImage(String imageUrl, String hqImageUrl, int placeholder, boolean scroll, Long articleId,
            ImageView imageView) {
        boolean hasHq = !TextUtils.isEmpty(hqImageUrl);
        RequestBuilder<Drawable> request = GlideApp.with(context).load(hasHq ? hqImageUrl : imageUrl);
        if (hasHq) {
            request = request.thumbnail(GlideApp.with(context).load(imageUrl));
        }
        if (scroll) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        request.placeholder(placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object source, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object source, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (cardFeed != null && articleId != null && articleId.equals(cardFeed.getNewsData().source.getId())) {
                            // The request frees its image when the image view loads anew (a slideshow, a
                            // reload); the bottom bar keeps what it gets, so it gets a copy of its own.
                            if (resource instanceof BitmapDrawable) {
                                Bitmap image = ((BitmapDrawable) resource).getBitmap();
                                resource = new BitmapDrawable(context.getResources(), image.copy(image.getConfig(), false));
                            }
                            model.onImageLoaded(resource);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    public void refreshCta() {
        click(ctaDebouncer);
    }

    public void refreshTitle() {
        click(titleDebouncer);
    }

    public void refreshExtra() {
        click(extraDebouncer);
    }

    public void refreshFooter() {
        click(footerDebouncer);
    }

    public void refreshSubtitle() {
        click(subtitleDebouncer);
    }

    public void refreshBadge() {
        click(badgeDebouncer);
    }

    /**
     * The info icon shows the note on the image (footerVisible), which takes taps (badgeVisible)
     * while it lies over the icon; the icon takes taps (moreVisible) while the note is hidden.
     */
    public void refreshImage() {
        moreVisible.set(false);
        footerVisible.set(true);
        badgeVisible.set(true);
    }

    /**
     * The close icon of the note hides it again.
     */
    public void refreshMore() {
        footerVisible.set(false);
        badgeVisible.set(false);
        moreVisible.set(true);
    }

    private static void click(ClickThrottler throttler) {
        if (throttler != null) {
            throttler.performClick();
        }
    }
}
