/*
 * Feed list view whose attachObserver hooks an EmptyElementObserver, built around this view and
 * the caller's empty-data listener, into the view's scroll events.
 */
package com.braletor.app.ui.customView.appRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import recycler.EmptyElementObserver;
import recycler.RecyclerAdapterDataEmptyListener;

public class AppRecyclerView extends RecyclerView {

    public AppRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Registers the observer as a scroll listener and returns it, so the caller can keep it or
     * remove it later.
     */
    public EmptyElementObserver attachObserver(RecyclerAdapterDataEmptyListener recyclerAdapterDataEmptyListener) {
        EmptyElementObserver emptyElementObserver = new EmptyElementObserver(this, recyclerAdapterDataEmptyListener);
        addOnScrollListener(emptyElementObserver);
        return emptyElementObserver;
    }
}
