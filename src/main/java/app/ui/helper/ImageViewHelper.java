package app.ui.helper;

/**
 * Loads the card's image when the card is set up.
 */
public class ImageViewHelper extends ViewHelper {

    /**
     * Loads the image of the card's story and restarts the slideshow over it.
     */
    public void loadImage() {
        holder.updateImage(true, false);
    }
}
