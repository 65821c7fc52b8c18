/*
 * Binds the header, body and footer layout to a RelevancyPresenter and makes the whole root frame
 * clickable, so a tap forwards to the presenter's onInfoClicked. The first binding pass, scheduled
 * by invalidateAll from the constructor, attaches the single listener. Setting the presenter
 * registers it for observation and marks bit 0x1, but no presenter value is copied into the views.
 * The click handler reads the current field when it runs.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import callback.ClickListener;
import app.galvozo.RelevancyPresenter;

public class GalvozoBindingImpl extends GalvozoBinding implements ClickListener.ClickHandler {



    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Header, body and footer sit in slots 1, 2 and 3. The root frame in slot 0 is found
        // through its binding tag.
        sViewsWithIds.put(com.braletor.app.R.id.relevancy_galvozo_header, 1);
        sViewsWithIds.put(com.braletor.app.R.id.relevancy_galvozo_body, 2);
        sViewsWithIds.put(com.braletor.app.R.id.relevancy_galvozo_footer, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback1;


    // non-zero if at least one field is dirty.
    private long dirtyFlags = -1L;

    public GalvozoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GalvozoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 1 are passed in this order to match the parent's body, footer, header
        // parameter order.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                );
        // top level binding view
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (1 == variableId) {
            setViewModel((RelevancyPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RelevancyPresenter ViewModel) {
        // Observer slot 0 follows the new presenter, and any earlier presenter in that slot stops
        // being observed.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of variable 1 are notified first, and then a rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RelevancyPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RelevancyPresenter ViewModel, int fieldId) {
        // Only an all-properties change (field id 0) marks the presenter dirty. Returning true
        // makes the library schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * sourceId is ignored because mCallback1, with id 1, is the only listener. With no presenter
     * set, the tap does nothing.
     */
    @Override
    public void onClick(int sourceId, android.view.View callbackArg_0) {
        // ViewModel.onInfoClicked();
        RelevancyPresenter ViewModel = viewModel;
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;



        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {




            ViewModel.onInfoClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags under the lock keeps any bit raised mid-pass for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener goes on only when the full-rebind bit is set, so a presenter change
            // alone does not reattach it.
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
