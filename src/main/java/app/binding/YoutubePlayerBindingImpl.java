/*
 * Binds a layout made of a FrameLayout container and a YouTubePlayerView to a YoutubePresenter
 * variable. setVariable routes id 1 to setYoutubeModel, which stores the presenter.
 * executeBindings writes nothing to the views and only clears the dirty flags. invalidateAll sets
 * 0x2, and a presenter change reported through observer slot 0 sets 0x1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;
import com.braletor.app.ui.customView.youtube.YoutubePresenter;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class YoutubePlayerBindingImpl extends YoutubePlayerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The player view is found by id at slot 1. The container root at slot 0 is found by tag, and
    // the constructor then clears that tag.
    sViewsWithIds.put(R.id.youtube_player_view, 1);
  }

  public YoutubePlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private YoutubePlayerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 reserves observer slot 0, the slot onFieldChange maps to the presenter.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[0]
        , (YouTubePlayerView) bindings[1]
        );
    this.container.setTag(null);
    setRootTag(root);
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
            return onChangeYoutubeModel((YoutubePresenter) object, fieldId);
    }
    return false;
  }

  private boolean onChangeYoutubeModel(YoutubePresenter YoutubeModel, int fieldId) {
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
        setYoutubeModel((YoutubePresenter) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  public void setYoutubeModel(YoutubePresenter YoutubeModel) {





    // Only the field is assigned: this method registers no observer and sets no dirty bit.
    this.youtubeModel = YoutubeModel;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }
}
