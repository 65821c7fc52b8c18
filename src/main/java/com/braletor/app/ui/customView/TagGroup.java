/*
 * Lays out strings as pill-shaped tag views that flow left to right, wrap into rows, and then
 * shift within each row by the chosen gravity. Styling attributes are read once in the constructor
 * into fields that the inner TagView reads. Padding, text size and border width are read when a
 * tag is built, and colors are read each time it updates its pressed state. onMeasure sums child
 * widths row by row to size the group, and onLayout repeats the wrapping, caches positions in rows
 * and then places each child. A click on any tag reaches the OnTagClickListener with that tag's
 * text, and the tag texts are kept across instance-state save and restore.
 */
package com.braletor.app.ui.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.braletor.app.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.res.ResourcesCompat;
import app.resources.AttributeIds;
import app.util.Logger;

public class TagGroup extends ViewGroup {
    // Enum
    public enum Gravity {
        /**
         * Horizontal alignment of each row's children, applied in onLayout.
         */
        LEFT, MIDDLE, RIGHT
    }

    private final int defaultBorderColor = Color.rgb(0x49, 0xC1, 0x20);
    private final int defaultTextColor = Color.rgb(0x49, 0xC1, 0x20);
    private final int defaultBackgroundColor = Color.WHITE;
    private final int defaultCheckedTextColor = Color.WHITE;
    private final int defaultCheckedBackgroundColor = Color.rgb(0xED, 0xED, 0xED);

    /**
     * Field initializers run right after the ViewGroup constructor and before the attributes are
     * read, so getResources already works for these dp and sp conversions.
     */
    private final float defaultBorderWidth = dp(0.5f);
    private final float defaultTextSize = sp(13f);
    private final float defaultHorizontalSpacing = dp(8f);
    private final float defaultVerticalSpacing = dp(4f);
    private final float defaultTagPaddingHorizontal = dp(12f);
    private final float defaultTagPaddingVertical = dp(3f);

    // Attributes
    int borderColor;
    int textColor;
    int backgroundColor;
    int checkedTextColor;
    int checkedBackgroundColor;
    float borderWidth;
    float textSize;
    /**
     * The gap added after every child, including the last in a row, in both onMeasure and
     * onLayout.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    int tagPaddingHorizontal;
    int tagPaddingVertical;

    /**
     * One listener instance is shared by every tag view and tells tags apart only by their text.
     */
    private TagClickListener tagClickListener = new TagClickListener();
    private Gravity gravity = Gravity.LEFT;
    OnTagClickListener onTagClickListener;
    /**
     * Rebuilt on every onLayout, where the list index is the row number and each entry holds that
     * row's children in order.
     */
    List<ArrayList<ChildLayoutInfo>> rows = new ArrayList<>();

