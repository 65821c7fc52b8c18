/*
 * Shows a blurred, center-cropped image in the rightIcon view and passes taps on titleView to a
 * ClickListener supplied by the caller. createViewModel builds the presenter and getLayoutId gives
 * the layout, while loadImage is the only method that binds content and the listener.
 */
package com.braletor.app.ui.customView.sensitiveImage;

import glide.GlideApp;
import jp.wasabeef.glide.transformations.BlurTransformation;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;

import ui.base.BaseConstraintView;

import app.binding.StatsBinding;

import glide.GlideOptions;

import sensitive.SensitiveImageContract;
import sensitive.SensitiveImagePresenter;

public class SensitiveImageView extends
        BaseConstraintView<StatsBinding, SensitiveImagePresenter> implements SensitiveImageContract {

    public SensitiveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The request uses the application context, so Glide ties it to the application rather than to
     * this view. The blur is applied after the center-crop. Each call replaces the click handler
     * on titleView.
     */
    public void loadImage(String imageUrl, String alternateImageUrl, final ClickListener listener) {
        // the alternate image wins whenever it is set
        GlideApp.with(InShortsApp.getInstance().getApplicationContext())
                .load(!TextUtils.isEmpty(alternateImageUrl) ? alternateImageUrl : imageUrl)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .centerCrop()
                .apply(GlideOptions.bitmapTransform(new BlurTransformation(16, 8)))
                .into(binding.rightIcon);

        binding.titleView.setOnClickListener(view -> dispatchClick(listener, view));
    }

    @Override
    public SensitiveImagePresenter createViewModel() {
        return new SensitiveImagePresenter(this, getContext());
    }

    /**
     * The View argument is not used. With a null listener a tap does nothing.
     */
    private static void dispatchClick(final ClickListener listener, final View view) {
        if (listener != null) {
            listener.onClick();
        }
    }

    public interface ClickListener {
        void onClick();

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_sensitive_image;
    }
}
