/*
 * Binds the image grid layout for view lookup only. It declares no variables and observes nothing,
 * so its only state is a single dirty bit that marks whether the first pass has run.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class GridImageBinding extends GridImageBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 6 come from these ids; slot 0, the container, comes from the layout's binding
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braletor.app.R.id.center_vertical_shim, 1);
        sViewsWithIds.put(com.braletor.app.R.id.center_horizontal_shim, 2);
        sViewsWithIds.put(com.braletor.app.R.id.grid_image_0, 3);
        sViewsWithIds.put(com.braletor.app.R.id.grid_image_1, 4);
        sViewsWithIds.put(com.braletor.app.R.id.grid_image_2, 5);
        sViewsWithIds.put(com.braletor.app.R.id.grid_image_3, 6);
    }

    public GridImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GridImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means no observable slots. The horizontal shim is slot 2 and the
        // vertical one is slot 1, matching the ids above.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.gridContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable ids exist here, yet every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
