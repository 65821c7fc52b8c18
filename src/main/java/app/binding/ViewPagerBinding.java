/*
 * Binds a paged view with loading, error and previous/next controls to a RelevancyPresenter. Four
 * ObservableBoolean flags (loading, nextVisible, errorVisible and previousVisible) set view
 * visibilities, and three click targets call reload, goPrevious and goNext. Observable callbacks
 * only set dirty bits. executeBindings snapshots them, re-reads and re-registers the flags those
 * bits cover, then updates only the affected views. The bit for each flag follows the slot that
 * executeBindings registers it at, not the names of the change handlers.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;
import com.braletor.app.ui.customView.WrapContentViewPager;
import app.callback.ClickListener;
import app.ui.dialog.RelevancyPresenter;

public class ViewPagerBinding
        extends ViewPagerLayoutBinding
        implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six views found by id fill slots 8 to 13 of the fourteen-slot array.
     */
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mClickListener2;
    private final View.OnClickListener mClickListener3;
    private final View.OnClickListener mClickListener1;

    /**
     * Bits: 0x1 loading, 0x2 nextVisible, 0x4 errorVisible, 0x8 previousVisible, 0x10 presenter,
     * 0x20 full rebind; -1 marks everything pending before the first pass.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_msg, 8);
        sViewsWithIds.put(R.id.error_msg, 9);
        sViewsWithIds.put(R.id.right_gradient, 10);
        sViewsWithIds.put(R.id.left_gradient, 11);
        sViewsWithIds.put(R.id.prev_btn, 12);
        sViewsWithIds.put(R.id.next_btn, 13);
    }

    public ViewPagerBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ViewPagerBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 5 is the number of observable slots, 0 to 4.
        super(bindingComponent, root, 5
                , (LinearLayout) bindings[2]
                , (TextView) bindings[9]
                , (FrameLayout) bindings[6]
                , (FrameLayout) bindings[11]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[8]
                , (ImageView) bindings[13]
                , (ImageView) bindings[12]
                , (FrameLayout) bindings[0]
                , (WrapContentViewPager) bindings[4]
                , (Button) bindings[3]
                , (FrameLayout) bindings[7]
                , (FrameLayout) bindings[10]
                , (LinearLayout) bindings[5]
        );

        this.tabContainer.setTag(null);
        this.tabFrame.setTag(null);
        this.pagerContainer.setTag(null);
        this.pagerFrame.setTag(null);
        this.viewPager.setTag(null);
        this.actionButton.setTag(null);
        this.footerFrame.setTag(null);
        this.bottomContainer.setTag(null);

        setRootTag(root);

        // onClick maps ids 1, 2 and 3 to reload, goPrevious and goNext; executeBindings attaches 1
        // to actionButton, 2 to tabFrame and 3 to footerFrame.
        mClickListener2 = new ClickListener(this, 2);
        mClickListener3 = new ClickListener(this, 3);
        mClickListener1 = new ClickListener(this, 1);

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
            // One bit is enough: 0x20 is part of every input mask that executeBindings tests.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean returnValue = true;
        // Only variable id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setViewModel((RelevancyPresenter) variable);
        } else {
            returnValue = false;
        }
        return returnValue;
    }

    public void setViewModel(RelevancyPresenter ViewModel) {
        // Slot 4 routes the presenter's change notifications to onFieldChange, and bit 0x10 makes
        // the next pass re-read every flag.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in executeBindings: 0 loading, 1 nextVisible, 2
        // errorVisible, 3 previousVisible, 4 presenter. Each handler sets bit 0x1 to 0x10 in that
        // order, and only for field id 0; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePageObservable((ObservableBoolean) object, fieldId);

            case 1 :
                return onChangeErrorObservable((ObservableBoolean) object, fieldId);

            case 2 :
                return onChangeLoadingObservable((ObservableBoolean) object, fieldId);

            case 3 :
                return onChangeAlertObservable((ObservableBoolean) object, fieldId);

            case 4 :
                return onChangeViewModel((RelevancyPresenter) object, fieldId);
        }

        return false;
    }

    private boolean onChangePageObservable(ObservableBoolean PageObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorObservable(ObservableBoolean ErrorObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingObservable(ObservableBoolean LoadingObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAlertObservable(ObservableBoolean AlertObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(RelevancyPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a flag change during the pass sets bits for a
            // later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean LoadingObservableGet = false;
        boolean AlertObservableGet = false;
        boolean PageObservableGet = false;
        int PageObservableGetPagerContainerVisibility = 0;
        boolean ErrorObservableGet = false;
        RelevancyPresenter viewModel = this.viewModel;
        int PageObservableGetPagerContainerTabContainerVisibility = 0;
        int PageObservableGetTabContainerVisibility = 0;
        int PageObservableGetActionButtonVisibility = 0;
        int PageObservableGetPagerContainerVisibility1 = 0;

        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x35 = loading 0x1 | errorVisible 0x4 | presenter | full. loading is read even when
            // only errorVisible changed, because the viewPager and bottomContainer visibility
            // depends on both.
            if ((dirtyFlags & 0x35L) != 0) {
                ObservableBoolean LoadingObservable = null;
                if (viewModel != null) {
                    LoadingObservable = viewModel.loading;
                }
                updateRegistration(0, LoadingObservable);

                LoadingObservableGet = LoadingObservable != null ? LoadingObservable.get() : false;
                if ((dirtyFlags & 0x31L) != 0) {
                    if (LoadingObservableGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // Bit 0x1000 records "not loading", the only case where errorVisible still has to
                // be read for the combined check further down.
                if ((dirtyFlags & 0x35L) != 0) {
                    if (LoadingObservableGet) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // Visibility uses View constants: 0 is VISIBLE, 8 is GONE. pagerContainer is shown
                // only while loading.
                if ((dirtyFlags & 0x31L) != 0 && !LoadingObservableGet) {
                    PageObservableGetPagerContainerVisibility = 8;
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean PageObservable = null;
                if (viewModel != null) {
                    PageObservable = viewModel.nextVisible;
                }
                updateRegistration(1, PageObservable);

                PageObservableGet = PageObservable != null ? PageObservable.get() : false;
                if ((dirtyFlags & 0x32L) != 0) {
                    if (PageObservableGet) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // footerFrame, which triggers goNext, shows only while nextVisible is true.
                PageObservableGetPagerContainerVisibility1 = PageObservableGet ? 0 : 8;
            }

            if ((dirtyFlags & 0x34L) != 0) {
                ObservableBoolean ErrorObservable = null;
                if (viewModel != null) {
                    ErrorObservable = viewModel.errorVisible;
                }
                updateRegistration(2, ErrorObservable);

                ErrorObservableGet = ErrorObservable != null ? ErrorObservable.get() : false;
                if ((dirtyFlags & 0x34L) != 0) {
                    if (ErrorObservableGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // tabContainer shows only while errorVisible is true; a missing observable counts
                // as false and hides it.
                PageObservableGetPagerContainerTabContainerVisibility = ErrorObservableGet ? 0 : 8;
            }

            if ((dirtyFlags & 0x38L) != 0) {
                ObservableBoolean AlertObservable = null;
                if (viewModel != null) {
                    AlertObservable = viewModel.previousVisible;
                }
                updateRegistration(3, AlertObservable);

                AlertObservableGet = AlertObservable != null ? AlertObservable.get() : false;
                if ((dirtyFlags & 0x38L) != 0) {
                    if (AlertObservableGet) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // tabFrame, which triggers goPrevious, follows previousVisible.
                PageObservableGetTabContainerVisibility = AlertObservableGet ? 0 : 8;
            }

        }

        // Second read of errorVisible, reached only when loading is false; it registers slot 2
        // with the same observable that the 0x34 block may already have registered.
        if ((dirtyFlags & 0x1000L) != 0) {

            ObservableBoolean ErrorObservable = null;
            if (viewModel != null) {
                ErrorObservable = viewModel.errorVisible;
            }
            updateRegistration(2, ErrorObservable);

            ErrorObservableGet = ErrorObservable != null ? ErrorObservable.get() : false;
            if ((dirtyFlags & 0x34L) != 0) {
                if (ErrorObservableGet) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }

        // Loading takes precedence: true forces the result true without needing errorVisible;
        // otherwise the value read above stands. Example: loading false and errorVisible true give
        // 8, while both false give 0.
        if ((dirtyFlags & 0x35L) != 0) {

            // hidden while loading or while the error is shown
            if (LoadingObservableGet) {
                ErrorObservableGet = true;
            }
            if ((dirtyFlags & 0x35L) != 0) {
                if (ErrorObservableGet) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            PageObservableGetActionButtonVisibility = ErrorObservableGet ? 8 : 0;
        }

        // Each view update uses the same mask as the read that fed it, so unchanged flags leave
        // their views alone.
        if ((dirtyFlags & 0x34L) != 0) {
            this.tabContainer.setVisibility(PageObservableGetPagerContainerTabContainerVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.tabFrame.setVisibility(PageObservableGetTabContainerVisibility);
        }
        // Listeners are attached only on a full rebind; they read the presenter at click time, so
        // a new presenter needs no re-attach.
        if ((dirtyFlags & 0x20L) != 0) {
            this.tabFrame.setOnClickListener(mClickListener2);
            this.actionButton.setOnClickListener(mClickListener1);
            this.footerFrame.setOnClickListener(mClickListener3);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.pagerContainer.setVisibility(PageObservableGetPagerContainerVisibility);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            // viewPager and bottomContainer share the one combined visibility value.
            this.viewPager.setVisibility(PageObservableGetActionButtonVisibility);
            this.bottomContainer.setVisibility(PageObservableGetActionButtonVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.footerFrame.setVisibility(PageObservableGetPagerContainerVisibility1);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads the current presenter at click time and ignores the tap when none is
        // set.
        switch (sourceId) {
            case 1: {
                RelevancyPresenter viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.reload();
                }
                break;
            }

            case 2: {
                RelevancyPresenter viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.goPrevious();
                }
                break;
            }

            case 3: {
                RelevancyPresenter viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.goNext();
                }
                break;
            }
        }
    }
}
