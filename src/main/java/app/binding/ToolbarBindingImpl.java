/*
 * Binds the toolbar layout described by ToolbarFullStoryBinding and supplies its six views. It has
 * no variables and no observed fields. The dirty flags only record whether the first pass is still
 * pending: invalidateAll sets 0x1 and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;

public class ToolbarBindingImpl extends ToolbarFullStoryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The Toolbar root sits in slot 0 and is located by tag. These five children are located by id
    // in slots 1 to 5, matching the six slots requested from mapBindings.
    sViewsWithIds.put(R.id.toolbar_category_button, 1);
    sViewsWithIds.put(R.id.toolbar_new_news_count, 2);
    sViewsWithIds.put(R.id.toolbar_progress_bar, 3);
    sViewsWithIds.put(R.id.toolbar_top_button, 4);
    sViewsWithIds.put(R.id.toolbar_refresh_button, 5);
  }

  public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Toolbar) bindings[0]
        , (Button) bindings[1]
        , (TextView) bindings[2]
        , (ProgressBar) bindings[3]
        , (ImageButton) bindings[4]
        , (ImageButton) bindings[5]
        );
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id without keeping the value.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }
}
