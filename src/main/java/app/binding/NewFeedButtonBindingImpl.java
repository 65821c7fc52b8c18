/*
 * Binds the new-feed banner layout, which has no variables or observed fields. A bind pass only
 * clears dirtyFlags; the views are just located and exposed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;

public class NewFeedButtonBindingImpl extends NewFeedButtonBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;

    public NewFeedButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    static {
        // Only the text view needs an id entry here; slot 0 holds the root LinearLayout, whose tag
        // the constructor clears.
        sViewsWithIds.put(R.id.new_feed_button_text, 1);
    }

    private NewFeedButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; onFieldChange returns false for any input.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1]);
        this.bannerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object obj, int fieldID) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, so hasPendingBindings reports false until invalidateAll runs
        // again.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
