/*
 * Binds a layout whose only bound view is a CustomWebView to a WebViewPresenter through the
 * AndroidX data binding framework. The constructor maps the root, clears its marker tag and marks
 * everything dirty. Change notifications from local field 0 set bit 0x1 in mDirtyFlags.
 * executeBindings only clears those bits, since no view reads a variable.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.activities.WebViewPresenter;
import com.braletor.app.ui.customView.webview.CustomWebView;

public class ActivityWebViewBindingImpl extends ActivityWebViewBinding  {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit set of pending changes, laid out in the flag mapping above setVariable; it is read and
     * written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot, with no includes and no id table, so bindings[0] is the root web view itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CustomWebView) bindings[0]
            );
        // Removes the marker tag that mapBindings used to find the view, which leaves the tag free
        // for other use.
        this.webView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so 0x2, the invalidate-all bit, replaces any earlier
                // bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only field handled; any other id returns false and
                // schedules nothing.
                return onChangeWebViewModel((WebViewPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWebViewModel(WebViewPresenter WebViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        // Only property id 0, a whole-object change, marks the model dirty.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setWebViewModel(WebViewPresenter WebViewModel) {
        // Stores the reference only: it sets no dirty bit, registers no listener and requests no
        // rebind.
        this.viewModel = WebViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): WebViewModel
        flag 1 (0x2L): invalidate all
     flag mapping end*/
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 1 is the only accepted variable; any other id returns false to tell the caller it
            // was not set.
            if (1 == variableId) {
                setWebViewModel((WebViewPresenter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
}
