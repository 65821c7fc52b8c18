/*
 * View model for the done card: it holds the FeedItem whose type picks the card's texts, and
 * onRefresh asks the holder to rebind.
 */
package app.cards;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;

import feed.FeedItem;

public class DoneViewModel extends CardViewModel<DoneCardListener> {
    FeedItem card;


    public DoneViewModel(DoneCardListener model, BaseFeedActivity activity) {
        super(model, activity);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    public void onRefresh() {
        model.attach();
    }
}
