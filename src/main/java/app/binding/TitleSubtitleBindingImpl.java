/*
 * Binds the title and subtitle card so that clicks on its container call the EmptyViewModel's
 * onRefresh. The click listener is attached only when the full-rebind bit is set. View-model
 * changes are tracked but need no view update, since onClick reads viewModel when it fires.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.cards.EmptyViewModel;
import app.listener.BindingClickListener;
import app.listener.BindingClickListener.ClickHandler;
import carbon.widget.RelativeLayout;

import com.braletor.app.R;

public class TitleSubtitleBindingImpl extends TitleSubtitleBinding implements ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout mboundView0;
    private final View.OnClickListener callback;
    private long dirtyFlags = -1;

    public TitleSubtitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 holds the outer FrameLayout, 1 the container, 2 the title and 3 the
        // subtitle. Only title and subtitle are found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    static {
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
    }

    private TitleSubtitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes container, subtitle and title in that order, so slot 3 comes
        // before slot 2. The 1 counts the single observed field, the view model.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.container.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.callback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit; bit 1 marks a view-model change.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object obj, int fieldID) {
        if (localFieldID != 0) {
            return false;
        }
        return onChangeViewModel((EmptyViewModel) obj, fieldID);
    }

    private boolean onChangeViewModel(EmptyViewModel emptyViewModel, int fieldID) {
        if (fieldID != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setViewModel((EmptyViewModel) variable);
        return true;
    }

    @Override
    public final void onClick(int viewId, View viewID) {
        // With no view model, the click does nothing.
        boolean viewModelJavaLangObjectNull = this.viewModel != null;
        if (viewModelJavaLangObjectNull) {
            this.viewModel.onRefresh();
        }
    }

    public void setViewModel(EmptyViewModel viewModel) {
        // Registering under local id 0 lets onFieldChange set bit 1 when property 0 of the model
        // changes; the earlier model's registration is replaced.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 2 attaches the listener, and it goes on container rather than the outer
        // FrameLayout. Bit 1 alone leaves the views untouched.
        if ((dirtyFlagsLocal & 2) != 0) {
            this.container.setOnClickListener(this.callback);
        }
    }
}
