/*
 * Manages three related tables: tags keyed by tag text and tenant, options attached to a tag, and
 * links that tie a news hashId to a tag id with a rank. The get-or-create methods look a row up by
 * its key and insert it only when absent, so callers get a stored row with an id back. Reads over
 * many hashIds or tag names go through DbManager.queryInChunks. updateTagRelevancy flags a tag,
 * and getRelevancyTagsToSync returns the flagged tags for one language. Apart from getRelevancyTag
 * and removeRelevancyTags, methods log and swallow exceptions and return null or an empty list.
 */
package app.db;

import com.braletor.app.database.dao.NewsRelevancyDao;
import com.braletor.app.database.dao.RelevancyTagDao;
import com.braletor.app.database.dao.RelevancyTagOptionDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.model.DaoSession;
import app.model.RelevancyTag;
import app.model.RelevancyTagOption;
import app.model.TagLink;

import app.model2.Language;
import app.model2.SignalColor;

import app.util.Logger;
import app.util.Utilities;

import org.greenrobot.greendao.query.QueryBuilder;

public class RelevancyDb {

    NewsRelevancyDao newsRelevancyDao;
    RelevancyTagDao relevancyTagDao;
    RelevancyTagOptionDao relevancyTagOptionDao;

    public RelevancyDb(DaoSession daoSession) {

        newsRelevancyDao = daoSession.getNewsRelevancyDao();
        relevancyTagDao = daoSession.getRelevancyTagDao();
        relevancyTagOptionDao = daoSession.getRelevancyTagOptionDao();
    }

