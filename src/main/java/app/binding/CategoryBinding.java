/*
 * Binds a layout with several top-level views to its parent's container field, taking roots[0] as
 * the main root. Its only variable, id 1, is stored by setViewModel. executeBindings does no view
 * work, so the dirty flags only track whether a pass is owed.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class CategoryBinding extends CategoryBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No views are looked up by id; the single slot comes from the layout's binding tag.
        sViewsWithIds = null;
    }

    public CategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // One slot, index 0, which holds the container.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    private CategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        // Tags every top-level view with this binding, not only roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (1 == variableId) {
            setViewModel((com.braletor.app.ui.customView.category.CategoriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.braletor.app.ui.customView.category.CategoriesViewModel ViewModel) {
        // Stores the model only: it registers no observer, sets no dirty bit and requests no pass.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.braletor.app.ui.customView.category.CategoriesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.braletor.app.ui.customView.category.CategoriesViewModel ViewModel, int fieldId) {
        // fieldId 0 sets bit 0x1; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all bits, which makes hasPendingBindings false, without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
