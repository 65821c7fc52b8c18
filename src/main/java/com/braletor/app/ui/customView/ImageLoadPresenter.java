package com.braletor.app.ui.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import b2.q_2;

import com.braletor.app.application.InShortsApp;

import f7.c_2;

import s2.g_2;
import t2.i_2;
import swipe.ImageGestureListener;
import swipe.SwipeGestureListener;
import y1.a_2;

import ui.base.FrameViewModel;

/**
 * The view sets callback and gestureListener directly; dismissListener is set through
 * setDismissListener.
 */
public class ImageLoadPresenter extends FrameViewModel<ImageGalleryView> {

    ImageDismissListener dismissListener;
    ImageGestureListener callback;
    SwipeGestureListener gestureListener;

    public ImageLoadPresenter(ImageGalleryView view, Context context) {
        super(view, context);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * Progress is shown first. showImage runs from both the failure and the success callback, so
     * the indicator is cleared either way. Both callbacks return false.
     */
    void loadWithCallback(String content, final ImageView imageView) {
        view.showProgress();
        c_2.b(context)
                .H(content)
                .T(InShortsApp.getScreenShortPixels(), InShortsApp.getScreenLongPixels())
                .T0()
                .U0(new g_2<Drawable>() {
                    @Override
                    public boolean a(q_2 e, Object model, i_2<Drawable> target, boolean isFirstResource) {
                        view.showImage();
                        return false;
                    }

                    @Override
                    public boolean g(Drawable resource, Object model, i_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
                        view.showImage();
                        return false;
                    }
                })
                .w0(imageView);
    }


    /**
     * Does nothing when no dismiss listener has been set.
     */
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
