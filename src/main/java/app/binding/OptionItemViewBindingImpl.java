/*
 * Wires an ActionCardModel to a twelve-slot option row that includes a separator layout. The row's
 * clicks and its toggle go through three listener objects created once in the constructor; each
 * calls back into onClick or onCheckedChanged with a source id, and those methods read the current
 * model when the event arrives. State sits in mDirtyFlags as three bits: 0x1 means the separator
 * changed, 0x2 means the model was set or changed, and 0x4 means full invalidation.
 * executeBindings reacts only to 0x4 and then always runs the separator's pass. The model is
 * observed as local field 1 and the separator as local field 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ViewDataBinding;

import app.callback.BindingCheckedListener;
import app.callback.BindingClickListener;

import com.braletor.app.R;

/**
 * Binds an ActionCardModel to an option row. It handles a title click, a bottom-layout click, a
 * switch toggle, and an included separator.
 */
public class OptionItemViewBindingImpl extends SettingsItemBinding
    implements BindingClickListener.ClickHandler, BindingCheckedListener.CheckedChangeHandler {

    /**
     * Twelve entries, one per slot, so the include can be recorded at its parent slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits in slot 1 (mRoot). Its binding goes to slot 5, becomes
        // mSeparatorBinding, and is observed as local field 0.
        sIncludes.setIncludes(1, new String[] {"warm_grey_separator"},
            new int[] {5}, new int[] {R.layout.warm_grey_separator});
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 11 hold views found by id; slots 0 and 2 to 4 are tagged views, slot 1 is the
        // inner root and slot 5 is the include.
        sViewsWithIds.put(R.id.img_option_icon, 6);
        sViewsWithIds.put(R.id.option_name_layout, 7);
        sViewsWithIds.put(R.id.txt_option_name, 8);
        sViewsWithIds.put(R.id.txt_sub_option_name, 9);
        sViewsWithIds.put(R.id.layout_option_status, 10);
        sViewsWithIds.put(R.id.arrow_down, 11);
    }
    // views
    private final android.widget.LinearLayout mRoot;

    // OnClickListener
    private final View.OnClickListener mClickListener;
    private final CompoundButton.OnCheckedChangeListener mCheckedListener;
    private final View.OnClickListener mArrowListener;

    public OptionItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 slots, indices 0 to 11, as read by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private OptionItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the separator (0) and the model (1), matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (app.binding.SeparatorBinding) bindings[5]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[1];
        this.mRoot.setTag(null);
        // Each tagged view's layout tag is cleared once it has been read into a field.
        this.mBottomLayout.setTag(null);
        this.mToggleSwitch.setTag(null);
        this.mDetailLayout.setTag(null);
        this.mTitleText.setTag(null);
        // Links the separator binding, so its changes report here and executeBindingsOn can run
        // it.
        setContainedBinding(this.mSeparatorBinding);
        setRootTag(root);
        // Id 1 (bottomLayout) calls onArrowClicked, id 2 (title) calls onTitleClicked, and id 3
        // (switch) calls onToggleChanged.
        mClickListener = new BindingClickListener(this, 2);
        mCheckedListener = new BindingCheckedListener(this, 3);
        mArrowListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation sets only 0x4. The separator has its own flags and is
                // invalidated in turn.
                mDirtyFlags = 0x4L;
        }
        mSeparatorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the separator counts as pending here.
        if (mSeparatorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // The cast throws ClassCastException if the value for id 1 is not an ActionCardModel;
            // null passes through.
            setViewModel((com.braletor.app.ui.customView.ActionCardModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.braletor.app.ui.customView.ActionCardModel ViewModel) {
        // Local field 1 is the model, and its changes set bit 0x2.
        updateRegistration(1, ViewModel);
        this.mActionModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is set here, yet executeBindings does nothing with it other than clear it;
            // the listeners read mActionModel when an event arrives, so the new model takes effect
            // without rebinding any view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that a rebind is needed; ids other than 0 and 1
        // return false.
        switch (localFieldId) {
            case 0 :
                return onSeparatorChanged((app.binding.SeparatorBinding) object, fieldId);
            case 1 :
                return onViewModelChanged((com.braletor.app.ui.customView.ActionCardModel) object, fieldId);
        }
        return false;
    }
    /**
     * A separator field-0 change sets bit 0x1.
     */
    private boolean onSeparatorChanged(app.binding.SeparatorBinding Separator, int fieldId) {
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
    private boolean onViewModelChanged(com.braletor.app.ui.customView.ActionCardModel ViewModel, int fieldId) {
        // Only field id 0 of the model marks this binding dirty with 0x2; any other property id
        // returns false and is ignored.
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
        // The null check drops a click that comes before setViewModel or after the model was set
        // to null.
        boolean viewModelJavaLangObjectNull = false;
        // Only ids 1 and 2 are handled; any other id falls through with no effect.
        switch (sourceId) {
                case 1: {

                        // The field is read once into a local, so the null check and the call use
                        // the same model.
                        com.braletor.app.ui.customView.ActionCardModel viewModel = mActionModel;

                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {

                            viewModel.onArrowClicked();
                        }
                        break;
                }
                case 2: {

                        com.braletor.app.ui.customView.ActionCardModel viewModel = mActionModel;

                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {

                            viewModel.onTitleClicked();
                        }
                        break;
                }
        }
    }
    @Override
    public final void onCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        boolean viewModelJavaLangObjectNull = false;
        // There is no sourceId switch because the toggle's listener (id 3) is the only
        // checked-change source created here, so every event goes to onToggleChanged with the new
        // checked state.
        com.braletor.app.ui.customView.ActionCardModel viewModel = mActionModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onToggleChanged(callbackArg_1);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives mid-pass sets
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The listeners are final, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mBottomLayout.setOnClickListener(mArrowListener);
            // With a null inverse listener the adapter installs mCheckedListener directly, so no
            // two-way binding on the checked state is set up.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mToggleSwitch, mCheckedListener, null);
            this.mTitleText.setOnClickListener(mClickListener);
        }
        // The separator's bindings run after this binding's own on every pass.
        executeBindingsOn(mSeparatorBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
