/*
 * Describes one settings row by its title and message string ids, its light and dark icon drawable
 * ids, and a display mode. All of these are fixed at construction and exposed only through
 * getters.
 */
package app.settings;

public class SettingsItem {
    private final int titleRes;
    private final int messageRes;
    private final int iconRes;
    private final int darkIconRes;
    private int visibility;
    private int order;
    private final DisplayMode mode;

    public SettingsItem(int titleRes, int messageRes, int iconRes, int darkIconRes, DisplayMode mode){

        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.iconRes = iconRes;
        this.darkIconRes = darkIconRes;
        this.mode = mode;

    }

    /**
     * SettingsItems uses SWITCH for plain toggles, LIST for the autoplay and language rows, and
     * NONE for action rows and the last two switch rows.
     */
    public enum DisplayMode{
        NONE,
        LIST,
        SWITCH
    }

    public DisplayMode getMode() {
        return mode;
    }

    public int getIconRes() {
        return iconRes;
    }
    public int getDarkIconRes() {
        return darkIconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getMessageRes() {
        return messageRes;
    }

    public int getVisibility() {
        return visibility;
    }

    public int getOrder() {
        return order;
    }
}
