package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches a list's scrolling and tells the listener when the user reaches its end. While
 * isLoading is set (the caller sets it when a page request starts and clears it when the page
 * arrives) the end is not reported again.
 */
public class EmptyElementObserver extends RecyclerView.OnScrollListener {

    public boolean isLoading;

    private final RecyclerView recyclerView;
    private final RecyclerAdapterDataEmptyListener listener;

    public EmptyElementObserver(RecyclerView recyclerView, RecyclerAdapterDataEmptyListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Only a downward scroll that can go no further counts as reaching the end.
        if (dy <= 0 || isLoading || listener == null) {
            return;
        }
        if (!recyclerView.canScrollVertically(1)) {
            listener.onEndReached(recyclerView);
        }
    }
}
