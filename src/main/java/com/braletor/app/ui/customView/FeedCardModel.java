package com.braletor.app.ui.customView;

import android.content.Context;
import android.text.TextUtils;

import app.notification.AppPreferences;
import feed.NewsItem;
import ui.base.FrameViewModel;

/**
 * Model of a news card's bottom bar (BottomBarView): the shown item and whether the bar shows the
 * item's poll or an ad.
 */
public class FeedCardModel extends FrameViewModel<BottomBarListener> {

    /**
     * POLL for an article that carries a question (poll) id, DEFAULT (the ad) otherwise.
     */
    public enum BottomViewType {
        DEFAULT,
        POLL
    }

    public BottomViewType viewType = BottomViewType.DEFAULT;
    public NewsItem newsItem;
    public final AppPreferences preferences;

    public FeedCardModel(BottomBarListener view, Context context) {
        super(view, context);
        preferences = new AppPreferences(context);
    }

    public void setNewsItem(NewsItem newsItem) {
        this.newsItem = newsItem;
        String questionId = newsItem.getNewsData().source.getQuestionId();
        viewType = TextUtils.isEmpty(questionId) ? BottomViewType.DEFAULT : BottomViewType.POLL;
    }
}
