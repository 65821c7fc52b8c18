package events;

import app.model.Article;

/**
 * Posted when a story has changed: it carries the new article, which takes the place of the
 * story with the same hash id or title in the feed.
 */
public class NewsCardEvent {
    private final Article article;

    public NewsCardEvent(Article article) {
        this.article = article;
    }

    public Article getArticle() {
        return article;
    }

    public String getTitle() {
        return article == null ? null : article.getTitle();
    }

    public String getHashId() {
        return article == null ? null : article.getHashId();
    }
}
