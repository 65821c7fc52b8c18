package app.callback;

/**
 * Run once, when an animation or other step has finished.
 */
public interface Callback {
    void call();

    /**
     * The same call, under the name UiUtils' fade helpers use.
     */
    default void onComplete() {
        call();
    }
}
