/*
 * Holds one live card row as plain data, set through the constructors or setters and read through
 * getters. It also offers three read-only accessors that give the card the same getter names a
 * TrendingTopic has, so code reading tag, label and source by those names can handle either type.
 */
package app.model;

/**
 * One live card of the navigation page, stored in LIVE_CARD: its images for day and night mode
 * with their sizes, and its rank.
 */
public class LiveCard {

    private Long id;
    private String cardId;
    private String tenant;
    private String type;
    private String name;
    private String dayImageUrl;
    private String nightImageUrl;
    /**
     * All four image sizes are boxed Integers, so any of them can be null and callers must check
     * before unboxing.
     */
    private Integer dayImageHeight;
    private Integer dayImageWidth;
    private Integer nightImageHeight;
    private Integer nightImageWidth;
    /**
     * Boxed, so a card may have no rank (null); nothing here orders cards by it.
     */
    private Integer rank;

    public LiveCard() {
    }

    /**
     * Each image takes its height before its width, day pair then night pair. Swapping any two of
     * these still compiles, since all four are Integer, so keep the order when adding arguments.
     */
    public LiveCard(Long id, String cardId, String tenant, String type, String name, String dayImageUrl, String nightImageUrl, Integer dayImageHeight, Integer dayImageWidth, Integer nightImageHeight, Integer nightImageWidth, Integer rank) {
        this.id = id;
        this.cardId = cardId;
        this.tenant = tenant;
        this.type = type;
        this.name = name;
        this.dayImageUrl = dayImageUrl;
        this.nightImageUrl = nightImageUrl;
        this.dayImageHeight = dayImageHeight;
        this.dayImageWidth = dayImageWidth;
        this.nightImageHeight = nightImageHeight;
        this.nightImageWidth = nightImageWidth;
        this.rank = rank;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDayImageUrl() {
        return dayImageUrl;
    }

    public void setDayImageUrl(String dayImageUrl) {
        this.dayImageUrl = dayImageUrl;
    }

    public String getNightImageUrl() {
        return nightImageUrl;
    }

    public void setNightImageUrl(String nightImageUrl) {
        this.nightImageUrl = nightImageUrl;
    }

    public Integer getDayImageHeight() {
        return dayImageHeight;
    }

    public void setDayImageHeight(Integer dayImageHeight) {
        this.dayImageHeight = dayImageHeight;
    }

    public Integer getDayImageWidth() {
        return dayImageWidth;
    }

    public void setDayImageWidth(Integer dayImageWidth) {
        this.dayImageWidth = dayImageWidth;
    }

    public Integer getNightImageHeight() {
        return nightImageHeight;
    }

    public void setNightImageHeight(Integer nightImageHeight) {
        this.nightImageHeight = nightImageHeight;
    }

    public Integer getNightImageWidth() {
        return nightImageWidth;
    }

    public void setNightImageWidth(Integer nightImageWidth) {
        this.nightImageWidth = nightImageWidth;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    // A live card opens like a topic: its card id is the tag, its name the label, its type the
    // source.

    public String getTag() {
        // Reads cardId directly and has no setter of its own, so setCardId changes what getTag
        // returns. No interface is declared; the match with TrendingTopic's getTag, getLabel and
        // getSource is by method name only.
        return cardId;
    }

    public String getLabel() {
        return name;
    }

    public String getSource() {
        return type;
    }
}
