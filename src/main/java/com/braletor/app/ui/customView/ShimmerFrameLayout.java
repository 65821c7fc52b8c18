/*
 * Draws a moving white highlight over the frame's children while an animation runs, and draws them
 * plainly otherwise. The setters only store values; startShimmerAnimation reads them to build a
 * ValueAnimator, so changes take effect on the next start. Each animator update turns the animated
 * fraction into progress and invalidates the frame. dispatchDraw then renders the children into an
 * offscreen layer and paints a gradient over it, placed from progress and the angle. progress is
 * the state the two share: -1 means no band is drawn.
 */
package com.braletor.app.ui.customView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose content shows a band of light sweeping across it while something loads. The
 * sweep's direction, shape, duration and repetition are set before startShimmerAnimation.
 */
public class ShimmerFrameLayout extends FrameLayout {

    /**
     * Direction of the sweep: left to right (CW_0), top to bottom (CW_90), right to left (CW_180)
     * or bottom to top (CW_270).
     */
    public enum MaskAngle {
        CW_0, CW_90, CW_180, CW_270
    }

    /**
     * LINEAR draws a soft stripe across the whole view; RADIAL draws a round spot of light.
     */
    public enum MaskShape {
        LINEAR, RADIAL
    }

    /**
     * SRC_ATOP makes the gradient land only on pixels the children already drew, so transparent
     * parts of the frame stay clear.
     */
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MaskAngle angle = MaskAngle.CW_0;
    private MaskShape maskShape = MaskShape.LINEAR;
    private int repeatCount = ValueAnimator.INFINITE;
    private int repeatDelay;
    private int repeatMode = ValueAnimator.RESTART;
    private long duration = 1000;
    private ValueAnimator animator;
    /**
     * In the range 0 to 1 while a band is crossing; -1 means no band is shown.
     */
    private float progress = -1f;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public void setAngle(MaskAngle angle) {
        this.angle = angle;
    }

    public void setMaskShape(MaskShape maskShape) {
        this.maskShape = maskShape;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setRepeatDelay(int repeatDelay) {
        this.repeatDelay = repeatDelay;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void startShimmerAnimation() {
        // Any previous animator is cancelled first, so two animators never write progress at once.
        stopShimmerAnimation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        // One cycle covers the sweep plus the delay. For example, with duration 1000 and delay 500
        // a cycle lasts 1500 ms. Fraction 0.5 gives elapsed 750 and progress 0.75. Fraction 0.8
        // gives elapsed 1200, which is past 1000, so progress is -1.
        animator.setDuration(duration + repeatDelay);
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(repeatMode);
        animator.addUpdateListener(animation -> {
            // The delay is the tail of each cycle, during which no band shows.
            float elapsed = animation.getAnimatedFraction() * (duration + repeatDelay);
            progress = elapsed <= duration ? elapsed / duration : -1f;
            invalidate();
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resetting progress and redrawing removes a band left half way across.
        progress = -1f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the animator from invalidating a view that is no longer on screen.
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With no band, or a view of zero size, the children are drawn directly without the cost
        // of a layer.
        if (progress < 0f || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The separate layer limits SRC_ATOP to the children's pixels instead of whatever is
        // already on the canvas underneath.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        boolean vertical = angle == MaskAngle.CW_90 || angle == MaskAngle.CW_270;
        boolean reverse = angle == MaskAngle.CW_180 || angle == MaskAngle.CW_270;
        float length = vertical ? getHeight() : getWidth();
        // The band is a third of the sweep length for a linear stripe and half of it for a radial
        // spot.
        float band = maskShape == MaskShape.LINEAR ? length / 3f : length / 2f;
        float position = reverse ? 1f - progress : progress;
        // start runs from -band to length, so the band enters and leaves fully off screen. For
        // example, with length 300 and band 100: progress 0 gives -100, 0.5 gives 100, and 1 gives
        // 300.
        float start = -band + position * (length + band);
        float x0 = vertical ? 0 : start;
        float y0 = vertical ? start : 0;
        float x1 = vertical ? 0 : start + band;
        float y1 = vertical ? start + band : 0;
        // A radial spot is centred on the middle of the band, with radius band/2, and sits at
        // mid-height or mid-width across the sweep.
        float cx = vertical ? getWidth() / 2f : start + band / 2f;
        float cy = vertical ? start + band / 2f : getHeight() / 2f;
        maskPaint.setShader(maskShape == MaskShape.LINEAR
                ? new LinearGradient(x0, y0, x1, y1,
                new int[]{0x00FFFFFF, 0x80FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP)
                : new RadialGradient(cx, cy, band / 2f,
                new int[]{0x80FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        // The rectangle covers the whole view, but because of SRC_ATOP only the children's content
        // is lit.
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        // Restoring the layer composites the children and the highlight onto the real canvas in
        // one step.
        canvas.restoreToCount(layer);
    }
}
