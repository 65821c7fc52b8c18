/*
 * Binds a rating card layout to an ActionViewModel and sends taps on two of its views to that
 * model. The public constructor maps eight view slots. The private constructor stores them through
 * the base class, creates two click listeners with source ids 2 and 1, and requests a full rebind.
 * executeBindings attaches those listeners only when the full-rebind bit is set. onClick then uses
 * the source id to call onShareClicked or onRefresh on the model stored by setItem, ignoring taps
 * while it is null. Model changes set bit 1, which keeps a rebind pending but changes no views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.RelativeLayout;

import com.braletor.app.R;
import com.braletor.app.callback.BindingClickListener;
import app.cards.ActionViewModel;

public class RatingItemBinding extends BoxBaseBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsIdMap;
    private final View.OnClickListener decrementListener;
    private final FrameLayout frame;
    private final View.OnClickListener incrementListener;
    // 1: item changed, 2: rebind everything
    private long dirtyFlags = -1L;

    static {
        // There are no included layouts. Slots 0 to 2 are the root frame and the two views given
        // to the base class, and slots 3 to 7 come from the ids below, within the count of 8.
        includedLayouts = null;
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(R.id.image, 3);
        viewsIdMap.put(R.id.header, 4);
        viewsIdMap.put(R.id.subtext, 5);
        viewsIdMap.put(R.id.stars_container, 6);
        viewsIdMap.put(R.id.bottom_text, 7);
    }

    public RatingItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsIdMap));
    }

    private RatingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count: the single slot 0 that setItem registers.
        super(bindingComponent, root, 1, (TextView) bindings[7], (Button) bindings[2], (RelativeLayout) bindings[1], (TextView) bindings[4], (ImageView) bindings[3], (LinearLayout) bindings[6], (TextView) bindings[5]);
        // Clears the tags that mapBindings used to find these views, now that the views are held
        // in fields.
        this.actionButton.setTag(null);
        this.boxContainer.setTag(null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        setRootTag(root);
        // The source id picks the handler in onClick: 2 leads to onShareClicked and 1 to
        // onRefresh.
        this.decrementListener = new BindingClickListener(this, 2);
        this.incrementListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-rebind bit, the only bit executeBindings acts on.
            this.dirtyFlags = 2;
        }
        requestRebind();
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one setItem registers. Only fieldId 0, the library's id for all
        // properties, sets bit 1 and asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onItemChanged((ActionViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemChanged(ActionViewModel itemActionViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under the lock keeps changes raised during the pass for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached once per full rebind. A model change (bit 1) leaves them as they
        // are, since they read the model at tap time.
        if ((dirtyFlags & 2) != 0) {
            this.actionButton.setOnClickListener(this.decrementListener);
            this.boxContainer.setOnClickListener(this.incrementListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        boolean hasViewModel = false;
        // sourceId is the number given to BindingClickListener: 1 for boxContainer and 2 for
        // actionButton. Any other id does nothing.
        switch (sourceId) {
            case 1:
                // A local copy is checked, so the call uses the same reference that passed the
                // null check.
                ActionViewModel actionViewModel = this.mViewModel;
                if (actionViewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    actionViewModel.onRefresh();
                    return;
                }

                return;
            case 2:
                ActionViewModel actionViewModel2 = this.mViewModel;
                if (actionViewModel2 != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    actionViewModel2.onShareClicked();
                    return;
                }

                return;
            default:
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((ActionViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(ActionViewModel item) {
        // Registers in slot 0, matching onFieldChange, so whole-model changes set bit 1.
        updateRegistration(0, item);
        this.mViewModel = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property id 1 matches the variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
