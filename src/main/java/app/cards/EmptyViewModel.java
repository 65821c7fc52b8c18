/*
 * View model shared by every BaseCardHolder subclass: it keeps the card's FeedItem in data and
 * rebinds through the holder's attach() on refresh.
 */
package app.cards;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;

import feed.FeedItem;

public class EmptyViewModel extends CardViewModel<EmptyCardListener> {
    FeedItem data;

    public EmptyViewModel(EmptyCardListener holder, BaseFeedActivity activity) {
        super(holder, activity);
        InShortsApp.getInstance()
                .getAppComponent().inject(this);
        this.activity = activity;
    }

    public void onRefresh() {
        model.attach();
    }
}
