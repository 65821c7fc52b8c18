/*
 * Binds a district item layout that has no variables or expressions. The constructor maps the
 * inflated views into a three-slot array and passes them to DistrictItemBinding. It then schedules
 * one rebind, which only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.braletor.app.R;

public class DistrictItemBindingImpl extends DistrictItemBinding  {

    /**
     * Null because this layout includes no other layouts; the mapper receives it unchanged.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll overwrites
     * the value.
     */
    private long dirtyFlags = -1l;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: the image goes to slot 1 and the name to
        // slot 2. Slot 0 holds the root view, which the mapper finds without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.district_name, 2);
    }

    public DistrictItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DistrictItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot map: slot 2 is the TextView, slot 1 the ImageView and slot 0
        // the root ConstraintLayout. Changing the layout's view types without changing these casts
        // throws ClassCastException at construction.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[1], (ConstraintLayout) bindings[0]);
        // Clears the tag the layout put on the root for mapping, so the view's tag is free for
        // other code.
        this.root.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x1 is the only flag this binding uses; it marks a full rebind.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only resets the flags, and
            // hasPendingBindings then reports false.
            this.dirtyFlags = 0;
        }
    }


}
