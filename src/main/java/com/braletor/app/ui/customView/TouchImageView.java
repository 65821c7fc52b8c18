/*
 * Keeps zoom and pan in a single Matrix applied to the image, with scale tracking the zoom
 * relative to the fitted size. Every touch goes to both a scale detector (pinch) and a gesture
 * detector (pan and taps). Both change the matrix and then call keepInBounds, which applies it.
 * Changing the size or the drawable refits the image. While the zoomed image still has room to
 * pan, the parent is asked not to intercept, so a surrounding pager only gets the swipe at an
 * edge.
 */
package com.braletor.app.ui.customView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A gallery image that can be pinched to zoom (up to 4x), panned while zoomed and reset by a
 * double tap. At 1x it fits the view.
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * The zoom limit, measured relative to the fitted size and not to the image's pixels.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * The zoom relative to the fitted size, not the absolute scale stored in the matrix.
     */
    private float scale = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes setImageMatrix control how the image is drawn.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The zoom stays between 1 and 4, and the factor is recomputed to match. For
                // example, at scale 3.5 a factor of 1.5 would give 5.25; that is clamped to 4, so
                // the factor applied is 4/3.5, about 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                scale = target;
                // Scaling around the pinch focus keeps the point between the fingers fixed on
                // screen.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInBounds();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x there is nothing to pan; the image only fits the view.
                if (scale > 1f) {
                    // GestureDetector reports distance as previous minus current position, so it
                    // is negated to make the content follow the finger.
                    matrix.postTranslate(-distanceX, -distanceY);
                    keepInBounds();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (doubleTapListener != null) {
                    doubleTapListener.onSingleTapConfirmed(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapListener != null) {
                    doubleTapListener.onDoubleTap(e);
                }
                // Listeners are notified first, then the zoom returns to fit.
                resetZoom();
                return true;
            }
        });
    }

    /**
     * This field is declared after the constructor, but the anonymous listeners read it only when
     * an event arrives, after it has been set.
     */
    private GestureDetector.OnDoubleTapListener doubleTapListener;

    /**
     * Told of single taps, and of double taps before the zoom is reset.
     */
    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        this.doubleTapListener = listener;
    }

    /**
     * 1 when the image fits the view, more when zoomed in.
     */
    public float getCurrentZoom() {
        return scale;
    }

    public void resetZoom() {
        scale = 1f;
        fitToView();
    }

    public boolean isZoomed() {
        return scale > 1f;
    }

    /**
     * Whether a drag by dx pixels (positive: content moves right) can still pan the zoomed image.
     */
    public boolean canPanHorizontally(int direction) {
        // Without a drawable, or at 1x, there is nothing to pan.
        RectF bounds = getImageBounds();
        if (bounds == null || scale <= 1f) {
            return false;
        }
        if (direction < 0) {
            // A negative direction asks whether the image extends past the right edge. The
            // one-pixel allowance ignores rounding at an edge that is already reached.
            return bounds.right > getWidth() + 1;
        }
        return bounds.left < -1;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // View reports a positive direction when content would move left, which is the opposite of
        // canPanHorizontally's sign, so the value is negated.
        return canPanHorizontally(-direction);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor sets a src drawable before this class's fields exist.
        if (matrix != null) {
            resetZoom();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size refits the image and drops any zoom.
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (scale > 1f) {
            // Only while zoomed, the parent is kept from intercepting as long as the image can pan
            // in either direction.
            getParent().requestDisallowInterceptTouchEvent(canPanHorizontally(1) || canPanHorizontally(-1));
        }
        return true;
    }

    private RectF getImageBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        // Mapping the drawable's intrinsic rectangle through the matrix gives where the image lies
        // on screen.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    private void fitToView() {
        // Reset discards any zoom or pan before the fit is computed.
        matrix.reset();
        Drawable drawable = getDrawable();
        // If the view has no size yet, or the drawable has no intrinsic size, the identity matrix
        // is applied.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // CENTER keeps the aspect ratio and centres the image in the view.
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(matrix);
    }

    /**
     * Keeps the zoomed image covering the view: no gap opens at an edge while panning.
     */
    private void keepInBounds() {
        RectF bounds = getImageBounds();
        if (bounds != null) {
            float dx = 0;
            float dy = 0;
            if (bounds.width() <= getWidth()) {
                // An image narrower than the view is centred. For example, with a view width of
                // 1000, bounds width 800 and left 50, dx = 100 - 50 = 50.
                dx = (getWidth() - bounds.width()) / 2f - bounds.left;
            } else if (bounds.left > 0) {
                dx = -bounds.left;
            } else if (bounds.right < getWidth()) {
                dx = getWidth() - bounds.right;
            }
            if (bounds.height() <= getHeight()) {
                dy = (getHeight() - bounds.height()) / 2f - bounds.top;
            } else if (bounds.top > 0) {
                dy = -bounds.top;
            } else if (bounds.bottom < getHeight()) {
                dy = getHeight() - bounds.bottom;
            }
            // The horizontal and vertical corrections are applied in one translation.
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }
}
