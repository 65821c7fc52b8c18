/*
 * Base pager adapter for the home screen's three fixed pages (navigation, content and full story),
 * each tied to a view id. destroyItem never removes a page, and a page is matched to its view by
 * identity. Setting fullStoryVisible lowers the count by one and marks the full story view as
 * removed; notifyDataSetChanged makes the pager apply both.
 */
package com.braletor.app.ui.activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.braletor.app.R;

abstract class HomePagerAdapter extends PagerAdapter {

    enum HomePageId {
        NAVIGATION(R.id.left_drawer),
        CONTENT(R.id.content_frame),
        FULL_STORY(R.id.full_story);

        private static final int count = values().length;
        private int resId;

        HomePageId(int resId) {
            this.resId = resId;
        }

        static public int getCount() {
            return count;
        }

        public int getResId() {
            return resId;
        }
    }

    private boolean fullStoryVisible = false;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages stay attached; nothing to remove.
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // Three pages normally, two while fullStoryVisible is true.
        return HomePageId.getCount() - (fullStoryVisible ? 1 : 0);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE is returned only for the full story view while fullStoryVisible is true;
        // every other page keeps its position.
        if (fullStoryVisible && object != null && object instanceof View) {
            View view = (View) object;
            if (view.getId() == HomePageId.FULL_STORY.getResId()) {

                return POSITION_NONE;
            }
        }

        return POSITION_UNCHANGED;
    }

    public void setFullStoryVisible(boolean fullStoryVisible) {
        // Notifies only on an actual change, so repeated calls with the same value do not rebuild
        // the pages.
        if (this.fullStoryVisible != fullStoryVisible) {
            this.fullStoryVisible = fullStoryVisible;
            notifyDataSetChanged();
        }
    }

}
