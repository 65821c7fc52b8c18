package app.cards;

import app.analytics.AnalyticsManager;

public final class ShareUsCardPresenterFields {

    /**
     * Static setter for the package-private analytics field of the view model.
     */
    public static void setAnalytics(ShareUsCardPresenter viewModel, AnalyticsManager analytics) {
        viewModel.analytics = analytics;
    }
}
