package app.search.holders;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braletor.app.R;

import app.binding.NewsItemBinding;
import app.search.adapters.SearchResultAdapter;

/**
 * One news result row. A tap on it opens the story through the adapter; typeface is the title's
 * font, which the adapter needs to wrap the title.
 */
public class SearchResultViewHolder extends RecyclerView.ViewHolder {

    public final NewsItemBinding binding;
    public final Typeface typeface;

    public SearchResultViewHolder(NewsItemBinding binding, SearchResultAdapter adapter) {
        super(binding.getRoot());
        this.binding = binding;
        this.typeface = ResourcesCompat.getFont(binding.getRoot().getContext(), R.font.roboto_regular);
        binding.getRoot().setOnClickListener(v -> adapter.onItemClick(getAdapterPosition()));
    }
}
