/*
 * Declares the app's fixed settings rows as shared constants, each built once from string and
 * drawable resource ids when the class loads. Toggle rows are SwitchSettingsItem instances that
 * also carry a default state, while action rows are ActionSettingsItem instances without icons.
 * Callers read or compare these constants instead of building rows themselves.
 */
package app.settings;

import com.braletor.app.R;

public class SettingsItems {

    /**
     * Uses R.string.empty as its message, so only the title carries text; the five-argument
     * constructor leaves defaultOn false.
     */
    public static final SettingsItem NOTIFICATIONS = new SwitchSettingsItem(
            R.string.settings_notifications_label,
            R.string.empty,
            R.drawable.ic_notifications,
            R.drawable.ic_notifications_dark,
            SettingsItem.DisplayMode.SWITCH);

    public static final SettingsItem HD_IMAGES = new SwitchSettingsItem(
            R.string.settings_hd_images_label,
            R.string.empty,
            R.drawable.ic_hd_image,
            R.drawable.ic_hd_image_dark,
            SettingsItem.DisplayMode.SWITCH);
    public static final SettingsItem NIGHT_MODE = new SwitchSettingsItem(
            R.string.settings_night_mode_label,
            R.string.settings_night_mode_sub_option_label,
            R.drawable.ic_dark_mode,
            R.drawable.ic_dark_mode_dark,
            SettingsItem.DisplayMode.SWITCH);
    /**
     * Although it is a SwitchSettingsItem, it is shown in LIST mode, and the trailing true makes
     * its default state on.
     */
    public static final SettingsItem AUTOPLAY = new SwitchSettingsItem(
            R.string.settings_autoplay_label,
            R.string.empty,
            R.drawable.ic_autoplay,
            R.drawable.ic_autoplay_dark,
            SettingsItem.DisplayMode.LIST, true);
    /**
     * Action rows pass 0 for both icon ids and use NONE as their mode; the four entries below
     * follow the same pattern.
     */
    public static final SettingsItem FEEDBACK = new ActionSettingsItem(
            R.string.settings_feedback_label,
            R.string.empty,
            0,
            0,
            SettingsItem.DisplayMode.NONE);
    public static final SettingsItem RATE_APP = new ActionSettingsItem(
            R.string.settings_rate_app_label,
            R.string.empty,
            0,
            0,
            SettingsItem.DisplayMode.NONE);
    public static final SettingsItem SHARE_APP = new ActionSettingsItem(
            R.string.settings_share_app_label,
            R.string.empty,
            0,
            0,
            SettingsItem.DisplayMode.NONE);
    public static final SettingsItem TERMS = new ActionSettingsItem(
            R.string.settings_terms_label,
            R.string.empty,
            0,
            0,
            SettingsItem.DisplayMode.NONE);
    public static final SettingsItem PRIVACY = new ActionSettingsItem(
            R.string.settings_privacy_label,
            R.string.empty,
            0,
            0,
            SettingsItem.DisplayMode.NONE);
    /**
     * A LIST-mode switch whose default is on, the same as AUTOPLAY.
     */
    public static final SettingsItem LANGUAGE = new SwitchSettingsItem(
            R.string.settings_language_label,
            R.string.empty,
            R.drawable.ic_language,
            R.drawable.ic_language_dark,
            SettingsItem.DisplayMode.LIST, true);

    /**
     * Reuses the notification icons with NONE mode and its own message string, and defaultOn stays
     * false; BATTERY_OPTIMIZATION below has the same layout.
     */
    public static final SettingsItem AUTO_START = new SwitchSettingsItem(
            R.string.settings_miui_auto_start_label,
            R.string.settings_miui_auto_start_message,
            R.drawable.ic_notifications,
            R.drawable.ic_notifications_dark,
            SettingsItem.DisplayMode.NONE);

    public static final SettingsItem BATTERY_OPTIMIZATION = new SwitchSettingsItem(
            R.string.settings_oneplus_battery_optimization_label,
            R.string.settings_oneplus_battery_optimization_message,
            R.drawable.ic_notifications,
            R.drawable.ic_notifications_dark,
            SettingsItem.DisplayMode.NONE);

}
