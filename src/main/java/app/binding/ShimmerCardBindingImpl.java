/*
 * Locates the shimmer card's views once and keeps the dirty-flag bookkeeping for it, but binds no
 * property, since executeBindings only clears the flags. The view model setter stores the value
 * without registering it or scheduling a rebind. onChangeViewModel only marks bit 0x1 when a
 * change for field 0 arrives.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.cards.DistrictSearchViewModel;

public class ShimmerCardBindingImpl extends ShimmerCardBinding {


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // All five child views are found by resource id in slots 1 to 5. The root frame in slot 0
        // comes from its binding tag.
        sViewsWithIds.put(com.braletor.app.R.id.card, 1);
        sViewsWithIds.put(com.braletor.app.R.id.image, 2);
        sViewsWithIds.put(com.braletor.app.R.id.title, 3);
        sViewsWithIds.put(com.braletor.app.R.id.layout_shimmer_for_arrow, 4);
        sViewsWithIds.put(com.braletor.app.R.id.swipe_up, 5);

    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;


    // non-zero if at least one field is dirty.
    private long dirtyFlags = -1L;

    public ShimmerCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ShimmerCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the view model. Slots 1, 2, 4, 3 and 5
        // become cardLayout, cardImage, shimmerLayout, titleText and swipeUpText.
        super(bindingComponent, root, 1
                , (carbon.widget.RelativeLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                );
        // top level binding view
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit, and the constructor's call replaces the initial all-ones
            // value with it.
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
            setViewModel((DistrictSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DistrictSearchViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DistrictSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(DistrictSearchViewModel ViewModel, int fieldId) {
        // Field id 0 is the all-properties id. Returning true asks the library to rebind.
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
            // Clearing all bits is the whole pass, so hasPendingBindings stays false until
            // something sets a bit again.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
