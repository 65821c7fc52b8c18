/*
 * Positions its drawable through an image matrix chosen by a display type (0 to 4) and a display
 * position between 0 and 1. The matrix is rebuilt from the current drawable and padded view size
 * whenever the frame changes or layout runs, so setters only store values. Static helpers turn
 * configuration strings into a type and position, falling back to cover and 0.5. The position
 * places leftover or overflowing space along the one axis the scale does not fill.
 */
package com.braletor.app.ui.customView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageView extends AppCompatImageView {

    /**
     * Any type outside 0..4 becomes 0, i.e. cover.
     */
    public static int clampType(int type) {
        return isValidType(type) ? type : 0;
    }

    /**
     * Out-of-range positions reset to the centre rather than the nearest edge: 1.3 gives 0.5, not
     * 1. NaN also fails both comparisons and becomes 0.5.
     */
    public static float clampPosition(float position) {
        return isValidPosition(position) ? position : 0.5f;
    }

    public static boolean isValidType(int type) {
        return type >= 0 && type <= 4;
    }

    public static boolean isValidPosition(float position) {
        return position >= 0 && position <= 1;
    }

    private int displayType = 0;
    private float displayPosition = 0.5f;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initScaleType();
    }

    protected void initScaleType() {
        // `MATRIX` scale type is required for the matrices passed to `setImageMatrix` below to
        // have any effect.
        setScaleType(ScaleType.MATRIX);
    }

    // 0 = cover, 1 = fixed width, 2 = fixed height, 3 = stretch, 4 = contain
    public static int parseDisplayType(String displayType) {
        // Matching is exact and case-sensitive; null, empty or unknown strings such as "Cover" all
        // give 0.
        try {
            if (!TextUtils.isEmpty(displayType)) {
                if ("cover".equals(displayType)) {
                    return 0;
                } else if ("fixed_width".equals(displayType)) {
                    return 1;
                } else if ("fixed_height".equals(displayType)) {
                    return 2;
                } else if ("stretch".equals(displayType)) {
                    return 3;
                } else if ("contain".equals(displayType)) {
                    return 4;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return 0;
    }

    /**
     * Unparseable text throws `NumberFormatException`, which is caught and gives 0.5; parsed
     * values outside 0..1 such as "2" also become 0.5 through `clampPosition`.
     */
    public static float parseDisplayPosition(String displayPosition) {
        try {
            if (!TextUtils.isEmpty(displayPosition)) {
                return clampPosition(Float.parseFloat(displayPosition));
            }
        } catch (Exception e) {
            // ignore
        }
        return 0.5f;
    }

    protected void updateImageMatrix() {
        // Clamping happens here because the setters store raw values, so an invalid type set
        // earlier is corrected before use.
        normalizeDisplayValues();

        final Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        final int drawableWidth = drawable.getIntrinsicWidth();
        final int drawableHeight = drawable.getIntrinsicHeight();

        // Available size excludes padding, so every scale and offset below is relative to the
        // padded content area.
        final int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        final Matrix matrix = getImageMatrix();

        // True when the drawable's intrinsic size differs from the view in either axis. The `>= 0`
        // checks keep a -1 "no intrinsic size" from counting as a difference.
        final boolean isShort = (
                ((drawableWidth >= 0) && (viewWidth != drawableWidth)) ||
                        ((drawableHeight >= 0) && (viewHeight != drawableHeight))
        );

        // Drawables with no positive intrinsic size, such as colour drawables reporting -1, are
        // stretched to the view through their bounds instead of a matrix.
        if ((drawableWidth <= 0) || (drawableHeight <= 0)) {
            // fallback to native matrix for empty drawables
            drawable.setBounds(0, 0, viewWidth, viewHeight);
            setImageMatrix(null);
        } else {
            if (!isShort) {
                // drawable already matches the view size
                drawable.setBounds(0, 0, drawableWidth, drawableHeight);
                setImageMatrix(null);
            } else {
                if (displayType == 3) {
                    // stretch: scale each axis independently
                    matrix.setScale(
                            viewWidth / (float) drawableWidth,
                            viewHeight / (float) drawableHeight
                    );
                    setImageMatrix(matrix);
                } else {
                    drawable.setBounds(0, 0, drawableWidth, drawableHeight);

                    final float scale;
                    final float offsetX;
                    final float offsetY;

                    if (displayType == 0) {
                        // Compares aspect ratios by cross-multiplying to avoid division. A 100x200
                        // drawable in a 300x300 view gives 30000 <= 60000, so it is wide-limited:
                        // scale 3, height 600 and `offsetY` (300-600)*0.5 = -150, a centred crop.
                        // Cover always centres and ignores `displayPosition`.
                        final boolean isWide = drawableWidth * viewHeight <= viewWidth * drawableHeight;

                        if (isWide) {
                            scale = (viewWidth / (float) drawableWidth);
                            offsetX = 0;
                            offsetY = (viewHeight - (drawableHeight * scale)) * 0.5f;
                        } else {
                            scale = (viewHeight / (float) drawableHeight);
                            offsetX = (viewWidth - (drawableWidth * scale)) * 0.5f;
                            offsetY = 0;
                        }
                    } else if (displayType == 4) {
                        // Same ratio test as cover, but the other axis is fitted so the whole
                        // image stays visible. For 100x200 in 300x300: scale 300/200 = 1.5, width
                        // 150, and `offsetX` (300-150)*position. Position 0 is flush left and 0.5
                        // is centred.
                        final boolean isWide = drawableWidth * viewHeight <= viewWidth * drawableHeight;

                        if (isWide) {
                            scale = (viewHeight / (float) drawableHeight);
                            offsetX = (viewWidth - (drawableWidth * scale)) * displayPosition;
                            offsetY = 0;
                        } else {
                            scale = (viewWidth / (float) drawableWidth);
                            offsetX = 0;
                            offsetY = (viewHeight - (drawableHeight * scale)) * displayPosition;
                        }
                    } else if (displayType == 1) {
                        // Fills the width. The vertical gap or overflow is split by
                        // `displayPosition`, and a negative `offsetY` crops a tall image from the
                        // top.
                        scale = (viewWidth / (float) drawableWidth);
                        offsetX = 0;
                        offsetY = (viewHeight - (drawableHeight * scale)) * displayPosition;
                    } else if (displayType == 2) {
                        // Mirror of fixed width: fills the height and positions horizontally.
                        scale = (viewHeight / (float) drawableHeight);
                        offsetX = (viewWidth - (drawableWidth * scale)) * displayPosition;
                        offsetY = 0;
                    } else {
                        scale = 1.0f;
                        offsetX = 0;
                        offsetY = 0;
                    }

                    // Translation is applied after scaling, so offsets are in view pixels and are
                    // not themselves scaled.
                    matrix.setScale(scale, scale);
                    matrix.postTranslate(offsetX, offsetY);
                    setImageMatrix(matrix);
                }
            }
        }
    }

    protected void normalizeDisplayValues() {
        displayType = clampType(displayType);
        displayPosition = clampPosition(displayPosition);
    }

    public int getDisplayType() {
        return displayType;
    }

    public float getDisplayPosition() {
        return displayPosition;
    }

    /**
     * Stores the value without clamping or recomputing; it takes effect on the next layout or
     * frame change.
     */
    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setDisplayPosition(float displayPosition) {
        this.displayPosition = displayPosition;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputes after layout, when `getWidth` and `getHeight` reflect the final size.
        updateImageMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Runs before the new frame is applied, so `getWidth` and `getHeight` still report the
        // previous frame here. The `onLayout` pass that follows recomputes with the new size.
        updateImageMatrix();
        return super.setFrame(l, t, r, b);
    }

}
