/*
 * Holds a search screen's icon, result list and text input, plus a DistrictSearchPresenter slot.
 * The constructor passes the component, root and local field count to ViewDataBinding and stores
 * the three views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.activities.DistrictSearchPresenter;
import com.braletor.app.ui.customView.appRecyclerView.AppRecyclerView;

public  abstract  class AbstractSearchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final AppRecyclerView resultList;
    @NonNull
    public final EditText searchEditText;
    /**
     * Not set here; stays null until a subclass assigns it.
     */
    protected DistrictSearchPresenter viewModel;

    protected AbstractSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView searchIcon, AppRecyclerView resultList, EditText searchEditText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchIcon = searchIcon;
        this.resultList = resultList;
        this.searchEditText = searchEditText;
    }
}
