package app.model;

import android.text.TextUtils;

/**
 * Badge data. Only id can change after construction; everything else comes through the
 * constructor.
 */
public class Badge {

    /**
     * Shared instance with a null name, so isEmpty(EMPTY) is true.
     */
    public static final Badge EMPTY = new Badge();

    private Long id;
    private String name;
    private Boolean visible;
    private Integer level;
    private Integer rank;
    private Long awardedAt;
    private Integer maxLevel;
    private Integer progress;

    public Badge() {
    }

    /**
     * level, rank, maxLevel and progress are positional Integers, so swapping any two of them
     * compiles.
     */
    public Badge(Long id,
                 String name,
                 Boolean visible,
                 Integer level,
                 Integer rank,
                 Long awardedAt,
                 Integer maxLevel,
                 Integer progress) {
        this.id = id;
        this.name = name;
        this.visible = visible;
        this.level = level;
        this.rank = rank;
        this.awardedAt = awardedAt;
        this.maxLevel = maxLevel;
        this.progress = progress;
    }

    /**
     * True for a null or empty name. A null argument throws.
     */
    public static boolean isEmpty(Badge badge) {
        return TextUtils.isEmpty(badge.getName());
    }

    public Integer getProgress() {
        return progress;
    }

    public Integer getMaxLevel() {
        return maxLevel;
    }

    public Long getId() {
        return id;
    }

    public Integer getRank() {
        return rank;
    }

    public Integer getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public Boolean getVisible() {
        return visible;
    }

    public Long getAwardedAt() {
        return awardedAt;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
