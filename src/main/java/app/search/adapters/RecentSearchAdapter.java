/*
 * Shows recent search strings as tappable rows and hands a tapped query to the subclass through
 * onSearchRequested. Callers push the list and the night-mode and auto-submit flags together
 * through updateItems, which redraws every row. Binding then reads the night-mode flag to style
 * each row, and a click reads the auto-submit flag to pass along with the query.
 */
package app.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.braletor.app.R;

import java.util.List;

import app.binding.LabelRowBinding;
import app.search.holders.RecentSearchViewHolder;
import app.util.UiUtils;

public abstract class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchViewHolder> {
    /**
     * Stored as passed, not copied, and null until the first updateItems, which getItemCount
     * treats as zero rows.
     */
    private List<String> items;
    private boolean autoSubmit;
    private boolean nightMode;
    private Context context;

    public RecentSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecentSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LabelRowBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_recent_search, parent, false);
        return new RecentSearchViewHolder(binding);
    }

    public void updateItems(List<String> items, boolean nightMode, boolean autoSubmit) {
        this.autoSubmit = autoSubmit;
        this.nightMode = nightMode;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecentSearchViewHolder holder, int position) {
        holder.binding.mLabelText.setText(items.get(position));
        // The holder keeps its own query so the click handler reads the string bound to this
        // recycled row rather than a position that may since have shifted.
        holder.query = items.get(position);
        if (nightMode) {
            holder.binding.mLabelLayout.setBackgroundResource(R.drawable.selector_search_item_night);
            UiUtils.setTextWhite(context, holder.binding.mLabelText);
        } else {
            holder.binding.mLabelLayout.setBackgroundResource(R.drawable.selector_search_item_day);
            // Day mode sets the text color explicitly so a holder first bound in night mode does
            // not keep white text.
            holder.binding.mLabelText.setTextColor(UiUtils.getColorSafe(context, R.color.search_back_day));
        }
        holder.binding.mLabelLayout.setOnClickListener(v -> onItemClicked(holder, v));
    }

    private void onItemClicked(RecentSearchViewHolder holder, View v) {
        // autoSubmit is read at click time, so an updateItems after binding changes what
        // already-bound rows pass on.
        onSearchRequested(holder.query, autoSubmit);
    }

    public abstract void onSearchRequested(String query, boolean executeSearch);

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }
}
