/*
 * Immutable feed entry of type SEARCH_LOADING holding a search state and a compact flag.
 */
package feed;

public class SearchLoadingItem extends FeedItem {

    private final SearchState state;
    private final boolean compact;

    /**
     * The single-argument form delegates with compact set to false.
     */
    public SearchLoadingItem(SearchState state) {
        this(state, false);
    }

    public SearchLoadingItem(SearchState state, boolean compact) {
        super(ItemType.SEARCH_LOADING);
        this.state = state;
        this.compact = compact;
    }

    public SearchState getState() {
        return state;
    }

    public boolean isCompact() {
        return compact;
    }

    public enum SearchState{
        LOADING,
        INFO,
        DONE
    }
}
