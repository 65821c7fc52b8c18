/*
 * Binds a layout whose root is itself the recycler view, with one OptionPresenter variable held as
 * local field 0. setViewModel only stores the presenter. invalidateAll sets bit 0x2, and a change
 * notice on local field 0 sets 0x1. executeBindings clears both bits without updating the view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.braletor.app.ui.customView.appRecyclerView.AppRecyclerView;

import app.ui.dialog.OptionPresenter;

public class RecyclerBinding extends AbstractRecyclerBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * No id map is needed, because the single slot is the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // variables
    private long mDirtyFlags = -1L;

    public RecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, index 0, which holds the recycler view root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1, (AppRecyclerView) bindings[0]);

        // Clears the layout tag on the root once mapping has used it.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((OptionPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(OptionPresenter presenter, int fieldId) {
        // Field id 0 sets 0x1; other field ids set nothing and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false.
        if (1 == variableId) {
            setViewModel((OptionPresenter) value);
        }  else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OptionPresenter viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
