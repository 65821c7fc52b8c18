/*
 * Binds a story item layout to an EmptyViewModel. The constructor maps five views and creates one
 * click listener. The first rebind attaches that listener to the container. A click then calls
 * onRefresh on whichever view model is current at that moment, and does nothing if none is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import callback.ClickListener;
import app.cards.EmptyViewModel;
import carbon.widget.RelativeLayout;

import com.braletor.app.R;

public class StoryItemBindingImpl extends StoryItemBinding implements ClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Every bit starts set, so the binding counts as pending until invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1l;

    /**
     * The outer FrameLayout at slot 0 is the root view; it is kept here because the superclass has
     * no field for it.
     */
    private final FrameLayout frameContainer;

    /**
     * Callback id 1 is the only click id that onClick handles.
     */
    private final View.OnClickListener mCallback1;

    static {
        sIncludes = null;
        // Views found by id fill slots 2 to 4. Slot 0 is the root frame and slot 1 the container,
        // both found by layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
    }

    public StoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes to subtitle and slot 3 to title, following the id map rather than the
        // parameter order. One observed local field, id 0, holds the view model.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        this.container.setTag(null);
        this.frameContainer = (FrameLayout) bindings[0];
        // Clears the mapping tag on the root frame as well as on the container.
        frameContainer.setTag(null);
        setRootTag(root);

        // Created before invalidateAll so the first rebind can attach it.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 marks a full invalidation and 0x1 marks a view-model change. Only 0x2 leads
                // to work in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((EmptyViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the dirty bit; any other field id returns false and no rebind follows.
     */
    private boolean onChangeViewModel(EmptyViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1l;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only variable this layout accepts; any other id returns false.
        if (1 == variableId) {
            setViewModel((EmptyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EmptyViewModel ViewModel) {
        // Registering under local id 0 routes the view model's change notifications to
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets 0x1 only, which executeBindings ignores. The listener reads mViewModel at click
            // time, so it needs no rewiring.
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a change that arrives mid-rebind
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is attached only on a full invalidation. For example, after setViewModel
        // alone the flags are 0x1, and 0x1 & 0x2 = 0, so nothing runs.
        if ((dirtyFlags & 0x2l) != 0) {

            this.container.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        boolean ViewModelJavaLangObjectNull = false;
        // The view model is read once, so the null check and the call use the same reference.
        EmptyViewModel ViewModel = mViewModel;



        switch(callbackId) {
            case 1: {
                // A click before a view model is set is ignored rather than throwing.
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onRefresh();
                }
                break;
            }
        }
    }



}
