/*
 * Binds a dialog layout to a LogoutPresenter and makes two text views click targets that forward
 * to the presenter's positive and negative handlers. The constructor maps the view tree once and
 * then calls invalidateAll, which raises bit 0x2 so the next executeBindings attaches both
 * listeners. Setting the presenter registers it for observation and raises bit 0x1, but no
 * presenter data is copied into views. The click handler reads the viewModel field when the click
 * happens, so a presenter set later is used without rebinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import callback.ClickListener;
import app.ui.dialog.LogoutPresenter;

public class DialogLogoutBindingImpl extends UserMessageBinding implements ClickListener.ClickHandler {



    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the views with resource ids are listed here, each with its slot in the bindings
        // array. Slots 0 to 2 are found through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braletor.app.R.id.profile_pics_layout, 3);
        sViewsWithIds.put(com.braletor.app.R.id.txt_user_message, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback6;


    // non-zero if at least one field is dirty.
    private long dirtyFlags = -1L;

    public DialogLogoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: the root, the two tagged text views and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogLogoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the presenter. Slot 3 becomes
        // profileLayout, slot 2 userNameText, slot 1 userMessageText and slot 4 timeText.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                );
        // top level binding view
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The binding tags are needed only while mapBindings finds the views, so they are cleared
        // once mapping is done.
        this.rootLayout.setTag(null);
        this.userNameText.setTag(null);
        this.userMessageText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListener(this, 1);
        mCallback7 = new ClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, because bit 0x2 alone triggers the only work
            // executeBindings does.
            dirtyFlags = 0x2L;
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
        if (1 == variableId) {
            setViewModel((LogoutPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LogoutPresenter ViewModel) {
        // Observer slot 0 now follows this presenter, and its change notifications reach
        // onFieldChange with local field id 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LogoutPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LogoutPresenter ViewModel, int fieldId) {
        // Field id 0 is the data binding all-properties id, so only a whole-object change marks
        // the presenter dirty. Returning true asks the library to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(int sourceId, android.view.View callbackArg_0) {
        // Case 1 comes from the listener on userMessageText and case 2 from the one on
        // userNameText. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // ViewModel.onPositiveClick();
                LogoutPresenter ViewModel = viewModel;
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                // A click that arrives while no presenter is set is dropped.
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onPositiveClick();
                }
                break;
            }
            case 2: {
                // ViewModel.onNegativeClick();
                LogoutPresenter ViewModel = viewModel;
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onNegativeClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a bit set during this pass
            // schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            this.userNameText.setOnClickListener(mCallback7);
            this.userMessageText.setOnClickListener(mCallback6);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
