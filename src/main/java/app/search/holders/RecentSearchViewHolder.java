package app.search.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LabelRowBinding;

/**
 * One recent search or suggestion row; query is the text bound to it.
 */
public class RecentSearchViewHolder extends RecyclerView.ViewHolder {

    public final LabelRowBinding binding;
    public String query;

    public RecentSearchViewHolder(LabelRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
