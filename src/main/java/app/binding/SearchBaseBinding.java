/*
 * Abstract holder for a search screen layout's views: root and content layouts, two list views, a
 * search input, a bottom bar, and title and empty-state text. The constructor only stores each
 * view in a final public field.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.RelativeLayout;

import com.braletor.app.ui.customView.appRecyclerView.AppRecyclerView;

public abstract class SearchBaseBinding extends ViewDataBinding {
    /**
     * This is the imported carbon.widget RelativeLayout.
     */
    public final RelativeLayout rootLayout;
    public final AppRecyclerView appRecyclerView;
    public final RecyclerView recyclerView;
    /**
     * Written fully qualified because the simple name RelativeLayout already refers to the
     * imported carbon.widget class.
     */
    public final android.widget.RelativeLayout contentLayout;
    public final EditText searchInput;
    public final LinearLayout bottomBar;
    public final TextView titleView;
    public final TextView emptyView;

    protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, AppRecyclerView appRecyclerView, RecyclerView recyclerView, android.widget.RelativeLayout contentLayout, EditText searchInput, LinearLayout bottomBar, TextView titleView, TextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.appRecyclerView = appRecyclerView;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.searchInput = searchInput;
        this.bottomBar = bottomBar;
        this.titleView = titleView;
        this.emptyView = emptyView;
    }

}
