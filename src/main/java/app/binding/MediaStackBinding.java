/*
 * Binds a card layout to a DfpVideoPresenter and routes taps on three views to it: the container,
 * the title and the icon each get their own listener, with ids 1, 2 and 3. The constructor maps
 * eight views, hands seven to the parent, creates the listeners and schedules a first pass. Bit
 * 0x2 from invalidateAll attaches the listeners, while bit 0x1 records a new or changed presenter.
 * Because onClick reads homeModel at click time, a presenter change reattaches nothing. Taps while
 * no presenter is set do nothing.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.callback.ClickListener;

public class MediaStackBinding extends HomeCardBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 7 come from these ids; slots 1 to 3 (container, title, icon) come from
        // binding tags; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braletor.app.R.id.media_container, 4);
        sViewsWithIds.put(com.braletor.app.R.id.stack, 5);
        sViewsWithIds.put(com.braletor.app.R.id.stack_bg, 6);
        sViewsWithIds.put(com.braletor.app.R.id.black_layer, 7);
    }
    // views
    private final android.widget.FrameLayout root;
    // OnClickListener
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener thirdClickListener;
    private final android.view.View.OnClickListener secondClickListener;

    public MediaStackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MediaStackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which setViewModel uses.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (carbon.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // Clears the lookup tags of the three tagged views.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListener(this, 1);
        thirdClickListener = new ClickListener(this, 3);
        secondClickListener = new ClickListener(this, 2);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((app.cards.DfpVideoPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.cards.DfpVideoPresenter ViewModel) {
        // Observes the presenter in slot 0, so its changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.homeModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports variable id 1 as changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.cards.DfpVideoPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(app.cards.DfpVideoPresenter ViewModel, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other properties return false.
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
        // Case 1 serves the container, case 2 the title and case 3 the icon, as wired in
        // executeBindings; other ids are ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (homeModel) != (null);
                // viewModel
                app.cards.DfpVideoPresenter viewModel = homeModel;


                // Each case checks for null first, so a tap before setViewModel does nothing.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDetach2();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (homeModel) != (null);
                // viewModel
                app.cards.DfpVideoPresenter viewModel = homeModel;


                if (viewModelJavaLangObjectNull) {




                    viewModel.onCtaClicked();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (homeModel) != (null);
                // viewModel
                app.cards.DfpVideoPresenter viewModel = homeModel;


                if (viewModelJavaLangObjectNull) {




                    viewModel.onBottomImageClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it under the lock, so bits set meanwhile survive for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after construction the flags are 0x2, so the first pass sets all three
        // listeners; a later setViewModel leaves 0x1, which skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
                this.icon.setOnClickListener(thirdClickListener);
                this.container.setOnClickListener(firstClickListener);
                this.titleView.setOnClickListener(secondClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
