/*
 * Feed entry of type LOADING_TRENDING whose state moves among loading, failure and no-internet
 * through setState; unlike LoadState, it has no success or finished value.
 */
package feed;

public class TrendingLoadingItem extends FeedItem {

    private LoadingState state;

    public TrendingLoadingItem(LoadingState state) {
        super(ItemType.LOADING_TRENDING);
        this.state = state;
    }

    public LoadingState getState() {
        return state;
    }

    public void setState(LoadingState state) {
        this.state = state;
    }

    public enum LoadingState{
        STATE_LOADING,
        STATE_FAILURE,
        STATE_NO_INTERNET
    }
}
