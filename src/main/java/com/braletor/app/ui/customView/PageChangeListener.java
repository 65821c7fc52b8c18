package com.braletor.app.ui.customView;

import androidx.viewpager.widget.ViewPager;

/**
 * Page callbacks that also tell a user's swipe from a change made in code: a selection made while
 * the user drags is reported as user-initiated, and when a drag has settled onSwipeFinished runs.
 */
public abstract class PageChangeListener implements ViewPager.OnPageChangeListener {

    private boolean dragging;

    /**
     * userInitiated is true when the user's swipe selected the page.
     */
    public void onPageSelected(int position, boolean userInitiated) {
    }

    /**
     * The pager has come to rest; isOpening is true when a user's swipe brought it there.
     */
    public void onSwipeFinished(boolean isOpening) {
    }

    public void onDragStateChanged(boolean dragging) {
    }

    public void onScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        onPageSelected(position, dragging);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        onScrollStateChanged(state);
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            if (!dragging) {
                dragging = true;
                onDragStateChanged(true);
            }
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            boolean swiped = dragging;
            dragging = false;
            if (swiped) {
                onDragStateChanged(false);
            }
            onSwipeFinished(swiped);
        }
    }
}
