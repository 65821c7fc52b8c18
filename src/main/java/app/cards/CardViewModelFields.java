/*
 * Assigns the preferences field of any CardViewModel from outside the class.
 */
package app.cards;

import app.notification.AppPreferences;

public final class CardViewModelFields<N> {

    public static <N> void setPreferences(CardViewModel<N> viewModel, AppPreferences preferences) {
        viewModel.preferences = preferences;
    }
}
