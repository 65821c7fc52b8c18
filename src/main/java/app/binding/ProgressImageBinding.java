/*
 * Connects a ProgressViewModel to an image card: clicking the image opens it, clicking the
 * surrounding layout closes the card, and the loading bar follows the model's imageLoading flag.
 * Setting the model, or a change in imageLoading, sets dirty bits and requests a rebind, and
 * executeBindings applies them. Click listeners are attached on the pass started by invalidateAll
 * in the constructor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import app.cards.ProgressViewModel;

public class ProgressImageBinding extends CustomImageBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, every slot is found through binding tags in the layout rather than by view
     * id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout mRoot;

    // OnClickListener
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public ProgressImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, 1 the image layout, 2 the custom image and 3 the loading bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProgressImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the imageLoading observable and 1 is the model.
        super(bindingComponent, root, 2
            , (carbon.widget.FrameLayout) bindings[1]
            , (com.braletor.app.ui.customView.CustomImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            );
        this.mImageLayout.setTag(null);
        this.mCustomImage.setTag(null);
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mLoadingBar.setTag(null);
        setRootTag(root);
        // The ids cross the field names: mCallback1 carries id 2 and reaches openImage, while
        // mCallback2 carries id 1 and reaches closeCard.
        mCallback1 = new BindingClickListener(this, 2);
        mCallback2 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Resets the bits to 0x4 alone; the 0x7 mask in executeBindings still matches it, so the
     * loading bar is recomputed along with the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setViewModel((ProgressViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stored in the inherited mImageModel field and registered as local field 1; bit 0x2 makes the
     * next pass reread imageLoading.
     */
    public void setViewModel(ProgressViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mImageModel = ViewModel;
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
                return onStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChanged((ProgressViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A full notification from the imageLoading observable sets bit 0x1; per-property ids return
     * false.
     */
    private boolean onStateChanged(androidx.databinding.ObservableBoolean state, int fieldId) {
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
    private boolean onViewModelChanged(ProgressViewModel ViewModel, int fieldId) {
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
        boolean viewModelJavaLangObjectNull = false;
        switch (sourceId) {
                // A null model turns either click into a no-op; other source ids are ignored.
                case 1: {

                        ProgressViewModel viewModel = mImageModel;

                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {

                            viewModel.closeCard();
                        }
                        break;
                }
                case 2: {

                        ProgressViewModel viewModel = mImageModel;

                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {

                            viewModel.openImage();
                        }
                        break;
                }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits together under the lock keeps a change made during this
            // pass from being lost.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean imageModelImageLoading = null;
        ProgressViewModel viewModel = mImageModel;
        boolean imageModelImageLoadingIsLoading = false;
        int imageModelImageLoadingIsLoadingViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageLoading
                    imageModelImageLoading = viewModel.imageLoading;
                }
                // Called on each matching pass, so the listener follows the current model's
                // imageLoading, or is removed when there is none.
                updateRegistration(0, imageModelImageLoading);

                if (imageModelImageLoading != null) {
                    // read viewModel.imageLoading.get()
                    imageModelImageLoadingIsLoading = imageModelImageLoading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(imageModelImageLoadingIsLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModel.imageLoading.get() ? View.VISIBLE : View.GONE
                imageModelImageLoadingIsLoadingViewVISIBLEViewGONE = ((imageModelImageLoadingIsLoading) ? (View.VISIBLE) : (View.GONE));
        }
        // Traced through the ids above: a click on mImageLayout reaches closeCard, and a click on
        // mCustomImage reaches openImage.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mImageLayout.setOnClickListener(mCallback2);
            this.mCustomImage.setOnClickListener(mCallback1);
        }
        // Example: imageLoading true shows the bar (VISIBLE); false, a null observable or no model
        // hides it (GONE).
        if ((dirtyFlags & 0x7L) != 0) {

            this.mLoadingBar.setVisibility(imageModelImageLoadingIsLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
