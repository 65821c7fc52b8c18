package app.cards;

import com.braletor.app.ui.activities.BaseFeedActivity;

import feed.FeedItem;

/**
 * Card of the full-screen video ad template (AdSlotDfp.TEMPLATE_FULLSCREEN_VIDEO_AD): the ad's
 * CTA, blurred background and video on the full-screen video layout (CardDfpFullscreenVideoBinding),
 * laid out and focused as VideoAdCard does it.
 */
public class DfpCustomTemplateCard extends VideoAdCard {

    public DfpCustomTemplateCard(FeedItem feedItem, BaseFeedActivity activity) {
        super(feedItem, activity);
    }
}
