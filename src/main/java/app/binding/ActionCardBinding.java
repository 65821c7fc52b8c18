/*
 * Binds a card layout to a ShareUsCardPresenter so that taps on the card container and its button
 * call the presenter. The constructor resolves the views into a bindings array, hands them to the
 * parent, creates two click listeners and schedules a first binding pass. Dirty bits carry state
 * between the setters, the change callbacks and executeBindings. Bit 0x2, set by invalidateAll, is
 * the only one that attaches the listeners, while bit 0x1 records a new or changed presenter. The
 * listeners read footerModel at click time, so swapping the presenter needs no new listeners.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.callback.ClickListener;

public class ActionCardBinding extends ArticleFooterBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array: image goes to slot 3 and header to slot 4,
     * while slots 0 to 2 are filled from views the layout tags for binding.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braletor.app.R.id.image, 3);
        sViewsWithIds.put(com.braletor.app.R.id.header, 4);
    }
    // views
    private final android.widget.FrameLayout root;
    // OnClickListener
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;

    public ActionCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Allocates five slots, one for each bound view from index 0 (the root) to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActionCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count of 1 gives one observable slot, which setViewModel uses as slot 0
        // through updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (carbon.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views.
        this.button.setTag(null);
        this.container.setTag(null);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 2);
        // Replaces the all-bits-set start value with just 0x2 and requests the first pass, which
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; there are no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding knows; any other id stores nothing and returns
        // false.
        if (1 == variableId) {
            setViewModel((app.cards.ShareUsCardPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.cards.ShareUsCardPresenter ViewModel) {
        // Registers the presenter in observable slot 0, so its changes arrive at onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.footerModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces that variable id 1 changed, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.cards.ShareUsCardPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(app.cards.ShareUsCardPresenter ViewModel, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other property id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // Case 1 belongs to the container's listener and case 2 to the button's, as wired in
        // executeBindings; unknown ids do nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (footerModel) != (null);
                // viewModel
                app.cards.ShareUsCardPresenter viewModel = footerModel;


                // With no presenter set, the tap does nothing.
                if (viewModelJavaLangObjectNull) {




                    viewModel.close();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (footerModel) != (null);
                // viewModel
                app.cards.ShareUsCardPresenter viewModel = footerModel;


                if (viewModelJavaLangObjectNull) {




                    viewModel.trackImpression();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so bits set during this pass stay for
            // the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full invalidation bit attaches the listeners. For example, a setViewModel after
        // the first pass leaves flags at 0x1, so this block is skipped and nothing is reassigned.
        if ((dirtyFlags & 0x2L) != 0) {
                this.button.setOnClickListener(secondClickListener);
                this.container.setOnClickListener(firstClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
