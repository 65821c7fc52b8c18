/*
 * Binds a district picker screen with one root view. It maps nine views, eight found by id and the
 * root frame by tag, passes the eight to the search base, and keeps the frame itself. With no
 * variables or observed fields, the dirty flag only shows whether the first pass or a requested
 * rebind is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;

public class DistrictPickerBinding extends SearchBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Root frame from slot 0, kept here because the base constructor has no parameter for it.
     */
    private final FrameLayout mCard;
    /**
     * Ids map to slots 1 to 8, leaving slot 0 for the tagged root frame.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.select_district_images, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.district_recycler_view, 5);
        sViewsWithIds.put(R.id.select_district_text, 6);
        sViewsWithIds.put(R.id.select_district_input, 7);
        sViewsWithIds.put(R.id.district_list, 8);
    }

    private long mDirtyFlags = -1L;

    public DistrictPickerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; every id, with any value, returns true.
        boolean variableSet = true;
        return variableSet;
    }

    private DistrictPickerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Order follows the search base: card, district list, recycler, image row, input, text
        // row, subtitle, title, so the slot numbers are unsorted.
        super(bindingComponent, root, 0
                , (carbon.widget.RelativeLayout) bindings[1]
                , (com.braletor.app.ui.customView.appRecyclerView.AppRecyclerView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.EditText) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.mCard = (android.widget.FrameLayout) bindings[0];
        // Clears the marker the frame carried for mapping before setRootTag tags the root with
        // this binding.
        this.mCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
