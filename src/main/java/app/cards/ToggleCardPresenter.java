/*
 * Base presenter for toggle cards. Subclasses supply the title, the subtitle and the enabled,
 * checked and hidden flags, while toggled is an observable flag that starts false.
 */
package app.cards;

import androidx.databinding.ObservableBoolean;

import com.braletor.app.ui.activities.BaseFeedActivity;

public abstract class ToggleCardPresenter extends CardViewModel<ToggleCardView> {
    public final ObservableBoolean toggled = new ObservableBoolean(false);

    public ToggleCardPresenter(ToggleCardView view, BaseFeedActivity activity) {
        super(view, activity);
    }

    abstract String getTitle();

    abstract boolean isEnabled();

    abstract boolean isChecked();

    abstract boolean isHidden();

    abstract String getSubtitle();

    public void onPrimaryClick() {
        view.attach();
    }

    /**
     * Dismissing clears the activity's active card (bindItem, which onPrimaryClick's attach hands
     * this card).
     */
    public void onDismiss() {
        activity.bindItem(null);
    }
}
