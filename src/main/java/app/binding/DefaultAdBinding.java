/*
 * Binds an ad layout built from an array of root views. It maps eight views, hands them to the
 * item base in a fixed order, and keeps the ad model. Dirty state lives in a bit mask: model
 * changes set 0x1 and invalidateAll sets 0x2. executeBindings only clears that mask, so no view is
 * written here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;
import com.braletor.app.ui.customView.AdPresenter;

public class DefaultAdBinding extends ItemBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the mapped array; slots 4 to 7 are found by id, while slots 0 to 3
     * are filled from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.default_btn_action, 4);
        sViewsWithIds.put(R.id.default_ad_content, 5);
        sViewsWithIds.put(R.id.default_ad_title, 6);
        sViewsWithIds.put(R.id.default_ad_body, 7);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public DefaultAdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Eight slots: indices 0 to 7 cover the four tagged views and the four id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 2L;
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
        // Only local field 0, the ad model, is observed, matching the field count of 1 given to
        // the superclass.
        switch (localFieldId) {
            case 0:
                return onAdModelChanged((AdPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onAdModelChanged(AdPresenter oldModel, int fieldId) {
        switch (fieldId) {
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
        // Variable id 1 is the ad model; any other id returns false.
        if (variableId == 1) {
            setAdModel((AdPresenter) variable);

        }
        else {
            variableSet = false;
        }

        return variableSet;
    }
    private DefaultAdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root, @NonNull Object[] bindings) {
        // Arguments follow the item base constructor order, which is why slots appear out of
        // numeric order, slot 2 first and slot 0 last.
        super(bindingComponent, root[0], 1
                , (android.view.View) bindings[2]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.braletor.app.ui.customView.MaxLinesTextView) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (com.braletor.app.ui.customView.MaxLinesTextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (com.braletor.app.ui.customView.CustomImageView) bindings[1]
                , (android.widget.ImageView) bindings[0]
        );
        // Only the four tagged views have their markers cleared; the views at slots 4 to 7 were
        // found by id.
        this.rootView.setTag(null);
        this.contentLayout.setTag(null);
        this.thumbnailImage.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the model without setting a dirty bit or requesting a rebind.
     */
    public void setAdModel(@Nullable AdPresenter adModel) {
        this.mAdModel = adModel;
    }

}
