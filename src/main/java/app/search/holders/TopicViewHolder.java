package app.search.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TagGroupBinding;
import app.search.adapters.TopicResultAdapter;

/**
 * One topic result row; a tap on its tag opens the topic through the adapter.
 */
public class TopicViewHolder extends RecyclerView.ViewHolder {

    public final TagGroupBinding binding;

    public TopicViewHolder(TagGroupBinding binding, TopicResultAdapter adapter) {
        super(binding.getRoot());
        this.binding = binding;
        binding.tagView.setOnTagClickListener(tag -> adapter.onTopicClick(getAdapterPosition()));
        binding.tagViewDark.setOnTagClickListener(tag -> adapter.onTopicClick(getAdapterPosition()));
    }
}
