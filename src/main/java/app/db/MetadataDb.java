/*
 * Stores feed metadata rows per tenant, region, category and feed id, and decorates them with read
 * state from ReadDb. Reads and replaceMetadata build the same filter through applyMetadataFilter,
 * so replaceMetadata swaps exactly the row set that getMetadata returns for the same arguments.
 * getMetadataFull adds read state by grouping rows into news and custom-card entries and
 * batch-loading their drafts by title. Failures are logged, and queries then return an empty list.
 */
package app.db;

import app.model.DaoSession;
import app.model.Draft;
import app.model.Metadata;
import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;
import app.util.Logger;
import app.util.Utilities;
import com.braletor.app.database.dao.MetadataDao;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.greendao.query.QueryBuilder;

public class MetadataDb {

    MetadataDao metadataDao;
    ReadDb newsStateDb;

    public MetadataDb(DaoSession session, ReadDb newsStateDb) {
        this.metadataDao = session.getMetadataDao();
        this.newsStateDb = newsStateDb;
    }

    //========================== Get Metadata Info =============================================
    public List<Metadata> getMetadata(Language tenant, Country region, FeedType category, String feedId) {
        try {
            QueryBuilder<Metadata> queryBuilder = metadataDao.queryBuilder();
            applyMetadataFilter(queryBuilder, tenant, region, category, feedId);
            return queryBuilder.list();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("MetadataDb", "exception in getMetadata", e);
            return new ArrayList<>();
        }
    }

    /**
     * Runs the same query as getMetadata and then fillFullMetadata, which mutates the returned
     * rows in place and catches its own failures.
     */
    public List<Metadata> getMetadataFull(Language tenant, Country region, FeedType category, String feedId) {
        List<Metadata> metaData;
        try {
            QueryBuilder<Metadata> queryBuilder = metadataDao.queryBuilder();
            applyMetadataFilter(queryBuilder, tenant, region, category, feedId);
            metaData = queryBuilder.list();
            fillFullMetadata(metaData);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("MetadataDb", "exception in getMetadataFull", e);
            return new ArrayList<>();
        }

        return metaData;
    }

    private static void applyMetadataFilter(QueryBuilder<Metadata> qb, Language tenant,
                                            Country region, FeedType category,
                                            String feedId) {
        // category must be non-null. A null feedId takes its own branch with FeedId.isNull() instead of
        // comparing against an id, so null and a concrete id select separate row sets.
        applyTenantRegion(qb, tenant, region);

        // The category is matched by its position, so changing FeedType positions would change
        // which stored rows match.
        qb.where(MetadataDao.Properties.Category.eq(category.getPosition()));
        if (feedId == null) {
            qb.where(MetadataDao.Properties.FeedId.isNull());
        } else {
            qb.where(MetadataDao.Properties.FeedId.eq(feedId));
        }
    }

