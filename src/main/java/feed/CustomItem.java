/*
 * Feed entry of type CUSTOM wrapping a CustomCard; FeedItem.isSameItem compares two of these by
 * card text.
 */
package feed;

import app.model.CustomCard;

public class CustomItem extends FeedItem {

    private CustomCard custom;

    public CustomItem(CustomCard customCard){
        super(ItemType.CUSTOM);

        this.custom = customCard;
    }

    public CustomCard getCustom() {
        return custom;
    }
}
