/*
 * Feed entry of type AD that wraps an ads model item, which setAd can replace after construction.
 */
package feed;

public class AdItem extends FeedItem {

    private ads.model.AdItem adItem;

    public AdItem(ads.model.AdItem adItem) {
        super(ItemType.AD);
        this.adItem = adItem;
    }

    public ads.model.AdItem getAd() {
        return adItem;
    }

    public void setAd(ads.model.AdItem adItem) {
        this.adItem = adItem;
    }
}
