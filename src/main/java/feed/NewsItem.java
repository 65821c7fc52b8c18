/*
 * Feed entry of type NEWS built around a fixed Article, with optional ChannelInfo attached later
 * through setNews.
 */
package feed;

import ads.model.TemplateAd;
import app.model2.Article;
import app.model2.ChannelInfo;

public class NewsItem extends FeedItem {

    private ChannelInfo news;
    private final Article newsData;

    public NewsItem(Article newsData){
        super(ItemType.NEWS);
        this.newsData = newsData;
    }

    /**
     * Returns the channel's extra TemplateAd, or null while no ChannelInfo has been set, so
     * callers must handle null.
     */
    public TemplateAd getNewsSummary() {
        ChannelInfo channelInfo = getNews();

        return channelInfo != null
                ? channelInfo.getExtra()
                : null;
    }

    public ChannelInfo getNews() {
        return news;
    }

    public Article getNewsData() {
        return newsData;
    }

    public void setNews(ChannelInfo news) {
        this.news = news;
    }

    /**
     * The article the news card shows (the same as getNewsData).
     */
    public Article getArticle() {
        return newsData;
    }
}
