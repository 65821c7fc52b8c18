/*
 * Holds at most one pending navigation target: a prepared article, a custom card, a story
 * placeholder wrapped in a NewsLoadItem, or a card id wrapped in a CustomCardLoadItem. Every
 * setter calls clear first, so setting one kind discards any other. The route methods are entry
 * points that forward to setTemp or setSearch.
 */
package app.model2;

import com.braletor.app.network.models.news.NewsTemp;

import app.model.CustomCard;
import feed.CustomCardLoadItem;
import feed.NewsLoadItem;

public class ArticleSession {
    private Article article = null;
    private CustomCard feed = null;
    private NewsLoadItem temp = null;
    private CustomCardLoadItem search = null;

    public void setFeed(CustomCard customCard) {
        // Clearing before assigning keeps at most one field non-null; setFeed(null) leaves the
        // session empty.
        clear();
        this.feed = customCard;
    }

    public void setSearch(String searchTerm) {
        clear();
        this.search = new CustomCardLoadItem(searchTerm);
    }

    public void setArticle(Article article) {
        clear();
        this.article = article;
    }

    public void setTemp(NewsTemp newsTemp) {
        clear();
        this.temp = new NewsLoadItem(newsTemp);
    }

    /**
     * A link's placeholder, held while its story is looked up.
     */
    public void routeNews(NewsTemp newsTemp) {
        setTemp(newsTemp);
    }

    /**
     * A notification's placeholder, held while its story is looked up.
     */
    public void routeNewsTemp(NewsTemp newsTemp) {
        setTemp(newsTemp);
    }

    /**
     * A card id, held while the card is fetched.
     */
    public void routeCustomCard(String cardId) {
        // The card id goes into the search slot, wrapped as a CustomCardLoadItem.
        setSearch(cardId);
    }

    public void clear() {
        this.article = null;
        this.feed = null;
        this.temp = null;
        this.search = null;
    }

    public CustomCard getFeed() {
        return this.feed;
    }

    public CustomCardLoadItem getSearch() {
        return this.search;
    }

    public Article getArticle() {
        return this.article;
    }

    public NewsLoadItem getTemp() {
        return this.temp;
    }

    /**
     * True after clear, or after a setter was given null for feed or article.
     */
    public boolean isEmpty() {
        return this.article == null && this.feed == null && this.temp == null && this.search == null;
    }
}