    public void deleteNewsRelevancyForNews(List<String> hashIds) {

        try {

            // The DAO's own queryBuilder serves as the builder source, one per chunk. Links for
            // every given hashId are then deleted in one transaction.
            List<TagLink> tagLinks =
                    DbManager.queryInChunks(
                            newsRelevancyDao::queryBuilder, NewsRelevancyDao.Properties.HashId, hashIds);

            if (!Utilities.isNullOrEmpty(tagLinks)) {
                newsRelevancyDao.deleteInTx(tagLinks);
            }

        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    RelevancyDb.class.getSimpleName(),
                    "exception in deleteNewsRelevancyForNews",
                    ex);
        }
    }

    public void deleteRemovedNewsRelevancy(List<TagLink> tagLinks) {

        try {

            // Deletes exactly the passed link entities by key; a failure is only logged.
            newsRelevancyDao.deleteInTx(tagLinks);

        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    RelevancyDb.class.getSimpleName(),
                    "exception in deleteRemovedNewsRelevancy",
                    ex);
        }
    }

    /**
     * Get-or-create keyed on the pair (tagId, hashId). An existing link is returned unchanged;
     * only a new one is written. Any exception gives null. Synchronized, like getOrCreateRelevancyTag: the
     * feed's save and the tag sync run at once on start, and two creators of one key would both insert.
     */
    public synchronized TagLink getOrCreateNewsRelevancy(String hashId, Long tagId) {

        TagLink tagLink = null;

        try {

            QueryBuilder<TagLink> queryBuilder = newsRelevancyDao.queryBuilder();

            queryBuilder.where(
                    queryBuilder
                            .and(NewsRelevancyDao.Properties.TagId.eq(tagId),
                                    NewsRelevancyDao.Properties.HashId.eq(hashId)));

            tagLink = queryBuilder.unique();

            if (tagLink == null) {
                tagLink = new TagLink();
                tagLink.setHashId(hashId);
                tagLink.setTagId(tagId);

                // greenDAO's insert sets the generated id on tagLink, so the returned link carries
                // its key.
                newsRelevancyDao.insert(tagLink);
            }

        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    RelevancyDb.class.getSimpleName(),
                    "exception in getNewsRelevancyByHashIds",
                    ex);
        }

        return tagLink;
    }

    /**
     * Finds a tag by text and tenant, or inserts one with a null id, SignalColor.UNKNOWN's label
     * and the other fixed values below. It returns null on any exception. It shares the instance
     * lock with getOrCreateNewsRelevancy, so the two never run at once on one RelevancyDb.
     */
    public synchronized RelevancyTag getOrCreateRelevancyTag(
            String tag, String tenant) {

        RelevancyTag relevancyTag = null;

        try {

            QueryBuilder<RelevancyTag> queryBuilder = relevancyTagDao.queryBuilder();

            queryBuilder.where(
                    queryBuilder
                            .and(RelevancyTagDao.Properties.Tag.eq(tag),
                                    RelevancyTagDao.Properties.Tenant.eq(tenant)));

            relevancyTag = queryBuilder.unique();

            if (relevancyTag == null) {
                relevancyTag =
                        new RelevancyTag(
                                null,
                                "",
                                tag,
                                "",
                                tenant,
                                SignalColor.UNKNOWN.getLabel(),
                                -1,
                                0L,
                                true,
                                false);

                relevancyTagDao.insert(relevancyTag);
            }

        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    RelevancyDb.class.getSimpleName(),
                    "exception in getNewsRelevancyByHashIds",
                    ex);
        }

        return relevancyTag;
    }

    /**
     * Returns the option that matches tagId and type, inserting one when the query finds none; any
     * exception gives null.
     */
    public RelevancyTagOption getOrCreateRelevancyTagOption(Long tagId, String type) {

        RelevancyTagOption relevancyTagOption = null;

        try {

            QueryBuilder<RelevancyTagOption> queryBuilder = relevancyTagOptionDao.queryBuilder();
            queryBuilder.where(
                    queryBuilder
                            .and(RelevancyTagOptionDao.Properties.TagId.eq(tagId),
                                    RelevancyTagOptionDao.Properties.Type.eq(type)));

            relevancyTagOption = queryBuilder.unique();

            if (relevancyTagOption == null) {
                relevancyTagOption = new RelevancyTagOption();
                relevancyTagOption.setName(type);
                relevancyTagOption.setSortOrder(tagId);
                relevancyTagOptionDao.insert(relevancyTagOption);
            }

        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    RelevancyDb.class.getSimpleName(),
                    "exception in getNewsRelevancyByHashIds",
                    ex);
        }

        return relevancyTagOption;
    }

    public List<TagLink> getNewsRelevancyByHashId(String hashId) {

        // Unlike getNewsRelevancyTagsByRank, this returns null rather than an empty list on
        // failure, so callers must check for null.
        List<TagLink> newsRelevancyList = null;

        try {

            newsRelevancyList =
                    newsRelevancyDao
                            .queryBuilder()
                            .where(NewsRelevancyDao.Properties.HashId.eq(hashId))
                            .list();

        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    RelevancyDb.class.getSimpleName(),
                    "exception in getNewsRelevancyByHashId",
                    ex);
        }

        return newsRelevancyList;
    }

    public List<TagLink> getNewsRelevancyByHashIds(List<String> hashIds) {

        List<TagLink> newsRelevancyList = null;

        try {

            newsRelevancyList =
                    DbManager.queryInChunks(
                            this::newsRelevancyQuery,
                            NewsRelevancyDao.Properties.HashId,
                            hashIds);

        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    RelevancyDb.class.getSimpleName(),
                    "exception in getNewsRelevancyByHashIds",
                    ex);
        }

        return newsRelevancyList;
    }

    public List<RelevancyTag> getNewsRelevancyTagsByRank(String hashId) {

        List<RelevancyTag> relevancyTags = new ArrayList<>();

        try {

            QueryBuilder<TagLink> queryBuilder = newsRelevancyDao.queryBuilder();

            queryBuilder
                    .where(NewsRelevancyDao.Properties.HashId.eq(hashId))
                    .orderAsc(NewsRelevancyDao.Properties.Rank);

            List<TagLink> newsRelevancyList = queryBuilder.list();

            for (TagLink newsRelevancy : newsRelevancyList) {
                RelevancyTag relevancyTag = newsRelevancy.getTag();
                // The tag's count field is overwritten with this link's rank, changing the tag
                // object the link returns.
                relevancyTag.setCount(newsRelevancy.getRank());
                relevancyTags.add(relevancyTag);
            }

            // A failure inside the loop skips this sort and returns the tags collected so far.
            Collections.sort(relevancyTags, new RelevancyTag.TagComparator());

        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    RelevancyDb.class.getSimpleName(),
                    "exception in getNewsRelevancyTagsByRank",
                    ex);
        }

        return relevancyTags;
    }

    /**
     * There is no try/catch: a query error, or greenDAO's exception when unique() meets more than
     * one row, reaches the caller. No match returns null.
     */
    public RelevancyTag getRelevancyTag(String tag, String tenant) {

        QueryBuilder<RelevancyTag> queryBuilder = relevancyTagDao.queryBuilder();
        queryBuilder.where(
                queryBuilder.and(RelevancyTagDao.Properties.Tag.eq(tag),
                        RelevancyTagDao.Properties.Tenant.eq(tenant)));

        return queryBuilder.unique();
    }

    public List<RelevancyTag> getRelevancyTagsByIds(List<Long> ids) {

        List<RelevancyTag> relevancyTags = null;

        try {

            QueryBuilder<RelevancyTag> queryBuilder = relevancyTagDao.queryBuilder();
            // A single IN query with no chunking; returns null on error.
            queryBuilder.where(RelevancyTagDao.Properties.Id.in(ids));
            relevancyTags = queryBuilder.list();

        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    RelevancyDb.class.getSimpleName(),
                    "exception in getRelevancyTagsToSync",
                    ex);
        }

        return relevancyTags;
    }

    public List<RelevancyTag> getRelevancyTagsForTagIds(List<String> relevancyTagIds) {

        List<RelevancyTag> relevancyTags = null;

        try {

            // Values are matched against the Tag text column, across every tenant.
            relevancyTags =
                    DbManager.queryInChunks(
                            this::relevancyTagQuery, RelevancyTagDao.Properties.Tag, relevancyTagIds);

        } catch (Exception ex) {
            Logger.logErrorWithThrowable(
                    RelevancyDb.class.getSimpleName(),
                    "exception in getRelevancyTagsForTagIds",
                    ex);
        }

        return relevancyTags;
    }

    public List<RelevancyTag> getRelevancyTagsToSync(Language language) {

        List<RelevancyTag> relevancyTags = new ArrayList<>();
        try {

            QueryBuilder<RelevancyTag> queryBuilder = relevancyTagDao.queryBuilder();
            // Tenant is matched against the language's English name, the same form
            // removeRelevancyTags uses; only rows flagged SyncRequired are returned.
            queryBuilder.where(
                    queryBuilder.and(
                            RelevancyTagDao.Properties.Tenant.eq(
                                    language.getEnglishName()),
                            RelevancyTagDao.Properties.SyncRequired.eq(true)));
            relevancyTags = queryBuilder.list();

        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    RelevancyDb.class.getSimpleName(),
                    "exception in getRelevancyTagsToSync",
                    ex);
        }

        return relevancyTags;
    }

    /**
     * There is no exception handling here. An error from getRelevancyTag or removeTagOptions'
     * callers stops the loop, and tags handled before it stay processed.
     */
    public void removeRelevancyTags(List<String> tagNames, Language language) {

        for (String tag : tagNames) {

            RelevancyTag relevancyTag =
                    getRelevancyTag(tag, language.getEnglishName());
            // Only the tag's options are removed; the tag row itself is kept and written back by
            // update().
            removeTagOptions(relevancyTag.getId());
            relevancyTag.update();
        }
    }

    public void removeTagOptions(Long tagId) {

        try {

            QueryBuilder<RelevancyTagOption> queryBuilder = relevancyTagOptionDao.queryBuilder();
            queryBuilder.where(RelevancyTagOptionDao.Properties.TagId.eq(tagId));
            List<RelevancyTagOption> relevancyTagOptions = queryBuilder.list();
            // Deletes every option of the tag in one transaction; when the tag has no options,
            // nothing is deleted.
            relevancyTagOptionDao.deleteInTx(relevancyTagOptions);

        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    RelevancyDb.class.getSimpleName(), "exception in removeTagOptions", ex);
        }
    }

    // Returns true if saving failed
    public boolean saveRelevancyTags(List<RelevancyTag> relevancyTags) {

        boolean empty = false;
        try {
            // One transaction for the whole list; a failure rolls it back and the method returns
            // true.
            relevancyTagDao.insertOrReplaceInTx(relevancyTags);
        } catch (Exception ex) {
            Logger.logErrorWithThrowable(
                    RelevancyDb.class.getSimpleName(), "exception in save", ex);
            empty = true;
        }

        return empty;
    }

    public void storeNewsRelevancy(List<TagLink> newsRelevancyList) {

        try {

            newsRelevancyDao.insertOrReplaceInTx(newsRelevancyList);

        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    RelevancyDb.class.getSimpleName(),
                    "exception in storeNewsRelevancy",
                    ex);
        }
    }

    public void storeRelevancyTagOptions(List<RelevancyTagOption> relevancyTagOptions) {

        try {
            relevancyTagOptionDao.insertOrReplaceInTx(relevancyTagOptions);
        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    RelevancyDb.class.getSimpleName(),
                    "exception in storeRelevancyTags",
                    ex);
        }
    }

    public void storeRelevancyTags(List<RelevancyTag> relevancyTags) {

        try {

            relevancyTagDao.insertOrReplaceInTx(relevancyTags);

        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    RelevancyDb.class.getSimpleName(),
                    "exception in storeRelevancyTags",
                    ex);
        }
    }

    public void updateTagRelevancy(Long tagId, SignalColor signalLabel) {

        try {

            // load returns null for an unknown id, which makes the next line throw; the catch logs
            // it and nothing is written.
            RelevancyTag relevancyTag = relevancyTagDao.load(tagId);
            relevancyTag.setRelevancy(signalLabel.getLabel());
            relevancyTag.setSyncTime(new Date().getTime());
            // Sets SyncRequired so getRelevancyTagsToSync picks the tag up, with the change time
            // stamped in milliseconds just above.
            relevancyTag.setSyncRequired(true);
            relevancyTag.update();

        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    RelevancyDb.class.getSimpleName(),
                    "exception in updateTagRelevancy",
                    ex);
        }
    }

    /**
     * The raw QueryBuilder return type lets this method reference serve as a QuerySource<TagLink> in
     * queryInChunks.
     */
    private QueryBuilder newsRelevancyQuery() {
        return newsRelevancyDao.queryBuilder();
    }

    /**
     * Builder source for the chunked Tag lookup in getRelevancyTagsForTagIds.
     */
    private QueryBuilder relevancyTagQuery() {
        return relevancyTagDao.queryBuilder();
    }
}
