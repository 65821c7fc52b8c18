package app.galvozo;

/**
 * Callbacks GalvozoPresenter uses to close the overlay and test touch positions.
 */
public interface GalvozoView {
    void dismiss();

    boolean isTouchInside(float x, float y);

    void navigateHome();
}
