package com.braletor.app.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The outer, horizontal pager of a screen (navigation, cards, full story). Swiping can be turned
 * off; the pages can still be changed from code.
 */
public class ScrollControlPager extends ViewPagerFixed {

    private boolean pagingEnabled = true;

    public ScrollControlPager(Context context) {
        super(context);
    }

    public ScrollControlPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    public void addPageListener(PageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    /**
     * Asks the adapter for its pages again, after they were set up or changed.
     */
    public void refreshPages() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
