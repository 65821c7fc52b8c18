package listeners;

/**
 * Told when a player view's sound is switched off or on.
 */
public interface MuteListener {

    void onMuted();

    void onUnmuted();
}
