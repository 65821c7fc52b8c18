package app.cards;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;

import app.analytics.AnalyticsManager;
import app.util.IntentHelper;

/**
 * View model of the force-update card: a click on the card hands it back to the activity, and the
 * button opens the store listing to update.
 */
public class ForceUpdateCardPresenter extends CardViewModel<ActionCardListener> {
    AnalyticsManager analytics;

    public ForceUpdateCardPresenter(ActionCardListener model, BaseFeedActivity activity) {
        super(model, activity);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    public void close() {
        model.attach();
    }

    public void trackImpression() {
        analytics.sendForceUpdatePressed();
        IntentHelper.openPlayStoreForUpdate(activity);
    }
}
