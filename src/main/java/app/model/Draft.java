/*
 * Holds one read-state row. Its fields store the ReadDao columns: title is the card's hash id,
 * body the type, createdAt the session id, published the synced flag, updatedAt the sync time and
 * scheduledAt the feed time. The extra read-state getters return those same fields, so getRead is
 * the synced flag and getPublishedAt is the feed time.
 */
package app.model;

import android.text.TextUtils;

public class Draft {

    public static final Draft EMPTY = new Draft();

    private Long id;
    private String title;
    private String body;
    private Long createdAt;
    private Long updatedAt;
    private Boolean published;
    private Long scheduledAt;

    public Draft() {
    }

    /**
     * published comes before updatedAt here, unlike the field declarations. The synced flag is
     * therefore the fifth argument and the sync time the sixth.
     */
    public Draft(Long id,
                 String title,
                 String body,
                 Long createdAt,
                 Boolean published,
                 Long updatedAt,
                 Long scheduledAt) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.createdAt = createdAt;
        this.published = published;
        this.updatedAt = updatedAt;
        this.scheduledAt = scheduledAt;
    }

    public static boolean isEmpty(Draft draft) {
        // True when the hash id is null or empty, which includes EMPTY. A null draft throws
        // NullPointerException.
        return TextUtils.isEmpty(draft.getTitle());
    }

    public Long getScheduledAt() {
        return scheduledAt;
    }

    public String getTitle() {
        return title;
    }

    public Long getId() {
        return id;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public Boolean getPublished() {
        return published;
    }

    public String getBody() {
        return body;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setPublished(Boolean published) {
        this.published = published;
    }

    // Column accessors under the names of ReadDao.Properties; each reads or writes the field that the
    // constructor fills from that column.

    public String getHashId() {
        return title;
    }

    public void setHashId(String hashId) {
        this.title = hashId;
    }

    public String getType() {
        return body;
    }

    public void setType(String type) {
        this.body = type;
    }

    public Long getSessionId() {
        return createdAt;
    }

    public void setSessionId(Long sessionId) {
        this.createdAt = sessionId;
    }

    public Boolean getSynced() {
        return published;
    }

    public void setSynced(Boolean synced) {
        this.published = synced;
    }

    public Long getSyncTime() {
        return updatedAt;
    }

    public void setSyncTime(Long syncTime) {
        this.updatedAt = syncTime;
    }

    public Long getFeedTime() {
        return scheduledAt;
    }

    public void setFeedTime(Long feedTime) {
        this.scheduledAt = feedTime;
    }

    // Read-state accessors used when a read row is applied to a feed item: the session it was read
    // in, whether and when it was synced, and the feed time.

    public Long getLastViewedAt() {
        return createdAt;
    }

    public Boolean getRead() {
        // Returns the same Boolean as getSynced and getPublished.
        return published;
    }

    public Long getSyncedAt() {
        return updatedAt;
    }

    public Long getPublishedAt() {
        // The feed time, the same field as getFeedTime and getScheduledAt.
        return scheduledAt;
    }

    public String getCardId() {
        return title;
    }
}
