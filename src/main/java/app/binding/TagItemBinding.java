/*
 * Concrete binding for the tag layout. It maps three slots (the root container and two TagGroup
 * views), stores them through TagGroupBinding, and declares no observable fields. Its dirty flag
 * only records that a pass is owed. executeBindings clears that flag without touching any view, so
 * the binding itself never writes view content.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;
import com.braletor.app.ui.customView.TagGroup;

public class TagItemBinding extends TagGroupBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsIdMap;
    private long dirtyFlags = -1L;

    static {
        // There are no includes. Slot 0 is the root container, and slots 1 and 2 come from these
        // ids, within the count of 3 passed to mapBindings.
        includedLayouts = null;
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(R.id.view_tag, 1);
        viewsIdMap.put(R.id.view_tag_dark, 2);
    }

    public TagItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsIdMap));
    }

    private TagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is registered, and onFieldChange returns false for any
        // input.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TagGroup) bindings[1], (TagGroup) bindings[2]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until the next executeBindings
            // clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Reports any variable id as accepted while storing nothing.
        return true;
    }
}
