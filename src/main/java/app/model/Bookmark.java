package app.model;

/**
 * One bookmark state of a story, stored in BOOKMARK: whether it is bookmarked, when, and whether
 * the server has it.
 */
public class Bookmark {

    private Long id;
    private String hashId;
    private Boolean bookmarked;
    private Long time;
    private Boolean synced;

    public Bookmark() {
    }

    public Bookmark(Long id, String hashId, Boolean bookmarked, Long time, Boolean synced) {
        this.id = id;
        this.hashId = hashId;
        this.bookmarked = bookmarked;
        this.time = time;
        this.synced = synced;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHashId() {
        return hashId;
    }

    public void setHashId(String hashId) {
        this.hashId = hashId;
    }

    public Boolean getBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(Boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Boolean getSynced() {
        return synced;
    }

    public void setSynced(Boolean synced) {
        this.synced = synced;
    }

    // Names the sync and feed code use: the key is the hash id, the value and event time the
    // bookmark time.

    public String getKey() {
        return hashId;
    }

    public Long getValue() {
        return time;
    }

    public Long getBookmarkTime() {
        return time;
    }

    public Long getEventTime() {
        return time;
    }

    public Boolean isBookmarked() {
        return bookmarked;
    }
}
