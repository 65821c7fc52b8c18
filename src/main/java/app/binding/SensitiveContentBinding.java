/*
 * Binds a ConstraintLayout screen made of an image, a sensitive-content icon, a title, subtext, a
 * divider and a see-photo button, and passes them to its parent for direct access. It has no
 * variables or observed objects, so its only state is one dirty bit that the first pass clears.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SensitiveContentBinding extends StatsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // All six child views are found by id into slots 1 to 6; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braletor.app.R.id.image, 1);
        sViewsWithIds.put(com.braletor.app.R.id.icon_sensitive, 2);
        sViewsWithIds.put(com.braletor.app.R.id.sensitive_title, 3);
        sViewsWithIds.put(com.braletor.app.R.id.sensitive_subtext, 4);
        sViewsWithIds.put(com.braletor.app.R.id.divider, 5);
        sViewsWithIds.put(com.braletor.app.R.id.see_photo_btn, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public SensitiveContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SensitiveContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from the slot order: divider (5), icon (2), image
        // (1), button (6), subtext (4), title (3).
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's lookup tag.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            // Any id is reported as set, and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
