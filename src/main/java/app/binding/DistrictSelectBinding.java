/*
 * Binds a district search layout to a DistrictSearchPresenter and turns taps on the search icon
 * into cancelRequest calls on it. The constructor fills a four-slot view array, passes the icon,
 * list and input to AbstractSearchBinding, then invalidates so that the first executeBindings pass
 * attaches the click listener. Setting a presenter registers it in observer slot 0 and marks bit
 * 0x1. The listener reads the current presenter only when tapped, so a new presenter needs no
 * rewiring.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.activities.DistrictSearchPresenter;
import com.braletor.app.ui.customView.appRecyclerView.AppRecyclerView;

public class DistrictSelectBinding extends AbstractSearchBinding implements app.callback.ClickListener.ClickHandler {

    // internal IDs for view binding
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills: the input goes to slot 2 and the
     * list to slot 3, matching the casts in the private constructor.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(com.braletor.app.R.id.select_district_input, 2);
        viewIdMap.put(com.braletor.app.R.id.district_list, 3);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set, so the binding reports pending work until invalidateAll narrows
     * it. Bit 0x1 means the presenter changed and 0x2 means a full invalidate.
     */
    private long mDirtyFlags = -1L;

    public DistrictSelectBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private DistrictSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, slot 0, used for the presenter.
        super(bindingComponent, root, 1,
                bindings[1] == null ? null : (ImageView) bindings[1],
                bindings[3] == null ? null : (AppRecyclerView) bindings[3],
                bindings[2] == null ? null : (EditText) bindings[2]
        );
        this.searchIcon.setTag(null);
        rootLayout = bindings[0] == null ? null : (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1; onClick ignores the id because this is the only listener.
        clickListener = new app.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so an earlier 0x1 is dropped; nothing is lost because
            // executeBindings only acts on 0x2.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Update and invalidate stale bindings.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDistrictChanged((DistrictSearchPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onDistrictChanged(DistrictSearchPresenter DistrictSearchPresenter, int fieldId) {
        // Only property id 0 marks the binding dirty; other property changes return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the variable.
     * @param variableId variable ID.
     * @param variable variable data.
     * @return <code>true</code> if the variable belongs to this instance and has been updated, <code>false</code> otherwise.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean varSet = true;
        if (1 == variableId) {
            setViewModel((DistrictSearchPresenter) variable);
        } else {
            varSet = false;
        }
        return varSet;
    }

    public void setViewModel(DistrictSearchPresenter DistrictSearchPresenter) {
        // Re-registers slot 0 before storing the field, so the old presenter stops being observed
        // and changes on the new one reach onDistrictChanged.
        updateRegistration(0, DistrictSearchPresenter);
        this.viewModel = DistrictSearchPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // callback functions handling execution
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        final DistrictSearchPresenter searchViewModel = this.viewModel;
        boolean searchViewModelJavaLangObjectNull = false;

        // A tap before any presenter is set does nothing.
        searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
        if (searchViewModelJavaLangObjectNull) {
            searchViewModel.cancelRequest();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps any bits set while bindings run for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        if ((dirtyFlags & 0x2L) != 0) {
            this.searchIcon.setOnClickListener(clickListener);
        }
    }
}
