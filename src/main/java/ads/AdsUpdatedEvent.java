package ads;

/**
 * Posted by FullPageAdsManager when its set of loaded full-page ads has changed.
 */
public class AdsUpdatedEvent {
}
