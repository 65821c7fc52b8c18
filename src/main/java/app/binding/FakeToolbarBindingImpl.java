/*
 * Maps a layout with several root views onto FakeToolbarBinding and keeps the dirty-flag
 * bookkeeping for it, but binds no view property, since executeBindings only clears the flags. The
 * presenter setter stores the value without registering it or requesting a rebind, so through this
 * class the presenter has no effect on the views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.braletor.app.ui.customView.CloseablePresenter;

public class FakeToolbarBindingImpl extends FakeToolbarBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar is found by resource id. Slots 0 and 1 come from binding tags.
        sViewsWithIds.put(com.braletor.app.R.id.toolbar_fake, 2);

    }


    // non-zero if at least one field is dirty.
    private long dirtyFlags = -1L;

    public FakeToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three slots are mapped across all the roots rather than under a single root view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private FakeToolbarBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the binding's root. Slot 1 becomes fakeToolbarLayout, slot 0
        // layoutHamburgerMenuBox and slot 2 toolbarFake.
        super(bindingComponent, roots[0], 1
                , (android.widget.FrameLayout) bindings[1]
                ,  (android.widget.RelativeLayout) bindings[0]
                ,  (android.widget.RelativeLayout) bindings[2]);
        this.fakeToolbarLayout.setTag(null);
        this.layoutHamburgerMenuBox.setTag(null);

        // Each root, not just the first, is tagged with this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit, and it replaces the initial all-ones value.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted. Other ids return false.
        if (1 == variableId) {
            setViewModel((CloseablePresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CloseablePresenter ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CloseablePresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CloseablePresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
