/*
 * Holds the state of one TopicView: the topic, the click listener, and the night-mode and pressed
 * flags. Both flag setters ignore a value that has not changed, and otherwise push the change to
 * the contract through updateTheme or updateBackground. Setting a flag to its default false on a
 * new instance therefore causes no redraw.
 */
package com.braletor.app.ui.customView.trendingTopic;

import android.content.Context;
import android.widget.ImageView;

import com.braletor.app.application.InShortsApp;

import ui.base.FrameViewModel;

import glide.GlideApp;

import grid.TopicContract;

import app.model.TrendingTopic;

public class TopicViewModel extends FrameViewModel<TopicContract> {

    TopicClickListener clickListener;
    TrendingTopic topic;

    private boolean nightMode;
    private boolean pressed;

    public TopicViewModel(final TopicContract contract, final Context context) {
        super(contract, context);
        // Dependencies are injected from the application component during construction.
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * Loads with the application context and no transformation. TopicView passes in a URL it has
     * already rewritten for size.
     */
    void loadImage(final String imageUrl, final ImageView imageView) {
        GlideApp.with(InShortsApp.getInstance().getApplicationContext())
                .load(imageUrl)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(imageView);
    }

    public interface TopicClickListener {
        void onTopicClick(TopicView topicView, TrendingTopic topic);
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setNightMode(final boolean nightMode) {
        if (this.nightMode == nightMode) {
            return;
        }

        this.nightMode = nightMode;
        model.updateTheme();
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setPressed(final boolean pressed) {
        if (this.pressed == pressed) {
            return;
        }

        this.pressed = pressed;
        model.updateBackground();
    }
}
