package app.model;

import android.text.TextUtils;

/**
 * Data holder for one subscribed feed. Every field is boxed and may be null.
 */
public class Subscription {

    /**
     * Shared instance with every field null, so isEmpty(EMPTY) is true. Setters called on it
     * affect every holder of the reference.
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
     * questionStatus and badge are not taken by the constructor and stay null until their setters
     * are called.
     */
    private QuestionStatus questionStatus;
    private Badge badge;

    public Subscription() {
    }

    /**
     * The parameters are positional Strings and Longs in an order unlike the field order (category
     * before host, language before icon, active last), so swapped arguments compile without
     * warning.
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

    /**
     * Emptiness is decided by name alone, so a subscription with a host but no name still counts
     * as empty. A null argument throws.
     */
    public static boolean isEmpty(Subscription subscription) {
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
}
