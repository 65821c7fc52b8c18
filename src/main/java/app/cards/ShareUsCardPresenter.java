package app.cards;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;

import app.analytics.AnalyticsManager;
import app.util.IntentHelper;

/**
 * View model of the share-us card: a click on the card hands it back to the activity, and the
 * button shares the app.
 */
public class ShareUsCardPresenter extends CardViewModel<ActionCardListener> {
    AnalyticsManager analytics;

    public ShareUsCardPresenter(ActionCardListener model, BaseFeedActivity activity) {
        super(model, activity);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    public void close() {
        model.attach();
    }

    public void trackImpression() {
        analytics.sendShareUsCard();
        IntentHelper.shareApp(activity, preferences, analytics);
        preferences.setHasSharedApp(true);
    }
}
