package app.search.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TagLoadingBinding;

/**
 * The loading/retry row at the end of the topic results.
 */
public class TopicLoadingViewHolder extends RecyclerView.ViewHolder {

    public final TagLoadingBinding binding;

    public TopicLoadingViewHolder(TagLoadingBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
