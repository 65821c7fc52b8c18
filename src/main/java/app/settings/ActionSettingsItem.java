/*
 * Distinct SettingsItem subtype that stores nothing beyond the base values.
 */
package app.settings;

public class ActionSettingsItem extends SettingsItem{
    public ActionSettingsItem(int titleRes, int messageRes, int iconRes, int darkIconRes, DisplayMode mode){
        super(titleRes, messageRes, iconRes, darkIconRes, mode);
    }
}