    /**
     * Applied only in addTagView, so it affects only tags added after it is set.
     */
    Typeface typeface;

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // read styled attributes
        TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds.tagGroupAttrs,
                defStyle, R.style.TagGroup);
        try {
            borderColor = a.getColor(1, defaultBorderColor);
            textColor = a.getColor(15, defaultTextColor);
            backgroundColor = a.getColor(0, defaultBackgroundColor);
            checkedTextColor = a.getColor(6, defaultCheckedTextColor);
            checkedBackgroundColor = a.getColor(14, defaultCheckedBackgroundColor);
            borderWidth = a.getDimension(2, defaultBorderWidth);
            textSize = a.getDimension(16, defaultTextSize);
            // Spacings and paddings are truncated to whole pixels, while border width and text
            // size stay fractional.
            horizontalSpacing = (int) a.getDimension(9, defaultHorizontalSpacing);
            verticalSpacing = (int) a.getDimension(18, defaultVerticalSpacing);
            tagPaddingHorizontal = (int) a.getDimension(8, defaultTagPaddingHorizontal);
            tagPaddingVertical = (int) a.getDimension(17, defaultTagPaddingVertical);
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            a.recycle();
        }
    }

    /**
     * Scales by display density, so on a density of 2 dp(8) returns 16.
     */
    public float dp(float value) {
        float f = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
        return f;
    }

    /**
     * Like dp, but also applies the user's font scale.
     */
    public float sp(float value) {
        float f = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
        return f;
    }

    /**
     * <p>
     * Set tags.
     * <p>
     * This method can also be achieved by {@link #setTags(Iterable)}
     */
    public void setTags(String... tags) {
        // Any existing tags are removed first, so this replaces the whole set.
        removeAllViews();
        for (String tag : tags) {
            addTagView(tag);
        }
    }

    /**
     * Set tags.
     *
     * @param tags tag list to be set.
     */
    public void setTags(Iterable<String> tags) {
        removeAllViews();
        // A null iterable leaves the group empty after the removal.
        if (tags != null) {
            for (String tag : tags) {
                addTagView(tag);
            }
        }
    }

    /**
     * Set tag click listener.
     */
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Get an array of tags from the tag group.
     *
     * @return tags in the TagGroup
     */
    public String[] getTags() {
        // Reads text back from every child in child order and casts each one to TagView, so the
        // group must hold only tag views.
        int count = getChildCount();
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            tags.add(getTagView(i).getText().toString());
        }
        return tags.toArray(new String[tags.size()]);
    }

    protected void addTagView(CharSequence tag) {
        TagView tagView = new TagView(getContext(), tag);
        tagView.setOnClickListener(tagClickListener);
        // Overrides the font that the TagView constructor already applied.
        if(typeface!=null) tagView.setTypeface(typeface);
        addView(tagView);
    }

    protected TagView getTagView(int position) {
        return (TagView) getChildAt(position);
    }

    /**
     * resolve width size and height size
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //if is not exactly,judge the demand size
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Same wrapping rule as onLayout: a child moves to a new row when the running width plus
        // its own width exceeds widthSize less the horizontal padding. Example: widthSize 300, no
        // padding, spacing 16 and 100px children
        // give 232 after two, and the third (332) wraps.
        int count = getChildCount();
        int lineWidth = 0;
        int lineHeight = 0;
        int requireWidth = 0;
        int requireHeight = 0;
        int rowCount = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // GONE children take neither width nor a row.
            if (child.getVisibility() != View.GONE) {
                if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                    //the head of the new line
                    lineWidth = 0;
                    //record the height of the finished line plus the vertical spacing
                    requireHeight += (lineHeight + verticalSpacing);
                    lineHeight = childHeight;
                    rowCount++;
                } else {
                    lineHeight = Math.max(lineHeight, childHeight);
                }
                //lineWidth wrap_content sum of the width of the child view width plus the horizontal spacing
                lineWidth += childWidth + horizontalSpacing;

            }
        }
        //the final width and height adding the padding of ViewGroup
        requireHeight += (lineHeight + getPaddingTop() + getPaddingBottom());
        //if there is only one line, the wrap_content need to plus padding horizontal, if there is more than one line, lineWidth can be ignored.
        requireWidth = rowCount == 0 ? lineWidth + getPaddingLeft() + getPaddingRight() : widthSize;
        // EXACTLY takes the spec size, and any other mode reports the computed size as it stands.
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? widthSize : requireWidth,
                heightMode == MeasureSpec.EXACTLY ? heightSize : requireHeight
        );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //right edge available for the children
        int width = r - l - getPaddingRight();

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        // Clearing first stops rows from an earlier layout pass from mixing with this one.
        rows.clear();
        int offsetX = paddingLeft;
        int offsetY = paddingTop;
        int maxHeight = 0;
        int line = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            //skip gone views
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            //the view does not fit, start a new line
            if (childWidth + offsetX > width && offsetX > paddingLeft) {
                offsetX = paddingLeft;
                offsetY += (maxHeight + verticalSpacing);
                // The new row's height begins at this child's height, not at zero.
                maxHeight = childHeight;
                line++;
            } else {
                maxHeight = Math.max(maxHeight, childHeight);
            }
            ArrayList<ChildLayoutInfo> rowChildrenInfo = new ArrayList<>();
            // A new row list is added the first time a row index is reached; later children of
            // that row reuse it.
            if (rows.size() == line) {
                rows.add(rowChildrenInfo);
            } else {
                rowChildrenInfo = rows.get(line);
            }
            ChildLayoutInfo childLayoutInfo = new ChildLayoutInfo();
            childLayoutInfo.child = child;
            childLayoutInfo.left = offsetX;
            childLayoutInfo.top = offsetY;
            childLayoutInfo.right = offsetX + childWidth;
            childLayoutInfo.bottom = offsetY + childHeight;
            rowChildrenInfo.add(childLayoutInfo);
            // Advances past this child plus the spacing; the next child's wrap test uses this
            // running offset.
            offsetX += childWidth + horizontalSpacing;

        }
        //middle gravity
        for (int i = 0; i < rows.size(); i++) {
            ArrayList<ChildLayoutInfo> childLayoutInfos = rows.get(i);
            if (childLayoutInfos.size() > 0) {
                // rightX is the free space after the row's last child. For example, width 300 and
                // a last right edge of 260 give 40, so MIDDLE shifts every child by 20 and RIGHT
                // by 40.
                int rightX = width - childLayoutInfos.get(childLayoutInfos.size() - 1).right;
                int offsetXRight = rightX / 2;
                for (int j = 0; j < childLayoutInfos.size(); j++) {
                    ChildLayoutInfo info = childLayoutInfos.get(j);
                    if (getGravity() == Gravity.MIDDLE) {
                        // Children keep their recorded tops, so shorter children sit at the top of
                        // their row rather than centred.
                        info.child.layout(info.left + offsetXRight, info.top, info.right + offsetXRight, info.bottom);
                    }
                    //left gravity
                    if(getGravity() == Gravity.LEFT) {
                        info.child.layout(info.left, info.top, info.right, info.bottom);
                    }
                    //right gravity
                    if(getGravity() == Gravity.RIGHT) {
                        info.child.layout(info.left + rightX, info.top, info.right + rightX, info.bottom);
                    }
                }
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get TagLayoutParams, which carry only width and height.
        return new TagLayoutParams(getContext(), attrs);
    }

    /**
     * Positions recorded before any gravity shift; onLayout adds the row's offset when placing the
     * child.
     */
    class ChildLayoutInfo {
        View child;
        int left;
        int top;
        int right;
        int bottom;

    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State this class did not save goes straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // Rebuilds tag views from the saved texts, so the tags come back with the group's current
        // styling and unpressed.
        setTags(ss.tags);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        // Only the tag texts are saved, not the gravity, the typeface or any styling.
        ss.tags = getTags();

        return ss;
    }

    /**
     * Parcel layout is the super state, then the tag count, then the string array; the parcel
     * constructor reads these in the same order.
     */
    static class SavedState extends BaseSavedState {
        String[] tags;
        int count;

        public SavedState(Parcel in) {
            super(in);
            // The count written before the array sizes the array that readStringArray then fills.
            tags = new String[count = in.readInt()];
            in.readStringArray(tags);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // tags must be set before writing; onSaveInstanceState always fills it from getTags.
            count = tags.length;
            out.writeInt(count);
            out.writeStringArray(tags);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Android's Parcelable mechanism uses this CREATOR to rebuild saved state from a parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }


            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }

        };
    }

    /**
     * Interface definition for a callback to be invoked when a tag is clicked.
     */
    public interface OnTagClickListener {

        /**
         * Called when a tag has been clicked.
         *
         * @param tag The tag name of the tag that was clicked.
         */
        void onTagClick(String tag);

    }

    class TagClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // The cast holds because addTagView is the only place this listener is attached, and
            // it attaches it to TagViews.
            TagView tagView = (TagView) v;
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(tagView.getText().toString());
            }
        }
    }

    /**
     * Text view that paints its own pill background and border, and swaps to the checked colors
     * while a touch is held on it.
     */
    class TagView extends AppCompatTextView {
        private boolean checked = false;
        private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private RectF leftCornerBounds = new RectF();
        private RectF rightCornerBounds = new RectF();
        private RectF horizontalBarBounds = new RectF();
        private RectF verticalBarBounds = new RectF();
        private Rect touchRect = new Rect();
        private Path borderPath = new Path();

        public TagView(Context context, CharSequence text) {
            super(context);
            // Border width and padding are copied from the group at construction, so later changes
            // to the group's fields do not reach existing tags.
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            fillPaint.setStyle(Paint.Style.FILL);
            int hPadding = tagPaddingHorizontal;
            int vPadding = tagPaddingVertical;
            setPadding(hPadding, vPadding, hPadding, vPadding);
            setLayoutParams(new TagLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setGravity(android.view.Gravity.CENTER);
            setText(text);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // If the font cannot be loaded, the error is logged and the default typeface stays.
            try {
                Typeface typeFace = ResourcesCompat.getFont(context, R.font.roboto_light);
                setTypeface(typeFace);
            } catch (Exception e) {
                Logger.logError("TagGroup", "caught exception in TagView() setFont");
            }
            setFocusable(false);
            updateColors();
        }

        /**
         * Applies the base colors first, then overrides the text and fill colors while checked;
         * the border color never changes.
         */
        private void updateColors() {
            borderPaint.setColor(borderColor);
            fillPaint.setColor(backgroundColor);
            setTextColor(textColor);
            if (checked) {
                setTextColor(checkedTextColor);
                fillPaint.setColor(checkedBackgroundColor);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // draw background
            canvas.drawArc(leftCornerBounds, -180, 90, true, fillPaint);
            canvas.drawArc(leftCornerBounds, -270, 90, true, fillPaint);
            canvas.drawArc(rightCornerBounds, -90, 90, true, fillPaint);
            canvas.drawArc(rightCornerBounds, 0, 90, true, fillPaint);
            canvas.drawRect(horizontalBarBounds, fillPaint);
            canvas.drawRect(verticalBarBounds, fillPaint);
            canvas.drawPath(borderPath, borderPaint);
            // draw text
            super.onDraw(canvas);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            int left = (int) borderWidth;
            int top = (int) borderWidth;
            int right = (int) (w + left - (borderWidth * 2));
            int bottom = (int) (h + top - (borderWidth * 2));

            // radius holds the inner height and is used as the full size of each corner oval,
            // which makes both ends semicircles.
            int radius = bottom - top;

            leftCornerBounds.set(left, top, left + radius, top + radius);
            rightCornerBounds.set(right - radius, top, right, top + radius);

            borderPath.reset();
            borderPath.addArc(leftCornerBounds, -180, 90);
            borderPath.addArc(leftCornerBounds, -270, 90);
            borderPath.addArc(rightCornerBounds, -90, 90);
            borderPath.addArc(rightCornerBounds, 0, 90);

            // Straight edges start and end half that size in from each end, where the arcs meet
            // them.
            int halfRadius = (int) (radius / 2f);
            borderPath.moveTo(left + halfRadius, top);
            borderPath.lineTo(right - halfRadius, top);
            borderPath.moveTo(left + halfRadius, bottom);
            borderPath.lineTo(right - halfRadius, bottom);
            borderPath.moveTo(left, top + halfRadius);
            borderPath.lineTo(left, bottom - halfRadius);
            borderPath.moveTo(right, top + halfRadius);
            borderPath.lineTo(right, bottom - halfRadius);

            // The horizontal bar fills the middle band edge to edge, and the vertical bar fills
            // between the arc centres top to bottom, covering what the arcs leave open.
            horizontalBarBounds.set(left, top + halfRadius, right, bottom - halfRadius);
            verticalBarBounds.set(left + halfRadius, top, right - halfRadius, bottom);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Records this view's own bounds on press, so a later move can test whether
                    // the finger left the tag.
                    getDrawingRect(touchRect);
                    checked = true;
                    updateColors();
                    invalidate();
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // Leaving the bounds clears the highlight, and moving back in does not restore
                    // it because only ACTION_DOWN sets checked.
                    if (!touchRect.contains((int) event.getX(), (int) event.getY())) {
                        checked = false;
                        updateColors();
                        invalidate();
                    }

                    break;
                }

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    checked = false;
                    updateColors();
                    invalidate();
                    break;
                }
            }

            // The touch is always passed on, so the standard click handling still fires the shared
            // click listener.
            return super.onTouchEvent(event);
        }
    }

    /**
     * Plain width and height layout params, with no margins.
     */
    public static class TagLayoutParams extends ViewGroup.LayoutParams {

        public TagLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public TagLayoutParams(int width, int height) {
            super(width, height);
        }

    }

    /**
     * Takes effect at the next layout pass; this setter does not request one.
     */
    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
    }

    public Gravity getGravity() {
        return gravity;
    }

    /**
     * Only tags added after this call get the typeface.
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
