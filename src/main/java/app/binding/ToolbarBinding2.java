/*
 * Concrete toolbar binding that maps a six-slot layout, with the toolbar as root in slot 0 and
 * five views found by id in slots 1 to 5, and passes them to ToolbarBinding. Setting the handler
 * stores the presenter, marks bit 0x1 and requests a rebind, but executeBindings only clears the
 * flags, so no pass changes any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.braletor.app.ui.activities.FeedPresenter;
import com.braletor.app.R;

/**
 * Binding of the toolbar layout: the toolbar is the root, and the feed presenter is its handler.
 */
public class ToolbarBinding2 extends ToolbarBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_category_button, 1);
        sViewsWithIds.put(R.id.toolbar_new_news_count, 2);
        sViewsWithIds.put(R.id.toolbar_progress_bar, 3);
        sViewsWithIds.put(R.id.toolbar_top_button, 4);
        sViewsWithIds.put(R.id.toolbar_refresh_button, 5);
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true at once; invalidateAll then narrows
     * it to 0x2, and setHandler adds 0x1.
     */
    private long mDirtyFlags = -1;

    public ToolbarBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is passed to the base, though onFieldChange always returns
        // false.
        super(bindingComponent, root, 1, (Toolbar) bindings[0], (Button) bindings[1], (TextView) bindings[2], (ProgressBar) bindings[3], (ImageButton) bindings[4], (ImageButton) bindings[5]);
        this.toolbarLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; any other id returns false and leaves the
        // handler unchanged.
        if (1 == variableId) {
            setHandler((FeedPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(FeedPresenter handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies the property-change callbacks for id 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
