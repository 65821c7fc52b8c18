/*
 * Holds one custom card as two groups of state: 23 fields that map to CUSTOM_CARD columns, which
 * the full constructor fills in declaration order, and four fields joined in from other tables,
 * which the constructor leaves null. Many accessors are second names for the same field, so the
 * API conversion and feed code can set cardId through setUniqueId or read cardTitle through
 * getTitle. Any change to a field must account for every alias. Whether a card is valid rests only
 * on cardId, through isInvalid.
 */
package app.model;

import android.text.TextUtils;

/**
 * One HTML custom card of the feed, stored in CUSTOM_CARD.
 */
public class CustomCard {

    /**
     * Shared card with every field null, so isInvalid(EMPTY) is true.
     */
    public static final CustomCard EMPTY = new CustomCard();

    /**
     * Row id, separate from cardId; getKey builds the feed key from this value, not from cardId.
     */
    private Long id;
    /**
     * The card's identity: isInvalid tests it, ContentRepository keys loadedCards by it, and
     * getHashId and setUniqueId read and write it.
     */
    private String cardId;
    /**
     * Also written through setLanguageCode.
     */
    private String tenant;
    /**
     * Also written through setCountryCode.
     */
    private String region;
    private Integer version;
    private String fallbackUrl;
    private Long expiryTime;
    /**
     * Also reached as getType and setCardTypeId.
     */
    private String cardType;
    private String cardTitle;
    private String cardText;
    private String imageUrl;
    /**
     * Boxed like the other Boolean fields, so it can be null (the no-arg constructor leaves it
     * so), and unboxing a null value throws. setEnableCache writes it too.
     */
    private Boolean cache;
    private String trackers;
    /**
     * The three share fields live in columns that ShareMetadataMigration adds to older databases.
     */
    private String shareEventName;
    private String dynamicClickHeight;
    private String shareImageUrl;
    private String shareText;
    private String campaign;
    private String webviewLinkHandler;
    private Boolean webviewConsumeTouches;
    private Boolean webviewConsumeVerticalTouches;
    private Boolean webviewConsumeHorizontalTouches;
    private String gifImageUrl;

    public CustomCard() {
    }

