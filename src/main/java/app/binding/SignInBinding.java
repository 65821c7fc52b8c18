/*
 * Concrete sign-in card binding that includes a separator layout, observes two local fields, and
 * forwards a root click to the bound DeferredActionView. Dirty bits are guarded by this object's
 * lock: bit 0 is the title data, bit 1 the bound view model, and bit 2 a full invalidation.
 * Setting the variable registers the model, marks bit 1 and requests a rebind. executeBindings
 * wires the root click listener only on a full invalidation, and always runs the included
 * binding's pending work afterwards.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import callback.BindingClickListener;

import com.braletor.app.R;
import com.braletor.app.ui.customView.DeferredActionView;

public class SignInBinding extends BaseCardBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight binding slots are created, and root slot 0 includes the light_grey_separator
        // layout into slot 1. That slot is the included binding passed to the base constructor as
        // progressView.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"light_grey_separator"}, new int[]{1}, new int[]{R.layout.light_grey_separator});
        // Untagged views with ids land in slots 2 to 7: option title, option message, the sign-in
        // text and three logo images.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.option_title, 2);
        sViewsWithIds.put(R.id.option_message, 3);
        sViewsWithIds.put(R.id.sign_in, 4);
        sViewsWithIds.put(R.id.login_logo_1, 5);
        sViewsWithIds.put(R.id.login_logo_2, 6);
        sViewsWithIds.put(R.id.login_logo_3, 7);
    }
    /**
     * Starts as all ones, so a rebind is pending until executeBindings runs the first time.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;
    /**
     * A single listener created with id 1; onClick ignores the id and always runs the model's
     * pending action.
     */
    private final View.OnClickListener mClickListener;

    /**
     * Local field 0; only a whole-object change (field id 0) sets bit 0, and other field ids
     * return false without marking anything.
     */
    private boolean onChangeTitleData(SingleViewBaseBinding titleData, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Local field 1 is the registered DeferredActionView; a whole-object change sets bit 1 so the
     * next pass sees the new model state.
     */
    private boolean onChangeMessageData(DeferredActionView messageData, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * The card is dirty if its own flags are non-zero, or if the included separator binding still
     * has pending work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (progressView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets only bit 2, which makes the next executeBindings reattach the root click listener. The
     * included binding is invalidated as well, so both rebind together.
     */
    public  void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        progressView.invalidateAll();
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleData((SingleViewBaseBinding)object, fieldId);
            case 1:
                return onChangeMessageData((DeferredActionView) object, fieldId);
        }
        return false;
    }

    /**
     * updateRegistration(1, ...) swaps the observed object for local field 1, so change events
     * from an earlier model stop marking this binding. The new model is stored, bit 1 is marked,
     * property 1 is announced and a rebind is requested.
     */
    public void setCustomView(DeferredActionView DeferredActionView) {
        this.updateRegistration(1, DeferredActionView);
        this.viewModel = DeferredActionView;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Reads viewModel at click time, so a model set after the listener was attached is used. With
     * no model the click does nothing.
     */
    @Override
    public final void onClick(int n, View view) {
        DeferredActionView deferredActionView = this.viewModel;
        boolean bl = deferredActionView != null;
        if (bl) {
            deferredActionView.runPendingAction();
        }
    }

    /**
     * The flags are copied and cleared under the lock, so changes that arrive during this pass set
     * fresh bits for the next one.
     */
    protected void executeBindings() {
        long l;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 2 comes only from invalidateAll, so the listener is attached at construction and on
        // later full invalidations, not on every model change.
        if ((l & 4L) != 0L) {
            this.mRootLayout.setOnClickListener(this.mClickListener);
        }
        // Runs the included binding's pending work even when none of this card's own bits were
        // set.
        ViewDataBinding.executeBindingsOn(this.progressView);
    }

    /**
     * Slot 1 is the included binding; slots 5 to 7 are the logos; slots 3, 2 and 4 are the
     * message, title and sign-in texts; slot 0 is the root constraint layout. Two local fields are
     * declared to match the two onFieldChange cases.
     */
    private SignInBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objectArray) {
        super(bindingComponent, view, 2, (SingleViewBaseBinding) objectArray[1], (ImageView) objectArray[5], (ImageView) objectArray[6], (ImageView) objectArray[7], (TextView) objectArray[3], (TextView) objectArray[2], (TextView) objectArray[4]);
        // Registers the included binding as a child, so the framework treats its lifecycle as part
        // of this one.
        this.setContainedBinding(this.progressView);
        this.mRootLayout = (ConstraintLayout) objectArray[0];
        this.mRootLayout.setTag(null);
        this.setRootTag(view);
        // The listener is created before invalidateAll, because the first executeBindings reads it
        // when bit 2 is set.
        this.mClickListener = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * The eight-slot map matches the size given to IncludedLayouts, so slot indices 0 to 7 line
     * up.
     */
    public SignInBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }



    /**
     * Only id 1 is accepted, and it is routed through setCustomView so registration and dirty
     * marking happen. Any other id returns false.
     */
    public boolean setVariable(int n, Object object) {
        boolean bl = true;
        if (1 == n) {
            this.setCustomView((DeferredActionView) object);
        } else {
            bl = false;
        }
        return bl;
    }
}
