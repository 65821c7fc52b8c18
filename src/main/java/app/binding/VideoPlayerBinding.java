/*
 * Binds a video player layout to a VideoPlayerPresenter so that tapping the title finishes the
 * player. The constructor maps six views, passes all of them to its parent, creates a single click
 * listener and schedules a first pass that attaches it. Bit 0x2 from invalidateAll triggers that
 * attachment, while bit 0x1 records a new or changed presenter. Because onClick reads viewModel at
 * click time, changing the presenter reattaches nothing.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.callback.ClickListener;

public class VideoPlayerBinding extends VideoSectionBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 5 come from these ids; slots 0 and 1 come from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braletor.app.R.id.easter_view, 2);
        sViewsWithIds.put(com.braletor.app.R.id.youtube_view_container, 3);
        sViewsWithIds.put(com.braletor.app.R.id.youtube_view, 4);
        sViewsWithIds.put(com.braletor.app.R.id.video_close_button_container, 5);
    }
    // OnClickListener
    private final android.view.View.OnClickListener clickListener;

    public VideoPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VideoPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which setViewModel uses.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (com.braletor.app.ui.customView.youtube.YoutubeView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Clears the lookup tags of the two tagged views.
        this.title.setTag(null);
        this.leftContainer.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.braletor.app.ui.activities.VideoPlayerPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.braletor.app.ui.activities.VideoPlayerPresenter ViewModel) {
        // Observes the presenter in slot 0, so its changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.braletor.app.ui.activities.VideoPlayerPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.braletor.app.ui.activities.VideoPlayerPresenter ViewModel, int fieldId) {
        // fieldId 0 sets bit 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.braletor.app.ui.activities.VideoPlayerPresenter viewModel = this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no presenter the tap is ignored; every sourceId takes this same path.
            if (viewModelJavaLangObjectNull) {




                viewModel.finishPlayer();
            }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so bits set during the pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, the first pass sees 0x2 and attaches the listener; a later setViewModel
        // leaves only 0x1, so the listener is not set again.
        if ((dirtyFlags & 0x2L) != 0) {
                this.title.setOnClickListener(this.clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
