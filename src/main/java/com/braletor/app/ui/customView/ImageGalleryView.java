/*
 * Callbacks the image loader uses to switch between the progress indicator and the loaded image.
 */
package com.braletor.app.ui.customView;

public interface ImageGalleryView {
    void showProgress();
    void showImage();
}
