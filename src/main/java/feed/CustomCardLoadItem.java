/*
 * Feed entry of type CUSTOM_CARD_LOAD holding a fixed url and a mutable loaded flag that starts
 * false.
 */
package feed;

public class CustomCardLoadItem extends FeedItem {

    private boolean loaded = false;
    private final String url;

    public CustomCardLoadItem(String url) {
        super(ItemType.CUSTOM_CARD_LOAD);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
