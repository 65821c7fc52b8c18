package ads;

/**
 * Posted by StackAdsManager when bottom-bar template ads have been loaded and can be shown.
 */
public class AdsAvailableEvent {
}
