package com.braletor.app.ui.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose width follows its height by a set ratio (width over height), so a card
 * image keeps its shape at any height. A ratio of 0 or one that is not finite measures as a plain
 * image view.
 */
public class AspectRatioImageView extends AppCompatImageView {

    private float aspectRatio;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio <= 0f || Float.isInfinite(aspectRatio) || Float.isNaN(aspectRatio)) {
            return;
        }
        int height = getMeasuredHeight();
        setMeasuredDimension((int) (height * aspectRatio + 0.5f), height);
    }
}
