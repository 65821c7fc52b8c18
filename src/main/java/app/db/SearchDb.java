/*
 * Stores recent searches, trending topics and live cards. Live cards are filtered by language
 * code. Trending topics are filtered by language code, country code and a source string. Recent
 * searches are unfiltered. The replace methods select rows with the same filter the getters use,
 * delete them and then insert the new list, so each slice is swapped as a whole. Failures are
 * logged, and the getters fall back to empty lists.
 */
package app.db;

import com.braletor.app.database.dao.LiveCardDao;
import com.braletor.app.database.dao.NewsRecentSearchDao;
import com.braletor.app.database.dao.TrendingTopicDao;

import java.util.ArrayList;
import java.util.List;

import app.model.DaoSession;
import app.model.LiveCard;
import app.model.NewsRecentSearch;
import app.model.TrendingTopic;

import app.model2.Country;
import app.model2.Language;

import app.util.Logger;
import app.util.Utilities;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class SearchDb {

    NewsRecentSearchDao newsRecentSearchDao;
    TrendingTopicDao trendingTopicDao;
    LiveCardDao liveCardDao;

    public SearchDb(DaoSession daoSession) {

        newsRecentSearchDao = daoSession.getNewsRecentSearchDao();
        trendingTopicDao = daoSession.getTrendingTopicDao();
        liveCardDao = daoSession.getLiveCardDao();
    }

    public void cleanRecentSearchTable() {

        try {

            // Clears every recent search, whatever its language.
            newsRecentSearchDao.deleteAll();
        } catch (Exception ex) {
            Logger.logErrorWithThrowable(
                    SearchDb.class.getSimpleName(), "exception in cleanRecentSearchTable()", ex);
        }
    }

    public List<LiveCard> getLiveCards(Language language) {

        List<LiveCard> liveCards = null;

        try {
            QueryBuilder<LiveCard> queryBuilder = liveCardDao.queryBuilder();

            applyLiveCardTenantFilter(queryBuilder, language);

            // Ascending Rank gives the display order of the cards.
            queryBuilder.orderAsc(LiveCardDao.Properties.Rank);

            liveCards = queryBuilder.list();

        } catch (Exception ex) {
            Logger.logErrorWithThrowable(
                    SearchDb.class.getSimpleName(), "exception in getLiveCards", ex);
        }

        // Ensures a non-null list even after an error.
        if (liveCards == null) {
            liveCards = new ArrayList<>();
        }

        return liveCards;
    }

    public List<NewsRecentSearch> getRecentSearchList() {

        List<NewsRecentSearch> recentSearchedModelList = new ArrayList<>();

        try {

            QueryBuilder<NewsRecentSearch> queryBuilder = newsRecentSearchDao.queryBuilder();
            queryBuilder.orderDesc(NewsRecentSearchDao.Properties.Time);
            // Returns newest first, straight from the try; the empty list above is returned only
            // when the query throws.
            return queryBuilder.list();
        } catch (Exception ex) {
            Logger.logErrorWithThrowable(
                    SearchDb.class.getSimpleName(), "exception in getRecentSearchList()", ex);
        }

        return recentSearchedModelList;
    }

    public List<TrendingTopic> getTrendingTopics(Language language, Country country) {

        List<TrendingTopic> trendingTopics = new ArrayList<>();

        try {
            QueryBuilder<TrendingTopic> queryBuilder = trendingTopicDao.queryBuilder();

            // USER_PREFERENCE topics come first and TRENDING_TOPIC topics are appended after them,
            // each group sorted by ascending Priority. If the second query fails, the first group
            // is still returned.
            applyTrendingTopicFilter(queryBuilder, language, country,
                    "USER_PREFERENCE"
            );

            Property orderBy = TrendingTopicDao.Properties.Priority;
            queryBuilder.orderAsc(orderBy);
            trendingTopics = queryBuilder.list();

            // A new builder is needed because where() conditions pile up on the builder they are
            // called on.
            queryBuilder = trendingTopicDao.queryBuilder();

            applyTrendingTopicFilter(
                    queryBuilder, language, country,
                    "TRENDING_TOPIC"
            );
            queryBuilder.orderAsc(orderBy);
            trendingTopics.addAll(queryBuilder.list());

        } catch (Exception ex) {
            Logger.logErrorWithThrowable(
                    SearchDb.class.getSimpleName(), "exception in getTrendingTopics()", ex);
        }

        return trendingTopics;
    }

    public void replaceLiveCards(List<LiveCard> liveCards, Language language) {

        try {

            QueryBuilder<LiveCard> queryBuilder = liveCardDao.queryBuilder();

            applyLiveCardTenantFilter(queryBuilder, language);

            // Old rows are deleted and new ones inserted in two separate transactions, so an
            // insert failure leaves the language with no live cards.
            List<LiveCard> oldLiveCards = queryBuilder.list();

            if (!Utilities.isNullOrEmpty(oldLiveCards)) {
                liveCardDao.deleteInTx(oldLiveCards);
            }

            if (!Utilities.isNullOrEmpty(liveCards)) {
                liveCardDao.insertOrReplaceInTx(liveCards);
            }

        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    SearchDb.class.getSimpleName(), "exception in replaceLiveCards", ex);
        }
    }

    public void replaceTrendingTopics(
            List<TrendingTopic> trendingTopics,
            Language language,
            Country country,
            String source
    ) {

        try {

            QueryBuilder<TrendingTopic> queryBuilder = trendingTopicDao.queryBuilder();

            applyTrendingTopicFilter(queryBuilder, language, country, source);

            List<TrendingTopic> oldTrendingTopics = queryBuilder.list();

            if (!Utilities.isNullOrEmpty(oldTrendingTopics)
                    || source == "USER_PREFERENCE") {
                trendingTopicDao.deleteInTx(oldTrendingTopics);
            }

            if (!Utilities.isNullOrEmpty(trendingTopics)) {
                // New topics are written as given; insertOrReplace overwrites any row with the
                // same key.
                trendingTopicDao.insertOrReplaceInTx(trendingTopics);
            }

        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    SearchDb.class.getSimpleName(),
                    "caught exception in replaceTrendingTopics",
                    ex);
        }
    }

    public void storeRecentSearch(NewsRecentSearch newsRecentSearch) {

        try {

            // insertOrReplace overwrites a stored search with the same key instead of adding a
            // second row.
            newsRecentSearchDao.insertOrReplace(newsRecentSearch);
        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    SearchDb.class.getSimpleName(), "exception in storeRecentSearch()", ex);
        }
    }

    private static void applyLiveCardTenantFilter(
            QueryBuilder<LiveCard> queryBuilder, Language language) {

        // Only an exact tenant match counts; unlike DbManager's tenant helpers, there is no
        // null-tenant fallback for English.
        queryBuilder.where(LiveCardDao.Properties.Tenant.eq(language.getCode()));
    }

    private static void applyTrendingTopicFilter(
            QueryBuilder<TrendingTopic> queryBuilder,
            Language language,
            Country country,
            String source
    ) {

        // Several conditions passed to one where() are ANDed, so tenant, region and source must
        // all match exactly, with no null fallback.
        queryBuilder.where(
                TrendingTopicDao.Properties.Tenant.eq(language.getCode()),
                TrendingTopicDao.Properties.Region.eq(country.getCode()),
                TrendingTopicDao.Properties.Source.eq(source));
    }
}
