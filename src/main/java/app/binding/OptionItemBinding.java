/*
 * Concrete option-row binding with no variables and no observed fields. Its only state is a
 * dirty-flag word guarded by this object's lock. The constructor maps four view slots, hands them
 * to the base binding, and invalidates once; executeBindings then just clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;

public class OptionItemBinding extends BaseItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding tag to their slot in the bindings array: the value text
     * goes to slot 2 and the current-value image to slot 3. Slots 0 and 1 are filled from tagged
     * views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_option_item_value, 2);
        sViewsWithIds.put(R.id.img_current_value, 3);
    }
    /**
     * Initially all bits are set, so a pending binding is reported before the first execution.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Overwrites the flags with bit 0 and asks the framework to run executeBindings again.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Slot 3 is passed as the image, slot 0 as the relative layout, slot 1 as the frame and slot 2
     * as the text, in the order the base constructor expects. Zero local fields are declared
     * because nothing is observed.
     */
    private OptionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[0]
                , (FrameLayout) bindings[1]
                , (TextView) bindings[2]);
        this.linearLayout.setTag(null);
        this.relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Maps the root into a four-slot array (indices 0 to 3), matching the highest index in
     * sViewsWithIds.
     */
    public OptionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
}
