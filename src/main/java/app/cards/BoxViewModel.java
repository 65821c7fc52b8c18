package app.cards;

import androidx.databinding.ObservableBoolean;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;

import app.feed.NewsRepository;
import feed.FeedItem;

/**
 * View model of the card shown while a story or custom card opened from outside the feed is
 * loading: the layout shows the progress bar while loading is false, and the retry and swipe
 * actions otherwise.
 */
public class BoxViewModel extends CardViewModel<CardCallback> {
    public final ObservableBoolean loading = new ObservableBoolean(false);

    NewsRepository newsRepository;

    FeedItem card;

    public BoxViewModel(CardCallback model, BaseFeedActivity activity) {
        super(model, activity);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * Hands the card back to the activity, which loads its item again.
     */
    public void triggerRefresh() {
        loading.set(false);
        model.attach();
    }

    /**
     * Leaves the card the way a swipe would.
     */
    public void triggerSwipe() {
        activity.handleSwipe();
    }
}
