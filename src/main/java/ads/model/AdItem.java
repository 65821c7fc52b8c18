/*
 * Base state shared by every ad kind: the slot it was requested for, request and load timestamps,
 * whether it is shown and its list position. Everything is fixed at construction except visibility
 * and position, which callers update through the setters as the ad moves or appears.
 */
package ads.model;

import com.braletor.app.network.models.config.AdSlot;

public abstract class AdItem {
    protected AdSlot slot;
    /**
     * Kept for subclasses; no getter exposes it here.
     */
    protected long requestedAt;
    protected long loadedAt;
    protected boolean visible;
    protected int position;


    public AdItem(AdSlot slot, long requestedAt, long loadedAt, boolean visible, int position) {
        this.slot = slot;
        this.requestedAt = requestedAt;
        this.loadedAt = loadedAt;
        this.visible = visible;
        this.position = position;
    }

    public long getLoadedAt() {
        return loadedAt;
    }

    public int getPosition() {
        return position;
    }

    public AdSlot getSlot() {
        return slot;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

}
