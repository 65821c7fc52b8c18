package app.search.holders;

import androidx.recyclerview.widget.RecyclerView;

import com.braletor.app.ui.customView.CustomErrorView;

/**
 * The error row (no results, or a failed load with a retry button).
 */
public class ErrorViewHolder extends RecyclerView.ViewHolder {

    public final CustomErrorView errorView;

    public ErrorViewHolder(CustomErrorView errorView) {
        super(errorView);
        this.errorView = errorView;
    }
}
