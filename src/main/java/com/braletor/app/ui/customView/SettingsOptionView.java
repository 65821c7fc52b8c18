package com.braletor.app.ui.customView;

import android.content.Context;

import java.util.List;

import app.settings.SettingsItem;

/**
 * A settings row of the options list (SettingsOptionsAdapter), reused for whichever item it is
 * bound to: a switch with its on and off icons, or a dropdown of values.
 */
public class SettingsOptionView extends SettingsItemView {

    public SettingsOptionView(Context context) {
        super(context);
    }

    public void bind(Context context, SettingsItem item) {
        this.item = item;
        viewModel.setAction(null);
        viewModel.setToggleListener(null);
        viewModel.setOptions(null, null);
        binding.mSeparatorBinding.getRoot().setVisibility(VISIBLE);
        initViews();
    }

    public void setDropdown(String selected, List<String> options, ActionCardModel.OptionPickListener listener) {
        binding.mValueText.setVisibility(VISIBLE);
        binding.mLeftIcon.setVisibility(VISIBLE);
        binding.mValueText.setText(selected);
        viewModel.setOptions(options, listener);
    }

    /**
     * The switch is set without telling the listener; only the reader's taps reach it.
     */
    public void setToggle(boolean checked, int onIcon, int offIcon, ActionCardModel.ToggleListener listener) {
        viewModel.setToggleListener(null);
        binding.mToggleSwitch.setVisibility(VISIBLE);
        binding.mToggleSwitch.setCheckedImmediatelyNoEvent(checked);
        binding.mRightIcon.setVisibility(VISIBLE);
        binding.mRightIcon.setImageResource(checked ? onIcon : offIcon);
        viewModel.setToggleListener(listener);
    }

    public void hideDivider() {
        binding.mSeparatorBinding.getRoot().setVisibility(GONE);
    }
}
