package com.braletor.app.ui.customView;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.ui.dialog.OptionDialog;
import app.util.Utilities;
import ui.base.FrameViewModel;

/**
 * Model of one settings row (SettingsItemView): what a tap on the row or its title does, what the
 * switch does, and the values its dropdown offers.
 */
public class ActionCardModel extends FrameViewModel<SettingsItemView> {

    /**
     * What the row does when tapped.
     */
    public interface Action {
        void perform();
    }

    /**
     * Told the value picked in the option sheet and its position.
     */
    public interface OptionListener {
        void onOptionSelected(String value, int position);
    }

    /**
     * Told the dropdown label picked and its index in the row's options.
     */
    public interface OptionPickListener {
        void onOptionPicked(String chosenLabel, int chosenIdx);
    }

    /**
     * Told the new state of the row's switch.
     */
    public interface ToggleListener {
        void onToggled(boolean checked);
    }

    private Action action;
    private ToggleListener toggleListener;
    private List<String> options;
    private OptionPickListener pickListener;

    public ActionCardModel(SettingsItemView view, Context context) {
        super(view, context);
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public void setOptions(List<String> options, OptionPickListener pickListener) {
        this.options = options;
        this.pickListener = pickListener;
    }

    /**
     * A row with an action runs it; a dropdown row opens its options instead.
     */
    public void onTitleClicked() {
        if (action != null) {
            action.perform();
        } else {
            onArrowClicked();
        }
    }

    /**
     * Opens the option sheet over the row's activity; the picked value replaces the shown one
     * before the listener hears of it.
     */
    public void onArrowClicked() {
        if (options == null || pickListener == null) return;
        TextView valueView = model.getValueView();
        new OptionDialog.OptionBuilder()
                .setInputView(valueView)
                .setOptions(options)
                .setListener((value, position) -> {
                    valueView.setText(value);
                    pickListener.onOptionPicked(value, position);
                })
                .build(Utilities.getActivity(context))
                .show(((FragmentActivity) Utilities.getActivity(context)).getSupportFragmentManager(), OptionDialog.class.getSimpleName());
    }

    public void onToggleChanged(boolean checked) {
        if (toggleListener != null) {
            toggleListener.onToggled(checked);
        }
    }
}
