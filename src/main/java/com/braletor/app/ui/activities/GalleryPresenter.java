/*
 * Times a gallery screen and reports its close to analytics. The constructor asks the app
 * component to inject this presenter's fields. onResume stores the start time in milliseconds,
 * resets currentIndex to 0 and selects the page at tabIndex on the view. While the screen is open,
 * setCurrentIndex records the position reached. onPause then sends the title of section, that
 * index, the size of items, the reason and the elapsed time, so section and items must be set
 * before the first pause.
 */
package com.braletor.app.ui.activities;

import android.content.Context;

import com.braletor.app.application.InShortsApp;

import java.util.List;

import app.analytics.AnalyticsManager;
import app.ui.adapters.ImageSliderAdapter;
import galleryview.PageChangeListener;
import app.ui.gesture.SwipeTouchListener;
import app.model.Article;
import gesture.ImageGestureListener;
import ui.base.ActivityViewModel;

public class GalleryPresenter extends ActivityViewModel<PageChangeListener> {

    AnalyticsManager tracker;
    ImageGestureListener dataSource;
    SwipeTouchListener adHelper;
    ImageSliderAdapter pager;
    Article section;
    List<String> items;
    long startTime;
    int tabIndex;
    boolean resumed;
    int currentIndex;

    public GalleryPresenter(PageChangeListener listener, Context context) {
        super(listener, context);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        resumed = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        trackPageEvent("app suspended");
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        currentIndex = 0;
        view.onPageSelected(tabIndex);
    }

    /**
     * Elapsed time is now minus startTime: resumed at 10,000 ms and paused at 25,000 ms gives
     * 15,000.
     */
    void trackPageEvent(String reason) {
        tracker.sendNativeGalleryClosed(section.getTitle(),
                currentIndex,
                items.size(),
                reason,
                System.currentTimeMillis() - startTime);
    }

    public ImageGestureListener getImageGestureListener() {
        return dataSource;
    }

    public void goBack() {
        view.onBackPressed();
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
