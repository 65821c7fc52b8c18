/*
 * Reads and writes news articles and combines them with per-article state held in four other
 * stores: drafts from ReadDb, bookmarks, like records and sync history. Single lookups return
 * Article.EMPTY instead of null. The Full variants then call fillNewsDetails or
 * fillNewsDetailsList, which set hasDraft, bookmarked, liked and syncedAt on the articles in
 * place. clearNewsOlderThan deletes old unbookmarked articles and then their like, sync, read and
 * relevancy records; all these stores share one key, the value of each article's getTitle.
 */
package app.db;

import app.model.Article;
import app.model.Bookmark;
import app.model.DaoSession;
import app.model.Draft;
import app.model.Metadata;
import app.model.NewsSource;
import app.model.ReadHistory;
import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;
import app.util.Logger;
import app.util.Utilities;
import com.braletor.app.database.dao.BookmarkDao;
import com.braletor.app.database.dao.MetadataDao;
import com.braletor.app.database.dao.NewsDao;
import com.braletor.app.database.dao.NewsLikedDao;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.greendao.query.QueryBuilder;

public class NewsDb {

    NewsDao newsDao;
    ReadDb newsStateDb;
    BookmarkDb bookmarkDb;
    LikeDb likeDb;
    NewsSyncDb newSyncDb;
    RelevancyDb newsCacheDb;

    public NewsDb(DaoSession session, ReadDb newsStateDb, BookmarkDb bookmarkDb, LikeDb likeDb,
                  NewsSyncDb newSyncDb, RelevancyDb newsCacheDb) {
        this.newsDao = session.getNewsDao();
        this.newsStateDb = newsStateDb;
        this.bookmarkDb = bookmarkDb;
        this.likeDb = likeDb;
        this.newSyncDb = newSyncDb;
        this.newsCacheDb = newsCacheDb;
    }

    //========================== Get News Info =====================================================
    public Article getNewsByHashId(String hashId) {
        if (hashId == null) {
            return Article.EMPTY;
        }

        Article news;
        try {
            QueryBuilder<Article> qb = newsDao.queryBuilder();
            qb.where(NewsDao.Properties.HashId.eq(hashId));

            // greenDAO's unique() throws when more than one row matches; that exception is logged
            // here and treated as not found.
            news = qb.unique();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("NewsDb", "getNewsByHashId exception", e);
            news = null;
        }

        return Utilities.firstNonNull(news, Article.EMPTY);
    }

    public Article getNewsByHashIdFull(String hashId) {
        try {
            Article news = getNewsByHashId(hashId);

            // fillNewsDetails returns Article.EMPTY rather than the fetched article when that
            // article has no title.
            news = fillNewsDetails(news);

            return news;
        } catch (Exception e) {
            Logger.logErrorWithThrowable("NewsDb", "exception in getNewsByHashIdFull", e);
            return Article.EMPTY;
        }
    }

    public Article getNewsByOldHashId(String oldHashId) {
        Article news;
        try {
            QueryBuilder<Article> qb = newsDao.queryBuilder();
            qb.where(NewsDao.Properties.OldHashId.eq(oldHashId));

            news = qb.unique();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("NewsDb", "getNewsByOldHashId exception", e);
            news = null;
        }

        return Utilities.firstNonNull(news, Article.EMPTY);
    }

    public Article getNewsByOldHashIdFull(String oldHashId) {
        Article news;
        try {
            news = getNewsByOldHashId(oldHashId);

            news = fillNewsDetails(news);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("NewsDb", "exception in getNewsByOldHashIdFull", e);
            news = null;
        }

        return Utilities.firstNonNull(news, Article.EMPTY);
    }

    public Article getNewestNewsWithQuestionId(String questionId) {
        Article news;
        try {
            // Ordering by CreatedAt descending with limit 1 lets unique() see a single row, the
            // newest for this question id, even when several articles share it.
            news = newsDao.queryBuilder()
                    .where(NewsDao.Properties.QuestionId.eq(questionId))
                    .orderDesc(NewsDao.Properties.CreatedAt)
                    .limit(1)
                    .unique();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("NewsDb", "exception in getNewestNewsWithQuestionId", e);
            news = null;
        }

        if (news == null) {
            news = Article.EMPTY;
        }

        return news;
    }

    public List<Article> getNewsList(List<String> hashIds) {
        // Passes false, so results come back in query order rather than in the order of hashIds.
        return getOrderedNewsList(hashIds, false);
    }

    public List<Article> getFullNewsList(List<String> hashIds) {
        List<Article> newsList = getNewsList(hashIds);
        fillNewsDetailsList(newsList);
        return newsList;
    }

