package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when a list has been scrolled to its last item, so the next page can be loaded.
 */
public interface RecyclerAdapterDataEmptyListener {
    void onEndReached(RecyclerView recyclerView);
}
