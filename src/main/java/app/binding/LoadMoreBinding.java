/*
 * Drives a load-more footer from a LoadMoreViewModel's observable load state. Loading shows the
 * shimmer, arrow and failure icons and hides the loading icon. No-internet shows the reload
 * button, and failure or no-internet shows the retry button. setViewModel registers the model as
 * local field 1, and each rebind registers its loadMoreState as local field 0, so a change to
 * either sets a dirty bit and schedules executeBindings. Dirty bits are 0x1 for state, 0x2 for the
 * model and 0x4 for a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import carbon.widget.RelativeLayout;

import app.cards.LoadMoreViewModel;

import com.braletor.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import feed.LoadMoreItem;

import callback.ClickListener;

public class LoadMoreBinding extends AbstractLoadMoreBinding implements ClickListener.Handler {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final FrameLayout rootLayout;

    // variables
    private long mDirtyFlags = -1L;

    // values
    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener2;
    private final View.OnClickListener mClickListener3;

    static {
        sIncludes = null;
        // Slots 8 to 11 are located by view id; slots 0 to 7 come from the layout's own tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loader_layout, 8);
        sViewsWithIds.put(R.id.iv_downward_arrow_red, 9);
        sViewsWithIds.put(R.id.tv_load_more_message, 10);
        sViewsWithIds.put(R.id.tv_load_more_title, 11);
    }

    public LoadMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LoadMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Two local fields: 0 for the state ObservableField and 1 for the model. Slots follow the
        // superclass parameter order, so the retry button is slot 6 and the shimmer slot 3.
        super(bindingComponent, root, 2, (Button) bindings[6], (Button) bindings[7], (ImageView) bindings[5],
                (ImageView) bindings[2], (ImageView) bindings[9], (ImageView) bindings[4], (ShimmerFrameLayout) bindings[3],
                (FrameLayout) bindings[8], (RelativeLayout) bindings[1], (TextView) bindings[10], (TextView) bindings[11]);

        this.retryButton.setTag(null);
        this.reloadButton.setTag(null);
        this.loadingIcon.setTag(null);
        this.downwardArrowIcon.setTag(null);
        this.failureIcon.setTag(null);
        this.loadingShimmer.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadMoreLayout.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener1 = new ClickListener(this, 3);
        mClickListener2 = new ClickListener(this, 1);
        mClickListener3 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes the 0x7 test that recomputes visibility, and it is the bit that attaches
            // the listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeState((ObservableField<LoadMoreItem.LoadState>) object, fieldId);
            case 1:
                return onChangeModel((LoadMoreViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeState(ObservableField<LoadMoreItem.LoadState> state, int fieldId) {
        // Only field id 0 counts as a change; other ids set no bit and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeModel(LoadMoreViewModel loadMoreViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((LoadMoreViewModel) value);
        }  else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setViewModel(@Nullable LoadMoreViewModel loadMoreViewModel) {
        // Registering first routes later notices from this model to onChangeModel; passing null
        // drops the earlier registration.
        this.updateRegistration(1, loadMoreViewModel);
        this.loadMoreViewModel = loadMoreViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        // Sets bit 0x2 and schedules a rebind rather than binding at once, so executeBindings
        // reads the new model later.
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                // Each case does nothing while no model is set, so a click before setViewModel is
                // ignored.
                if ((loadMoreViewModel) != null) {
                    loadMoreViewModel.onFinishedClick();
                }
                break;
            }
            case 2: {
                if ((loadMoreViewModel) != null) {
                    loadMoreViewModel.onRetryClick();
                }
                break;
            }
            case 3: {
                if ((loadMoreViewModel) != null) {
                    loadMoreViewModel.startLoading();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits are copied and cleared under the lock, so changes that arrive during binding
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadMoreViewModel loadMoreViewModel = this.loadMoreViewModel;
        boolean isNoInternet = false;
        boolean isFailure = false;
        int loadingIconVisibility = 0, loadMoreLayoutVisibility = 0, retryButtonVisibility = 0,
                reloadButtonVisibility = 0;

        // 0x7 covers state (0x1), model (0x2) or full rebind (0x4).
        if((dirtyFlags & 0x7L) != 0) {
            LoadMoreItem.LoadState state = null;
            ObservableField<LoadMoreItem.LoadState> viewModelState = null;

            if(loadMoreViewModel != null) {
                // read viewModel.state
                viewModelState = loadMoreViewModel.loadMoreState;
            }
            // Re-registers local field 0 on the current model's state field, or clears it when the
            // model is null, so a later set on that field reaches onChangeState.
            updateRegistration(0, viewModelState);


            if(viewModelState != null) {
                // read viewModel.state.get()
                state = viewModelState.get();
            }

            // A null model or null state leaves all three flags false: the loading icon shows, and
            // the shimmer, arrow, failure icon, retry and reload buttons are all gone.
            final boolean isLoading = state == LoadMoreItem.LoadState.STATE_LOADING;
            isNoInternet = state == LoadMoreItem.LoadState.STATE_NO_INTERNET;
            isFailure = state == LoadMoreItem.LoadState.STATE_FAILURE;


            if((dirtyFlags & 0x7L) != 0) {
                if (isLoading) {
                    dirtyFlags = (dirtyFlags | 0x100L) | 0x400L;
                } else {
                    dirtyFlags = (dirtyFlags | 0x80L) | 0x200L;
                }
            }


            if((dirtyFlags & 0x7L) != 0) {
                if (isNoInternet) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            if((dirtyFlags & 0x7L) != 0) {
                if (isFailure) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }


            // STATE_LOADING gives VISIBLE here for the shimmer, arrow and failure icon, GONE for
            // the loading icon, and GONE for reload and retry.
            if (isLoading) {
                loadMoreLayoutVisibility = View.VISIBLE;
            } else {
                loadMoreLayoutVisibility = View.GONE;
            }

            if (isLoading) {
                loadingIconVisibility = View.GONE;
            } else {
                loadingIconVisibility = View.VISIBLE;
            }

            // STATE_NO_INTERNET gives reload VISIBLE and, below, retry VISIBLE; the loading icon
            // stays VISIBLE.
            if (isNoInternet) {
                reloadButtonVisibility = View.VISIBLE;
            } else {
                reloadButtonVisibility = View.GONE;
            }
        }

        if((dirtyFlags & 0x7L) != 0) {
            // the retry button shows on failure or without internet
            final boolean isFailureOrNoInternet = isFailure || isNoInternet;
            // STATE_FAILURE alone therefore shows retry but keeps reload gone.
            dirtyFlags |= isFailureOrNoInternet ? 0x10L : 0x8L;
            retryButtonVisibility = isFailureOrNoInternet ? View.VISIBLE : View.GONE;
        }
        // Listeners only need attaching on a full rebind, since they do not depend on state.
        if((dirtyFlags & 0x4L) != 0) {
            this.retryButton.setOnClickListener(mClickListener3);
            this.reloadButton.setOnClickListener(mClickListener1);
            this.loadMoreLayout.setOnClickListener(mClickListener2);
        }

        // loadMoreLayoutVisibility goes to the arrow, failure icon and shimmer. The load-more
        // layout, empty-state icon and text views are not touched here.
        if ((dirtyFlags & 0x7L) != 0) {
            this.retryButton.setVisibility(retryButtonVisibility);
            this.reloadButton.setVisibility(reloadButtonVisibility);
            this.loadingIcon.setVisibility(loadingIconVisibility);
            this.downwardArrowIcon.setVisibility(loadMoreLayoutVisibility);
            this.failureIcon.setVisibility(loadMoreLayoutVisibility);
            this.loadingShimmer.setVisibility(loadMoreLayoutVisibility);
        }
    }

}
