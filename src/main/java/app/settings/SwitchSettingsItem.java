/*
 * Settings row that also records whether its switch starts on; the shorter constructor delegates
 * with false, so leaving out the flag means off.
 */
package app.settings;

public class SwitchSettingsItem extends SettingsItem{

    private boolean defaultOn;
    public SwitchSettingsItem(int titleRes, int messageRes, int iconRes, int darkIconRes, DisplayMode mode){
        this(titleRes, messageRes, iconRes, darkIconRes, mode, false);
    }

    public SwitchSettingsItem(int titleRes, int messageRes, int iconRes, int darkIconRes, DisplayMode mode, boolean defaultOn){
        super(titleRes, messageRes, iconRes, darkIconRes, mode);
        this.defaultOn = defaultOn;
    }

    public boolean getDefaultOn() {
        return defaultOn;
    }
}
