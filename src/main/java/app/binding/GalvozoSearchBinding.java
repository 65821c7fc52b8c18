/*
 * Wires a FullStoryViewModel to the search overlay and keeps an included toolbar binding in step
 * with it. Only mSocialFrame gets behaviour: a click calls onEntryChanged and a touch returns
 * onExitChanged's result, and each does nothing when no model is set. Dirty bits record toolbar
 * changes (0x1), model changes (0x2) and full invalidation (0x4), but executeBindings acts on 0x4
 * alone. Every pass also runs the included binding's pending work, and invalidation and pending
 * checks are passed down to it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import app.callback.BindingTouchListener;
import app.galvozo.FullStoryViewModel;

import com.braletor.app.R;

/**
 * Binds a GalvozoSearchViewModel to the search overlay with an included toolbar. Clicks and
 * touches on socialFrame are forwarded to the view model.
 */
public class GalvozoSearchBinding extends SocialActionBinding
    implements BindingTouchListener.TouchHandler, BindingClickListener.ClickHandler {

    /**
     * Sixteen slots, one for each index cast in the constructor; the include table below puts the
     * toolbar's binding object in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    private static final SparseIntArray sViewsWithIds;
    static {
        // Inside the root layout in slot 0, the toolbar_full_story layout is included and its
        // binding goes to slot 1.
        sIncludes.setIncludes(0, new String[] {"toolbar_full_story"},
            new int[] {1}, new int[] {R.layout.toolbar_full_story});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_search_galvozo_background, 2);
        sViewsWithIds.put(R.id.layout_search_galvozo_a, 3);
        sViewsWithIds.put(R.id.layout_search_galvozo_header_a, 4);
        sViewsWithIds.put(R.id.txt_search_galvozo_header_a, 5);
        sViewsWithIds.put(R.id.txt_search_galvozo_body_a, 6);
        sViewsWithIds.put(R.id.layout_search_galvozo_b, 7);
        sViewsWithIds.put(R.id.layout_search_galvozo_card_b, 8);
        sViewsWithIds.put(R.id.layout_search_galvozo_header_b, 9);
        sViewsWithIds.put(R.id.image_swipe, 10);
        sViewsWithIds.put(R.id.txt_search_galvozo_header_b, 11);
        sViewsWithIds.put(R.id.txt_search_galvozo_body_b, 12);
        sViewsWithIds.put(R.id.layout_search_galvozo_image_b, 13);
        sViewsWithIds.put(R.id.img_circle_galvozo_b, 14);
        sViewsWithIds.put(R.id.img_hand_galvozo_b, 15);
    }

    // OnClickListener
    private final View.OnTouchListener mTouchListener;
    private final View.OnClickListener mClickListener;

    public GalvozoSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private GalvozoSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the included toolbar binding and 1 is the view model, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (app.binding.ToolbarFullStoryBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[2]
            );
        this.mSocialFrame.setTag(null);
        // Makes the included binding a child of this one.
        setContainedBinding(this.mSeparatorBinding);
        setRootTag(root);
        // Neither handler reads sourceId, so these ids do not change which model method runs.
        mTouchListener = new BindingTouchListener(this, 2);
        mClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    /**
     * The child is invalidated too, so a full rebind also redraws the toolbar.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        this.mSeparatorBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in the included binding counts as pending here, even when this binding's own
     * bits are clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mSeparatorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((FullStoryViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registered as local field 1, which replaces any previous model's listener, and marked by bit
     * 0x2.
     */
    public void setViewModel(FullStoryViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((app.binding.ToolbarFullStoryBinding) object, fieldId);
            case 1 :
                return onViewModelChanged((FullStoryViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A full change notification from the toolbar (fieldId 0) sets bit 0x1; other property ids are
     * ignored.
     */
    private boolean onToolbarChanged(app.binding.ToolbarFullStoryBinding Toolbar, int fieldId) {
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
    private boolean onViewModelChanged(FullStoryViewModel ViewModel, int fieldId) {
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

    /**
     * With a model set, the result is exactly what onExitChanged returns; with none, it is false.
     * The view and the MotionEvent are not read.
     */
    @Override
    public final boolean onTouch(int sourceId, View callbackArg_0, MotionEvent callbackArg_1) {
        boolean viewModelOnExitChangedInViewModelJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull = false;
            FullStoryViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelOnExitChangedInViewModelJavaLangObjectNull = viewModel.onExitChanged();
            }
        return (viewModelJavaLangObjectNull? viewModelOnExitChangedInViewModelJavaLangObjectNull: false);
    }
    /**
     * Any click source calls onEntryChanged; a null model makes the click a no-op.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        FullStoryViewModel viewModel = mViewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onEntryChanged();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock before use, so bits set while binding
            // lead to a fresh pass.
            mDirtyFlags = 0;
        }
        // Listeners are attached only on passes that carry bit 0x4; bits 0x1 and 0x2 are cleared
        // with no effect on any view.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mSocialFrame.setOnClickListener(mClickListener);
            app.adapters.ViewBindingAdapters.setTouchListener(this.mSocialFrame, mTouchListener);
        }
        // Runs whatever this binding's bits are, so the toolbar's pending changes are applied on
        // every pass.
        executeBindingsOn(mSeparatorBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
