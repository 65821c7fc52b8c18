/*
 * Each method wraps one searchDb call in RxJava's Observable.fromCallable or
 * Completable.fromAction, so the database is touched only when the result is subscribed to, on the
 * scheduler the subscriber picks, and again on every new subscription. Reads and their matching
 * writes use the same keys: language for live cards, and language with country for topics.
 */
package app.sync;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import app.db.DbManager;

import app.model.LiveCard;
import app.model.NewsRecentSearch;
import app.model.TrendingTopic;

import app.model2.Country;
import app.model2.Language;

/**
 * Local store of the search page (searchDb): recent searches, live cards and trending topics.
 */
public class NewsRepository {
    private final DbManager store;

    public NewsRepository(DbManager dbManager) {
        this.store = dbManager;
    }

    public Observable<List<NewsRecentSearch>> getRecentSearches() {
        // Nothing is read here; a caller that never subscribes never runs the query.
        return Observable.fromCallable(() -> store.searchDb.getRecentSearchList());
    }

    public Completable saveRecentSearch(NewsRecentSearch search) {
        // The write happens on subscription, so an unsubscribed Completable saves nothing.
        return Completable.fromAction(() -> store.searchDb.storeRecentSearch(search));
    }

    /**
     * Clears the recent searches.
     */
    public Completable reset() {
        return Completable.fromAction(() -> store.searchDb.cleanRecentSearchTable());
    }

    public Observable<List<LiveCard>> getLiveCards(Language language) {
        return Observable.fromCallable(() -> store.searchDb.getLiveCards(language));
    }

    public Completable saveLiveCards(List<LiveCard> cards, Language language) {
        // Cards are written under the same language that getLiveCards reads by.
        return Completable.fromAction(() -> store.searchDb.replaceLiveCards(cards, language));
    }

    public Observable<List<TrendingTopic>> getTopics(Language language, Country country) {
        return Observable.fromCallable(() -> store.searchDb.getTrendingTopics(language, country));
    }

    /**
     * Replaces the stored topics of this language, country and source ("TRENDING_TOPIC" or
     * "USER_PREFERENCE").
     */
    public Completable saveTopics(List<TrendingTopic> topics, Language language, Country country, String source) {
        return Completable.fromAction(() -> store.searchDb.replaceTrendingTopics(topics, language, country, source));
    }
}
