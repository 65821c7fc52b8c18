/*
 * Binds a row made of a button, an icon, a progress bar and two text views to an
 * ActionButtonViewModel, showing or hiding each view from four ObservableBoolean fields and
 * passing button clicks to the model. setModel, or a change to the model or one of its fields,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits and updates only the views whose bits were set. Bit 0x1 is showSubtitle, 0x2 loading, 0x4
 * showButton, 0x8 showTitle, 0x10 the model and 0x20 a full rebind, and after the field
 * initializer the bits are read and written only under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.callback.ClickListener;
import com.braletor.app.ui.customView.ActionButtonViewModel;

public class ActionButtonBinding extends ProgressButtonBinding implements ClickListener.ClickHandler {

    /**
     * Both are null because this layout declares no included layouts and no views mapped only by
     * id, so mapBindings fills slots from the bound views alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Root LinearLayout taken from slot 0; it is kept only so its tag can be cleared.
     */
    private final LinearLayout mboundView0;
    /**
     * The one listener for the button, created once in the constructor and attached only when bit
     * 0x20 is set.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ActionButtonBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 6-slot array from the inflated root: slot 0 is the root layout, 1
        // the progress bar, 2 the icon, 3 and 4 the two text views and 5 the button, as the casts
        // below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots this binding can register, matching localFieldId 0
        // to 4 in onFieldChange.
        super(bindingComponent, root, 5
                , (Button) bindings[5]
                , (ImageView) bindings[2]
                , (ProgressBar) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // Clears the layout tag that mapBindings matched on each bound view.
        this.button.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        this.mCallback1 = new ClickListener(this, 1);
        // Sets only the full-rebind bit. With no model yet, the first pass attaches the click
        // listener, hides the title, subtitle and button, shows the icon and leaves the progress
        // bar INVISIBLE.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing. 0x20 alone is enough because every mask tested in
            // executeBindings includes it, so all five views and the click listener are refreshed.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 to 3 are the four fields
        // registered in executeBindings and 4 is the model registered in setModel. The base class
        // schedules a rebind when this returns true.
        switch (localFieldId) {
            case 0 :
                return onChangeFlag1((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFlag2((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeFlag4((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFlag8((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModel((ActionButtonViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds showSubtitle. Only a notification with field id 0 sets bit 0x1; any other id
     * returns false and marks nothing.
     */
    private boolean onChangeFlag1(ObservableBoolean Flag1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds loading; a field id 0 notification sets bit 0x2.
     */
    private boolean onChangeFlag2(ObservableBoolean Flag2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds showButton; a field id 0 notification sets bit 0x4.
     */
    private boolean onChangeFlag4(ObservableBoolean Flag4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds showTitle; a field id 0 notification sets bit 0x8.
     */
    private boolean onChangeFlag8(ObservableBoolean Flag8, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is the model itself. Bit 0x10 is part of every field mask, so one change here
     * re-reads all four fields.
     */
    private boolean onChangeModel(ActionButtonViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registers the model in slot 4, stores it, marks 0x10, announces variable 1 and requests a
     * rebind. Bit 0x20 stays clear, so the click listener is not reattached.
     */
    public void setModel(ActionButtonViewModel Model) {
        updateRegistration(4, Model);
        this.mViewModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ActionButtonViewModel viewModelJavaLangObjectNull = mViewModel;
        boolean viewModelJavaLangObjectNullOnClick = (viewModelJavaLangObjectNull) != (null);
        if (viewModelJavaLangObjectNullOnClick) {
            viewModelJavaLangObjectNull.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ActionButtonViewModel viewModel = mViewModel;
        int viewModelFlag1GONEViewModelFlag1VISIBLE = 0;
        int viewModelFlag2INVISIBLEViewModelFlag2VISIBLE = 0;
        int viewModelFlag2VISIBLEViewModelFlag2INVISIBLE = 0;
        int viewModelFlag4GONEViewModelFlag4VISIBLE = 0;
        int viewModelFlag8GONEViewModelFlag8VISIBLE = 0;
        // 0x3f covers all six bits. Each inner test checks one field's bit plus 0x10 and 0x20.
        // Example: if only loading changed, dirtyFlags is 0x2, so only the 0x32 block runs and
        // only the icon and progress bar are updated.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableBoolean viewModelShowSubtitle = null;
                if (viewModel != null) {
                    viewModelShowSubtitle = viewModel.showSubtitle;
                }
                // Registration is repeated on each evaluation so slot 0 follows whichever
                // showSubtitle the current model holds. A null model or field leaves the flag
                // false and the subtitle GONE.
                updateRegistration(0, viewModelShowSubtitle);
                boolean viewModelFlag1 = false;
                if (viewModelShowSubtitle != null) {
                    viewModelFlag1 = viewModelShowSubtitle.get();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    dirtyFlags |= viewModelFlag1 ? 0x80L : 0x40L;
                }
                viewModelFlag1GONEViewModelFlag1VISIBLE = viewModelFlag1 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean viewModelLoadingField = null;
                if (viewModel != null) {
                    viewModelLoadingField = viewModel.loading;
                }
                updateRegistration(1, viewModelLoadingField);
                boolean viewModelLoading = false;
                if (viewModelLoadingField != null) {
                    viewModelLoading = viewModelLoadingField.get();
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModelLoading) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    }
                }
                // While loading, the progress bar takes the icon's place
                viewModelFlag2INVISIBLEViewModelFlag2VISIBLE = viewModelLoading ? View.INVISIBLE : View.VISIBLE;
                // When not loading, the progress bar is INVISIBLE rather than GONE, so it keeps
                // its layout space.
                viewModelFlag2VISIBLEViewModelFlag2INVISIBLE = viewModelLoading ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableBoolean viewModelShowButton = null;
                if (viewModel != null) {
                    viewModelShowButton = viewModel.showButton;
                }
                updateRegistration(2, viewModelShowButton);
                boolean viewModelFlag4 = false;
                if (viewModelShowButton != null) {
                    viewModelFlag4 = viewModelShowButton.get();
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    dirtyFlags |= viewModelFlag4 ? 0x800L : 0x400L;
                }
                viewModelFlag4GONEViewModelFlag4VISIBLE = viewModelFlag4 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableBoolean viewModelShowTitle = null;
                if (viewModel != null) {
                    viewModelShowTitle = viewModel.showTitle;
                }
                updateRegistration(3, viewModelShowTitle);
                boolean viewModelFlag8 = false;
                if (viewModelShowTitle != null) {
                    viewModelFlag8 = viewModelShowTitle.get();
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    dirtyFlags |= viewModelFlag8 ? 0x8000L : 0x4000L;
                }
                viewModelFlag8GONEViewModelFlag8VISIBLE = viewModelFlag8 ? View.VISIBLE : View.GONE;
            }
        }
        // The listener never changes and reads the model only at click time, so it is set only on
        // a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.button.setOnClickListener(this.mCallback1);
        }
        // Each setter runs under the same mask as the value it applies. The locals default to 0,
        // which is View.VISIBLE, so running a setter without its value would show a hidden view.
        if ((dirtyFlags & 0x34L) != 0) {
            this.button.setVisibility(viewModelFlag4GONEViewModelFlag4VISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.iconView.setVisibility(viewModelFlag2INVISIBLEViewModelFlag2VISIBLE);
            this.progressBar.setVisibility(viewModelFlag2VISIBLEViewModelFlag2INVISIBLE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.titleView.setVisibility(viewModelFlag8GONEViewModelFlag8VISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.subtitleView.setVisibility(viewModelFlag1GONEViewModelFlag1VISIBLE);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setModel((ActionButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