    public <T extends Collection<Metadata>> void fillFullMetadata(T metaData) {
        try {
            if (Utilities.isNullOrEmpty(metaData)) {
                return;
            }

            List<String> newsTitles = new ArrayList<>();
            List<String> cardTitles = new ArrayList<>();

            List<Metadata> newsState = new ArrayList<>();
            List<Metadata> cardState = new ArrayList<>();

            for (Metadata meta : metaData) {
                if (meta == null) {
                    continue;
                }

                String title = meta.getTitle();
                // The url field acts as a type marker: NEWS rows are looked up with getNewsReads,
                // CUSTOM_CARD rows with getCustomCardReads, and rows with any other url are left
                // untouched.
                if ("NEWS".equals(meta.getUrl())) {
                    newsTitles.add(title);
                    newsState.add(meta);
                } else if ("CUSTOM_CARD".equals(meta.getUrl())) {
                    cardTitles.add(title);
                    cardState.add(meta);
                }
            }

            if (!Utilities.isNullOrEmpty(newsTitles)) {
                // One batch lookup per group replaces a query per row. Drafts are keyed by title;
                // if two drafts share a title, the later one in the list wins.
                List<Draft> newsStates = newsStateDb.getNewsReads(newsTitles);
                Map<String, Draft> newsStateMap = new HashMap<>();
                if (!Utilities.isNullOrEmpty(newsStates)) {
                    for (Draft state : newsStates) {
                        newsStateMap.put(state.getTitle(), state);
                    }
                }

                for (Metadata meta : newsState) {
                    if (meta == null) {
                        continue;
                    }
                    // Rows whose title has no draft get null here and are reset to unread with
                    // their timestamps cleared.
                    applyNewsState(meta, newsStateMap.get(meta.getTitle()));
                }
            }

            if (!Utilities.isNullOrEmpty(cardTitles)) {
                List<Draft> cardStates = newsStateDb.getCustomCardReads(cardTitles);
                Map<String, Draft> cardStateMap = new HashMap<>();
                if (!Utilities.isNullOrEmpty(cardStates)) {
                    for (Draft card1 : cardStates) {
                        cardStateMap.put(card1.getTitle(), card1);
                    }
                }

                for (Metadata meta : cardState) {
                    if (meta == null) {
                        continue;
                    }
                    applyNewsState(meta, cardStateMap.get(meta.getTitle()));
                }
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("MetadataDb", "exception in getFull", e);
        }
    }

    //========================== Store Metadata Info ===============================================
    public boolean replaceMetadata(List<Metadata> metadata, Language tenant, Country region, FeedType category, String feedId) {
        // Returns true on failure and false on success, the reverse of a success flag.
        boolean isError;
        try {
            QueryBuilder<Metadata> queryBuilder = metadataDao.queryBuilder();
            // The filter matches getMetadata's, so exactly the rows for this tenant, region,
            // category and feed id are deleted before the new list is written. Deletion and
            // insertion run as two separate transactions.
            applyMetadataFilter(queryBuilder, tenant, region, category, feedId);
            List<Metadata> currentMetadata = queryBuilder.list();
            if (!Utilities.isNullOrEmpty(currentMetadata)) {
                metadataDao.deleteInTx(currentMetadata);
            }

            metadataDao.insertOrReplaceInTx(metadata);
            isError = false;
        } catch (Exception e) {
            Logger.logErrorWithThrowable("MetadataDb", "exception in replaceMetadata", e);
            isError = true;
        }
        return isError;
    }

    public void deleteMetadataWithFeedIds(List<String> feedIds) {
        // Remove all metadata records for these feed ids
        try {
            // The unfiltered metadataQuery base means every row whose FeedId is in feedIds is
            // deleted, regardless of tenant, region or category.
            List<Metadata> metadataList = DbManager.queryInChunks(this::metadataQuery,
                    MetadataDao.Properties.FeedId, feedIds);

            if (!Utilities.isNullOrEmpty(metadataList)) {
                metadataDao.deleteInTx(metadataList);
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("MetadataDb", "exception in deleteMetadataWithFeedIds", e);
        }
    }

    // +++++++++++++++++++++++++++++ HELPER ++++++++++++++++++++++++++++++++++++++++++++++++++++++

    public static Metadata applyNewsState(Metadata meta, Draft cardState) {
        if (meta == null) {
            return null;
        }
        // A draft marks the row read and copies its view, sync and publish times.
        if (cardState != null) {
            meta.setRead(true);
            meta.setLastViewedAt(cardState.getLastViewedAt());
            // A draft that is read but was never synced gets syncedAt 0, which sets it apart from
            // null. For example, read=true with syncedAt=null gives 0, while read false or null
            // with syncedAt=null copies null. A non-null syncedAt is always copied.
            if (cardState.getSyncedAt() == null && Utilities.firstNonNull(cardState.getRead(), false)) {
                meta.setSyncedAt(0L);
            } else {
                meta.setSyncedAt(cardState.getSyncedAt());
            }
            meta.setPublishedAt(cardState.getPublishedAt());
        } else {
            // Without a draft every state field is cleared, so a reused Metadata object carries no
            // stale read state.
            meta.setRead(false);
            meta.setLastViewedAt(null);
            meta.setSyncedAt(null);
            meta.setPublishedAt(null);
        }

        return meta;
    }

    private static void applyTenantRegion(QueryBuilder<Metadata> qb, Language tenant, Country region) {
        DbManager.applyTenantRegionQuery(qb, MetadataDao.Properties.Tenant, tenant,
                MetadataDao.Properties.Region, region);
    }

    private QueryBuilder metadataQuery() {
        return metadataDao.queryBuilder();
    }
}
