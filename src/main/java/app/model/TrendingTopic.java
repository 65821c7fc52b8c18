/*
 * Holds one trending topic row: its tag, label, type, source, priority, tenant, region and day and
 * night image URLs. It also holds two grid positions that are set after construction. getKey and
 * getTitle read the same fields as getTag and getLabel, so either pair of names works.
 */
package app.model;

/**
 * One trending topic of the navigation page, stored in TRENDING_TOPIC.
 */
public class TrendingTopic {

    private Long id;
    private String tag;
    private String label;
    private String type;
    private String source;
    /**
     * Boxed Integer, so a topic may have no priority (null); nothing in this class sorts by it.
     */
    private Integer priority;
    private String tenant;
    private String region;
    /**
     * The day-mode image. nightImageUrl is kept separately, and either may be null.
     */
    private String imageUrl;
    private String nightImageUrl;

    public TrendingTopic() {
    }

    public TrendingTopic(Long id, String tag, String label, String type, String source, Integer priority, String tenant, String region, String imageUrl, String nightImageUrl) {
        this.id = id;
        this.tag = tag;
        this.label = label;
        this.type = type;
        this.source = source;
        this.priority = priority;
        this.tenant = tenant;
        this.region = region;
        this.imageUrl = imageUrl;
        this.nightImageUrl = nightImageUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNightImageUrl() {
        return nightImageUrl;
    }

    public void setNightImageUrl(String nightImageUrl) {
        this.nightImageUrl = nightImageUrl;
    }

    // Not stored: the topic's place in the grid as laid out.
    private int position;
    /**
     * Both positions are primitive ints that neither constructor sets, so they read 0 until
     * setPosition or setNextPosition is called.
     */
    private int nextPosition;

    /**
     * Returns the tag field itself, so setTag changes the key too.
     */
    public String getKey() {
        return tag;
    }

    /**
     * Returns the label field itself, so setLabel changes the title too.
     */
    public String getTitle() {
        return label;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getNextPosition() {
        return nextPosition;
    }

    public void setNextPosition(int nextPosition) {
        this.nextPosition = nextPosition;
    }
}
