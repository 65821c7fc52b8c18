/*
 * Loads share and preview images into ImageViews with Glide and exposes observable visibility
 * flags for share and progress controls. It also holds optional share and dismiss listeners.
 * notifyDismiss does nothing while the dismiss listener is unset.
 */
package com.braletor.app.ui.customView;

import android.content.Context;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;

import com.braletor.app.application.InShortsApp;

import glide.GlideApp;

import ui.base.FrameViewModel;

public class ShareImagePresenter extends FrameViewModel<ShareImageView> {

    /**
     * Observable flags, so bound layouts update when they change. Both start false.
     */
    public final ObservableBoolean shareVisible = new ObservableBoolean();
    public final ObservableBoolean progressVisible = new ObservableBoolean();
    ShareListener shareListener;
    ShareDismissListener dismissListener;

    public ShareImagePresenter(ShareImageView view, Context context) {
        super(view, context);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * Integer.MIN_VALUE is Glide's original-size marker, so the full image is decoded and then
     * center-cropped to fill the view.
     */
    void loadImage(String url, ImageView imageView) {
        GlideApp.with(context)
                .load(url)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .centerCrop()
                .into(imageView);
    }

    /**
     * Loads in the same way as loadImage: original size with a center crop.
     */
    void loadPreview(String url, ImageView imageView) {
        GlideApp.with(context)
                .load(url)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .centerCrop()
                .into(imageView);
    }

    /**
     * Like the other loaders, but fits the whole image inside the view instead of cropping it.
     */
    void loadFitImage(String url, ImageView imageView) {
        GlideApp.with(context)
                .load(url)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .fitCenter()
                .into(imageView);
    }

    public void notifyDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public interface ShareListener {
        void onShare();
    }

    public interface ShareDismissListener {
        void onDismiss();
    }
}
