package com.braletor.app.ui.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;
import com.braletor.app.ui.activities.SearchNavigator;

import javax.inject.Inject;

import ads.StackAdsManager;
import ads.model.TemplateAd;
import app.analytics.AnalyticsManager;
import app.model2.Article;
import app.model2.ChannelInfo;
import app.util.IntentHelper;
import feed.NewsItem;
import ui.base.RelativeViewModel;

/**
 * Presenter of the default bottom-bar slot (AdView). For each item it claims a loaded stack ad
 * that fits the item; with none, the item's own footer content is shown. channelInfo describes
 * what is shown, for the click events.
 */
public class AdPresenter extends RelativeViewModel<AdListener2> {

    /**
     * Told the channel of every bind.
     */
    public interface ChannelListener {
        void onChannelInfo(ChannelInfo channelInfo);
    }

    @Inject public StackAdsManager adsManager;
    @Inject public AnalyticsManager analytics;

    BaseFeedActivity activity;
    Article newsData;
    TemplateAd dfpAd;
    String dfpImageUrl;
    ChannelInfo channelInfo;
    ChannelListener channelListener;

    public AdPresenter(AdListener2 view, Context context) {
        super(view, context);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    public void setup(NewsItem newsItem) {
        reset();
        newsData = newsItem.getNewsData();
        channelListener = newsItem::setNews;
        refresh();
    }

    /**
     * Binds the item again, taking a stack ad when one has been loaded since.
     */
    public void refresh() {
        if (newsData == null) return;
        if (dfpAd == null) {
            dfpAd = adsManager.claimAd(newsData);
        }
        if (dfpAd != null) {
            model.bindDfpAd();
        } else {
            model.bindContent();
            model.updateImageAlpha();
        }
    }

    /**
     * Gives the claimed ad back: an ad with no category can be claimed again.
     */
    public void reset() {
        if (dfpAd != null) {
            dfpAd.setCategory(null);
        }
        dfpAd = null;
        dfpImageUrl = null;
        channelInfo = null;
    }

    public boolean isDfpAd() {
        return dfpAd != null;
    }

    public TemplateAd getDfpAd() {
        return dfpAd;
    }

    void showImage(Drawable drawable, ImageView imageView) {
        imageView.setImageDrawable(drawable);
    }

    void loadImage(String url, ImageView imageView, RequestListener<Drawable> listener) {
        Glide.with(context).load(url).listener(listener).into(imageView);
    }

    void onDfpAdClicked() {
        analytics.sendAdClicked(channelInfo);
    }

    /**
     * A tag footer opens the search results of its topic.
     */
    void onTopicsClicked() {
        analytics.sendAdClicked(channelInfo);
        SearchNavigator.startTopicSearch(activity, null, newsData.getSlug(), newsData.getPhotoUrl(), newsData.getEditor());
    }

    /**
     * A custom footer opens its link.
     */
    void onAdClicked() {
        analytics.sendAdClicked(channelInfo);
        IntentHelper.openUrl(activity, newsData.getLanguage());
    }
}
