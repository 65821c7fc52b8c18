package com.braletor.app.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The card pager: pages follow each other vertically, so swiping up shows the next card. A page
 * transformer sees the same positions as in a horizontal pager (the current card at 0, the next
 * at 1); the vertical placement is added after it runs.
 */
public class VerticalViewPagerFixed extends ViewPagerFixed {

    private boolean pagingHardwareAccelerated = true;
    private ViewPager.PageTransformer pageTransformer;

    public VerticalViewPagerFixed(Context context) {
        super(context);
        init();
    }

    public VerticalViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, null);
    }

    /**
     * Whether pages are drawn in hardware layers while they move; applies to transformers set
     * afterwards.
     */
    public void setPagingHardwareAccelerated(boolean accelerated) {
        this.pagingHardwareAccelerated = accelerated;
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        ViewPager.PageTransformer vertical = (page, position) -> {
            if (transformer != null) {
                transformer.transformPage(page, position);
            }
            // Undo the horizontal placement and put the page above or below instead.
            page.setTranslationX(page.getTranslationX() - page.getWidth() * position);
            page.setTranslationY(page.getTranslationY() + page.getHeight() * position);
        };
        pageTransformer = vertical;
        super.setPageTransformer(reverseDrawingOrder, vertical,
                pagingHardwareAccelerated ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE);
    }

    /**
     * When the feed changes, the pager transforms its new pages before laying them out, so a
     * reused card would keep the place of its last page (off screen); laid out, each page takes
     * the transform of where it now lies.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; width > 0 && i < getChildCount(); i++) {
            View page = getChildAt(i);
            if (!((LayoutParams) page.getLayoutParams()).isDecor) {
                pageTransformer.transformPage(page, (float) (page.getLeft() - getScrollX()) / width);
            }
        }
    }

    /**
     * Turns a vertical gesture into the horizontal one the pager understands, and back.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    /**
     * The pages move vertically, so a horizontal swipe over the cards belongs to the pager around
     * them (the full story page).
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
