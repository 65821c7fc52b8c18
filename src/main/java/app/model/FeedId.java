/*
 * Holds one feed id row for a tenant and region. It is filled by the all-fields constructor, or by
 * the empty constructor and then the setters, and read back through the getters. Nothing is
 * checked, so any field may be null.
 */
package app.model;

/**
 * One feed id known for a tenant and region, stored in FEED_ID.
 */
public class FeedId {

    /**
     * Boxed Long, so the row id can be null, unlike a primitive long.
     */
    private Long id;
    private String feedId;
    private String tenant;
    private String region;

    public FeedId() {
    }

    public FeedId(Long id, String feedId, String tenant, String region) {
        this.id = id;
        this.feedId = feedId;
        this.tenant = tenant;
        this.region = region;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
