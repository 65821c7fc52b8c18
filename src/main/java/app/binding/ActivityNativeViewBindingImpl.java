/*
 * Binds a layout whose root LinearLayout holds one CustomNativeView located by id, and accepts a
 * NativePresenter as variable 1. The presenter is only stored, and executeBindings only clears the
 * dirty bits, so no view is updated from it in this class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;
import com.braletor.app.ui.customView.CustomNativeView;
import com.braletor.app.ui.customView.NativePresenter;

public class ActivityNativeViewBindingImpl extends NativeViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps native_root_view to slot 1, so the 2-slot array from mapBindings holds the root in
        // slot 0 and this view in slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.native_root_view, 1);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityNativeViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityNativeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
                , (CustomNativeView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; bit 0x1 is set by a field id 0 change on slot 0.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((NativePresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(NativePresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(NativePresenter ViewModel) {
        // Stores the presenter without registering it or setting a dirty bit, so this call alone
        // does not schedule a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bits makes hasPendingBindings return false after a pass.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted; other ids return false.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((NativePresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
