/*
 * View model for a card that opens the Play Store rating page, logs the event and marks the app as
 * rated. On refresh it rebinds through the holder's attach().
 */
package app.cards;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;

import app.analytics.AnalyticsManager;
import app.util.IntentHelper;

public class ActionViewModel extends CardViewModel<ActionCardListener> {


    /**
     * ActionViewModelFields.setActions assigns this field, and onShareClicked needs it to be set.
     */
    AnalyticsManager actions;

    public ActionViewModel(ActionCardListener model, BaseFeedActivity activity) {
        super(model, activity);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    public void onShareClicked() {
        actions.sendRateApp("card");
        IntentHelper.openPlayStoreForRating(activity);
        preferences.setRatedOrNot(true);
    }

    public void onRefresh() {
        model.attach();
    }
}
