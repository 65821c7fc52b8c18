/*
 * Feed entry of type NEWS_LOAD that holds a fixed NewsTemp and a loaded flag, which stays false
 * until setLoaded changes it.
 */
package feed;

import com.braletor.app.network.models.news.NewsTemp;

public class NewsLoadItem extends FeedItem {

    private boolean loaded = false;
    private final NewsTemp newsTemp;

    public NewsLoadItem(NewsTemp newsTemp) {
        super(ItemType.NEWS_LOAD);
        this.newsTemp = newsTemp;
    }

    public NewsTemp getNewsTemp() {
        return newsTemp;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
