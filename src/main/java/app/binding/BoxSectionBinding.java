/*
 * Binds a BoxViewModel to a box section: clicks on the frame and the action button call the view
 * model, and its loading flag decides which views are visible. Setting the view model, or a change
 * in its observed loading flag, sets bits in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and applies them to the views. The first pass
 * comes from invalidateAll in the constructor, and that pass attaches both click listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import app.cards.BoxViewModel;

import com.braletor.app.R;

public class BoxSectionBinding extends ActionBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three layout ids to slots 8 to 10 of the bindings array; the remaining slots are filled
     * from binding tags set in the layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.box_top, 8);
        sViewsWithIds.put(R.id.box_middle, 9);
        sViewsWithIds.put(R.id.box_bottom, 10);
    }
    // views
    private final FrameLayout mboxRoot;

    // OnClickListener
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public BoxSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots, indices 0 to 10, matching the highest index cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BoxSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 is the view model and 1 is its loading
        // ObservableBoolean.
        super(bindingComponent, root, 2
            , (View) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (carbon.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[7]
            );
        // The tags used to locate these views are cleared once the views are held in fields.
        this.iconImage.setTag(null);
        this.mboxRoot = (android.widget.FrameLayout) bindings[0];
        this.mboxRoot.setTag(null);
        this.mCarbonFrame.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.progressBar.setTag(null);
        this.actionButton.setTag(null);
        this.closeIcon.setTag(null);
        setRootTag(root);
        // The second argument is the source id passed back to onClick: 1 reaches triggerRefresh
        // and 2 reaches triggerSwipe.
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x4, the bit that attaches click listeners; the 0x7 mask in
     * executeBindings also matches 0x4, so visibility is recomputed in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setViewModel((BoxViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the model as local field 0, which replaces the previous model's listener, then
     * sets bit 0x1 so the next pass rereads loading.
     */
    public void setViewModel(BoxViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Returning true tells the base class a rebind is needed; local field ids other than 0 and 1
     * are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((BoxViewModel) object, fieldId);
            case 1 :
                return onStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the notification for all properties, marks the box dirty; changes to single
     * properties return false.
     */
    private boolean onViewModelChanged(BoxViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStateChanged(androidx.databinding.ObservableBoolean state, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        switch (sourceId) {
                case 1: {

                        BoxViewModel viewModel = mViewModel;

                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {

                            viewModel.triggerRefresh();
                        }
                        break;
                }
                case 2: {

                        BoxViewModel viewModel = mViewModel;

                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {

                            viewModel.triggerSwipe();
                        }
                        break;
                }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags together under the lock means a change that arrives
            // during this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BoxViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean stateLoading = null;
        int stateIsLoadingViewVISIBLEViewGONE = 0;
        int stateIsLoadingViewGONEViewVISIBLE = 0;
        boolean stateIsLoading = false;

        // Any of the three bits (model set, loading changed, full invalidation) causes the loading
        // flag to be reread.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    stateLoading = viewModel.loading;
                }
                // Re-registering on each pass moves the listener to the current model's loading
                // object, or removes it when that object is null.
                updateRegistration(1, stateLoading);

                if (stateLoading != null) {
                    // read viewModel.loading.get()
                    stateIsLoading = stateLoading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(stateIsLoading) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                stateIsLoadingViewVISIBLEViewGONE = ((stateIsLoading) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.loading.get() ? View.GONE : View.VISIBLE
                stateIsLoadingViewGONEViewVISIBLE = ((stateIsLoading) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: loading true gives VISIBLE to the icon, title, subtitle, button and close icon,
        // and GONE to progressBar; loading false or no model gives the reverse.
        if ((dirtyFlags & 0x7L) != 0) {

            this.iconImage.setVisibility(stateIsLoadingViewVISIBLEViewGONE);
            this.titleText.setVisibility(stateIsLoadingViewVISIBLEViewGONE);
            this.subtitleText.setVisibility(stateIsLoadingViewVISIBLEViewGONE);
            this.progressBar.setVisibility(stateIsLoadingViewGONEViewVISIBLE);
            this.actionButton.setVisibility(stateIsLoadingViewVISIBLEViewGONE);
            this.closeIcon.setVisibility(stateIsLoadingViewVISIBLEViewGONE);
        }
        // Bit 0x4 is set by invalidateAll, so listeners are attached on the first pass and after a
        // full invalidation, not when the model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mCarbonFrame.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
