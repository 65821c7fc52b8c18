/*
 * Drives a loading and error panel from a ShareCardPresenter's observable load state, switching
 * the progress bar, error message and swipe area between VISIBLE and GONE. It also routes three
 * click targets to the presenter. Slot 1 observes the presenter and slot 0 observes its state
 * field, which executeBindings re-registers on each pass, so either a new presenter or a new state
 * value triggers a rebind. Bit 0x1 marks a state change, 0x2 a presenter change and 0x4 a full
 * rebind. Listeners attach only on 0x4, while any of the three bits recomputes visibility.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import callback.ClickListener;
import app.cards.ShareCardPresenter;

public class LoadingErrorBindingImpl extends LoadingErrorBinding  implements ClickListener.ClickHandler {



    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Four views are found by resource id in slots 7 to 10. Slots 0 to 6 come from binding
        // tags.
        sViewsWithIds.put(com.braletor.app.R.id.error_text, 7);
        sViewsWithIds.put(com.braletor.app.R.id.error_image, 8);
        sViewsWithIds.put(com.braletor.app.R.id.error_swipe, 9);

        sViewsWithIds.put(com.braletor.app.R.id.swipe_up_arrow, 10);

    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;

    // non-zero if at least one field is dirty.
    private long dirtyFlags = -1L;

    public LoadingErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots are mapped: the root, six tagged views and four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LoadingErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves slot 0 for viewModel.state and slot 1 for the presenter.
        super(bindingComponent, root, 2
                , (carbon.widget.FrameLayout) bindings[1]
                , (android.view.View) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.ProgressBar) bindings[2]
                , (android.widget.Button) bindings[4]
                , (android.widget.ImageView) bindings[10]
                );
        this.containerLoadingError.setTag(null);
        this.errorSwipe.setTag(null);
        this.errorImage.setTag(null);
        this.errorMessage.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.buttonError.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListener(this, 2);
        mCallback5 = new ClickListener(this, 3);
        mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit. It lies inside the 0x7 mask, so a full rebind also
            // recomputes the visibilities.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the presenter. Any other id is refused with false.
        if (1 == variableId) {
            setViewModel((ShareCardPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ShareCardPresenter ViewModel) {
        // The presenter goes in observer slot 1. Its state field is registered separately in
        // executeBindings once a presenter is known.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 carries the state ObservableField and slot 1 the presenter, matching the
                // two updateRegistration calls.
                return onChangeMLoadStateValue((ObservableField<ShareCardPresenter.LoadState>) object, fieldId);
            case 1 :
                return onChangeViewModel((ShareCardPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMLoadStateValue(ObservableField<ShareCardPresenter.LoadState> MLoadStateValue, int fieldId) {
        // Field id 0 is the all-properties id that an ObservableField sends when set. A new state
        // value therefore marks bit 0x1 and returns true to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ShareCardPresenter ViewModel, int fieldId) {
        // A presenter-wide change marks bit 0x2 in the same way.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(int sourceId, android.view.View callbackArg_0) {
        // Unknown source ids do nothing. In each case, a click made while no presenter is set is
        // ignored.
        switch(sourceId) {
            case 1: {
                // ViewModel.hideProgress();
                // localize variables for thread safety
                // ViewModel
                ShareCardPresenter ViewModel = mViewModel;
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.hideProgress();
                }
                break;
            }

            case 2: {
                // ViewModel.reset();
                // localize variables for thread safety
                // ViewModel
                ShareCardPresenter ViewModel = mViewModel;
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);


                if (ViewModelJavaLangObjectNull) {




                    ViewModel.reset();
                }
                break;
            }
            case 3: {
                // ViewModel.onShareClicked();
                ShareCardPresenter ViewModel = mViewModel;
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onShareClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and zeroed under the lock. A change raised during this pass
        // sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.state.value == LoadState.DONE ? View.VISIBLE : View.GONE
        int viewModelStateValueDoneViewVISIBLEViewGONE = 0;
        // viewModel.state.value == LoadState.ERROR ? View.VISIBLE : View.GONE
        int viewModelStateValueErrorViewVISIBLEViewGONE = 0;
        // viewModel.state.value == LoadState.LOADING ? View.VISIBLE : View.GONE
        int viewModelStateValueLoadingViewVISIBLEViewGONE = 0;
        // viewModel
        ShareCardPresenter ViewModel = mViewModel;

        // Any of the state, presenter or full-rebind bits leads to recomputing the visibilities
        // from the current state value.
        if ((dirtyFlags & 0x7L) != 0) {
            // viewModel.state.value
            ShareCardPresenter.LoadState viewModelStateValue = null;
            // viewModel.state
            ObservableField<ShareCardPresenter.LoadState> viewModelState = null;

            // With no presenter, viewModelState stays null and the next call drops the slot 0
            // registration, which leaves all four views GONE.
            if ((ViewModel) != (null)) {
                viewModelState = ViewModel.state;
            }
            // Registering on every pass moves the slot 0 observer to the current presenter's state
            // field, so an older presenter's field no longer triggers rebinds.
            updateRegistration(0, viewModelState);

            if ((viewModelState) != (null)) {
                // A state field holding null also leaves every comparison below false.
                viewModelStateValue = viewModelState.get();
            }

            // viewModel.state.value == LoadState.LOADING
            boolean viewModelStateValueLoading = (viewModelStateValue) == (ShareCardPresenter.LoadState.LOADING);
            // viewModel.state.value == LoadState.DONE
            boolean viewModelStateValueDone = (viewModelStateValue) == (ShareCardPresenter.LoadState.DONE);
            // viewModel.state.value == LoadState.ERROR
            boolean viewModelStateValueError = (viewModelStateValue) == (ShareCardPresenter.LoadState.ERROR);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateValueLoading) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateValueDone) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateValueError) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }

            // Each known state turns on one group: LOADING shows progressBar, ERROR shows
            // errorMessage, and DONE shows errorSwipe and errorImage. The rest of these four views
            // are GONE, and any other value, including null, hides all four.
            viewModelStateValueLoadingViewVISIBLEViewGONE = ((viewModelStateValueLoading) ? View.VISIBLE : View.GONE);
            viewModelStateValueDoneViewVISIBLEViewGONE = ((viewModelStateValueDone) ? View.VISIBLE : View.GONE);
            viewModelStateValueErrorViewVISIBLEViewGONE = ((viewModelStateValueError) ? View.VISIBLE : View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Container clicks call hideProgress, swipe-area clicks call onShareClicked, and
            // button clicks call reset, through source ids 1, 3 and 2.
            this.containerLoadingError.setOnClickListener(mCallback3);
            this.errorSwipe.setOnClickListener(mCallback5);
            this.buttonError.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.errorSwipe.setVisibility(viewModelStateValueDoneViewVISIBLEViewGONE);
            this.errorImage.setVisibility(viewModelStateValueDoneViewVISIBLEViewGONE);
            this.errorMessage.setVisibility(viewModelStateValueErrorViewVISIBLEViewGONE);
            this.progressBar.setVisibility(viewModelStateValueLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.state.value == LoadState.DONE ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.state.value == LoadState.DONE ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.state.value == LoadState.ERROR ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.state.value == LoadState.ERROR ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.state.value == LoadState.LOADING ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.state.value == LoadState.LOADING ? View.VISIBLE : View.GONE
    flag mapping end*/
}
