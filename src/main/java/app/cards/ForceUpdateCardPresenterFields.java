package app.cards;

import app.analytics.AnalyticsManager;

public final class ForceUpdateCardPresenterFields {

    /**
     * Static setter for the package-private analytics field of the view model.
     */
    public static void setAnalytics(ForceUpdateCardPresenter viewModel, AnalyticsManager analytics) {
        viewModel.analytics = analytics;
    }
}
