package feed;

import ads.model.AdData;

public class AdItem extends FeedItem {

    private AdData adItem;

    public AdItem(AdData adItem) {
        super(ItemType.AD);
        this.adItem = adItem;
    }

    public AdData getAd() {
        return adItem;
    }

    /**
     * The ad can be replaced after construction. isSameItem then compares the new reference.
     */
    public void setAd(AdData adItem) {
        this.adItem = adItem;
    }
}
