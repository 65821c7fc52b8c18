/*
 * Holds one poll row. Its fields store the QuestionDao columns: name is the question id, category
 * the question text and host the image. language and icon hold the yes tag and label, color and
 * frequency the no tag and label, tag the tenant and token the header. lastUpdated holds the time,
 * expiresAt the expiry and active the share-show-title flag. Column accessors and later aliases
 * forward to those same fields, so setFirstOptionLabel and setLabelYes, for example, overwrite
 * each other. questionStatus and badge are not constructor columns and hold the status and result
 * once set. isInvalid combines isEmpty and isExpired.
 */
package app.model;

import android.text.TextUtils;

public class Subscription {

    /**
     * A shared all-null instance. isEmpty and isInvalid return true for it, while isExpired
     * returns false because it has no expiry.
     */
    public static final Subscription EMPTY = new Subscription();

    private Long id;
    private String name;
    private Boolean active;
    private String host;
    private String icon;
    private String category;
    private String tag;
    private String frequency;
    private String color;

    private String language;
    private String token;
    private Long lastUpdated;
    private Long expiresAt;
    /**
     * Only their setters fill these two (setStatus, setResult and the like), so a poll built by
     * the constructor has both null.
     */
    private QuestionStatus questionStatus;
    private Badge badge;

    public Subscription() {
    }

    /**
     * Argument order: question id, question, image, yes tag, yes label, no tag, no label, tenant,
     * header, time, expiry and share flag.
     */
    public Subscription(Long id,
                        String name,
                        String category,
                        String host,
                        String language,
                        String icon,
                        String color,
                        String frequency,
                        String tag,
                        String token,
                        Long lastUpdated,
                        Long expiresAt,
                        Boolean active) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.host = host;
        this.language = language;
        this.icon = icon;
        this.color = color;
        this.frequency = frequency;
        this.tag = tag;
        this.token = token;
        this.lastUpdated = lastUpdated;
        this.expiresAt = expiresAt;
        this.active = active;
    }

    public static boolean isEmpty(Subscription subscription) {
        // True for a null or empty question id. A null argument throws NullPointerException.
        return TextUtils.isEmpty(subscription.getName());
    }

    public void setQuestionStatus(QuestionStatus questionStatus) {
        this.questionStatus = questionStatus;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLastUpdated(Long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBadge(Badge badge) {
        this.badge = badge;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Long getExpiresAt() {
        return expiresAt;
    }

    public String getToken() {
        return token;
    }

    public Long getId() {
        return id;
    }

    public String getHost() {
        return host;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getIcon() {
        return icon;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public Badge getBadge() {
        return badge;
    }

    public Boolean getActive() {
        return active;
    }

    public QuestionStatus getQuestionStatus() {
        return questionStatus;
    }

    public String getColor() {
        return color;
    }

    public String getLanguage() {
        return language;
    }

    public String getTag() {
        return tag;
    }

    public Long getLastUpdated() {
        return lastUpdated;
    }

    // Column accessors under the names of QuestionDao.Properties; each reads or writes the field that the
    // constructor fills from that column.

    public String getQuestionId() {
        return name;
    }

    public void setQuestionId(String questionId) {
        this.name = questionId;
    }

    public String getQuestion() {
        return category;
    }

    public void setQuestion(String question) {
        this.category = question;
    }

    public String getImage() {
        return host;
    }

    public void setImage(String image) {
        this.host = image;
    }

    public String getTagYes() {
        return language;
    }

    public void setTagYes(String tagYes) {
        this.language = tagYes;
    }

    public String getLabelYes() {
        return icon;
    }

    public void setLabelYes(String labelYes) {
        this.icon = labelYes;
    }

    public String getTagNo() {
        return color;
    }

    public void setTagNo(String tagNo) {
        this.color = tagNo;
    }

    public String getLabelNo() {
        return frequency;
    }

    public void setLabelNo(String labelNo) {
        this.frequency = labelNo;
    }

    public String getTenant() {
        return tag;
    }

    public void setTenant(String tenant) {
        this.tag = tenant;
    }

    public String getHeader() {
        return token;
    }

    public void setHeader(String header) {
        this.token = header;
    }

    public Long getTime() {
        return lastUpdated;
    }

    public void setTime(Long time) {
        this.lastUpdated = time;
    }

    public Long getExpiryTime() {
        return expiresAt;
    }

    public void setExpiryTime(Long expiryTime) {
        this.expiresAt = expiryTime;
    }

    public Boolean getShareShowTitle() {
        return active;
    }

    public void setShareShowTitle(Boolean shareShowTitle) {
        this.active = shareShowTitle;
    }

    /**
     * True once the poll's expiry time has passed. A poll without an expiry time never expires.
     */
    public static boolean isExpired(Subscription subscription) {
        Long expiry = subscription.getExpiresAt();
        // Compares the expiry, read as milliseconds, strictly with System.currentTimeMillis. An
        // expiry of 1000 with now at 2000 is expired, while an expiry equal to now is not yet.
        return expiry != null && expiry < System.currentTimeMillis();
    }

    /**
     * A poll is invalid when it has no question id (EMPTY included) or has expired.
     */
    public static boolean isInvalid(Subscription subscription) {
        // Short-circuits, so an empty poll is invalid without the time check.
        return isEmpty(subscription) || isExpired(subscription);
    }

    public QuestionStatus getStatus() {
        return questionStatus;
    }

    public void setStatus(QuestionStatus status) {
        this.questionStatus = status;
    }

    public Badge getResult() {
        // getResult, setResult, getPayload, getBadge and setBadge all share the badge field.
        return badge;
    }

    public void setResult(Badge result) {
        this.badge = result;
    }

    /**
     * The result the server sent for this poll; its enabled flag is the result's stable flag.
     */
    public Badge getPayload() {
        return badge;
    }

    // Names other parts of the app use for the same columns.

    public String getImageUrl() {
        return host;
    }

    public String getLanguageCode() {
        // The language code here is the tenant column (the tag field), not the language field,
        // which holds the yes tag.
        return tag;
    }

    public Long getCreatedAt() {
        return lastUpdated;
    }

    public void setCreatedAt(Long createdAt) {
        this.lastUpdated = createdAt;
    }

    public void setExpiry(Long expiry) {
        this.expiresAt = expiry;
    }

    public void setFirstOptionTag(String firstOptionTag) {
        this.language = firstOptionTag;
    }

    public void setFirstOptionLabel(String firstOptionLabel) {
        this.icon = firstOptionLabel;
    }

    public void setSecondOptionTag(String secondOptionTag) {
        this.color = secondOptionTag;
    }

    public void setSecondOptionLabel(String secondOptionLabel) {
        this.frequency = secondOptionLabel;
    }

    public String getYesText() {
        // The yes text is the yes label (icon field), and getNoText below is the no label
        // (frequency field).
        return icon;
    }

    public String getNoText() {
        return frequency;
    }

    public String getThumbnailUrl() {
        return host;
    }

    /**
     * The poll's two answer labels, or null for a poll without options.
     */
    public java.util.List<String> getOptions() {
        // Returns null only when both labels are null. If just one is null, the list still has two
        // entries, one of them null. Arrays.asList gives a fixed-size list, so add or remove
        // throws UnsupportedOperationException.
        if (getLabelYes() == null && getLabelNo() == null) {
            return null;
        }
        return java.util.Arrays.asList(getLabelYes(), getLabelNo());
    }
}
