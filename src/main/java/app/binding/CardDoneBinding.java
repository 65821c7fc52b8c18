/*
 * Wires the refresh icon of the done card to the view model's onRefresh. The constructor maps four
 * views, then invalidateAll sets the full-rebind flag 0x2, so the first executeBindings pass
 * attaches the click listener to closeIcon. setDistrictModel stores the model and raises 0x1,
 * which only prompts a pass that clears the flags, because no view shows model data. The listener
 * reads the model on each click, so replacing it needs no rewiring.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.cards.DoneViewModel;
import com.braletor.app.R;
import app.callback.ClickListener;

/**
 * Binding of the done card: a click on the refresh icon goes to the view model's onRefresh.
 */
public class CardDoneBinding extends DistrictBinding2 implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // title and subtitle take slots 2 and 3 by id, while slots 0 and 1 are found through their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
    }
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1;

    public CardDoneBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardDoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (carbon.widget.RelativeLayout) bindings[0], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
        this.rootLayout.setTag(null);
        this.closeIcon.setTag(null);
        setRootTag(root);
        // Source id 1 is the case in onClick that calls onRefresh.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // A value that is not a DoneViewModel throws ClassCastException at this cast.
            setDistrictModel((DoneViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDistrictModel(DoneViewModel mDistrictModel) {
        this.mDistrictModel = mDistrictModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so this never reports a change and model property changes
        // never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // On a pass raised by 0x1 alone nothing is applied, and the cleared flags make
        // hasPendingBindings return false.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeIcon.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        DoneViewModel mDistrictModelLocal = this.mDistrictModel;
        if (mDistrictModelLocal == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                mDistrictModelLocal.onRefresh();
                break;
        }
    }
}
