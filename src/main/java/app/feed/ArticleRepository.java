/*
 * Wraps an ArticleApi store of NewsSource items for paging, id lookups, trimming and bulk saves,
 * and reconciles incoming items against stored copies. syncArticles looks up the stored items by
 * hash id, mergeArticles picks which incoming ones to write and marks them synced, saveArticles
 * writes them, and the store is then refreshed. saveArticleOrder goes through NewsRepository
 * instead, stamping each fetched Article with a number from the given map before handing the list
 * back.
 */
package app.feed;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;

import app.sync.ArticleApi;

import app.notification.EventSubject;

import app.model.Article;
import app.model.NewsSource;

import app.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleRepository {
    private final ArticleApi articleStore;
    private final NewsRepository feedRepository;
    private final EventSubject prefs;


    public ArticleRepository(ArticleApi articleStore, NewsRepository feedRepository, EventSubject prefs) {
        this.articleStore = articleStore;
        this.feedRepository = feedRepository;
        this.prefs = prefs;
    }

    public Observable<List<NewsSource>> fetchArticlesByIds(List<String> tagIds) {
        return articleStore.loadByIds(tagIds);
    }

    public Observable<List<NewsSource>> getArticlesByPage(int page) {
        return articleStore.loadArticles(page);
    }

    /**
     * The caller gets no result from this chain. Because refresh() is chained with andThen, it
     * runs only after the merge's save has completed.
     */
    public void syncArticles(final List<NewsSource> articles) {
        List<String> tagIds = new ArrayList<>();
        for (NewsSource article : articles) {
            tagIds.add(article.getHashId());
        }

        articleStore.loadByIds(tagIds)
                .flatMapCompletable(existingArticles -> ArticleRepository.this.mergeArticles(articles, existingArticles))
                .andThen(articleStore.refresh())
                .subscribe();

    }

    /**
     * Indexes stored items by hash id, where a later duplicate id overwrites an earlier one. An
     * incoming item is kept if it is new. It is also kept if its stored copy is not synced and has
     * the same liked flag, with null counted as false. Example: stored synced=false and
     * liked=true, with incoming liked=true, is saved; incoming liked=false is skipped. Kept items
     * are set to synced=TRUE. An empty result still goes to saveArticles.
     */
    private CompletableSource mergeArticles(List<NewsSource> articles, List<NewsSource> existingArticles) throws Exception {
        Map<String, NewsSource> existingMap = new HashMap<>();
        if (existingArticles != null) {
            for (NewsSource article : existingArticles) {
                existingMap.put(article.getHashId(), article);
            }
        }

        List<NewsSource> toSave = new ArrayList<>();

        for (NewsSource article : articles) {
            NewsSource oldEpgOption = existingMap.get(article.getHashId());

            if (oldEpgOption == null) {
                article.setSynced(Boolean.TRUE);
                toSave.add(article);
                continue;
            }

            if ((Utilities.firstNonNull(oldEpgOption.getSynced(), Boolean.FALSE) ||
                    (Utilities.firstNonNull(oldEpgOption.getLiked(), Boolean.FALSE) != Utilities.firstNonNull(article.getLiked(), Boolean.FALSE)))) {
                continue;
            }
            article.setSynced(Boolean.TRUE);
            toSave.add(article);
        }
        return saveArticles(toSave);
    }

    /**
     * Uses the map's keys as ids for fetchBatch. It sets each returned Article's like count to the
     * map value looked up by that Article's title, then passes the collected list to
     * feedRepository.deleteAll.
     */
    public Completable saveArticleOrder(Map<String, Integer> orderMap) {
        ArrayList<String> tagIds = new ArrayList<>(orderMap.keySet());

        return feedRepository.fetchBatch(tagIds)
                .flatMapIterable((List<Article> t) -> t)
                .map(article -> {
                    article.setLikeCount(orderMap.get(article.getTitle()));
                    return article;
                })
                .toList()
                .flatMapCompletable(feedRepository::deleteAll);
    }

    public Completable fetchFeedPage(int page) {
        return articleStore.trimTo(page);
    }

    public Completable saveArticles(List<NewsSource> articles) {
        return articleStore.saveAll(articles);
    }

}
