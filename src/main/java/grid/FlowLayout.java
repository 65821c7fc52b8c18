/*
 * The measuring and layout passes must stay in step: both get the column width from columnWidth,
 * both skip GONE children, and both start a new row after every columns visible children.
 * onMeasure forces each child to exactly the column width and sums row heights; onLayout then
 * places children by their column index and the running row top. Each setter calls requestLayout,
 * so a change takes effect on the next pass.
 */
package grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows of a fixed number of equal-width columns, with set gaps between
 * columns and rows. Each row is as tall as its tallest child.
 */
public class FlowLayout extends ViewGroup {

    private int columns = 1;
    private int horizontalSpacing;
    private int verticalSpacing;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColumns(int columns) {
        // Values below 1 become 1 (0 or -3 give 1), so columnWidth never divides by zero.
        this.columns = Math.max(1, columns);
        requestLayout();
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    private int columnWidth(int width) {
        // Example: width 320, padding 8 each side, 3 columns, spacing 8 gives 320 - 16 - 16 = 288,
        // so 96 per column; the integer division can leave up to columns - 1 pixels unused at the
        // right.
        int content = width - getPaddingLeft() - getPaddingRight() - (columns - 1) * horizontalSpacing;
        // Clamped to 0 when padding and gaps are wider than the view.
        return Math.max(0, content / columns);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(columnWidth(width), MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        int visible = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The width is exact, while the height comes from the child's own layout params
            // against this view's height spec.
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            visible++;
            if (visible % columns == 0) {
                height += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
        }
        // A partial last row adds its height with no gap after it; a full last row already added a
        // trailing gap, which is taken back. With no visible children the height is only the
        // padding.
        if (visible % columns != 0) {
            height += rowHeight;
        } else if (visible > 0) {
            height -= verticalSpacing;
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columnWidth = columnWidth(r - l);
        int top = getPaddingTop();
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Example: with padding 8, column width 96 and spacing 8, column 2 starts at 8 + 2 *
            // (96 + 8) = 216.
            int left = getPaddingLeft() + column * (columnWidth + horizontalSpacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            column++;
            if (column == columns) {
                column = 0;
                top += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
