/*
 * Drives the load-status panels from a TrendingLoadingPresenter. It observes the presenter as
 * local field 1 and its loadState ObservableField as local field 0. Each binding pass shows the
 * failure, loading or no-internet panel matching the current state and hides the others. Four
 * click listeners are built once and attached on a full pass; each passes an id to onClick, which
 * calls retry or refreshView on the presenter held at click time. setViewModel, called directly or
 * through setVariable id 1, is what makes the panels react.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import app.cards.TrendingLoadingPresenter;
import com.braletor.app.R;
import feed.TrendingLoadingItem;

public class LoadStatusBinding extends BaseLoadStatusBinding implements ClickListener.ClickHandler {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by id fill slots 7 to 15 of the bindings array; slots 0 to 6 are the
        // tagged views that the binding writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_loading_status, 7);
        sViewsWithIds.put(R.id.tv_load_more_title, 8);
        sViewsWithIds.put(R.id.loading_subtitle, 9);
        sViewsWithIds.put(R.id.image_no_internet, 10);
        sViewsWithIds.put(R.id.title_no_internet, 11);
        sViewsWithIds.put(R.id.subtitle_no_internet, 12);
        sViewsWithIds.put(R.id.image_failure, 13);
        sViewsWithIds.put(R.id.title_failure, 14);
        sViewsWithIds.put(R.id.subtitle_failure, 15);
    }
    /**
     * Bit set of pending work, laid out in the flag mapping above setVariable; every read and
     * write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Each listener is created once in the constructor and carries the source id that onClick
     * switches on.
     */
    private final View.OnClickListener mRetryClick;
    private final View.OnClickListener mCancelClick;
    private final View.OnClickListener mActionClick;
    private final View.OnClickListener mReloadClick;

    public LoadStatusBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots: seven tagged views in 0 to 6 and nine id-mapped views in 7 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LoadStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields, loadState and the presenter. Each slot is cast
        // to a fixed type, so slot numbers must match the layout's tags and the sViewsWithIds
        // table.
        super(bindingComponent, root, 2
            , (Button) bindings[6]
            , (Button) bindings[4]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[13]
            , (ImageView) bindings[10]
            , (ImageView) bindings[7]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[5]
            , (carbon.widget.RelativeLayout) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[8]
            );
        // Clears the marker tags from the seven tagged views once mapBindings has used them.
        this.loadMoreButton.setTag(null);
        this.retryButton.setTag(null);
        this.loadingLayout.setTag(null);
        this.noInternetLayout.setTag(null);
        this.failureLayout.setTag(null);
        this.reLoadingBtn.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Ids: 4 goes on loadMoreButton, 3 on retryButton, 1 on the root layout and 2 on the
        // reload control, as wired in executeBindings.
        mRetryClick = new ClickListener(this, 4);
        mCancelClick = new ClickListener(this, 3);
        mActionClick = new ClickListener(this, 1);
        mReloadClick = new ClickListener(this, 2);
        // Sets the invalidate-all bit, so the first pass both attaches listeners and computes
        // panel visibility.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 falls inside mask 0x7 as well as being the listener bit, so a full pass also
                // recomputes the three visibilities.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast holds because local field 0 is registered only with the loadState
                // field, in executeBindings.
                return onChangeState((ObservableField<TrendingLoadingItem.LoadingState>) object, fieldId);
            case 1 :
                return onChangeViewModel((TrendingLoadingPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(ObservableField<TrendingLoadingItem.LoadingState> State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        // ObservableField reports set() as property id 0; bit 0x1 falls inside
                        // mask 0x7, so the next pass rereads the state.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(TrendingLoadingPresenter ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(TrendingLoadingPresenter ViewModel) {
        // Registers the new presenter as local field 1 and drops the previous registration, so
        // only the current presenter's notifications reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 lies inside mask 0x7, so the next pass reads loadState from the new presenter.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that variable 1 changed, then schedules a pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        TrendingLoadingPresenter viewModel = this.mViewModel;



        // Ids 4 (loadMoreButton) and 3 (retryButton) both call retry; ids 1 (root) and 2 (reload
        // control) both call refreshView. Any other id does nothing.
        switch(callbackArg_0) {
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {


                    viewModel.retry();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {


                    viewModel.retry();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {


                    viewModel.refreshView();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {


                    viewModel.refreshView();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a change that arrives during the
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<TrendingLoadingItem.LoadingState> state = null;
        TrendingLoadingPresenter viewModel = this.mViewModel;
        TrendingLoadingItem.LoadingState loadingState = null;
        boolean loadingStateEqualsLoadingStateStateFailure = false;
        boolean loadingStateEqualsLoadingStateStateNoInternet = false;
        int loadingStateEqualsLoadingStateStateFailureViewVISIBLEViewGONE = 0;
        int loadingStateEqualsLoadingStateStateNoInternetViewVISIBLEViewGONE = 0;
        boolean loadingStateEqualsLoadingStateStateLoading = false;
        int loadingStateEqualsLoadingStateStateLoadingViewVISIBLEViewGONE = 0;

        // Mask 0x7 covers the state field, the presenter and invalidate-all; any of them
        // recomputes the three visibilities.
        if ((dirtyFlags & 0x7L) != 0) {
                // Registers loadState as local field 0 even when it is null, which drops any
                // earlier registration; after a presenter swap, the old state field is no longer
                // watched.
                if (viewModel != null) {
                    // read viewModel.loadState
                    state = viewModel.loadState;
                }
                // read viewModel.loadState.get()
                updateRegistration(0, state);


            // These nested tests use the same mask as the outer block, so they run whenever it
            // does. A null state leaves loadingState null, and all three comparisons then stay
            // false.
            if((dirtyFlags & 0x7L) != 0) {
                if (state != null) {
                    // read viewModel.loadState.get()
                    loadingState = state.get();
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if (loadingState != null) {
                    // read viewModel.loadState.get().equals(LoadingState.STATE_FAILURE)
                    loadingStateEqualsLoadingStateStateFailure = loadingState.equals(TrendingLoadingItem.LoadingState.STATE_FAILURE);
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if (loadingState != null) {
                    // read viewModel.loadState.get().equals(LoadingState.STATE_NO_INTERNET)
                    loadingStateEqualsLoadingStateStateNoInternet = loadingState.equals(TrendingLoadingItem.LoadingState.STATE_NO_INTERNET);
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if (loadingState != null) {
                    // read viewModel.loadState.get().equals(LoadingState.STATE_LOADING)
                    loadingStateEqualsLoadingStateStateLoading = loadingState.equals(TrendingLoadingItem.LoadingState.STATE_LOADING);
                }
            }
            // Records which branch each comparison took in bits 0x8 to 0x100, following the flag
            // mapping.
            if((dirtyFlags & 0x7L) != 0) {
                if (loadingStateEqualsLoadingStateStateFailure) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if (loadingStateEqualsLoadingStateStateNoInternet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if (loadingStateEqualsLoadingStateStateLoading) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // read loadingState.equals(LoadingState.STATE_FAILURE) ? View.VISIBLE : View.GONE
            loadingStateEqualsLoadingStateStateFailureViewVISIBLEViewGONE = ((loadingStateEqualsLoadingStateStateFailure) ? (View.VISIBLE) : (View.GONE));
            // read loadingState.equals(LoadingState.STATE_NO_INTERNET) ? View.VISIBLE : View.GONE
            loadingStateEqualsLoadingStateStateNoInternetViewVISIBLEViewGONE = ((loadingStateEqualsLoadingStateStateNoInternet) ? (View.VISIBLE) : (View.GONE));
            // read loadingState.equals(LoadingState.STATE_LOADING) ? View.VISIBLE : View.GONE
            loadingStateEqualsLoadingStateStateLoadingViewVISIBLEViewGONE = ((loadingStateEqualsLoadingStateStateLoading) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners are attached only when bit 0x4 is set, which happens at construction and on
        // invalidateAll; state changes alone leave them as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            this.loadMoreButton.setOnClickListener(mRetryClick);
            this.retryButton.setOnClickListener(mCancelClick);
            this.reLoadingBtn.setOnClickListener(mReloadClick);
            this.rootLayout.setOnClickListener(mActionClick);
        }
        // Example: state STATE_NO_INTERNET gives failure GONE, loading GONE and no-internet
        // VISIBLE; a null state or presenter gives GONE for all three.
        if ((dirtyFlags & 0x7L) != 0) {

            this.failureLayout.setVisibility(loadingStateEqualsLoadingStateStateFailureViewVISIBLEViewGONE);
            this.loadingLayout.setVisibility(loadingStateEqualsLoadingStateStateLoadingViewVISIBLEViewGONE);
            this.noInternetLayout.setVisibility(loadingStateEqualsLoadingStateStateNoInternetViewVISIBLEViewGONE);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.loadState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): viewModel.loadState.get().equals(LoadingState.STATE_NO_INTERNET) false
        flag 4 (0x10L): viewModel.loadState.get().equals(LoadingState.STATE_NO_INTERNET) true
        flag 5 (0x20L): viewModel.loadState.get().equals(LoadingState.STATE_FAILURE) false
        flag 6 (0x40L): viewModel.loadState.get().equals(LoadingState.STATE_FAILURE) true
        flag 7 (0x80L): viewModel.loadState.get().equals(LoadingState.STATE_LOADING) false
        flag 8 (0x100L): viewModel.loadState.get().equals(LoadingState.STATE_LOADING) true
     flag mapping end*/
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 1 is the only accepted variable; other ids return false. An object of another
            // type under id 1 fails the cast with ClassCastException.
            if (1 == variableId) {
                setViewModel((TrendingLoadingPresenter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
}
