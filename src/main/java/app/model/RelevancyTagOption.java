/*
 * Plain data holder for one relevancy tag option: an id, a name, a label, a value, an enabled flag
 * and a sort order, filled through the six-argument constructor or the setters. setOwner attaches
 * a DaoSession and caches its RelevancyTagOptionDao, both transient so Java serialization skips
 * them. The second group of accessors reads and writes the same four fields under other names, so
 * a write through either name shows through the other.
 */
package app.model;

import com.braletor.app.database.dao.RelevancyTagOptionDao;

public class RelevancyTagOption {
    /**
     * Boxed Boolean, so it can be null, unlike the primitive sortOrder, which defaults to 0.
     */
    private Boolean enabled;

    private String value;
    private String label;
    private long sortOrder;
    private String name;

    private Long id;

    public RelevancyTagOption() {
    }

    /**
     * Passing null clears both owner and myDao together.
     */
    public void setOwner(DaoSession owner) {
        this.owner = owner;
        myDao = owner != null ?
                owner.getRelevancyTagOptionDao() : null;
    }

    /**
     * Arguments come in the order id, name, label, value, enabled, sortOrder, which differs from
     * the field declaration order.
     */
    public RelevancyTagOption(Long id, String name, String label, String value, Boolean enabled, long sortOrder) {
        this.id = id;
        this.name = name;
        this.label = label;
        this.value = value;
        this.enabled = enabled;
        this.sortOrder = sortOrder;
    }

    private transient DaoSession owner;

    private transient RelevancyTagOptionDao myDao;

    public Boolean getEnabled() {
        return enabled;
    }

    public Long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public long getSortOrder() {
        return sortOrder;
    }

    public String getName() {
        return name;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSortOrder(long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Column accessors under the names of RelevancyTagOptionDao.Properties; each reads or writes the field that the
    // constructor fills from that column.

    public String getType() {
        return name;
    }

    public void setType(String type) {
        this.name = type;
    }

    public String getMessage() {
        return label;
    }

    public void setMessage(String message) {
        this.label = message;
    }

    /**
     * Returns enabled unchanged, with no negation; setDisabled likewise stores its argument
     * straight into enabled.
     */
    public Boolean getDisabled() {
        return enabled;
    }

    public void setDisabled(Boolean disabled) {
        this.enabled = disabled;
    }

    /**
     * Backed by sortOrder, so setTagId(5) makes getSortOrder() return 5 as well.
     */
    public long getTagId() {
        return sortOrder;
    }

    public void setTagId(long tagId) {
        this.sortOrder = tagId;
    }
}
