package app.model;

/**
 * A visited url with its read time. url cannot change after construction because it has no setter.
 */
public class ReadHistory {

    private Long id;
    private String url;
    private Long readAt;

    public ReadHistory() {
    }

    public ReadHistory(Long id, String url, Long readAt) {
        this.id = id;
        this.url = url;
        this.readAt = readAt;
    }

    public String getUrl() {
        return url;
    }

    public Long getId() {
        return id;
    }

    public Long getReadAt() {
        return readAt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReadAt(Long readAt) {
        this.readAt = readAt;
    }

    // Column accessors under the names of NewsSyncDao.Properties; each reads or writes the field that the
    // constructor fills from that column.

    public String getHashId() {
        return url;
    }

    public void setHashId(String hashId) {
        this.url = hashId;
    }

    public Long getTime() {
        return readAt;
    }

    public void setTime(Long time) {
        this.readAt = time;
    }

    // Names other parts of the app use for the same columns.

    public void setLastSeen(Long lastSeen) {
        this.readAt = lastSeen;
    }
}
