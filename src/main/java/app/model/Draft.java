package app.model;

import android.text.TextUtils;

/**
 * Only id, updatedAt and published can change after construction.
 */
public class Draft {

    /**
     * Shared instance with a null title, so isEmpty(EMPTY) is true.
     */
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
     * published comes before updatedAt here, unlike the field order. Swapping the Long arguments
     * compiles.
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

    /**
     * A draft with a body but no title counts as empty. A null argument throws.
     */
    public static boolean isEmpty(Draft draft) {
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
}
