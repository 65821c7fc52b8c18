/*
 * Lays out trending topics in a three-column flow grid and tracks which ones the user selects.
 * setTopics rebuilds one TopicView per topic, passing in the current night mode and selectable
 * flag. Taps come back through onTopicClick, which toggles selection and reports it to the
 * SelectionListener. Selected topics are kept in a map keyed by topic key, and that map exists
 * only while the layout is selectable.
 */
package com.braletor.app.ui.customView.trendingTopic;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.TrendingTopic;

import app.util.Utilities;

import grid.FlowLayout;

public class TrendingTopicsLayout extends FlowLayout implements TopicViewModel.TopicClickListener {

    private boolean nightMode;
    private boolean selectable;
    private List<TrendingTopic> topics;
    /**
     * Because entries are keyed by topic key, two topics that share a key count as one. The map is
     * null whenever the layout is not selectable.
     */
    private Map<String, TrendingTopic> selectedTopics;
    private SelectionListener listener;

    public TrendingTopicsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupGrid();
    }

    private void setupGrid() {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        setColumns(3);
        setHorizontalSpacing(Utilities.dimensionToPixels(8f, metrics));
        setVerticalSpacing(Utilities.dimensionToPixels(13f, metrics));
    }

    /**
     * Rebuilds every child and rewrites each topic's position to its index, counting from 0. The
     * pressed state comes from the selectable flag only here, so setSelectable should be called
     * before setTopics if the tiles are to reflect it. topics must not be null.
     */
    private void populateTopics() {
        removeAllViews();

        final Context context = getContext();
        int position = 0;
        for (final TrendingTopic topic : topics) {
            topic.setPosition(position);

            final TopicView topicView = new TopicView(context);
            topicView.getViewModel().setPressed(!selectable);
            topicView.getViewModel().setNightMode(nightMode);
            topicView.setClickListener(this);
            topicView.setTopic(topic);
            addView(topicView);

            position++;
        }
    }

    @Override
    public void onTopicClick(final TopicView topicView, final TrendingTopic topic) {
        if (selectable) {
            if (topicView.isSelected()) {
                topicView.setSelected(false);
                selectedTopics.remove(topic.getKey());
                if (listener != null) {
                    listener.onSelectionChanged(topic, false, selectedTopics.size());
                }
            } else {
                topicView.setSelected(true);
                selectedTopics.put(topic.getKey(), topic);
                if (listener != null) {
                    listener.onSelectionChanged(topic, true, selectedTopics.size());
                }
            }
        } else {
            if (listener != null) {
                listener.onSelectionChanged(topic, false, 0);
            }
        }
    }

    /**
     * Returns a new list in the HashMap's iteration order, not in grid position order. The list is
     * empty when the layout is not selectable.
     */
    public List<TrendingTopic> getSelected() {
        final List<TrendingTopic> topics = new ArrayList<>();
        if (selectedTopics != null) {
            for (Map.Entry<String, TrendingTopic> entry : selectedTopics.entrySet()) {
                topics.add(entry.getValue());
            }
        }
        return topics;
    }

    /**
     * Only existing children are updated here. Tiles built later get the flag in populateTopics.
     */
    public void setNightMode(boolean nightMode) {
        if (this.nightMode == nightMode) {
            return;
        }

        this.nightMode = nightMode;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child instanceof TopicView) {
                ((TopicView) child).getViewModel().setNightMode(nightMode);
            }
        }
    }

    /**
     * Turning selection on starts an empty map and turning it off discards the map, so earlier
     * selections are lost.
     */
    public void setSelectable(boolean selectable) {
        if (this.selectable == selectable) {
            return;
        }

        if (selectable) {
            selectedTopics = new HashMap<>();
        } else {
            selectedTopics = null;
        }
        this.selectable = selectable;
    }

    public void setTopics(List<TrendingTopic> topics) {
        this.topics = topics;
        populateTopics();
    }

    public int getSelectedCount() {
        return Utilities.sizeOfMap(selectedTopics);
    }

    public void setListener(final SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onSelectionChanged(TrendingTopic topic, boolean selected, int count);
    }
}
