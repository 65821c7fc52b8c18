/*
 * Holds one like row. name stores the story's hash id, enabled the liked flag, url the like id,
 * lastUpdated the like time and visible the synced flag. Every column accessor and alias maps onto
 * one of those fields.
 */
package app.model;

public class NewsSource {

    private String name;
    private Long id;
    private String url;
    private Boolean enabled;
    private Boolean visible;
    private Long lastUpdated;

    public NewsSource(){}

    /**
     * Arguments follow id, hash id, liked, like id, time and synced, not the field order.
     */
    public NewsSource(Long id, String name, Boolean enabled, String url, Long lastUpdated, Boolean visible) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
        this.url = url;
        this.lastUpdated = lastUpdated;
        this.visible = visible;
    }

    public String getName() {
        return name;
    }

    public Long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Long getLastUpdated() {
        return lastUpdated;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    // Column accessors under the names of NewsLikedDao.Properties; each reads or writes the field that the
    // constructor fills from that column.

    public String getHashId() {
        return name;
    }

    public void setHashId(String hashId) {
        this.name = hashId;
    }

    public Boolean getLiked() {
        return enabled;
    }

    public void setLiked(Boolean liked) {
        this.enabled = liked;
    }

    public String getLikeId() {
        return url;
    }

    public void setLikeId(String likeId) {
        this.url = likeId;
    }

    public Long getTime() {
        return lastUpdated;
    }

    public void setTime(Long time) {
        this.lastUpdated = time;
    }

    public Boolean getSynced() {
        return visible;
    }

    public void setSynced(Boolean synced) {
        this.visible = synced;
    }

    // Names other parts of the app use for the same columns.

    public Long getEventTime() {
        return lastUpdated;
    }

    public Long getLikedTime() {
        return lastUpdated;
    }

    /**
     * Reads the same boxed field as getLiked. It is null until set, and unboxing a null value
     * throws NullPointerException.
     */
    public Boolean isLiked() {
        return enabled;
    }
}
