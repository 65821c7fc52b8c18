package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextBinding;
import app.ui.adapters.DistrictListAdapter;

/**
 * One row of the district list: shows the district's name, and a click on the row picks it.
 */
public class DistrictViewHolder extends RecyclerView.ViewHolder {
    private final TextBinding binding;

    public DistrictViewHolder(TextBinding binding, DistrictListAdapter adapter) {
        super(binding.getRoot());
        this.binding = binding;
        binding.container.setOnClickListener(v -> adapter.onDistrictClicked(getAdapterPosition()));
    }

    public void bind(String name) {
        binding.text.setText(name);
    }
}
