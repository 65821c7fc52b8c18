/*
 * Ad entry that carries a CustomCard item alongside the common slot, timing, visibility and
 * position state.
 */
package ads.model;

import com.braletor.app.network.models.config.AdSlot;

import app.model.CustomCard;

public class ItemAd extends AdItem {
    CustomCard item;

    public ItemAd(AdSlot slot, long requestedAt, long loadedAt, boolean visible, int position, CustomCard item) {
        super(slot, requestedAt, loadedAt, visible, position);
        this.item = item;
    }

    public CustomCard getItem() {
        return item;
    }
}
