/*
 * Binds an options list screen whose header comes from an included layout with its own binding.
 * The constructor places the root, the included header binding and the expandable list, adopts the
 * header as a contained binding and schedules a full rebind; invalidateAll and hasPendingBindings
 * cover both this binding and the header. executeBindings pushes the SettingsPresenter into the
 * header whenever the presenter or a full rebind is pending, then lets the header run its own
 * pending bindings.
 */
package app.binding;

import android.view.View;

import com.braletor.app.R;

public class OptionsListBindingImpl extends SearchResultsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares that the root, slot 0, includes the option_account_header layout, whose binding
        // lands in slot 1; the size 3 matches the three-slot binding array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"option_account_header"},
            new int[] {1},
            new int[] {R.layout.option_account_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.options_list, 2);
    }

    public OptionsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the included header binding at 1 and the list at 2, found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OptionsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 tracks the header binding and field 1 the presenter,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (app.binding.SearchBarBinding) bindings[1]
            , (android.widget.ExpandableListView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Makes the header binding a child of this one, so the header's rebind requests run
        // through this binding.
        setContainedBinding(this.suggestionsList);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-rebind flag; the header is invalidated as well so both
                // layouts are rebound from scratch.
                mDirtyFlags = 0x4L;
        }
        suggestionsList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, because executeBindings runs the
        // header's bindings too.
        if (suggestionsList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setSearchModel((com.braletor.app.ui.customView.search.SettingsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchModel(com.braletor.app.ui.customView.search.SettingsPresenter SearchModel) {
        // Observed under local field 1, since field 0 belongs to the header binding.
        updateRegistration(1, SearchModel);
        this.viewModel = SearchModel;
        synchronized(this) {
            // Bit 0x2 is one of the two bits in the 0x6 mask, so the next pass hands the new
            // presenter to the header.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderModel((app.binding.SearchBarBinding) object, fieldId);
            case 1 :
                return onChangeSearchModel((com.braletor.app.ui.customView.search.SettingsPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderModel(app.binding.SearchBarBinding HeaderModel, int fieldId) {
        // fieldId 0 (BR._all): the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies outside the 0x6 mask, so a header change triggers a pass that
                    // only runs the header's own bindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchModel(com.braletor.app.ui.customView.search.SettingsPresenter SearchModel, int fieldId) {
        // fieldId 0 (BR._all): the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once outside the lock; a null presenter is still forwarded to the header when its
        // bits are set.
        com.braletor.app.ui.customView.search.SettingsPresenter searchModel = viewModel;
        // Worked mask: 0x6 covers 0x2 (presenter) and 0x4 (full rebind). After construction and
        // setSearchModel the flags are 0x6, so setSearchBar runs. With only 0x1 set, 0x1 & 0x6 is
        // 0 and the call is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.suggestionsList.setSearchBar(searchModel);
        }
        // Runs the header's own pending bindings on every pass, after the header has received the
        // presenter.
        executeBindingsOn(suggestionsList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): suggestionsList
        flag 1 (0x2L): searchModel
        flag 2 (0x4L): null
    flag mapping end*/
}
