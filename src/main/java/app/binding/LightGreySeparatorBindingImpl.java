/*
 * Binds a separator row that has a single root view and no variables. It maps a root container and
 * a separator view, passes the separator to the base, and keeps the container. No field is
 * observed, so the only state is a pending flag that each bind pass clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;

public class LightGreySeparatorBindingImpl extends SingleViewBaseBinding {
    /**
     * Root container from slot 0, held here because the base has no parameter for it.
     */
    private final LinearLayout mContainer;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The separator is found by id into slot 1; slot 0 is the tagged root.
        sViewsWithIds.put(R.id.view_separator, 1);
    }

    private long mDirtyFlags = -1L;

    public LightGreySeparatorBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Nothing is stored; every id, with any value, returns true.
        return variableSet;
    }

    private LightGreySeparatorBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
        );
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        // Clears the container's mapping marker before the root is tagged with this binding.
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
