/*
 * Holds the search results layout: a nested SearchBarBinding for suggestions, an expandable
 * results list and the container around them. It also holds the SettingsPresenter they are bound
 * to. The fields are final and assigned once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.search.SettingsPresenter;

public abstract class SearchResultsBinding extends ViewDataBinding {
    public final SearchBarBinding suggestionsList;
    public final ExpandableListView resultsList;
    public final RelativeLayout container;

    /**
     * The presenter read by bound expressions; it stays null until a subclass assigns it.
     */
    protected SettingsPresenter viewModel;

    protected SearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SearchBarBinding suggestionsList, ExpandableListView resultsList,
        RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.suggestionsList = suggestionsList;
        this.resultsList = resultsList;
        this.container = container;
    }
}
