/*
 * Routes touches on the bubble's outer FrameLayout to the GalvozoPresenter's handleTouch. It
 * locates the five named child views through sViewsWithIds and observes the presenter. When a full
 * rebind is pending, it attaches the touch listener through ViewBindingAdapters.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.ViewBindingAdapters;
import app.listener.BindingTouchListener;
import app.listener.BindingTouchListener.TouchHandler;
import app.galvozo.GalvozoPresenter;

import com.braletor.app.R;

public class GalvozoBubbleBindingImpl extends GalvozoBubbleBinding implements TouchHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array that mapBindings returns; slot 0 holds the
     * outer FrameLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout mboundView0;
    private final View.OnTouchListener callback;
    private long dirtyFlags = -1;

    public GalvozoBubbleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids mapped in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
        sViewsWithIds.put(R.id.ll_galvozo_bubble, 1);
        sViewsWithIds.put(R.id.iv_galvozo_highlight_arrow_left, 2);
        sViewsWithIds.put(R.id.tv_galvozo_text, 3);
        sViewsWithIds.put(R.id.iv_galvozo_highlight_arrow_right, 4);
        sViewsWithIds.put(R.id.tv_galvozo_did_you_know_label, 5);
    }

    private GalvozoBubbleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order: 2 left
        // arrow, 4 right arrow, 1 bubble, 5 label, 3 text. The 1 counts the single observed field,
        // the presenter.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (ImageView) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.callback = new BindingTouchListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means a full rebind and is the only bit executeBindings acts on; bit 1 marks a
            // presenter change.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object obj, int fieldID) {
        if (localFieldID != 0) {
            return false;
        }
        return onChangeViewModel((GalvozoPresenter) obj, fieldID);
    }

    private boolean onChangeViewModel(GalvozoPresenter galvozoPresenter, int fieldID) {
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
        setViewModel((GalvozoPresenter) variable);
        return true;
    }

    @Override
    public final boolean onTouch(int viewId, View viewID, MotionEvent motionEvent) {
        boolean galvozoPresenterJavaLangObjectNull = this.viewModel != null;
        boolean touch = false;
        if (galvozoPresenterJavaLangObjectNull) {
            touch = this.viewModel.handleTouch(motionEvent);
        }
        return touch;
    }

    public void setViewModel(GalvozoPresenter viewModel) {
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
        // A presenter change (bit 1) needs no view update, because onTouch reads viewModel at
        // touch time. The listener is set once per full invalidation.
        if ((dirtyFlagsLocal & 2) != 0) {
            ViewBindingAdapters.setTouchListener(this.mboundView0, this.callback);
        }
    }
}
