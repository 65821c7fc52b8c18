package app.feed.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;
import com.braletor.app.ui.activities.FeedPresenter;

import app.notification.AppPreferences;

import app.cards.AdCardPresenter;
import app.cards.CardHolder;
import app.cards.DfpGifAdCard;
import app.cards.DfpVideoCard;
import app.cards.GenericShareCard;
import app.cards.NewsCardPresenter;
import app.cards.VideoAdCard;
import app.cards.WebCardHolder;

import feed.AdItem;
import feed.FeedItem;

/**
 * Pager adapter backed by FeedPresenter, which supplies the page count and the item for each
 * position.
 */
public class FeedPagerAdapter extends CardPagerAdapter {
    private LayoutInflater inflater;
    private FeedPresenter feed;
    AppPreferences user;

    public FeedPagerAdapter(BaseFeedActivity activity, FeedPresenter feed) {
        super(activity);
        inflater = LayoutInflater.from(activity);
        this.feed = feed;
        // Fills the user field, which getCount reads, so it must run before the pager asks for a
        // count.
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    public int getCount() {
        // Until onboarding is completed or a district is selected, only three pages are shown,
        // whatever the feed size: the intro and language cards, then the district card (a pick
        // lets the feed follow) or, where there is none, the page after the language card.
        if (!user.isOnboardingCompleted() && !user.hasSelectedDistrict())
            return 3;
        return feed.getItemCount();
    }

    @Override
    protected int getCardPosition(CardHolder cardPresenter) {
        // -1 means not found. That falls back to POSITION_NONE, so the page is recreated.
        int itemPosition = -1;
        if (cardPresenter instanceof NewsCardPresenter)
            itemPosition = this.feed.findItemIndex(((NewsCardPresenter) cardPresenter).getViewModel().getCardItem().getArticle().source.getTitle());
        else if (cardPresenter instanceof WebCardHolder)
            itemPosition = this.feed.findItemIndexByUrl(((WebCardHolder) cardPresenter).getViewModel().getContent().getKey());
        else if (cardPresenter instanceof GenericShareCard)
            itemPosition = this.feed.findItemIndexByUrl(((GenericShareCard) cardPresenter).getViewModel().getShareModel().getKey());
        else if (cardPresenter instanceof DfpVideoCard) {
            AdItem adCard = ((DfpVideoCard) cardPresenter).getViewModel().getAdProvider();
            // Ad cards are located by their ad item together with the ad unit id.
            itemPosition = feed.getAdPosition(adCard, adCard.getAd().getPosition());
        } else if (cardPresenter instanceof AdCardPresenter) {
            AdItem adCard = ((AdCardPresenter) cardPresenter).getViewModel().getFeedAd();
            itemPosition = feed.getAdPosition(adCard, adCard.getAd().getPosition());
        } else if (cardPresenter instanceof DfpGifAdCard) {
            AdItem adCard = ((DfpGifAdCard) cardPresenter).getViewModel().getCardSource();
            itemPosition = feed.getAdPosition(adCard, adCard.getAd().getPosition());
        } else if (cardPresenter instanceof VideoAdCard) {
            AdItem adCard = ((VideoAdCard) cardPresenter).getViewModel().getAdState();
            itemPosition = feed.getAdPosition(adCard, adCard.getAd().getPosition());
        }

        if (itemPosition >= 0) {
            return itemPosition;
        } else {
            return super.getCardPosition(cardPresenter);
        }
    }

    @Override
    protected FeedItem getCardType(int position) {
        return feed.getItem(position);
    }

    @Override
    protected LayoutInflater getLayoutInflater(ViewGroup container) {
        return inflater;
    }

    /*
     * The adapter calls of HomeActivity (G area), under the names it uses.
     */

    public void invalidate() {
        notifyDataSetChanged();
    }

    /**
     * Drops every card, so the pager builds them again.
     */
    public void reset() {
        clearCards();
        notifyDataSetChanged();
    }

    /**
     * Binds every card again, so the cards take the current theme.
     */
    public void applyTheme() {
        destroyCards();
    }

    public void refreshItem(int position) {
        CardHolder card = getCardAt(position);
        if (card != null) {
            card.bindData();
        }
    }
}
