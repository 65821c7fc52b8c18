/*
 * View model for the relevancy overlay. Its analytics and preferences fields are filled by the
 * injection component called in the constructor, and the fragment reads the preferences to get the
 * tenant language for its texts.
 */
package app.galvozo;

import android.app.Activity;
import android.content.Context;

import androidx.databinding.ObservableBoolean;

import com.braletor.app.application.InShortsApp;

import app.analytics.AnalyticsManager;
import app.notification.AppPreferences;
import ui.base.ActivityBoundViewModel;

public class RelevancyPresenter extends ActivityBoundViewModel<RelevancyGalvozoView> {
    public final ObservableBoolean progressVisible = new ObservableBoolean();
    public final ObservableBoolean errorVisible = new ObservableBoolean();

    AnalyticsManager tracker;
    AppPreferences article;

    public RelevancyPresenter(RelevancyGalvozoView view, Context context, Activity ownerActivity) {
        super(view, context, ownerActivity);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    public void onInfoClicked() {
    }

    public void onBackClicked() {
        // Closing is left to the activity's normal back handling.
        this.view.getActivity().onBackPressed();
    }
}
