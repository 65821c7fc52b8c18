/*
 * Binds a category item layout whose root comes as an array of views. It finds the image and label
 * views, keeps the category item view model, and tracks pending work in a bit mask. Change events
 * from the observed model set bit 0x1, and invalidateAll sets bit 0x2. executeBindings only clears
 * the mask, so no view is written here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.category.CategoryItemViewModel;

public class CategoryItemBinding extends CategoryItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit mask of pending work; starting at -1 sets every bit, so hasPendingBindings reports true
     * until the first executeBindings pass clears it.
     */
    private long mDirtyFlags = -1L;

    public CategoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root) {
        // mapBindings walks the root views and fills a two-slot array from the layout's binding
        // tags; with no includes and no id lookups, slot 0 holds the image and slot 1 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 bit is replaced; the value stays
            // nonzero, which keeps hasPendingBindings true until the scheduled pass runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot, matching the field count of 1 passed to the
        // superclass; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onCategoryItemChanged((CategoryItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onCategoryItemChanged(CategoryItemViewModel oldModel, int fieldId) {
        switch (fieldId) {
            // Any change event on the model marks bit 0x1; returning true tells the base class
            // that a rebind is needed.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the category item; every other id returns false.
        if (1 == variableId) {
            setCategoryItem((CategoryItemViewModel) variable);


        } else {
            variableSet = false;
        }

        return variableSet;
    }

    private CategoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root, @NonNull Object[] bindings) {
        super(bindingComponent, root[0], 1

                , (com.braletor.app.ui.customView.AspectRatioImageView) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the mapping markers left on the tagged views, then records this binding on the
        // root views and schedules the first bind.
        this.image.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setCategoryItem(@Nullable CategoryItemViewModel categoryItem) {
        // Stores the model only; no dirty bit is set and no rebind is requested here.
        this.mCategoryItem = categoryItem;

    }
}
