/*
 * Binds a three-choice signal picker to a RelevancyTagPresenter. The presenter's tagText, status
 * and isApplied observables drive one text view's text and background and a selection circle on
 * one of three cells. Taps on those cells call back into the presenter with GREEN, YELLOW or RED.
 * Observable callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later
 * snapshots and clears the bits, re-registers the observables it reads, and updates only the views
 * whose bits are set. Until a presenter is set, every bound view gets its null or false default.
 */
package app.binding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;
import app.callback.ClickListener;
import app.model2.SignalColor;
import app.galvozo.RelevancyTagPresenter;

/**
 * Acts as the handler for its own ClickListener instances; each listener carries a source id that
 * onClick maps back to a colour.
 */
public class RelevancyOptionsBinding
        extends GridLayoutBinding
        implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots 5 to 8 of the nine-slot array built by mapBindings in the
     * public constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mRedClickListener;
    private final View.OnClickListener mGreenClickListener;
    private final View.OnClickListener mYellowClickListener;

    /**
     * Pending work, read and written only under synchronized(this): 0x1 tagText, 0x2 status, 0x4
     * isApplied, 0x8 presenter, 0x10 full rebind. Starting at -1 sets every bit, so
     * hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mHeaderLayout;
    /**
     * Slot 4 of the bindings array; executeBindings writes tagText into it and gives it the error
     * background while isApplied is true.
     */
    private final TextView mErrorText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relevancy_title, 5);
        sViewsWithIds.put(R.id.option_green, 6);
        sViewsWithIds.put(R.id.option_yellow, 7);
        sViewsWithIds.put(R.id.option_red, 8);
    }

    public RelevancyOptionsBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // mapBindings fills a nine-slot array from root; the private constructor casts each slot
        // to the view type it expects, so a layout whose views differ fails there with
        // ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RelevancyOptionsBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 4 is the number of observable slots that updateRegistration uses, 0 to 3.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[6]
                , (FrameLayout) bindings[1]
                , (LinearLayout) bindings[8]
                , (FrameLayout) bindings[3]
                , (LinearLayout) bindings[7]
                , (FrameLayout) bindings[2]
                , (TextView) bindings[5]
        );

        this.mHeaderLayout = (LinearLayout) bindings[0];
        // Clearing the tags drops the markers that mapBindings matched on, leaving each view's tag
        // free.
        this.mHeaderLayout.setTag(null);
        this.mErrorText = (TextView) bindings[4];
        this.mErrorText.setTag(null);
        this.topLeftContent.setTag(null);
        this.topRightContent.setTag(null);
        this.bottomLeftContent.setTag(null);

        setRootTag(root);

        // The listener ids are not in field order: red is 3, green 1 and yellow 2, matching the
        // cases in onClick.
        mRedClickListener = new ClickListener(this, 3);
        mGreenClickListener = new ClickListener(this, 1);
        mYellowClickListener = new ClickListener(this, 2);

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
            // Overwrites instead of ORing, because 0x10 alone is enough: every mask tested in
            // executeBindings includes 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean returnValue = true;
        if (1 == variableId) {
            setViewModel((RelevancyTagPresenter) variable);
        } else {
            returnValue = false;
        }
        return returnValue;
    }

    public void setViewModel(RelevancyTagPresenter ViewModel) {
        // Slot 3 routes the presenter's own change notifications back through onFieldChange;
        // registering null drops any earlier registration.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // requestRebind schedules executeBindings, where bit 0x8 refreshes every view fed from the
        // presenter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration slot: 0 tagText, 1 status, 2 isApplied, 3
        // presenter. An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleObservable((ObservableField<String>) object, fieldId);

            case 1 :
                return onChangeOptionObservable((ObservableField<SignalColor>) object, fieldId);

            case 2 :
                return onChangeErrorObservable((ObservableBoolean) object, fieldId);

            case 3 :
                return onChangeModelSelection((RelevancyTagPresenter) object, fieldId);
        }

        return false;
    }

    private boolean onChangeTitleObservable(ObservableField<String> TitleObservable, int fieldId) {
        // Only field id 0, the id an ObservableField reports from set(), counts as a change; any
        // other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOptionObservable(ObservableField<SignalColor> OptionObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorObservable(ObservableBoolean ErrorObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSelection(RelevancyTagPresenter ModelSelection, int fieldId) {
        // The presenter counts as changed only on a whole-object notification (id 0); a
        // single-property notification returns false here.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives while views are updating
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTextViewModelTextGet = null;
        Drawable topLeftContentAndroidBackgroundDrawableBgnRelevancySelectedOptionCircleTopLeftContent = null;
        boolean OptionObservableGetIsRed = false;
        boolean OptionObservableGetIsGreen = false;
        boolean OptionObservableGetIsYellow = false;
        Drawable bottomLeftContentAndroidBackgroundDrawableBgnRelevancySelectedOptionCircleBottomLeftContent = null;
        Drawable topRightContentAndroidBackgroundDrawableBgnRelevancySelectedOptionCircleTopRightContent = null;
        boolean ErrorObservableGet = false;
        RelevancyTagPresenter viewModel = this.viewModel;
        ObservableField<String> TitleObservable = null;
        ObservableField<SignalColor> OptionObservable = null;
        Drawable mErrorTextAndroidBackgroundDrawableBgnRoundedRectangleErrorMErrorText = null;
        ObservableBoolean ErrorObservable = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 = tagText 0x1 | presenter 0x8 | full 0x10: the text is re-read when its
            // observable fires or when the presenter behind it may have changed.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    TitleObservable = viewModel.tagText;
                }
                // Re-registering each pass moves slot 0 to whatever observable the current
                // presenter holds; with no presenter the slot is cleared and the text becomes
                // null.
                updateRegistration(0, TitleObservable);

                viewModelTextViewModelTextGet = TitleObservable != null ? TitleObservable.get() : null;
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    OptionObservable = viewModel.status;
                }
                updateRegistration(1, OptionObservable);

                SignalColor OptionObservableGet = OptionObservable != null ? OptionObservable.get() : null;
                // A null status matches none of the colours, so no cell gets the circle.
                OptionObservableGetIsRed = OptionObservableGet == SignalColor.RED;
                OptionObservableGetIsGreen = OptionObservableGet == SignalColor.GREEN;
                OptionObservableGetIsYellow = OptionObservableGet == SignalColor.YELLOW;
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (OptionObservableGetIsYellow) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (OptionObservableGetIsRed) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (OptionObservableGetIsGreen) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // At most one cell gets the circle. For example, with status YELLOW,
                // bottomLeftContent gets it and the other two get null, which clears a circle left
                // from an earlier choice.
                bottomLeftContentAndroidBackgroundDrawableBgnRelevancySelectedOptionCircleBottomLeftContent = OptionObservableGetIsYellow ? AppCompatResources.getDrawable(this.bottomLeftContent.getContext(), R.drawable.relevancy_selected_option_circle) : null;
                topRightContentAndroidBackgroundDrawableBgnRelevancySelectedOptionCircleTopRightContent = OptionObservableGetIsRed ? AppCompatResources.getDrawable(this.topRightContent.getContext(), R.drawable.relevancy_selected_option_circle) : null;
                topLeftContentAndroidBackgroundDrawableBgnRelevancySelectedOptionCircleTopLeftContent = OptionObservableGetIsGreen ? AppCompatResources.getDrawable(this.topLeftContent.getContext(), R.drawable.relevancy_selected_option_circle) : null;
            }

            // 0x1c = isApplied 0x4 with presenter and full bits; a missing observable reads as
            // false.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    ErrorObservable = viewModel.isApplied;
                }
                updateRegistration(2, ErrorObservable);

                ErrorObservableGet = ErrorObservable != null ? ErrorObservable.get() : false;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (ErrorObservableGet) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // When isApplied is false the drawable stays null, so setBackground below removes
                // the error background.
                if (ErrorObservableGet) {
                    mErrorTextAndroidBackgroundDrawableBgnRoundedRectangleErrorMErrorText = AppCompatResources.getDrawable(this.mErrorText.getContext(), R.drawable.rounded_rectangle_error);
                }
            }

        }
        // Each view update uses the same mask as the read that produced its value, so a view
        // changes only when its inputs were refreshed in this pass.
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapter.setBackground(this.mErrorText, mErrorTextAndroidBackgroundDrawableBgnRoundedRectangleErrorMErrorText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mErrorText, viewModelTextViewModelTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapter.setBackground(this.topLeftContent, topLeftContentAndroidBackgroundDrawableBgnRelevancySelectedOptionCircleTopLeftContent);
            ViewBindingAdapter.setBackground(this.topRightContent, topRightContentAndroidBackgroundDrawableBgnRelevancySelectedOptionCircleTopRightContent);
            ViewBindingAdapter.setBackground(this.bottomLeftContent, bottomLeftContentAndroidBackgroundDrawableBgnRelevancySelectedOptionCircleBottomLeftContent);
        }
        // Listeners are attached only on a full rebind, which the constructor triggers; they look
        // up the presenter at click time, so swapping presenters needs no re-attach.
        if ((dirtyFlags & 0x10L) != 0) {
            this.topLeftContent.setOnClickListener(mGreenClickListener);
            this.topRightContent.setOnClickListener(mRedClickListener);
            this.bottomLeftContent.setOnClickListener(mYellowClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads the current presenter and does nothing when it is null. The cell mapping
        // is topLeftContent to GREEN, bottomLeftContent to YELLOW and topRightContent to RED.
        switch (sourceId) {
            case 1: {
                RelevancyTagPresenter viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSignalSelected(SignalColor.GREEN);
                }
                break;
            }

            case 2: {
                RelevancyTagPresenter viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSignalSelected(SignalColor.YELLOW);
                }
                break;
            }

            case 3: {
                RelevancyTagPresenter viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSignalSelected(SignalColor.RED);
                }
                break;
            }
        }
    }
}
