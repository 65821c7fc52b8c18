/*
 * Holds one poll result row. The generic fields store the QuestionResultDao columns: name is the
 * question id, visible the stable flag, level and rank the yes and no percentages, awardedAt the
 * update time, and maxLevel and progress the yes and no counts. Every column accessor and extra
 * alias reads or writes one of those fields, so paired names always return the same value.
 */
package app.model;

import android.text.TextUtils;

public class Badge {

    /**
     * A shared all-null instance; isEmpty returns true for it.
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
     * Parameters follow the field order. Afterwards only setId and the column setters change the
     * values.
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
     * True when the question id (name) is null or empty. A null badge throws NullPointerException.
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

    // Column accessors under the names of QuestionResultDao.Properties; each reads or writes the field that the
    // constructor fills from that column.

    public String getQuestionId() {
        return name;
    }

    public void setQuestionId(String questionId) {
        this.name = questionId;
    }

    public Boolean getStable() {
        return visible;
    }

    public void setStable(Boolean stable) {
        this.visible = stable;
    }

    public Integer getPercentYes() {
        return level;
    }

    public void setPercentYes(Integer percentYes) {
        this.level = percentYes;
    }

    public Integer getPercentNo() {
        return rank;
    }

    public void setPercentNo(Integer percentNo) {
        this.rank = percentNo;
    }

    public Long getUpdateTime() {
        return awardedAt;
    }

    public void setUpdateTime(Long updateTime) {
        this.awardedAt = updateTime;
    }

    public Integer getCountYes() {
        return maxLevel;
    }

    public void setCountYes(Integer countYes) {
        this.maxLevel = countYes;
    }

    public Integer getCountNo() {
        return progress;
    }

    public void setCountNo(Integer countNo) {
        this.progress = countNo;
    }

    // Names other parts of the app use for the same columns.

    public Integer getYesPercentage() {
        // Same field as getPercentYes and getLevel.
        return level;
    }

    public Boolean getEnabled() {
        // Same field as getStable and getVisible.
        return visible;
    }
}
