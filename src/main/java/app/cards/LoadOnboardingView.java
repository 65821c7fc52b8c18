/*
 * Callback that the presenter's setState uses to make the card redraw for the current load state.
 */
package app.cards;

public interface LoadOnboardingView extends CardCallback {
    void renderState();
}
