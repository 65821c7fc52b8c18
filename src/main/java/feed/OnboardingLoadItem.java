/*
 * Feed entry of type LOAD_ONBOARDING holding a mutable LoadMoreItem.LoadState.
 */
package feed;

public class OnboardingLoadItem extends FeedItem {

    private LoadMoreItem.LoadState state;

    /**
     * The no-argument form starts in STATE_LOADING.
     */
    public OnboardingLoadItem() {
        this(LoadMoreItem.LoadState.STATE_LOADING);
    }

    public OnboardingLoadItem(LoadMoreItem.LoadState state) {
        super(ItemType.LOAD_ONBOARDING);

        this.state = state;
    }

    public LoadMoreItem.LoadState getState() {
        return state;
    }

    public void setState(LoadMoreItem.LoadState state) {
        this.state = state;
    }
}
