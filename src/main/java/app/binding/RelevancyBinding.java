package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;

import app.galvozo.RelevancyPresenter;

import callback.ClickListener;

/**
 * Relevancy screen binding: a container whose click means back, and an included galvozo binding
 * that receives the same presenter.
 */
public class RelevancyBinding extends AbstractRelevancyBinding implements ClickListener.Handler {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final FrameLayout container;

    // variables
    private long mDirtyFlags = -1L;

    // values
    private final View.OnClickListener clickListener;

    static {
        // Two slots: the root (slot 0) includes relevancy_galvozo as slot 1. There are no id-only
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"relevancy_galvozo"}, new int[]{1},
                new int[]{R.layout.relevancy_galvozo});
        sViewsWithIds = null;
    }

    public RelevancyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RelevancyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Two local fields: 0 is the galvozo child and 1 is the presenter.
        super(bindingComponent, root, 2, (GalvozoBinding) bindings[1]);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        // Register the galvozo as contained, so it is rebound as part of this binding.
        setContainedBinding((this.relevancyGalvozo));
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work also includes anything the galvozo binding has pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (relevancyGalvozo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. 0x1 marks galvozo changes and 0x2 marks presenter
            // changes.
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full rebind also redraws the galvozo.
        relevancyGalvozo.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRelevancyGalvozo((GalvozoBinding) object, fieldId);
            case 1:
                return onChangeRelevancyViewModel((RelevancyPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRelevancyGalvozo(GalvozoBinding galvozo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRelevancyViewModel(RelevancyPresenter presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (1 == variableId) {
            setRelevancyViewModel((RelevancyPresenter) value);
        }  else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setRelevancyViewModel(@Nullable RelevancyPresenter viewModel) {
        // Register as local field 1, so presenter property changes set 0x2.
        this.updateRegistration(1, viewModel);
        this.relevancyViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // Does nothing while no presenter is set.
        if ((relevancyViewModel) != null) {
            relevancyViewModel.onBackClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read the field once, so the pass hands one presenter to the child.
        RelevancyPresenter relevancyViewModel = this.relevancyViewModel;
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        // 0x6 is a presenter change (0x2) or a full rebind (0x4). A galvozo-only change (0x1) does
        // not pass the presenter down again.
        if ((dirtyFlags & 0x6L) != 0) {
            this.relevancyGalvozo.setViewModel((relevancyViewModel));
        }
        // Runs after the presenter is handed down, so the child sees the new value in the same
        // pass.
        executeBindingsOn(relevancyGalvozo);
    }
}
