package app.search.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LoadingBinding;

/**
 * The spinner row at the end of the news results while the next page loads.
 */
public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public final LoadingBinding binding;

    public LoadingViewHolder(LoadingBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
