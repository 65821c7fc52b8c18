/*
 * Loads one gallery image with Glide and tells the view to show progress first and the image
 * afterwards. It also holds the gesture and dismiss listeners for its view. SwipeImageGalleryView
 * sets the gesture listener and callback in bind and reads them back while it handles touches. The
 * dismiss listener is optional, and notifyDismiss skips it when it is unset.
 */
package com.braletor.app.ui.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

import com.braletor.app.application.InShortsApp;

import glide.GlideApp;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import gesture.ImageGestureListener;
import swipe.SwipeGestureListener;
import com.bumptech.glide.load.DataSource;

import ui.base.FrameViewModel;

public class ImageLoadPresenter extends FrameViewModel<ImageGalleryView> {

    /**
     * Optional listener. It stays null until setDismissListener is called.
     */
    ImageDismissListener dismissListener;
    /**
     * Set by SwipeImageGalleryView.bind and called when a swipe-out animation ends.
     */
    ImageGestureListener callback;
    SwipeGestureListener gestureListener;

    public ImageLoadPresenter(ImageGalleryView view, Context context) {
        super(view, context);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * The indicator goes up before the request starts, and both listener outcomes take it down, so
     * a failed load never leaves the spinner showing.
     */
    void loadWithCallback(String content, final ImageView imageView) {
        view.showProgress();
        // The request is capped at the screen's short × long pixel size and fitted inside that
        // box, so a large source is not decoded at full resolution.
        GlideApp.with(context)
                .load(content)
                .override(InShortsApp.getScreenShortPixels(), InShortsApp.getScreenLongPixels())
                .fitCenter()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        view.showImage();
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        view.showImage();
                        // Returning false lets Glide put the drawable into the ImageView itself.
                        return false;
                    }
                })
                .into(imageView);
    }


    public void notifyDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public interface ImageDismissListener {
        void onDismiss();
    }

    public void setDismissListener(ImageDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
