/*
 * Connects a force-update card layout to a ForceUpdateCardPresenter. The constructor finds the
 * views, creates two numbered click forwarders and schedules a full rebind. The first
 * executeBindings after that attaches the forwarders to the outer layout and the button, and later
 * clicks arrive in onClick with the forwarder's number and call the presenter stored at that
 * moment. setViewModel and presenter change callbacks only raise a dirty bit, which
 * hasPendingBindings reports and executeBindings clears, and flag updates happen under the
 * object's lock.
 */
package app.binding;

import android.view.View;

import com.braletor.app.R;

public class CardForceUpdateBindingImpl extends CardForceUpdateBinding implements callback.BindingClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table that mapBindings uses to place views found by id; slots 0 to 2 are filled
     * from the views' binding tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public CardForceUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for a five-slot array, indices 0 to 4, covering the root, the two
        // tagged views and the two id-mapped views, then delegates to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardForceUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives one observed slot, index 0, which setViewModel uses for the
        // presenter.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (carbon.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that located these views; setRootTag then tags the root with
        // this binding so it can be found again from the view.
        this.button.setTag(null);
        this.layout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.BindingClickListener(this, 1);
        mCallback2 = new callback.BindingClickListener(this, 2);
        // Must come after the forwarders exist, since the rebind it schedules attaches them to
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, leaving only bit 0x2, the bit that makes
                // executeBindings attach listeners; this also overwrites the all-ones initial
                // value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted and cast to the presenter type, so an object of another type for
        // that id throws ClassCastException. Other ids return false to report that this binding
        // has no such variable.
        if (1 == variableId) {
            setViewModel((app.cards.ForceUpdateCardPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.cards.ForceUpdateCardPresenter ViewModel) {
        // Registers the presenter under local field 0 so its change notifications reach
        // onFieldChange case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the presenter dirty, but executeBindings tests only 0x2, so this leads
            // to a rebind pass that changes no views. Clicks still pick up the new presenter,
            // because onClick reads the field.
            mDirtyFlags |= 0x1L;
        }
        // Notifies with id 1, the same id setVariable accepts, then schedules a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.cards.ForceUpdateCardPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(app.cards.ForceUpdateCardPresenter ViewModel, int fieldId) {
        // fieldId 0 (BR._all): the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a flag raised during view updates is kept for the
        // next pass. Example: after construction the word is 0x2, and 0x2 & 0x2 is nonzero, so
        // both listeners are set; after only setViewModel it is 0x1 and nothing is set.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(mCallback2);
            this.layout.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                boolean viewModelJavaLangObjectNull = false;
                // Copies the field once so the null check and the call use the same reference;
                // with no presenter set, the click is ignored.
                app.cards.ForceUpdateCardPresenter viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.close();
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                app.cards.ForceUpdateCardPresenter viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.trackImpression();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
