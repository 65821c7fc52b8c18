/*
 * Handles the quick-article overlay's actions: it logs a tap and opens the article on the card
 * shown in the home activity, or it goes back. Its tracker and article fields are filled by the
 * injection component called in the constructor.
 */
package app.galvozo;

import android.app.Activity;
import android.content.Context;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.HomeActivity;

import app.analytics.AnalyticsManager;
import app.cards.CardHolder;
import app.cards.NewsCardPresenter;
import app.notification.AppPreferences;
import ui.base.ActivityBoundViewModel;

public class QuickArticlePresenter extends ActivityBoundViewModel<QuickArticleGalvozoView> {
    AnalyticsManager tracker;
    AppPreferences article;

    public QuickArticlePresenter(QuickArticleGalvozoView view, Context context, Activity ownerActivity) {
        super(view, context, ownerActivity);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    public void onInstantArticleClicked() {
        tracker.sendGalvozoTapped("instant_article");
        // The activity must be a HomeActivity, or the cast throws. If the current card is of any
        // other type, the tap is logged and nothing opens.
        CardHolder currentItem = ((HomeActivity) view.getActivity()).getCurrentItem();
        if (currentItem instanceof NewsCardPresenter) {
            ((NewsCardPresenter) currentItem).openArticle();
        }
    }

    public void onBackClicked() {
        // Closing is left to the activity's normal back handling.
        view.getActivity().onBackPressed();
    }
}
