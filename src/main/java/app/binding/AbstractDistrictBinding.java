/*
 * Holds the views of a district search layout (card layout, district list, search input) and a
 * view model slot for a subclass to fill. The constructor passes the component, root and local
 * field count to ViewDataBinding and stores the three views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import carbon.widget.RelativeLayout;

import app.cards.DistrictSearchViewModel;

import com.braletor.app.ui.customView.appRecyclerView.AppRecyclerView;

public  abstract  class AbstractDistrictBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout districtLayout;
    @NonNull
    public final AppRecyclerView districtList;
    @NonNull
    public final EditText searchInput;
    /**
     * Not set by the constructor; the subclass setter assigns it.
     */
    protected DistrictSearchViewModel districtViewModel;

    protected AbstractDistrictBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout districtLayout, AppRecyclerView districtList, EditText searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.districtLayout = districtLayout;
        this.districtList = districtList;
        this.searchInput = searchInput;
    }
}
