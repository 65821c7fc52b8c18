/*
 * Links a story, identified by the hash id in label, to a relevancy tag with a sort rank, as a
 * greenDAO entity with a lazily resolved to-one relation. getTag loads the tag by tagId through
 * the attached session and caches it together with the key it was resolved for. setTag stores a
 * tag and its id together, so the cache and the foreign key agree. Column accessors and aliases
 * read or write label and sortOrder.
 */
package app.model;

import com.braletor.app.database.dao.NewsRelevancyDao;

import org.greenrobot.greendao.DaoException;

public class TagLink {

    private Long id;
    private String label;
    private int sortOrder;
    /**
     * A primitive foreign key, 0 until set; setTag and setTagId both change it.
     */
    private long tagId;

    private RelevancyTag tag;

    private transient DaoSession daoSession;

    private transient NewsRelevancyDao tagLinkDao;
    /**
     * The tagId that tag was loaded for. It is null until the first resolve, and any mismatch with
     * tagId forces a reload.
     */
    private transient Long tag__resolvedKey;

    public TagLink() {
    }

    public TagLink(Long id, String label, int sortOrder, long tagId) {
        this.id = id;
        this.label = label;
        this.sortOrder = sortOrder;
        this.tagId = tagId;
    }
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        tagLinkDao = daoSession != null ? daoSession.getNewsRelevancyDao() : null;
    }

    public String getLabel() {
        return label;
    }

    public Long getId() {
        return id;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public long getTagId() {
        return tagId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public RelevancyTag getTag() {
        long __key = this.tagId;
        // Example: after setTagId(7) on a link that had resolved key 5, the keys differ, so the
        // next getTag loads tag 7. A detached link throws only when a load is needed; a cached tag
        // is returned without a session.
        if (tag__resolvedKey == null || !tag__resolvedKey.equals(__key)) {
            if (tagLinkDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RelevancyTag tagNew = daoSession.getRelevancyTagDao().load(__key);
            synchronized (this) {
                tag = tagNew;
                tag__resolvedKey = __key;
            }
        }
        return tag;
    }

    public void setTag(RelevancyTag tag) {
        // Rejects null with DaoException. The tag must already have an id, because getId is
        // unboxed into the primitive tagId and a null id throws NullPointerException.
        if (tag == null) {
            throw new DaoException("To-one property 'tagId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.tag = tag;
            tagId = tag.getId();
            tag__resolvedKey = tagId;
        }
    }

    // Column accessors under the names of NewsRelevancyDao.Properties; each reads or writes the field that the
    // constructor fills from that column.

    public String getHashId() {
        return label;
    }

    public void setHashId(String hashId) {
        this.label = hashId;
    }

    public int getRank() {
        return sortOrder;
    }

    public void setRank(int rank) {
        this.sortOrder = rank;
    }

    // Names other parts of the app use for the same columns.

    public String getTitle() {
        return label;
    }

    public void setTitle(String title) {
        this.label = title;
    }

    public void setItemId(String itemId) {
        this.label = itemId;
    }

    public int getPosition() {
        // Same field as getRank and getSortOrder.
        return sortOrder;
    }

    public void setPosition(int position) {
        this.sortOrder = position;
    }
}
