/*
 * Binds an error-page layout to a ShareImagePresenter and to the included image_backdrop binding
 * held in headerLayout. It observes four local fields: progressVisible (0), the presenter (1), the
 * included binding (2) and shareVisible (3). Each pass shows errorView while progressVisible is
 * true and hides scrollView while shareVisible is true. A single click listener on iconImage calls
 * notifyDismiss on the current presenter. The included binding is invalidated, checked for pending
 * work and executed together with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import com.braletor.app.R;
import com.braletor.app.ui.customView.CustomErrorView;
import com.braletor.app.ui.customView.CustomImageView;
import com.braletor.app.ui.customView.ShareImagePresenter;

public class NativeAdBinding extends ErrorPageBinding implements ClickListener.ClickHandler {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 11 to match the bindings array; the view in slot 4 hosts the included
        // image_backdrop layout, whose binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(
            4, new String[] {"image_backdrop"},
            new int[] {5},
            new int[] {R.layout.image_backdrop});
        // Slots 6 to 10 are views found only by id, not bound by any expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo_div, 6);
        sViewsWithIds.put(R.id.img_provider, 7);
        sViewsWithIds.put(R.id.img_provider_text, 8);
        sViewsWithIds.put(R.id.native_title, 9);
        sViewsWithIds.put(R.id.native_subtitle, 10);
    }
    private long mDirtyFlags = -1L;
    /**
     * The only listener, with source id 1; onClick does not look at the id.
     */
    private final View.OnClickListener mClickCallback;

    public NativeAdBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NativeAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observed local fields. Each slot is cast to a fixed type and passed in
        // the order ErrorPageBinding's constructor expects.
        super(bindingComponent, root, 4
            , (ImageBinding) bindings[5]
            , (CustomErrorView) bindings[2]
            , (CustomImageView) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[4]
            , (ScrollView) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (ImageView) bindings[1]
            );
        // Marks the include as contained, so a rebind it requests is routed through this binding.
        this.setContainedBinding(headerLayout);
        this.errorView.setTag(null);
        this.bottomLayout.setTag(null);
        this.scrollView.setTag(null);
        this.actionLayout.setTag(null);
        this.iconImage.setTag(null);
        this.setRootTag(root);
        mClickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so executePendingBindings covers both.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 lies inside masks 0x13, 0x1a and 0x1b, so a full pass recomputes both
                // visibilities and attaches the click listener; the include is invalidated too.
                mDirtyFlags = 0x10L;
        }
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFeed((ShareImagePresenter) object, fieldId);
            case 2 :
                // Bit 0x4 lies outside every mask tested in executeBindings; it only brings about
                // a pass, which re-executes the included binding.
                return onChangeBackdrop((ImageBinding) object, fieldId);
            case 3 :
                return onChangeFooterState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderState(ObservableBoolean HeaderState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFeed(ShareImagePresenter Feed, int fieldId) {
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
    private boolean onChangeBackdrop(ImageBinding Backdrop, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFooterState(ObservableBoolean FooterState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    public void setFeedViewModel(ShareImagePresenter FeedViewModel) {
        // Registers the presenter as local field 1; bit 0x2 lies in both masks 0x13 and 0x1a, so
        // both visibilities are reread from the new presenter.
        updateRegistration(1, FeedViewModel);
        this.viewModel = FeedViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // Reads the presenter at click time; when it is null, the click does nothing.
        ShareImagePresenter feedViewModel = this.viewModel;
        boolean javaLangObjectNull = (feedViewModel) != null;
        if (javaLangObjectNull) {
            feedViewModel.notifyDismiss();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes made during the pass set new
            // bits instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int feedShowProgressBarViewVISIBLEViewGONE = 0;
        boolean feedShowProgressBar = false;
        ObservableBoolean feedProgressVisible = null;
        ShareImagePresenter feedViewModel = this.viewModel;
        ObservableBoolean feedShareVisible = null;
        boolean feedShareVisibleJavaLangObjectNullFalse = false;
        int feedShareVisibleJavaLangObjectNullFalseViewGONEViewVISIBLE = 0;

        // 0x1b splits into two inner masks: 0x13 for progress (bits 0x1, 0x2, 0x10) and 0x1a for
        // share (bits 0x2, 0x8, 0x10). A change to shareVisible alone (0x8) therefore skips
        // rereading progressVisible.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {
                // Registers progressVisible as local field 0 even when it is null, which replaces
                // any earlier registration.
                if (feedViewModel != null) {
                    // read feedViewModel.progressVisible
                    feedProgressVisible = feedViewModel.progressVisible;
                }
                // read ObservableBoolean.get() [1.0]
                updateRegistration(0, feedProgressVisible);
                // A null field leaves the flag false, so errorView becomes GONE.
                if (feedProgressVisible != null) {
                    feedShowProgressBar = feedProgressVisible.get();
                }
                // Records the branch taken in bit 0x40 or 0x20, following the flag mapping.
                if (feedShowProgressBar) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // read progressVisible.get() ? View.VISIBLE : View.GONE
                feedShowProgressBarViewVISIBLEViewGONE = ((feedShowProgressBar) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // Registers shareVisible as local field 3 even when it is null, which replaces any
                // earlier registration.
                if (feedViewModel != null) {
                    // read feedViewModel.shareVisible
                    feedShareVisible = feedViewModel.shareVisible;
                }
                // read ObservableBoolean.get() [1.1]
                updateRegistration(3, feedShareVisible);
                if (feedShareVisible != null) {
                    feedShareVisibleJavaLangObjectNullFalse = feedShareVisible.get();
                }
                // The mapping is inverted here: true hides scrollView, while false or a null field
                // shows it.
                if (feedShareVisibleJavaLangObjectNullFalse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                // read shareVisible.get() ? View.GONE : View.VISIBLE
                feedShareVisibleJavaLangObjectNullFalseViewGONEViewVISIBLE = ((feedShareVisibleJavaLangObjectNullFalse) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Example: progressVisible true and shareVisible false give errorView VISIBLE and
        // scrollView VISIBLE; with both true, scrollView turns GONE.
        if ((dirtyFlags & 0x13L) != 0) {
            this.errorView.setVisibility(feedShowProgressBarViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.scrollView.setVisibility(feedShareVisibleJavaLangObjectNullFalseViewGONEViewVISIBLE);
        }
        // The dismiss listener is attached only on a full invalidation, which happens at
        // construction and on invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.iconImage.setOnClickListener(mClickCallback);
        }
        // The included binding's pending work runs on every pass, after this binding's own
        // updates.
        ViewDataBinding.executeBindingsOn(this.headerLayout);
    }

    /* flag mapping
        flag 0 (0x1L): feedViewModel.progressVisible
        flag 1 (0x2L): feedViewModel
        flag 2 (0x4L): headerLayout
        flag 3 (0x8L): feedViewModel.shareVisible
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): progressVisible.get() false
        flag 6 (0x40L): progressVisible.get() true
        flag 7 (0x80L): shareVisible.get() false
        flag 8 (0x100L): shareVisible.get() true
     flag mapping end*/
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 1 is the only accepted variable; any other id returns false.
            if (1 == variableId) {
                setFeedViewModel((ShareImagePresenter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
}
