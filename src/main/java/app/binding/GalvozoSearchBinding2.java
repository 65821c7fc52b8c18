/*
 * Binds the search-intro screen layout to a SearchIntroViewModel and sends user input on the root
 * layout to it. The public constructor resolves sixteen view slots through mapBindings. The
 * private constructor hands those slots to the base class, nests the included toolbar binding, and
 * creates one click listener and one touch listener. Changes are recorded as bits in dirtyFlags
 * under the object lock; executeBindings takes and clears them, attaches both listeners to the
 * root only on a full rebind, then runs the toolbar's own pending bindings. Taps call
 * onEntryChanged and touches call onExitChanged on the model last stored by setItem, and both do
 * nothing while it is null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;
import app.adapters.ViewBindingAdapters;
import com.braletor.app.callback.BindingClickListener;
import com.braletor.app.callback.BindingTouchListener;
import app.galvozo.SearchIntroViewModel;

public class GalvozoSearchBinding2 extends GalvozoSearchBaseBinding implements BindingClickListener.ClickHandler, BindingTouchListener.TouchHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsIdMap;
    private final View.OnClickListener clickListener;
    private final View.OnTouchListener touchListener;
    private final RelativeLayout mboundView0;
    private final ToolbarBinding mboundView01;
    // 1: toolbar changed, 2: view model changed, 4: rebind everything
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        // Declares one include under view index 0: the toolbar layout, whose binding lands in slot
        // 1 of the mapped array.
        includedLayouts.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewsIdMap = new SparseIntArray();
        // These ids fill slots 2 to 15 of the 16-slot array, since slot 0 is the root and slot 1
        // the included toolbar. A new id needs a slot below the count given to both mapBindings
        // and IncludedLayouts.
        viewsIdMap.put(R.id.view_search_galvozo_background, 2);
        viewsIdMap.put(R.id.layout_search_galvozo_a, 3);
        viewsIdMap.put(R.id.layout_search_galvozo_header_a, 4);
        viewsIdMap.put(R.id.txt_search_galvozo_header_a, 5);
        viewsIdMap.put(R.id.txt_search_galvozo_body_a, 6);
        viewsIdMap.put(R.id.layout_search_galvozo_b, 7);
        viewsIdMap.put(R.id.layout_search_galvozo_card_b, 8);
        viewsIdMap.put(R.id.layout_search_galvozo_header_b, 9);
        viewsIdMap.put(R.id.image_swipe, 10);
        viewsIdMap.put(R.id.txt_search_galvozo_header_b, 11);
        viewsIdMap.put(R.id.txt_search_galvozo_body_b, 12);
        viewsIdMap.put(R.id.layout_search_galvozo_image_b, 13);
        viewsIdMap.put(R.id.img_circle_galvozo_b, 14);
        viewsIdMap.put(R.id.img_hand_galvozo_b, 15);
    }

    public GalvozoSearchBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewsIdMap));
    }

    private GalvozoSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the number of observable local fields: slot 0 for the toolbar and slot 1 for
        // the view model that setItem registers.
        super(bindingComponent, root, 2, (ImageView) bindings[10], (ImageView) bindings[14], (ImageView) bindings[15], (RelativeLayout) bindings[3], (RelativeLayout) bindings[7], (LinearLayout) bindings[4], (LinearLayout) bindings[8], (LinearLayout) bindings[9], (RelativeLayout) bindings[13], (RelativeLayout) bindings[0], (ToolbarBinding) bindings[1], (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[6], (View) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView01 = (ToolbarBinding) bindings[1];
        this.mboundView0.setTag(null);
        // Makes the toolbar a child binding, so its rebind requests go through this binding.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Source ids 1 and 2 are handed back to onClick and onTouch, which ignore them because
        // each listener type has a single source.
        this.clickListener = new BindingClickListener(this, 1);
        this.touchListener = new BindingTouchListener(this, 2);
        // Replaces the initial -1 (all bits set) with the full-rebind bit, so the first pass
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting exactly 4 drops bits 1 and 2, since a full rebind covers them.
            this.dirtyFlags = 4;
        }
        // The toolbar is invalidated too, because hasPendingBindings and executeBindings also
        // consult it.
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as well, even when this binding's own flags
        // are clear.
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Only fieldId 0, the library's id
        // for all properties, sets a bit and returns true to ask for a rebind.
        switch (localFieldId) {
            case 0:
                return onToolbarChanged((ToolbarBinding) object, fieldId);
            case 1:
                return onItemChanged((SearchIntroViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onToolbarChanged(ToolbarBinding toolbarBinding, int fieldId) {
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

    private boolean onItemChanged(SearchIntroViewModel mainSearchIntroViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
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
            // Copying and zeroing under the lock means a change raised during this pass stays set
            // for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit re-attaches listeners; bits 1 and 2 lead only to the toolbar
        // pass below.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView0.setOnClickListener(this.clickListener);
            ViewBindingAdapters.setTouchListener(this.mboundView0, this.touchListener);
        }
        // Runs on every pass, after this binding's own work, so toolbar changes are applied even
        // when no local bit was set.
        ViewDataBinding.executeBindingsOn(this.mboundView01);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        boolean hasViewModel = false;
        // The field is read once into a local, so the call uses the same reference that passed the
        // null check.
        SearchIntroViewModel searchIntroViewModel = this.mViewModel;
        if (searchIntroViewModel != null) {
            hasViewModel = true;
        }
        if (hasViewModel) {
            searchIntroViewModel.onEntryChanged();
        }
    }

    @Override
    public final boolean onTouch(int sourceId, View view, MotionEvent motionEvent) {
        boolean hasViewModel = false;
        SearchIntroViewModel searchIntroViewModel = this.mViewModel;
        if (searchIntroViewModel != null) {
            hasViewModel = true;
        }
        if (hasViewModel) {
            // The model's result decides whether the touch is consumed; with no model, false lets
            // the event pass on.
            return searchIntroViewModel.onExitChanged();
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((SearchIntroViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(SearchIntroViewModel item) {
        // Slot 1 matches the case-1 branch of onFieldChange, so later whole-model changes set bit
        // 2.
        updateRegistration(1, item);
        this.mViewModel = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Property id 1 is the same id that setVariable accepts for this model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
