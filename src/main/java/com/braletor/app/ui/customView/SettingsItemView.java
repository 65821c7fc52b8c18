package com.braletor.app.ui.customView;

import android.content.Context;
import android.widget.TextView;

import com.braletor.app.R;

import app.binding.SettingsItemBinding;
import app.model2.Language;
import app.notification.AppPreferences;
import app.settings.SettingsItem;
import app.util.Utilities;
import ui.base.BaseFrameView;

/**
 * One row of the settings panel, drawn from a SettingsItem: icon, title, second line, and a switch
 * or a dropdown value as the item's mode asks.
 */
public class SettingsItemView extends BaseFrameView<SettingsItemBinding, ActionCardModel> {

    protected SettingsItem item;

    public SettingsItemView(Context context, SettingsItem item) {
        super(context);
        this.item = item;
        initViews();
    }

    protected SettingsItemView(Context context) {
        super(context);
    }

    @Override
    public ActionCardModel createViewModel() {
        return new ActionCardModel(this, getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.option_item_view;
    }

    /**
     * Shows the item in the reader's language and the current day or night icon.
     */
    public void initViews() {
        if (item == null) return;
        AppPreferences preferences = new AppPreferences(getContext());
        Language language = preferences.getTenant();
        Utilities.setLocalizedText(getContext(), language, binding.mTitleText, item.getTitleRes());
        if (item.getMessageRes() == R.string.empty) {
            binding.mSubtitleText.setVisibility(GONE);
        } else {
            binding.mSubtitleText.setVisibility(VISIBLE);
            Utilities.setLocalizedText(getContext(), language, binding.mSubtitleText, item.getMessageRes());
        }
        int icon = preferences.isNightMode() ? item.getDarkIconRes() : item.getIconRes();
        if (icon == 0) {
            binding.mRightIcon.setVisibility(GONE);
        } else {
            binding.mRightIcon.setVisibility(VISIBLE);
            binding.mRightIcon.setImageResource(icon);
        }
        boolean isSwitch = item.getMode() == SettingsItem.DisplayMode.SWITCH;
        boolean isList = item.getMode() == SettingsItem.DisplayMode.LIST;
        binding.mToggleSwitch.setVisibility(isSwitch ? VISIBLE : GONE);
        binding.mValueText.setVisibility(isList ? VISIBLE : GONE);
        binding.mLeftIcon.setVisibility(isList ? VISIBLE : GONE);
    }

    /**
     * The whole row, not only its title, runs the row's action.
     */
    public void setupClickListeners() {
        setOnClickListener(v -> viewModel.onTitleClicked());
    }

    TextView getValueView() {
        return binding.mValueText;
    }
}