    /**
     * Parameters follow field declaration order and cover only the stored fields; deleted,
     * cachedFileName, priority and cached stay null. Adding a column means adding a parameter in
     * the matching position.
     */
    public CustomCard(Long id, String cardId, String tenant, String region, Integer version, String fallbackUrl, Long expiryTime, String cardType, String cardTitle, String cardText, String imageUrl, Boolean cache, String trackers, String shareEventName, String dynamicClickHeight, String shareImageUrl, String shareText, String campaign, String webviewLinkHandler, Boolean webviewConsumeTouches, Boolean webviewConsumeVerticalTouches, Boolean webviewConsumeHorizontalTouches, String gifImageUrl) {
        this.id = id;
        this.cardId = cardId;
        this.tenant = tenant;
        this.region = region;
        this.version = version;
        this.fallbackUrl = fallbackUrl;
        this.expiryTime = expiryTime;
        this.cardType = cardType;
        this.cardTitle = cardTitle;
        this.cardText = cardText;
        this.imageUrl = imageUrl;
        this.cache = cache;
        this.trackers = trackers;
        this.shareEventName = shareEventName;
        this.dynamicClickHeight = dynamicClickHeight;
        this.shareImageUrl = shareImageUrl;
        this.shareText = shareText;
        this.campaign = campaign;
        this.webviewLinkHandler = webviewLinkHandler;
        this.webviewConsumeTouches = webviewConsumeTouches;
        this.webviewConsumeVerticalTouches = webviewConsumeVerticalTouches;
        this.webviewConsumeHorizontalTouches = webviewConsumeHorizontalTouches;
        this.gifImageUrl = gifImageUrl;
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

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    public Long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(Long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getCardText() {
        return cardText;
    }

    public void setCardText(String cardText) {
        this.cardText = cardText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Boolean getCache() {
        return cache;
    }

    public void setCache(Boolean cache) {
        this.cache = cache;
    }

    public String getTrackers() {
        return trackers;
    }

    public void setTrackers(String trackers) {
        this.trackers = trackers;
    }

    public String getShareEventName() {
        return shareEventName;
    }

    public void setShareEventName(String shareEventName) {
        this.shareEventName = shareEventName;
    }

    public String getDynamicClickHeight() {
        return dynamicClickHeight;
    }

    public void setDynamicClickHeight(String dynamicClickHeight) {
        this.dynamicClickHeight = dynamicClickHeight;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getWebviewLinkHandler() {
        return webviewLinkHandler;
    }

    public void setWebviewLinkHandler(String webviewLinkHandler) {
        this.webviewLinkHandler = webviewLinkHandler;
    }

    public Boolean getWebviewConsumeTouches() {
        return webviewConsumeTouches;
    }

    public void setWebviewConsumeTouches(Boolean webviewConsumeTouches) {
        this.webviewConsumeTouches = webviewConsumeTouches;
    }

    public Boolean getWebviewConsumeVerticalTouches() {
        return webviewConsumeVerticalTouches;
    }

    public void setWebviewConsumeVerticalTouches(Boolean webviewConsumeVerticalTouches) {
        this.webviewConsumeVerticalTouches = webviewConsumeVerticalTouches;
    }

    public Boolean getWebviewConsumeHorizontalTouches() {
        return webviewConsumeHorizontalTouches;
    }

    public void setWebviewConsumeHorizontalTouches(Boolean webviewConsumeHorizontalTouches) {
        this.webviewConsumeHorizontalTouches = webviewConsumeHorizontalTouches;
    }

    public String getGifImageUrl() {
        return gifImageUrl;
    }

    public void setGifImageUrl(String gifImageUrl) {
        this.gifImageUrl = gifImageUrl;
    }

    /**
     * A card without a card id (EMPTY included) cannot be stored or shown.
     */
    public static boolean isInvalid(CustomCard card) {
        // Requires a non-null card. A card whose id is null or has zero length is invalid, and
        // EMPTY is invalid because its id was never set.
        return TextUtils.isEmpty(card.getCardId());
    }

    // State joined in from CUSTOM_CARD_STATUS and the read table; not stored in CUSTOM_CARD.
    private Boolean deleted;
    /**
     * Set from the card's CUSTOM_CARD_STATUS row, which holds a field of the same name.
     */
    private String cachedFileName;
    private Integer priority;
    /**
     * One field with two names: getCached/setCached and getRead/setRead all read and write it, so
     * marking a card read also makes getCached return true.
     */
    private Boolean cached;

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public String getCachedFileName() {
        return cachedFileName;
    }

    public void setCachedFileName(String cachedFileName) {
        this.cachedFileName = cachedFileName;
    }

    public Integer getPriority() {
        // Not stored in CUSTOM_CARD; CustomCardStatus has its own getPriority, which returns its
        // cachedVersion.
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Boolean getCached() {
        return cached;
    }

    /**
     * Set when the card has a row in the read table.
     */
    public void setCached(Boolean cached) {
        this.cached = cached;
    }

    /**
     * Returns cached, not a separate read flag.
     */
    public Boolean getRead() {
        return cached;
    }

    public void setRead(Boolean read) {
        this.cached = read;
    }

    // Names the API conversion, feed and ad code use for stored columns.

    public String getHashId() {
        // Returns cardId, so the hash id and the card id are the same string for custom cards.
        return cardId;
    }

    /**
     * Overwrites cardId, the value isInvalid checks.
     */
    public void setUniqueId(String uniqueId) {
        this.cardId = uniqueId;
    }

    public void setLanguageCode(String languageCode) {
        this.tenant = languageCode;
    }

    public void setCountryCode(String countryCode) {
        this.region = countryCode;
    }

    public String getTitle() {
        return cardTitle;
    }

    public void setTitle(String title) {
        this.cardTitle = title;
    }

    public void setText(String text) {
        this.cardText = text;
    }

    /**
     * Same value as getCardType.
     */
    public String getType() {
        return cardType;
    }

    public void setCardTypeId(String cardTypeId) {
        this.cardType = cardTypeId;
    }

    /**
     * Writes cache, the field getCache reads.
     */
    public void setEnableCache(Boolean enableCache) {
        this.cache = enableCache;
    }

    public void setAdCampaignName(String adCampaignName) {
        this.campaign = adCampaignName;
    }

    /**
     * Stores the given JSON text in trackers as it is, and getTrackingUrls returns it unchanged.
     */
    public void setTrackersJson(String trackersJson) {
        this.trackers = trackersJson;
    }

    public String getTrackingUrls() {
        return trackers;
    }

    /**
     * True when imageUrl has at least one character; a null or zero-length URL makes it a
     * non-image card.
     */
    public boolean isImageCard() {
        return !TextUtils.isEmpty(imageUrl);
    }

    /**
     * Returns fallbackUrl under the name the feed and ad code use.
     */
    public String getDeeplink() {
        return fallbackUrl;
    }

    /**
     * Same field as getImageUrl, so a card's thumbnail is its image.
     */
    public String getThumbnail() {
        return imageUrl;
    }

    /**
     * The card's key in a feed: its id, as the feed's item store matches custom cards.
     */
    public String getKey() {
        // String.valueOf turns a null id into the text "null", so every unsaved card gets that
        // same key; an id of 42 gives "42".
        return String.valueOf(getId());
    }
}
