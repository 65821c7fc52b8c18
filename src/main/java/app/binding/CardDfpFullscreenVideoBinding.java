/*
 * Wires a single click on the controls view of the full-screen video ad card to the presenter's
 * onCtaClicked. The constructor maps seven views, then invalidateAll sets the full-rebind flag
 * 0x2, so the first executeBindings pass attaches the listener. setViewModel stores the presenter
 * and raises 0x1, but no view shows presenter data, so that flag only prompts a pass that clears
 * it. Each click reads the presenter at that moment, so a later setViewModel takes effect without
 * rewiring.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.cards.VideoAdPresenter;
import com.braletor.app.R;
import app.callback.ClickListener;

/**
 * Binding of the full-screen video ad card: a click on the controls bar goes to the presenter's onCtaClicked.
 */
public class CardDfpFullscreenVideoBinding extends PlayerControlsBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 3 to 6 are found by id, while slots 0 and 2, which have no entry here, are
        // found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.left_container, 4);
        sViewsWithIds.put(R.id.right_container, 5);
        sViewsWithIds.put(R.id.icon, 6);
    }
    private final android.widget.FrameLayout mboundView0;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = -1;

    public CardDfpFullscreenVideoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CardDfpFullscreenVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots 1 to 6 in order, and slot 0 is kept here as mboundView0.
        super(bindingComponent, root, 1, (View) bindings[1], (carbon.widget.LinearLayout) bindings[2], (android.widget.TextView) bindings[3], (android.widget.FrameLayout) bindings[4], (android.widget.FrameLayout) bindings[5], (android.widget.ImageView) bindings[6]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.controls.setTag(null);
        setRootTag(root);
        // Source id 2 routes the click back to onClick, where case 2 calls onCtaClicked.
        mCallback2 = new ClickListener(this, 2);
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
            setViewModel((VideoAdPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(VideoAdPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed change ever marks this binding dirty, and setViewModel
        // registers no slot.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches the listener, so a pass raised by 0x1 alone just clears the
        // flags.
        if ((dirtyFlags & 0x2L) != 0) {
            this.controls.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        VideoAdPresenter viewModelLocal = this.viewModel;
        // A click while no presenter is set does nothing.
        if (viewModelLocal == null) {
            return;
        }
        switch (sourceId) {
            case 2:
                viewModelLocal.onCtaClicked();
                break;
        }
    }
}
