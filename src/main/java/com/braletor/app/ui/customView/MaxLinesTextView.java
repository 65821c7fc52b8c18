/*
 * Text view that, when auto-fit is on and after its first size change, shrinks the text to the
 * largest whole-pixel size that fits. The search runs between `minTextSize` and the last requested
 * size, checking the available width and maximum line count. Setter overrides record the requested
 * size, line limit and line spacing, because the fit check reads these recorded values rather than
 * the framework's. Each relevant setter reruns the fit. Scrolling can also be switched off.
 */
package com.braletor.app.ui.customView;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class MaxLinesTextView extends AppCompatTextView {

    /**
     * Must be monotone, fitting at every size below any size that fits, for the binary search to
     * be correct.
     */
    interface TextFitChecker {
        boolean fits(int textSize);
    }

    // binary search for the largest text size that still fits
    private static int findLargestFittingSize(int minSize, int maxSize, TextFitChecker checker) {
        while (minSize < maxSize) {
            final int mid = minSize + (maxSize - minSize + 1) / 2;
            if (checker.fits(mid)) {
                minSize = mid;
            } else {
                maxSize = mid - 1;
            }
        }
        return minSize;
    }

    private final TextFitChecker fitChecker = new TextFitChecker() {
        @Override
        public boolean fits(int textSize) {
            // Both `singleLine` and `maxLines` come from the overridden `getMaxLines`, i.e. the
            // recorded `requestedMaxLines`.
            final boolean singleLine = getMaxLines() == 1;

            final int MAX_LINES_INFINITE = -1;

            workingPaint.setTextSize(textSize);

            final String fullText = getTransformedText();
            final int maxLines = getMaxLines();
            if (singleLine) {
                // Single-line text only needs its full width measured against the available width.
                final float textWidth = workingPaint.measureText(fullText);
                return textWidth <= availableWidth;
            } else if (maxLines == MAX_LINES_INFINITE) {
                // With no line limit, any size fits, so the requested size is kept.
                return true;
            } else {
                // Uses the same width, recorded line spacing and include-padding so the line count
                // matches what the view will draw.
                final StaticLayout layout = new StaticLayout(fullText, workingPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);
                return layout.getLineCount() <= maxLines;
            }
        }
    };

    private boolean autoFit;
    private boolean scrollDisabled;

    private float originalTextSize;

    /**
     * Padding-excluded width, recalculated in `autoFitText` before each search.
     */
    int availableWidth;
    private int requestedMaxLines;

    /**
     * In pixels, like every size passed to `setRawTextSize`.
     */
    private float minTextSize = 8.0f;

    TextPaint workingPaint;

    float lineSpacingMultiplier = 1.0f;
    float lineSpacingExtra = 0.0f;
    /**
     * Stays false until the first `onSizeChanged`, so fitting is skipped while there is no
     * measured width.
     */
    private boolean measured;

    public MaxLinesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    /**
     * Applies the transformation method, for example all-caps, so measured text matches displayed
     * text; null text stays null.
     */
    String getTransformedText() {
        final CharSequence charSequence = getText();

        final CharSequence transformedCharSequence;
        {
            if (charSequence == null) {
                transformedCharSequence = charSequence;
            } else {
                final TransformationMethod rawTransformationMethod = getTransformationMethod();
                if (rawTransformationMethod == null) {
                    transformedCharSequence = charSequence;
                } else {
                    transformedCharSequence = rawTransformationMethod.getTransformation(charSequence, this);
                }
            }
        }

        final String result;
        {
            if (transformedCharSequence == null) {
                result = null;
            } else {
                result = transformedCharSequence.toString();
            }
        }

        return result;
    }

    private void autoFitText() {
        if (measured && autoFit) {
            // Sizes are truncated to whole pixels: 15.7 becomes 15.
            final int minSize = (int)minTextSize;
            final int maxSize = (int)originalTextSize;

            availableWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();

            final int largestFittingTextSize = findLargestFittingSize(minSize, maxSize, fitChecker);

            // The result bypasses `setTextSize`, leaving `originalTextSize` as the upper bound for
            // later fits.
            setRawTextSize(largestFittingTextSize);
        }
    }

    private void initPaint() {
        // Measuring uses this copy, so search sizes never touch the view's own paint.
        workingPaint = new TextPaint(getPaint());
        originalTextSize = getTextSize();
        // Zero means no limit was recorded during construction, so it becomes -1, the unlimited
        // marker the fit check tests for.
        if (requestedMaxLines == 0) {
            requestedMaxLines = -1;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Set before calling super so any fit triggered below sees a measured view.
        measured = true;

        super.onSizeChanged(w, h, oldw, oldh);

        // Only a width change can change the fit; height-only changes skip it.
        if (w != oldw) {
            autoFitText();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        autoFitText();
    }

    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
        if (this.autoFit) {
            autoFitText();
        }
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        requestedMaxLines = lines;
        autoFitText();
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        requestedMaxLines = maxLines;
        autoFitText();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        autoFitText();
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        requestedMaxLines = 1;
        autoFitText();
    }

    @Override
    public void setTextSize(float textSize) {
        // The value is used directly as pixels, not scaled pixels, and becomes the new upper bound
        // for fitting.
        originalTextSize = textSize;
        setRawTextSize(textSize);
        autoFitText();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);

        if (singleLine) {
            requestedMaxLines = 1;
        } else {
            requestedMaxLines = -1;
        }

        autoFitText();
    }

    @Override
    public void setTextSize(int unit, float size) {

        final Context context = getContext();
        final Resources resources;
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }

        // Converts the given unit to pixels, using system resources when there is no context.
        originalTextSize = TypedValue.applyDimension(unit, size, resources.getDisplayMetrics());

        setRawTextSize(originalTextSize);
        autoFitText();
    }

    private void setRawTextSize(float size) {
        // Calls super directly so the overridden setters do not overwrite `originalTextSize`.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // When disabled, reports no scrollable range in either direction regardless of content.
        return !scrollDisabled && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return !scrollDisabled && super.canScrollVertically(direction);
    }

    @Override
    public int getMaxLines() {
        // Returns the recorded limit rather than the framework's, so -1 means unlimited and
        // `setLines` counts as a limit.
        return requestedMaxLines;
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    public boolean isAutoFit() {
        return autoFit;
    }

    public void setCanScrollDisabled(boolean canScrollDisabled) {
        this.scrollDisabled = canScrollDisabled;
    }
}
