/*
 * Assigns ActionViewModel's package-private analytics field from outside its constructor.
 */
package app.cards;

import app.analytics.AnalyticsManager;

public final class ActionViewModelFields {

    public static void setActions(ActionViewModel viewModel, AnalyticsManager actions) {
        viewModel.actions = actions;
    }
}
