/*
 * Shows the settings screen as an expandable list whose groups are setting rows and which never
 * has children. The constructor fixes the row order once, adding autoplay only when configuration
 * enables it. getGroupView binds each row to a dropdown or toggle reading current preferences and
 * routes changes to the view model of the fragment reached through OptionView. The autoplay row
 * uses a nested listener that maps between dropdown positions and stored values and rebinds the
 * row after a change.
 */
package app.search.adapters;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.customView.ActionCardModel;
import com.braletor.app.ui.customView.SettingsOptionView;
import com.braletor.app.ui.customView.search.OptionView;

import app.model2.Language;
import app.notification.AppPreferences;
import app.settings.SettingsItem;
import app.settings.SettingsItems;
import app.util.Utilities;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingsOptionsAdapter extends BaseExpandableListAdapter {
    private OptionView optionView;
    private List<SettingsItem> options;
    @Inject
    AppPreferences preferences;

    public SettingsOptionsAdapter(OptionView optionView){
        // Injection runs before the option list is built because the autoplay check below reads
        // preferences.
        InShortsApp.getInstance().getAppComponent().injectSettingsOptionsAdapter(this);
        options = new ArrayList<>();
        options.add(SettingsItems.LANGUAGE);
        options.add(SettingsItems.NOTIFICATIONS);
        options.add(SettingsItems.HD_IMAGES);
        options.add(SettingsItems.NIGHT_MODE);
        if(preferences.isConfigAutoPlayEnabled()){
            // Autoplay is appended last only when enabled, so its presence shifts which row counts
            // as last for divider hiding.
            options.add(SettingsItems.AUTOPLAY);
        }
        this.optionView = optionView;
    }

    /**
     * Returns three labels in the order on, Wi-Fi only, off, each resolved for the current tenant
     * language; bindAutoplayOption and OptionChangeListener index into this order.
     */
    private List<String> getAutoplayLabels(){
        List<String> labelOptions = new ArrayList<String>();
        Language language = preferences.getTenant();
        labelOptions.add(Utilities.getTenantString(optionView.getContext(), language, R.string.settings_autoplay_on));
        labelOptions.add(Utilities.getTenantString(optionView.getContext(), language, R.string.settings_autoplay_only_wifi));
        labelOptions.add(Utilities.getTenantString(optionView.getContext(), language, R.string.settings_autoplay_off));
        return labelOptions;
    }

    /**
     * Returns the native name of every Language value in enum order, so a dropdown index maps back
     * to a Language through its label.
     */
    private List<String> getQualityLabels() {
        List<String> labelOptions = new ArrayList<>();
        for (Language imageQuality : Language.values()) {
            labelOptions.add(imageQuality.getNativeName());
        }
        return labelOptions;
    }

    @Override
    public boolean hasStableIds() {
        // Stable ids hold because group ids are positions and the option list does not change
        // after construction.
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused and rebound; otherwise a new one is built with the activity
        // from the option view's model.
        SettingsOptionView row = (SettingsOptionView) convertView;
        SettingsItem item = options.get(groupPosition);
        Language language = preferences.getTenant();
        boolean nightMode = preferences.isNightMode();
        if (row == null) {
            row = new SettingsOptionView(optionView.getViewModel().getActivity());
        }

        row.bind(optionView.getViewModel().getActivity(), item);

        if (item == SettingsItems.LANGUAGE) {
            List<String> labelOptions = getQualityLabels();
            // The dropdown shows the current tenant's native name as the selection and reports the
            // picked index to onQualityPicked.
            row.setDropdown(language.getNativeName(), labelOptions,
                    (chosenLabel, chosenIdx) -> onQualityPicked(labelOptions, chosenLabel, chosenIdx));

        } else if (item == SettingsItems.HD_IMAGES) {
            // Both icons depend on night mode so the toggle matches the current theme.
            int onIcon = nightMode ? R.drawable.ic_dark_hd_toggle_off : R.drawable.ic_hd_off;
            int offIcon = nightMode ? R.drawable.ic_dark_hd_toggle_on : R.drawable.ic_hd_on;
            row.setToggle(preferences.isPreferenceHdImage(), onIcon, offIcon, this::onHdToggled);

        } else if (item == SettingsItems.NIGHT_MODE) {
            int nightIcon = R.drawable.ic_dark_day_mode;
            int dayIcon = R.drawable.ic_dark_night_mode;
            row.setToggle(preferences.isNightMode(), nightIcon, dayIcon, this::onDayModeChanged);

        } else if (item == SettingsItems.NOTIFICATIONS) {
            int onIcon = nightMode ? R.drawable.ic_dark_notifications_off : R.drawable.ic_notifications_off;
            int offIcon = nightMode ? R.drawable.ic_dark_notifications_on : R.drawable.ic_notifications_on;
            row.setToggle(preferences.isPreferenceNotification(), onIcon, offIcon, this::onNotificationToggled);
        } else if (item == SettingsItems.AUTOPLAY) {
            // A fresh listener per bind holds this row so it can rebind the same row after a pick.
            OptionChangeListener listener = new OptionChangeListener(row, optionView, this, preferences);
            bindAutoplayOption(row, listener);
        }

        // Only the last row hides its divider; a recycled row moved up keeps whatever divider
        // state it had.
        if (groupPosition == options.size() - 1) {
            row.hideDivider();
        }

        return row;
    }

    void bindAutoplayOption(SettingsOptionView row, OptionChangeListener listener){
        List<String> labelOptions = getAutoplayLabels();
        // Stored value to label: 0 and any unlisted value show on (label 0), 1 shows off (label
        // 2), 2 shows Wi-Fi only (label 1). Example: stored 2 displays the Wi-Fi only label.
        int idx = preferences.getAutoplayPreference();
        String optionSelected = labelOptions.get(0);
        switch (idx) {
            case 1:
                optionSelected = labelOptions.get(2);
                break;
            case 2:
                optionSelected = labelOptions.get(1);
                break;
            default:
                break;
        }
        row.setDropdown(optionSelected, labelOptions, listener);
    }

    private void onHdToggled(boolean checked) {
        optionView.getViewModel().getFragment().getViewModel().toggleOption();
    }

    private void onDayModeChanged(boolean checked) {
        // The Handler binds to the current thread's looper, and the refresh runs 250 ms later.
        new Handler().postDelayed(this::onDelayedRefresh, 250);
    }

    private void onDelayedRefresh() {
        optionView.getViewModel().getFragment().getViewModel().toggleFeature();
        // After toggling, the settings list is shown again so rows re-read preferences under the
        // new mode.
        optionView.showSettings();
    }

    private void onNotificationToggled(boolean checked) {
        optionView.getViewModel().getFragment().getViewModel().toggleAutoPlay();
    }

    private void onQualityPicked(List<String> labelOptions, String chosenLabel, int chosenIdx) {
        // The Language is resolved from the label at chosenIdx; the feed refreshes only when it
        // differs from the current tenant, so reselecting the same language does nothing.
        Language chosenValue = Language.fromNativeName(labelOptions.get(chosenIdx));
        if (chosenValue != preferences.getTenant()) {
            optionView.getViewModel().getFragment().getViewModel().refreshFeed(chosenValue);
        }
    }

    /**
     * Holds the row, view, adapter and preferences so a pick can update the preference and redraw
     * the row without going through getGroupView.
     */
    static class OptionChangeListener implements ActionCardModel.OptionPickListener {
        private SettingsOptionView row;
        private OptionView optionView;
        private SettingsOptionsAdapter adapter;
        private AppPreferences preferences;

        OptionChangeListener(SettingsOptionView row, OptionView optionView, SettingsOptionsAdapter adapter, AppPreferences preferences){
            this.row = row;
            this.optionView = optionView;
            this.adapter = adapter;
            this.preferences = preferences;
        }

        @Override
        public void onOptionPicked(String chosenLabel, int chosenIdx) {
            // Dropdown lists on, Wi-Fi only, off; stored values are 0 = on, 1 = off, 2 = Wi-Fi only.
            int chosenVal;
            if(chosenIdx == 1){
                chosenVal = 2;
            } else if (chosenIdx == 2){
                chosenVal = 1;
            } else {
                chosenVal = 0;
            }
            // An unchanged value does nothing; otherwise the new value goes to the view model, and
            // the rebind re-reads the stored preference to choose the shown label.
            if (chosenVal != preferences.getAutoplayPreference()) {
                optionView.getViewModel().getFragment().getViewModel().setPosition(chosenVal);
                adapter.bindAutoplayOption(row, this);
            }
        }
    }

    @Override
    public int getChildrenCount(int i) {
        // Groups have no children, so getChild and getChildView are never asked for a real child.
        return 0;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return options.size();
    }

    @Override
    public Object getGroup(int i) {
        return (Object) options.get(i);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}
