/*
 * Shared base for card view models, keeping the feed activity and the app preferences that holders
 * read when they inflate and bind.
 */
package app.cards;

import com.braletor.app.ui.activities.BaseFeedActivity;

import app.notification.AppPreferences;

public abstract class CardViewModel<N> extends ui.base.BaseViewModel<N> {
    BaseFeedActivity activity;
    public AppPreferences preferences;

    public CardViewModel(N model, BaseFeedActivity activity) {
        super(model, activity);
        this.activity = activity;
    }

    public BaseFeedActivity getActivity() {
        return activity;
    }
}
