/*
 * Abstract RecyclerView adapter that lists string options and marks the one equal to selectedValue
 * with dark-blue text and a visible image. Other rows get gray text and a hidden image. Tapping a
 * row makes its text the new selection, rebinds every row so the mark moves, and then passes the
 * value and position to the subclass through onValueSelected.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.braletor.app.R;

import java.util.List;

import app.binding.BaseItemBinding;
import app.util.UiUtils;

public abstract class OptionValueAdapter extends RecyclerView.Adapter<OptionValueAdapter.OptionViewHolder> {

    private BaseItemBinding binding;
    private List<String> items;
    private Context context;
    private String selectedValue;

    public OptionValueAdapter(Context context, String selectedValue) {
        this.context = context;
        this.selectedValue = selectedValue;
    }

    @Override
    public OptionValueAdapter.OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The field is overwritten on each call; each holder keeps its own binding, which is what
        // binding and clicks use.
        binding = DataBindingUtil.inflate(inflater, R.layout.item_option_item_value, parent, false);
        binding.executePendingBindings();
        return new OptionViewHolder(binding);
    }

    /**
     * Subclasses receive the tapped value and its adapter position after the list has been
     * refreshed.
     */
    public abstract void onValueSelected(String selectedValue, int pos);

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(OptionValueAdapter.OptionViewHolder holder, int position) {
        holder.itemBinding.titleView.setText(items.get(position));
        holder.value = items.get(position);
        // selectedValue must be non-null, since equals is called on it for every row.
        if (selectedValue.equals(items.get(position))) {
            holder.itemBinding.titleView.setTextColor(UiUtils.getColorSafe(context, R.color.darkBlue));
            holder.itemBinding.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.itemBinding.titleView.setTextColor(UiUtils.getColorSafe(context, R.color.gray));
            holder.itemBinding.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Inner class, so a click can update the adapter's selectedValue and refresh the whole list.
     */
    class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private String value;
        private final BaseItemBinding itemBinding;

        OptionViewHolder(BaseItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
            itemBinding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The selection is read from the displayed text, which onBindViewHolder sets to the
            // same string as value.
            selectedValue = itemBinding.titleView.getText().toString();
            int position = getAdapterPosition();
            // Rebinding all rows clears the old mark and draws the new one before the callback
            // runs.
            notifyDataSetChanged();
            onValueSelected(value, position);

        }
    }

}
