/*
 * Base model for an ad placement read from JSON config. It holds a placement id, feed positions,
 * an active time window, a reuse flag, a refresh interval, a priority and a layout map. getValid
 * filters a parsed list down to the slots that pass isValid and then calls setDefaults on each;
 * subclasses extend setDefaults to normalise their own fields. comparePriority orders slots
 * against each other, and subclasses supply the ad loader and the request.
 */
package com.braletor.app.network.models.config;

import android.content.Context;
import android.text.TextUtils;

import ads.GoogleAdLoader;

import com.google.gson.annotations.SerializedName;

import app.util.Utilities;

import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class AdSlot {
    public static final String AD_TYPE_INSTALL = "INSTALL";
    public static final String AD_TYPE_CONTENT = "CONTENT";
    @SerializedName("placement_id")
    protected String placementId;
    @SerializedName("positions")
    protected List<Integer> positions;
    @SerializedName("start_time")
    protected Long startTime;
    @SerializedName("end_time")
    protected Long endTime;
    @SerializedName("reuse")
    protected Boolean reuse;
    @SerializedName("refresh_interval")
    protected Long refreshInterval;
    @SerializedName("priority")
    protected Integer priority;
    @SerializedName("layouts")
    protected Map<String, String> layouts;

    /**
     * Orders slots by three keys. DFP slots come before all others (0 versus 1). Next, the swapped
     * arguments put the higher priority first. Last, the earlier end time wins. For example, two
     * DFP slots with priorities 5 and 3 put the 5 first, and equal priorities fall back to
     * whichever slot ends sooner.
     */
    public static int comparePriority(AdSlot slotOne, AdSlot slotTwo) {
        int comparisonResult = Utilities.compareInts(!(slotOne instanceof AdSlotDfp) ? 1 : 0, !(slotTwo instanceof AdSlotDfp) ? 1 : 0);
        if (comparisonResult != 0) {
            return comparisonResult;
        }
        comparisonResult = Utilities.compareInts(slotTwo.getPriority(), slotOne.getPriority());
        if (comparisonResult != 0) {
            return comparisonResult;
        }
        return Utilities.compareLongs(slotOne.getEndTime(), slotTwo.getEndTime());
    }

    /**
     * Returns a new list that is never null; it is empty for null or empty input. Null and invalid
     * entries are dropped, and setDefaults changes each kept slot in place.
     */
    public static <T extends AdSlot> List<T> getValid(List<T> list) {
        List<T> validList = new ArrayList<>();
        if (!Utilities.isNullOrEmpty(list)) {
            for (T adSlot : list) {
                if (adSlot != null && adSlot.isValid()) {
                    adSlot.setDefaults();
                    validList.add(adSlot);
                }
            }
        }
        return validList;
    }

    /**
     * Compares with equals on each boxed field. It expects isValid to have held and setDefaults to
     * have filled reuse; layouts is the only field compared null-safely.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdSlot adSlot = (AdSlot) o;
        if (this.placementId.equals(adSlot.placementId) && this.positions.equals(adSlot.positions) && this.startTime.equals(adSlot.startTime) && this.endTime.equals(adSlot.endTime) && this.reuse.equals(adSlot.reuse) && this.refreshInterval.equals(adSlot.refreshInterval) && this.priority.equals(adSlot.priority)) {
            return Utilities.equalsSafe(this.layouts, adSlot.layouts);
        }
        return false;
    }

    /**
     * Uses the same fields as equals, folded with the multiplier 31; layouts adds 0 when null.
     */
    public int hashCode() {
        return (((((((((((((this.placementId.hashCode() * 31) + this.positions.hashCode()) * 31) + this.startTime.hashCode()) * 31) + this.endTime.hashCode()) * 31) + this.reuse.hashCode()) * 31) + this.refreshInterval.hashCode()) * 31) + this.priority.hashCode()) * 31) + (this.layouts != null ? this.layouts.hashCode() : 0);
    }

    public abstract AdLoader getAdLoader(Context context, GoogleAdLoader googleAdLoader, boolean startMuted, boolean isShowingInPager);

    public Long getEndTime() {
        return this.endTime;
    }

    public Map<String, String> getLayouts() {
        return this.layouts;
    }

    public String getPlacementId() {
        return this.placementId;
    }

    public List<Integer> getPositions() {
        return this.positions;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public Long getRefreshInterval() {
        return this.refreshInterval;
    }

    public Boolean getReuse() {
        return this.reuse;
    }

    public Long getStartTime() {
        return this.startTime;
    }

    /**
     * A slot is valid only with a non-empty placement id and positions, and non-null times with
     * the end after the start. Its end must still be in the future, and its refresh interval and
     * priority must be non-null. For example, start 1000 with end 900 fails, as does any end
     * before the current time. reuse and layouts may be null.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(this.placementId) && !Utilities.isNullOrEmpty(this.positions) && this.startTime != null && this.endTime != null && this.endTime > this.startTime && System.currentTimeMillis() < this.endTime && this.refreshInterval != null && this.priority != null;
    }

    public abstract void requestAd(AdLoader adLoader);

    /**
     * Sorts positions in place in ascending order, so [7, 2, 4] becomes [2, 4, 7], and turns a
     * null reuse into false. getValid calls this only after isValid has made sure positions is
     * non-null.
     */
    public void setDefaults() {
        Collections.sort(this.positions);
        if (this.reuse == null) {
            this.reuse = Boolean.FALSE;
        }
    }
}
