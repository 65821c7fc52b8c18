/*
 * Binds a PermissionDialogViewModel to a ten-slot dialog layout and routes three clicks to it.
 * Three ClickListener instances with ids 1, 4 and 6 are built once and attached in executeBindings
 * on full invalidation (bit 0x2). Setting the model sets bit 0x1. Any pass with either bit set and
 * a non-null model copies six observable values into the texts and sets the visibility of the
 * secondary line.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.galvozo.PermissionDialogViewModel;
import com.braletor.app.R;
import app.callback.ClickListener;

/**
 * Binding of the permission dialog: the backdrop dismisses it, the second button denies and the third allows.
 */
public class PermissionDialogFragmentBinding extends SearchResultBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_a, 2);
        sViewsWithIds.put(R.id.title_a, 3);
        sViewsWithIds.put(R.id.title_b, 5);
        sViewsWithIds.put(R.id.body_a, 7);
        sViewsWithIds.put(R.id.body_b, 8);
        sViewsWithIds.put(R.id.body_c, 9);
    }
    private final android.widget.FrameLayout mboundView0;
    /**
     * onClick dispatches on the same ids given to these listeners: 1, 4 and 6.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback6;
    private long mDirtyFlags = -1;

    public PermissionDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0, six views found by id at 2, 3, 5, 7, 8 and 9, and tagged views
        // at 1, 4 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PermissionDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, but onFieldChange returns false for every id, so changes
        // inside the model's observables do not mark this binding dirty.
        super(bindingComponent, root, 1, (View) bindings[1], (android.widget.LinearLayout) bindings[2], (android.widget.TextView) bindings[3], (android.widget.RelativeLayout) bindings[4], (android.widget.TextView) bindings[5], (android.widget.RelativeLayout) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.background.setTag(null);
        this.layoutB.setTag(null);
        this.layoutC.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickListener(this, 1);
        mCallback4 = new ClickListener(this, 4);
        mCallback6 = new ClickListener(this, 6);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full invalidation sets only 0x2; bit 0x1 comes from setViewModel, and the text step
            // below accepts either bit.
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
            setViewModel((PermissionDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model without registering it, sets bit 0x1 and schedules a rebind that refreshes
     * the texts.
     */
    public void setViewModel(PermissionDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listeners are attached once per full invalidation and read the model at click
            // time, so a later setViewModel does not need to attach them again.
            this.background.setOnClickListener(mCallback1);
            this.layoutB.setOnClickListener(mCallback4);
            this.layoutC.setOnClickListener(mCallback6);
        }
        PermissionDialogViewModel viewModelLocal = this.viewModel;
        // Mask 0x3 matches either a new model or a full invalidation; with a null model the texts
        // keep their previous values.
        if ((dirtyFlags & 0x3L) != 0 && viewModelLocal != null) {
            // The texts: title, message and the secondary line where there is one, then the deny
            // and allow labels on their buttons.
            this.titleA.setText(viewModelLocal.title.get());
            this.bodyA.setText(viewModelLocal.text.get());
            this.bodyB.setText(viewModelLocal.secondaryText.get());
            // hasSecondaryText decides visibility: true shows the line, and false removes it from
            // the layout with GONE rather than only hiding it.
            this.bodyB.setVisibility(viewModelLocal.hasSecondaryText.get() ? View.VISIBLE : View.GONE);
            this.titleB.setText(viewModelLocal.cancelLabel.get());
            this.bodyC.setText(viewModelLocal.okLabel.get());
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        PermissionDialogViewModel viewModelLocal = this.viewModel;
        // A click that comes before any model is set, or after the model was set to null, does
        // nothing.
        if (viewModelLocal == null) {
            return;
        }
        // Ids other than 1, 4 and 6 fall through the switch with no effect.
        switch (sourceId) {
            case 1:
                viewModelLocal.onDismiss();
                break;
            case 4:
                viewModelLocal.onDenyClicked();
                break;
            case 6:
                viewModelLocal.onAllowClicked();
                break;
        }
    }
}
