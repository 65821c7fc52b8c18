/*
 * Binds the district search layout: a root frame wraps the card layout, search input and district
 * list, with one local field for the DistrictSearchViewModel. The constructor maps the views into
 * slots, then invalidateAll marks bit 0x2 (full rebind) and requests a rebind. A change notice on
 * the view model sets bit 0x1. executeBindings clears every bit without updating any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import carbon.widget.RelativeLayout;

import app.cards.DistrictSearchViewModel;

import com.braletor.app.R;
import com.braletor.app.ui.customView.appRecyclerView.AppRecyclerView;

public class DistrictBinding extends AbstractDistrictBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final FrameLayout cardFrame;

    // variables
    private long mDirtyFlags = -1L;

    static {
        // View ids map to slots 1 to 3; slot 0 is the root frame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.select_district_input, 2);
        sViewsWithIds.put(R.id.district_list, 3);
    }

    public DistrictBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DistrictBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot order differs from parameter order: the card layout is slot 1, the list slot 3 and
        // the input slot 2. One local field is kept for the view model.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[1], (AppRecyclerView) bindings[3], (EditText) bindings[2]);

        this.cardFrame = (FrameLayout) bindings[0];
        this.cardFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is dropped, since a full rebind covers
            // it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDistrictViewModel((DistrictSearchViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDistrictViewModel(DistrictSearchViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false so the caller knows nothing
        // was set.
        if (1 == variableId) {
            setDistrictViewModel((DistrictSearchViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setDistrictViewModel(@Nullable DistrictSearchViewModel viewModel) {
        this.districtViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