    public List<Article> getNewsForCategory(Language tenant, Country region, FeedType category) {
        try {
            // The four feed categories are resolved through a join with Metadata on hash id, and
            // bookmarks and likes through joins on their own tables with the flag true. Any other
            // category falls through to an empty list, as does an exception.
            if (category == FeedType.ALL_NEWS || category == FeedType.TOP_STORIES
                    || category == FeedType.MY_FEED || category == FeedType.TRENDING) {
                QueryBuilder<Article> qb = newsDao.queryBuilder();
                // The join result, not qb, goes to DbManager.applyMetadataFilter, so the filter
                // applies to the joined Metadata rows and keeps only articles that have a matching
                // Metadata row.
                DbManager.applyMetadataFilter(
                        qb.join(NewsDao.Properties.HashId, Metadata.class, MetadataDao.Properties.HashId),
                        tenant, region, category, "NEWS"
                );

                return qb.list();
            } else if (category == FeedType.BOOKMARKS) {
                QueryBuilder<Article> qb = newsDao.queryBuilder();

                qb.join(NewsDao.Properties.HashId, Bookmark.class, BookmarkDao.Properties.HashId)
                        .where(BookmarkDao.Properties.Bookmarked.eq(true));

                // Tenant and region are filtered on the news table itself, not on the joined
                // bookmark rows.
                applyTenantRegion(qb, tenant, region);

                return qb.list();
            } else if (category == FeedType.MY_LIKES) {
                QueryBuilder<Article> qb = newsDao.queryBuilder();

                qb.join(NewsDao.Properties.HashId, NewsSource.class, NewsLikedDao.Properties.HashId)
                        .where(NewsLikedDao.Properties.Liked.eq(true));

                applyTenantRegion(qb, tenant, region);

                return qb.list();
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("NewsDb", "exception in getNews", e);
        }

        return new ArrayList<>();
    }

    public List<Article> getFullNews(Language tenant, Country region, FeedType category) {
        List<Article> newsList = getNewsForCategory(tenant, region, category);
        fillNewsDetailsList(newsList);
        return newsList;
    }

    public void fillNewsDetailsList(Collection<Article> newsList) {
        if (Utilities.isNullOrEmpty(newsList)) {
            return;
        }
        // The title value of each article is the key used for all four lookups and for the maps
        // built from their results.
        List<String> hashIds = new ArrayList<>();

        for (Article news : newsList) {
            if (news == null || Article.hasNoTitle(news)) {
                continue;
            }
            hashIds.add(news.getTitle());
        }

        // Four batch queries, one per store, replace the four queries per article that
        // fillNewsDetails runs. Each result list is turned into a map, so the loop below looks
        // each article up without further queries.
        List<Draft> newsStateList = newsStateDb.getNewsReads(hashIds);
        Map<String, Draft> newsStateMap = new HashMap<>();
        if (!Utilities.isNullOrEmpty(newsStateList)) {
            for (Draft state : newsStateList) {
                newsStateMap.put(state.getTitle(), state);
            }
        }

        List<Bookmark> bookmarkList = bookmarkDb.getBookmarkByHashIds(hashIds);
        Map<String, Bookmark> bookmarkMap = new HashMap<>();
        if (!Utilities.isNullOrEmpty(bookmarkList)) {
            for (Bookmark bookmark : bookmarkList) {
                bookmarkMap.put(bookmark.getHashId(), bookmark);
            }
        }

        List<NewsSource> likeRecordList = likeDb.getNewsLiked(hashIds);
        Map<String, NewsSource> likeRecordMap = new HashMap<>();
        if (!Utilities.isNullOrEmpty(likeRecordList)) {
            for (NewsSource likeRecord : likeRecordList) {
                likeRecordMap.put(likeRecord.getHashId(), likeRecord);
            }
        }

        List<ReadHistory> syncList = newSyncDb.getNewsSyncs(hashIds);
        Map<String, ReadHistory> syncMap = new HashMap<>();
        if (!Utilities.isNullOrEmpty(syncList)) {
            for (ReadHistory sync : syncList) {
                syncMap.put(sync.getHashId(), sync);
            }
        }

        // Every article gets all four fields set; one with no matching record ends up with
        // hasDraft false, bookmarked false, liked false and syncedAt 0.
        for (Article news : newsList) {
            if (news == null) {
                continue;
            }

            String hashId = news.getTitle();

            Draft state = newsStateMap.get(hashId);
            applyNewsState(news, state);

            Bookmark bookmark = bookmarkMap.get(hashId);
            applyBookmark(news, bookmark);

            NewsSource likeRecord = likeRecordMap.get(hashId);
            applyLike(news, likeRecord);

            ReadHistory sync = syncMap.get(hashId);
            applySyncInfo(news, sync);
        }
    }

    public Article fillNewsDetails(Article news) {
        if (news == null || Article.hasNoTitle(news)) {
            return Article.EMPTY;
        }

        String hashId = news.getTitle();

        // Runs four single-row queries for one article; a null result from any store makes the
        // matching helper write its default.
        Draft state = newsStateDb.getNewsRead(hashId);
        Bookmark bookmark = bookmarkDb.getBookmark(hashId);
        NewsSource likeRecord = likeDb.getNewsLikedByHashId(hashId);
        ReadHistory sync = newSyncDb.getNewsSync(hashId);

        applyNewsState(news, state);
        applyBookmark(news, bookmark);
        applyLike(news, likeRecord);
        applySyncInfo(news, sync);

        return news;
    }

    public List<Article> getOrderedNewsList(List<String> hashIds, boolean shouldBeInSameOrder) {
        List<Article> newsList = null;
        try {
            // Ids go to DbManager.queryInChunks with an unfiltered base query. With
            // shouldBeInSameOrder true, Utilities.sortByOrder reorders the rows against hashIds.
            // On an exception the method returns null rather than an empty list.
            newsList = DbManager.queryInChunks(this::newsQuery, NewsDao.Properties.HashId, hashIds);
            if (shouldBeInSameOrder) {
                Utilities.sortByOrder(newsList, hashIds);
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("NewsDb", "exception in getNewsList", e);
        }
        return newsList;
    }

    //========================== Store News Info ===================================================
    public boolean saveNews(Article news) {
        // Returns true on failure and false on success.
        boolean isError;
        try {
            newsDao.insertOrReplace(news);
            isError = false;
        } catch (Exception e) {
            Logger.logErrorWithThrowable("NewsDb", "exception in save", e);
            isError = true;
        }
        return isError;
    }

    public boolean saveAllNews(Iterable<Article> newsList) {
        boolean isError;
        try {
            // The whole batch is written in one insertOrReplace transaction.
            newsDao.insertOrReplaceInTx(newsList);
            isError = false;
        } catch (Exception e) {
            Logger.logErrorWithThrowable("NewsDb", "exception in save", e);
            isError = true;
        }
        return isError;
    }

    public void clearNewsOlderThan(long time) {
        try {
            QueryBuilder<Article> qb = newsDao.queryBuilder();

            // NOTE: Remove all news older than 'time' but keep all bookmarks
            qb.where(NewsDao.Properties.CreatedAt.lt(time));

            List<Article> news = qb.list();
            // The bookmark flag checked below is set by this call from the bookmark store, so it
            // must run before the filtering loop.
            fillNewsDetailsList(news);

            List<Article> toBeRemoved = new ArrayList<>();

            if (!Utilities.isNullOrEmpty(news)) {
                for (Article n : news) {
                    // A null bookmark flag counts as not bookmarked, so such an article is
                    // removed.
                    boolean isBookmarked = Utilities.firstNonNull(n.getBookmarked(), false);

                    if (!isBookmarked) {
                        toBeRemoved.add(n);
                    }
                }
            }

            if (Utilities.isNullOrEmpty(toBeRemoved)) {
                return;
            }

            newsDao.deleteInTx(toBeRemoved);

            // Related records are removed only for the deleted articles, keyed by the same title
            // values that fillNewsDetailsList uses; bookmarked articles keep theirs.
            List<String> hashIds = new ArrayList<>();
            for (Article article : toBeRemoved) {
                hashIds.add(article.getTitle());
            }

            // removeLikeRecordsForNews deletes only synced likes, so unsynced likes for removed
            // articles remain.
            likeDb.removeLikeRecordsForNews(hashIds);
            newSyncDb.removeSyncForNews(hashIds);
            newsStateDb.deleteReadForNews(hashIds);
            newsCacheDb.deleteNewsRelevancyForNews(hashIds);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("NewsDb", "exception in clearNewsOlderThanGivenTimestamp", e);
        }
    }

    // +++++++++++++++++++++++++++++ HELPER ++++++++++++++++++++++++++++++++++++++++++++++++++++++

    public static Article applyNewsState(Article news, Draft state) {
        if (news == null) {
            return null;
        }
        // hasDraft is true only for a non-null draft that Draft.isEmpty does not report as empty.
        news.setHasDraft(state != null && !Draft.isEmpty(state));
        return news;
    }

    public static Article applyBookmark(Article news, Bookmark bookmark) {
        if (news == null) {
            return null;
        }
        // A missing bookmark and a null flag both mean false.
        news.setBookmarked(bookmark == null ? false : Utilities.firstNonNull(bookmark.getBookmarked(), false));
        return news;
    }

    public static Article applyLike(Article news, NewsSource like) {
        if (news == null) {
            return null;
        }
        news.setLiked(like == null ? false : Utilities.firstNonNull(like.getLiked(), false));
        return news;
    }

    public static Article applySyncInfo(Article news, ReadHistory sync) {
        if (news == null) {
            return null;
        }
        // syncedAt defaults to 0 when there is no sync record or its time is null, so this helper
        // never leaves it null.
        news.setSyncedAt(sync == null ? 0L : Utilities.firstNonNull(sync.getTime(), 0L));
        return news;
    }

    private static void applyTenantRegion(QueryBuilder<Article> qb, Language tenant, Country region) {
        DbManager.applyTenantRegionQuery(qb, NewsDao.Properties.Tenant, tenant,
                NewsDao.Properties.Region, region);
    }

    private QueryBuilder newsQuery() {
        return newsDao.queryBuilder();
    }
}
