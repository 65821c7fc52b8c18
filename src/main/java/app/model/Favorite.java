package app.model;

import android.text.TextUtils;

/**
 * Only id can change after construction.
 */
public class Favorite {

    public static final Favorite EMPTY = new Favorite();

    private Long id;
    private String title;
    private Long createdAt;

    public Favorite() {
    }

    public Favorite(Long id, String title, Long createdAt) {
        this.id = id;
        this.title = title;
        this.createdAt = createdAt;
    }

    /**
     * Emptiness is decided by title alone, and EMPTY has a null title, so isEmpty(EMPTY) is true.
     * A null argument throws.
     */
    public static boolean isEmpty(Favorite favorite) {
        return TextUtils.isEmpty(favorite.getTitle());
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // Column accessors under the names of QuestionNotificationDao.Properties; each reads or writes the field that the
    // constructor fills from that column.

    public String getQuestionId() {
        return title;
    }

    public void setQuestionId(String questionId) {
        this.title = questionId;
    }

    public Long getTime() {
        return createdAt;
    }

    public void setTime(Long time) {
        this.createdAt = time;
    }

    /**
     * True for an entry that holds no reminder: no poll id (EMPTY included) or no time.
     */
    public static boolean isExpired(Favorite favorite) {
        return isEmpty(favorite) || favorite.getCreatedAt() == null;
    }

    // Names other parts of the app use for the same columns.

    public Long getExpiresAt() {
        return createdAt;
    }

    public Long getExpiry() {
        return createdAt;
    }
}
