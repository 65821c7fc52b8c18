/*
 * Draws a round pie split into two filled wedges: the progress colour covers progress/max of the
 * circle starting at startAngle, and the remainder colour fills the rest, with an optional outline
 * oval drawn underneath. The constructor reads the styled attributes, builds the three paints and
 * derives the sweep angle. setProgress and setColors update that state and request a redraw.
 * Nothing is drawn until onSizeChanged has set the bounds.
 */
package com.braletor.app.ui.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.resources.AttributeIds;
import app.util.Logger;

/**
 * Implementation of Pie view which shows pie containing 2 parts with variable colors.
 */
public class PieView extends View {

    /**
     * Configurable values come from the styled attributes; sweepAngle is derived from progress and
     * max and is never read from attributes.
     */
    private float strokeWidth;
    private int progressColor, strokeColor;
    private int remainderColor, max, progress;
    private int startAngle;
    private float sweepAngle;
    private RectF arcBounds, outerBounds;
    private Paint progressPaint, strokePaint, remainderPaint;

    private final int defaultProgress = 0;
    private final int defaultMax = 1000;
    private final int defaultStartAngle = 0;
    private final int defaultProgressColor = 0xFF000000;
    private final int defaultRemainderColor = 0x00000000;
    private final int defaultStrokeColor = 0xFF000000;
    private final float defaultStrokeWidth = 0f;

    /**
     * Zero default style attribute and resource mean only the XML attributes and the theme can
     * override the defaults below.
     */
    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    /** Reads the styled attributes and sets up the paints. */
    private void initAttributes(Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        TypedArray pieTypedArray = context.getTheme().obtainStyledAttributes(
                attrs, AttributeIds.attrIdGroup113, defStyleAttr, defStyleRes);
        readAttributes(pieTypedArray);
        // The TypedArray must not be used after recycle, so every value is copied into fields by
        // readAttributes first.
        pieTypedArray.recycle();

        createPaints();
        updateSweepAngle();
        invalidate();
    }

    private void readAttributes(TypedArray attributes) {
        // These indices are positions inside AttributeIds.attrIdGroup113, so they must match the
        // order of that array.
        progress = attributes.getInt(4, defaultProgress);
        max = attributes.getInt(3, defaultMax);
        startAngle = attributes.getInt(5, defaultStartAngle);
        progressColor = attributes.getColor(2, defaultProgressColor);
        remainderColor = attributes.getColor(6, defaultRemainderColor);
        strokeColor = attributes.getColor(0, defaultStrokeColor);
        strokeWidth = attributes.getDimension(1, defaultStrokeWidth);
    }

    private void createPaints() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(progressColor);

        remainderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        remainderPaint.setStyle(Paint.Style.FILL);
        remainderPaint.setColor(remainderColor);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    private void updateSweepAngle() {
        // Float division keeps fractions: progress 250 with max 1000 gives 250 * 360 / 1000 = 90
        // degrees.
        sweepAngle = (float) progress * 360 / (float) max;
        invalidate();
    }

    public void setColors(int progressColor, int remainderColor) {
        this.progressColor = progressColor;
        this.remainderColor = remainderColor;
        // All three paints are rebuilt, so the stroke paint is recreated from its unchanged colour
        // and width.
        createPaints();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            // Bounds exist only after the first onSizeChanged, so an earlier draw leaves the view
            // empty.
            if (outerBounds == null || arcBounds == null) {
                return;
            }
            // The default width is 0, so the outline is skipped unless an attribute supplies a
            // positive width.
            if (strokeWidth > 0) {
                canvas.drawOval(outerBounds, strokePaint);
            }
            canvas.drawArc(arcBounds, startAngle, sweepAngle, true, progressPaint);
            // The remainder wedge starts where the progress wedge ends: with startAngle 0 and
            // sweep 90 it covers 90 to 360, a sweep of 270.
            canvas.drawArc(arcBounds, startAngle + sweepAngle, 360 - sweepAngle, true,
                    remainderPaint);
        } catch (Exception e) {
            // Any exception thrown while drawing is logged instead of being rethrown.
            Logger.logErrorWithThrowable("PieView", "caught exception in onDraw", e);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        arcBounds = new RectF(0f, 0f, width, height);
        outerBounds = arcBounds;
        // Half the stroke width is rounded to the nearest pixel: a width of 5 gives (int) (2.5 +
        // 0.5) = 3, and both wedges are inset by that much on every side.
        int rectBoundGap = (int) (strokePaint.getStrokeWidth() / 2 + 0.5f);

        arcBounds.inset(rectBoundGap, rectBoundGap);
    }

    /**
     * The value is not clamped; the sweep follows progress/max as given.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        updateSweepAngle();
    }
}
