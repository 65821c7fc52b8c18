/*
 * Holds one relevancy-tag row as a greenDAO entity. name stores the tag key, description the
 * question, category the tenant and slug the relevancy or preference. priority stores the version,
 * createdAt the sync time, and enabled and editable the update-required and sync-required flags.
 * The constructor does not fill count; it is set through setCount or setPosition, and
 * TagComparator uses it with the slug's signal level to order tags. update, delete and the first
 * getItems call work only after __setDaoSession has attached a session, and otherwise throw
 * DaoException.
 */
package app.model;

import com.braletor.app.database.dao.RelevancyTagDao;

import org.greenrobot.greendao.DaoException;

import java.util.Comparator;
import java.util.List;

import app.model2.SignalColor;
import app.util.Utilities;

public class RelevancyTag {

    private Long id;
    private String name;
    private String label;
    private String description;
    private String category;
    private String slug;
    private Integer priority;
    private Long createdAt;
    private Boolean enabled;
    private Boolean editable;

    /**
     * A primitive, so it is 0 until set, unlike the boxed column fields.
     */
    private int count;
    private List<RelevancyTagOption> items;

    private transient DaoSession daoSession;

    /** Used for operations on this entity */
    private transient RelevancyTagDao relevancyTagDao;

    public RelevancyTag() {
    }

    /**
     * label comes before name here, the reverse of the field order. Both are Strings, so swapped
     * arguments compile without error.
     */
    public RelevancyTag(Long id,
                        String label,
                        String name,
                        String description,
                        String category,
                        String slug,
                        Integer priority,
                        Long createdAt,
                        Boolean enabled,
                        Boolean editable) {
        this.id = id;
        this.label = label;
        this.name = name;
        this.description = description;
        this.category = category;
        this.slug = slug;
        this.priority = priority;
        this.createdAt = createdAt;
        this.enabled = enabled;
        this.editable = editable;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getSlug() {
        return slug;
    }

    public Integer getPriority() {
        return priority;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getEditable() {
        return editable;
    }

    public int getCount() {
        return count;
    }

    /** Attaches this entity to a DAO session */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity. The DAO reference becomes null, and verifyAttached
        // then throws on the next update, delete or first getItems call.
        this.relevancyTagDao = daoSession != null ? daoSession.getRelevancyTagDao() : null;
    }

    private void verifyAttached() {
        if (relevancyTagDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    public void update() {
        verifyAttached();
        relevancyTagDao.update(this);
    }

    public void delete() {
        verifyAttached();
        relevancyTagDao.delete(this);
    }

    /** Loads the items of this tag once and caches them */
    public List<RelevancyTagOption> getItems() {
        // Double-checked caching: the query runs outside the lock, so two threads may both query,
        // but only the first to enter the block stores its list, and both return the stored one.
        // Once set, the list is never refreshed. If the query returns null, items stays null and
        // the next call queries again.
        if (items == null) {
            verifyAttached();
            List<RelevancyTagOption> itemsNew = daoSession.getRelevancyTagOptionDao().findByTagId(id);
            synchronized (this) {
                if (items == null) {
                    items = itemsNew;
                }
            }
        }
        return items;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }


    /**
     * Orders tags by the level of the SignalColor named by their relevancy (slug), compared with
     * Utilities.compareInts. Tags at the same level are ordered the same way by count. Example:
     * two tags whose slugs give the same level, with counts 3 and 1, are ordered by compareInts(3,
     * 1).
     */
    public static class TagComparator implements Comparator<RelevancyTag> {

        @Override
        public int compare(RelevancyTag tag1, RelevancyTag tag2) {
            SignalColor color1 = SignalColor.fromLabel(tag1.getSlug());
            SignalColor color2 = SignalColor.fromLabel(tag2.getSlug());
            int levelCompare = Utilities.compareInts(color1.getLevel(), color2.getLevel());
            if (levelCompare == 0) {
                int count1 = Utilities.firstNonNull(tag1.getCount(), 0);
                int count2 = Utilities.firstNonNull(tag2.getCount(), 0);
                return Utilities.compareInts(count1, count2);
            }
            return levelCompare;
        }

    }

    // Column accessors under the names of RelevancyTagDao.Properties: TAG is the tag's key (name), LABEL its
    // label; the others read or write the field that the constructor fills from that column.

    public String getTag() {
        return name;
    }

    public void setTag(String tag) {
        this.name = tag;
    }

    public String getQuestion() {
        return description;
    }

    public void setQuestion(String question) {
        this.description = question;
    }

    public String getTenant() {
        return category;
    }

    public void setTenant(String tenant) {
        this.category = tenant;
    }

    public String getRelevancy() {
        return slug;
    }

    public void setRelevancy(String relevancy) {
        this.slug = relevancy;
    }

    public Integer getVersion() {
        return priority;
    }

    public void setVersion(Integer version) {
        this.priority = version;
    }

    public Long getSyncTime() {
        return createdAt;
    }

    public void setSyncTime(Long syncTime) {
        this.createdAt = syncTime;
    }

    public Boolean getUpdateRequired() {
        return enabled;
    }

    public void setUpdateRequired(Boolean updateRequired) {
        this.enabled = updateRequired;
    }

    public Boolean getSyncRequired() {
        return editable;
    }

    public void setSyncRequired(Boolean syncRequired) {
        this.editable = syncRequired;
    }

    // Names other parts of the app use for the same columns.

    public String getPreference() {
        // The preference is the relevancy column, the same slug field as getRelevancy and getSlug.
        return slug;
    }

    public void setPreference(String preference) {
        this.slug = preference;
    }

    public void setPosition(int position) {
        // Writes count, so a position set here is what TagComparator uses to break ties between
        // tags of equal level.
        this.count = position;
    }
}
