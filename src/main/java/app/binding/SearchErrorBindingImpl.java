/*
 * Binds a SearchViewModel to a search status layout, so that clicks on the error view, the loading
 * container and the done view all call the model's onRefresh. The model is observed in slot 0, and
 * a change to it sets dirty bit 0x1; invalidateAll sets 0x2. executeBindings acts only on 0x2,
 * attaching the three listeners. Each listener is a BindingClickListener tagged with a source id
 * from 1 to 3, and onClick dispatches on that id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.LinearLayout;

import com.braletor.app.R;
import com.braletor.app.ui.customView.CustomErrorView;

import app.callback.BindingClickListener;
import app.cards.SearchViewModel;

public class SearchErrorBindingImpl extends SearchLoadingBinding implements BindingClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final android.view.View.OnClickListener mCallback3;

  private final android.view.View.OnClickListener mCallback1;

  private final android.view.View.OnClickListener mCallback2;

  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 to 3 (container, error view, loading container, done view) are found by tag, and the
    // constructor clears their tags. The five views listed here are found by id at slots 4 to 8.
    sViewsWithIds.put(R.id.progress_bar, 4);
    sViewsWithIds.put(R.id.subtitle, 5);
    sViewsWithIds.put(R.id.img_view, 6);
    sViewsWithIds.put(R.id.text_search_title, 7);
    sViewsWithIds.put(R.id.text_search_subtitle, 8);
  }

  public SearchErrorBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private SearchErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent constructor's parameter order, so slot 6 appears before slot 2.
    // Local field count 1 reserves observer slot 0 for the model.
    super(bindingComponent, root, 1
        , (RelativeLayout) bindings[0]
        , (CustomErrorView) bindings[1]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[2]
        , (ProgressBar) bindings[4]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        );
    this.container.setTag(null);
    this.errorView.setTag(null);
    this.loadingContainer.setTag(null);
    this.doneView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new BindingClickListener(this, 3);
    mCallback1 = new BindingClickListener(this, 1);
    mCallback2 = new BindingClickListener(this, 2);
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
            return onChangeViewModel((SearchViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId) {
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
        setViewModel((SearchViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(SearchViewModel ViewModel) {
    // Moves the slot-0 observer from any earlier model to this one before storing it, so later
    // property changes of the new model set bit 0x1.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized (this) {
        mDirtyFlags |= 0x1L;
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
    // For example, after setViewModel the flags hold 0x1, so 0x1 & 0x2 is 0 and the listeners are
    // left as they were. After invalidateAll, 0x2 re-attaches all three.
    if ((dirtyFlags & 0x2L) != 0) {

        this.errorView.setOnClickListener(mCallback1);
        this.loadingContainer.setOnClickListener(mCallback2);
        this.doneView.setOnClickListener(mCallback3);
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View view) {
    switch(sourceId) {
      case 1: {
        // The model is read when the click arrives; if none is set yet, the click is ignored.
        SearchViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onRefresh();
        }
        break;
      }
      case 2: {
        SearchViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onRefresh();
        }
        break;
      }
      case 3: {
        SearchViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onRefresh();
        }
        break;
      }
    }
  }
}
