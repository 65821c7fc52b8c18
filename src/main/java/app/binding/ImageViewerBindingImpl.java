/*
 * Connects a GifCardViewModel to the image viewer layout. The progress bar follows the model's
 * imageLoading flag, and clicks on the container and the image are forwarded to the model.
 * Observed changes only set bits in mDirtyFlags (0x1 for imageLoading, 0x2 for the model, 0x4 for
 * a full invalidation) and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates just the views they cover. Each click listener is a
 * BindingClickListener built with this handler and a source id, 1 or 2, which onClick switches on.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.CustomImageView;

import app.callback.BindingClickListener;
import app.cards.GifCardViewModel;

public class ImageViewerBindingImpl extends ImageViewerBinding implements BindingClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final android.view.View.OnClickListener mCallback1;

  private final android.view.View.OnClickListener mCallback2;

  private long mDirtyFlags = 0xffffffffffffffffL;

  private final FrameLayout rootLayout;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ImageViewerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots are mapped: 0 is the root FrameLayout, and 1 to 3 are the container, the image
    // view and the progress bar. All are located by tag, because no id table is given.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ImageViewerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 2 reserves observer slot 0 (imageLoading) and slot 1 (the view model),
    // used by updateRegistration and onFieldChange.
    super(bindingComponent, root, 2
        , (carbon.widget.FrameLayout) bindings[1]
        , (CustomImageView) bindings[2]
        , (ProgressBar) bindings[3]
        );
    this.container.setTag(null);
    this.imageView.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new BindingClickListener(this, 1);
    mCallback2 = new BindingClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x4 alone is enough, because both the 0x7 and the 0x4 masks in executeBindings match it.
        // A full pass therefore recomputes the progress visibility and re-attaches both click
        // listeners.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the ObservableBoolean registered in executeBindings; slot 1 is the model
            // registered in setViewModel.
            return onChangeViewModelImageLoading((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeViewModel((GifCardViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelImageLoading(ObservableBoolean ViewModelImageLoading, int fieldId) {
    // An ObservableBoolean reports its own changes with field id 0, so only that id marks bit 0x1.
    if (fieldId == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  private boolean onChangeViewModel(GifCardViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
        setViewModel((GifCardViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(GifCardViewModel ViewModel) {
    // Registering in slot 1 moves the observer from any previous model to the new one, so later
    // changes of the new model reach onChangeViewModel.
    updateRegistration(1, ViewModel);
    this.viewModel = ViewModel;
    synchronized (this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ObservableBoolean viewModelImageLoading = null;
    boolean viewModelImageLoadingGet = false;
    int progressBarVISIBLEProgressBarGONE = 0;
    GifCardViewModel viewModel = this.viewModel;

    // 0x7 covers a model change, an imageLoading change or a full invalidation; each of these
    // needs the visibility recomputed.
    if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // read viewModel.imageLoading
                viewModelImageLoading = viewModel.imageLoading;
            }
        // Re-registering slot 0 on every pass keeps the observer on the current model's
        // imageLoading field, or drops it when the model or the field is null.
        updateRegistration(0, viewModelImageLoading);


            if(viewModelImageLoading != null) {
                // read viewModel.imageLoading.get()
                viewModelImageLoadingGet = viewModelImageLoading.get();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelImageLoadingGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read viewModel.imageLoading.get() ? View.VISIBLE : View.GONE
            progressBarVISIBLEProgressBarGONE = ((viewModelImageLoadingGet) ? (View.VISIBLE) : (View.GONE));
    }

    // Listeners are set only on a full invalidation. An imageLoading change (flags 0x1) updates
    // the progress bar without touching them.
    if ((dirtyFlags & 0x4L) != 0) {

        this.container.setOnClickListener(mCallback1);
        this.imageView.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        this.progressBar.setVisibility(progressBarVISIBLEProgressBarGONE);
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View view) {
    switch(sourceId) {
      case 1: {
        GifCardViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Source 1 is the container's listener. The model is read at click time, so with no
            // model set the click does nothing.
            viewModel.release();
        }
        break;
      }
      case 2: {
        GifCardViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Source 2 is the image view's listener.
            viewModel.clickGif();
        }
        break;
      }
    }
  }
}
