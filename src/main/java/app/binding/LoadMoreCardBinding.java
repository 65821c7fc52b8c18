/*
 * Shows and hides the card's buttons, icons and shimmer from the observable load state of a
 * LoadOnboardingPresenter, and forwards button taps to that presenter. Observer slot 1 watches the
 * presenter. Slot 0 watches its state field, which executeBindings re-registers on each pass so
 * that a new presenter's field replaces the old one. Changes set 0x1 (state), 0x2 (presenter) or
 * 0x4 (full invalidate) in mDirtyFlags. executeBindings takes and clears these bits under the
 * lock, reads the state once and sets six visibilities. The two click listeners are attached once,
 * from the constructor's invalidateAll.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.cards.LoadOnboardingPresenter;
import carbon.widget.RelativeLayout;
import feed.LoadMoreItem;

import com.facebook.shimmer.ShimmerFrameLayout;

public class LoadMoreCardBinding extends LoadMoreCardBaseBinding implements app.callback.ClickListener.ClickHandler {

    // internal IDs for view binding
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Assigns slots 7 to 11 of the twelve-slot mapped array by view id; the constructor's casts
     * read the same indices.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(com.braletor.app.R.id.rl_card_load_more, 7);
        viewIdMap.put(com.braletor.app.R.id.loader_layout, 8);
        viewIdMap.put(com.braletor.app.R.id.iv_downward_arrow_red, 9);
        viewIdMap.put(com.braletor.app.R.id.tv_load_more_message, 10);
        viewIdMap.put(com.braletor.app.R.id.tv_load_more_title, 11);
    }

    private final FrameLayout rootLayout;
    private final View.OnClickListener loadMoreListener;
    private final View.OnClickListener retryListener;
    /**
     * Only bits 0x1, 0x2 and 0x4 are set on this field; executeBindings ORs higher bits into its
     * local copy only. Starting at -1 keeps the binding pending until invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LoadMoreCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }

    private LoadMoreCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 for the state field and 1 for the presenter. The argument order
        // maps array slots to base fields, for example slot 5 to retryButton and slot 6 to
        // loadMoreButton.
        super(bindingComponent, root, 2,
                bindings[5] == null ? null : (Button) bindings[5],
                bindings[6] == null ? null : (Button) bindings[6],
                bindings[4] == null ? null : (ImageView) bindings[4],
                bindings[1] == null ? null : (ImageView) bindings[1],
                bindings[9] == null ? null : (ImageView) bindings[9],
                bindings[3] == null ? null : (ImageView) bindings[3],
                bindings[2] == null ? null : (ShimmerFrameLayout) bindings[2],
                bindings[8] == null ? null : (FrameLayout) bindings[8],
                bindings[7] == null ? null : (RelativeLayout) bindings[7],
                bindings[10] == null ? null : (TextView) bindings[10],
                bindings[11] == null ? null : (TextView) bindings[11]
        );
        // Only the views from slots 0 to 6 have their tags cleared; slots 7 to 11 are placed by id
        // through viewIdMap.
        this.retryButton.setTag(null);
        this.loadMoreButton.setTag(null);
        this.successIcon.setTag(null);
        this.errorIcon.setTag(null);
        this.noInternetIcon.setTag(null);
        this.loadingShimmer.setTag(null);
        rootLayout = bindings[0] == null ? null : (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Source ids match the cases in onClick: 1 for retry, 2 for load more.
        loadMoreListener = new app.callback.ClickListener(this, 2);
        retryListener = new app.callback.ClickListener(this, 1);
        // Sets 0x4, so the first pass both attaches the listeners and applies the visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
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

    // Update and invalidate stale bindings.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the observer slot: slot 0 is registered in executeBindings, slot 1 in
        // setViewModel.
        switch (localFieldId) {
            case 0:
                return onLoadStateChanged((ObservableField<LoadMoreItem.LoadState>) object, fieldId);
            case 1:
                return onViewModelChanged((LoadOnboardingPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onLoadStateChanged(ObservableField<LoadMoreItem.LoadState> LoadMoreItemLoadState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(LoadOnboardingPresenter LoadOnboardingPresenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the variable.
     * @param variableId variable ID.
     * @param variable variable data.
     * @return <code>true</code> if the variable belongs to this instance and has been updated, <code>false</code> otherwise.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean varSet = true;
        if (1 == variableId) {
            setViewModel((LoadOnboardingPresenter) variable);
        } else {
            varSet = false;
        }
        return varSet;
    }

    public void setViewModel(LoadOnboardingPresenter LoadOnboardingPresenter) {
        // Moves the slot 1 observation to the new presenter; slot 0 keeps watching the old state
        // field until executeBindings re-registers it.
        updateRegistration(1, LoadOnboardingPresenter);
        this.viewModel = LoadOnboardingPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // callback functions handling execution
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // localize variables for thread safety
        final LoadOnboardingPresenter viewModel = this.viewModel;
        // Dispatches on the id given to each ClickListener. The presenter is read when tapped, so
        // with a null presenter the tap does nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRetryClicked();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onLoadMoreClicked();
                }
                break;
            }
        }
    }

    // execute the appropriate binding commands
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits together keeps any bit set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final LoadOnboardingPresenter viewModel = this.viewModel;
        LoadMoreItem.LoadState stateValue = null;
        boolean retryHidden = true;
        int retryVisibility = View.VISIBLE;
        // Includes 0x4, so invalidateAll recomputes the state even when neither the presenter nor
        // the state changed.
        long changedFlags = dirtyFlags & 0x7L;
        boolean isLoading;
        int loadingVisibility;
        int noInternetVisibility;
        int notLoadingVisibility;

        if (changedFlags != 0) {
            ObservableField<LoadMoreItem.LoadState> state;
            if (viewModel != null) {
                state = viewModel.state;
            } else {
                state = null;
            }
            // Registering on every pass points slot 0 at the current presenter's state field; with
            // no presenter, null is passed and state changes no longer trigger rebinds.
            updateRegistration(0, state);
            if (state != null) {
                // With no presenter or field, stateValue stays null, which counts as neither
                // loading nor no internet.
                stateValue = state.get();
            }
            isLoading = stateValue == LoadMoreItem.LoadState.STATE_LOADING;
            boolean isNoInternet = stateValue == LoadMoreItem.LoadState.STATE_NO_INTERNET;
            if (changedFlags != 0) {
                if (isLoading) {
                    dirtyFlags |= 0x10L | 0x100L | 0x400L;
                } else {
                    // The not-loading branch sets 0x8, which isSuccess tests below.
                    dirtyFlags |= 0x8L | 0x80L | 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= isNoInternet ? 0x40L : 0x20L;
            }
            loadingVisibility = isLoading ? View.VISIBLE : View.GONE;
            noInternetVisibility = isNoInternet ? View.VISIBLE : View.GONE;
            notLoadingVisibility = isLoading ? View.GONE : View.VISIBLE;
        } else {
            isLoading = false;
            noInternetVisibility = 0;
            loadingVisibility = 0;
            notLoadingVisibility = 0;
        }

        // retry stays hidden while loading or after a successful load
        boolean isSuccess = (dirtyFlags & 0x8L) != 0 && stateValue == LoadMoreItem.LoadState.STATE_SUCCESS;
        long stateFlags = dirtyFlags & 0x7L;
        if (stateFlags != 0) {
            if (!isLoading) {
                retryHidden = isSuccess;
            }
            if (stateFlags != 0) {
                dirtyFlags |= retryHidden ? 0x1000L : 0x800L;
            }
            if (retryHidden) {
                retryVisibility = View.GONE;
            }
        }

        // Runs only on a full invalidate; the listeners read this.viewModel when tapped, so a
        // presenter swap needs no rewiring.
        if ((dirtyFlags & 0x4L) != 0) {
            this.retryButton.setOnClickListener(retryListener);
            this.loadMoreButton.setOnClickListener(loadMoreListener);
        }
        // Example: with STATE_LOADING, the retry, load-more and success views are GONE, while the
        // error icon, no-internet icon and shimmer are VISIBLE. With STATE_NO_INTERNET, retry,
        // load more and the success icon are VISIBLE and the other three are GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.retryButton.setVisibility(retryVisibility);
            this.loadMoreButton.setVisibility(noInternetVisibility);
            this.successIcon.setVisibility(notLoadingVisibility);
            this.errorIcon.setVisibility(loadingVisibility);
            this.noInternetIcon.setVisibility(loadingVisibility);
            this.loadingShimmer.setVisibility(loadingVisibility);
        }
    }
}
