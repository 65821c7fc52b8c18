package contract;

/**
 * The settings panel (OptionView) as its presenter drives it.
 */
public interface SettingsContract {

    /**
     * Shows the panel, rebuilt for the current sign-in state and theme.
     */
    void showSettings();
}
