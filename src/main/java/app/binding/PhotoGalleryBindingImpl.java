/*
 * Binds an ImageCardPresenter to a photo gallery layout, so that a click on the loading overlay
 * calls the presenter's refreshBadge. The presenter is stored in the inherited viewModel field and
 * observed in slot 0, whose changes set dirty bit 0x1. invalidateAll sets 0x2, the only bit
 * executeBindings acts on, and that pass attaches the click listener. Nothing in this class copies
 * presenter values into views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;

import app.callback.BindingClickListener;
import app.cards.ImageCardPresenter;

public class
    PhotoGalleryBindingImpl extends IncludedLoadingBinding implements BindingClickListener.ClickHandler  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final android.view.View.OnClickListener mCallback;

  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0, the root, is found by tag; the button and its text are found by id at slots 1 and 2.
    sViewsWithIds.put(R.id.photo_gallery_button_last, 1);
    sViewsWithIds.put(R.id.photo_gallery_button_last_text, 2);
  }

  public PhotoGalleryBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PhotoGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent constructor's parameter order rather than slot order, which is
    // why slot 1 is passed before slot 0.
    super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[2]
        );
    this.loadingOverlay.setTag(null);
    setRootTag(root);
    // listeners
    mCallback = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x2L;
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
            return onChangeViewModel((ImageCardPresenter) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(ImageCardPresenter ViewModel, int fieldId) {
    if (fieldId == 0) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
        setViewModel((ImageCardPresenter) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ImageCardPresenter ViewModel) {
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized (this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding that variable 1 changed; 1 is also the only id
    // setVariable accepts.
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
    // A presenter change sets only 0x1 and so skips this block. The listener is attached on a full
    // invalidation and reads the presenter only when clicked.
    if ((dirtyFlags & 0x2L) != 0) {

        this.loadingOverlay.setOnClickListener(mCallback);
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View view) {
    // The single listener was created with source id 1, so sourceId is not checked. The presenter
    // is read at click time, so a click before setViewModel does nothing.
    ImageCardPresenter viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




        viewModel.refreshBadge();
    }
  }
}
