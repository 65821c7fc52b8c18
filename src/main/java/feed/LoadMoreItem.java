/*
 * Feed entry of type LOAD_MORE carrying a mutable load state and a fixed flag telling whether more
 * content can be fetched; OnboardingLoadItem reuses its LoadState enum.
 */
package feed;

public class LoadMoreItem extends FeedItem{

    private LoadState state;
    private final boolean moreAvailable;

    public LoadMoreItem(LoadState state, boolean moreAvailable) {
        super(ItemType.LOAD_MORE);
        this.state = state;
        this.moreAvailable = moreAvailable;
    }

    public LoadState getState() {
        return state;
    }

    public boolean isMoreAvailable() {
        return moreAvailable;
    }

    public void setState(LoadState state) {
        this.state = state;
    }

    public enum LoadState{
        STATE_LOADING,
        STATE_FAILURE,
        STATE_NO_INTERNET,
        STATE_SUCCESS,
        STATE_FINISHED
    }
}
