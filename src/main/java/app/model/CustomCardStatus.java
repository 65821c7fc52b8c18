/*
 * Holds one CUSTOM_CARD_STATUS row, keyed by cardId, the same id CustomCard carries. The row
 * records the file a card was cached to, whether the card was deleted, and which version that file
 * came from. It is a plain holder: the full constructor takes the five fields in declaration
 * order, and isDeleted and getPriority are second names for deleted and cachedVersion.
 */
package app.model;

/**
 * Local state of one custom card, stored in CUSTOM_CARD_STATUS: its cached file and whether
 * it was deleted.
 */
public class CustomCardStatus {

    private Long id;
    private String cardId;
    private String cachedFileName;
    private Boolean deleted;
    private Integer cachedVersion;

    public CustomCardStatus() {
    }

    public CustomCardStatus(Long id, String cardId, String cachedFileName, Boolean deleted, Integer cachedVersion) {
        this.id = id;
        this.cardId = cardId;
        this.cachedFileName = cachedFileName;
        this.deleted = deleted;
        this.cachedVersion = cachedVersion;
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

    public String getCachedFileName() {
        return cachedFileName;
    }

    public void setCachedFileName(String cachedFileName) {
        this.cachedFileName = cachedFileName;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Integer getCachedVersion() {
        return cachedVersion;
    }

    public void setCachedVersion(Integer cachedVersion) {
        this.cachedVersion = cachedVersion;
    }

    /**
     * Returns the boxed field as getDeleted does, so it can be null and needs a check before
     * unboxing.
     */
    public Boolean isDeleted() {
        return deleted;
    }

    /**
     * The card version the cached file was made from.
     */
    public Integer getPriority() {
        return cachedVersion;
    }
}
