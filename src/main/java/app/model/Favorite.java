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
}
