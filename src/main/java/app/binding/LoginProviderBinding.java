/*
 * Binding for a layout made of a root FrameLayout and two mapped ImageViews. It binds no variables
 * and observes nothing, so its dirty-flag handling only records that a pass is pending and then
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;

public class LoginProviderBinding extends DualImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootFrame;
    /**
     * Nonzero means a pass is pending. It is -1 at construction, 0x1 after invalidateAll and 0
     * after executeBindings.
     */
    private long mDirtyFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private LoginProviderBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] array) {
        // Slot 0 is the root frame, and slots 1 and 2 come from sViewsWithIds. The 0 tells the
        // base class there are no local fields to observe.
        super(bindingComponent, root, 0, (ImageView) array[2], (ImageView) array[1]);
        this.mDirtyFlags = -1L;
        this.rootFrame = (FrameLayout) array[0];
        this.rootFrame.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false for every change, so no change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    public LoginProviderBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings fills a three-slot array from the root view, using sViewsWithIds to place
        // the two ImageViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, LoginProviderBinding.sIncludes, LoginProviderBinding.sViewsWithIds));
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.profile_image, 1);
        LoginProviderBinding.sViewsWithIds.put(R.id.login_provider, 2);
    }
}
