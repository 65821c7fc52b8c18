package grid;

/**
 * A topic tile (TopicView) as its view model restyles it.
 */
public interface TopicContract {

    /**
     * Applies the day or night colours.
     */
    void updateTheme();

    /**
     * Applies the background for the current selected/pressed state.
     */
    void updateBackground();
}
