package galleryview;

/**
 * The image gallery screen (NativeImageSliderActivity) as its presenter drives it.
 */
public interface PageChangeListener {

    /**
     * Shows the image at position; the article's images are bound again first.
     */
    void onPageSelected(int position);

    void onBackPressed();
}
