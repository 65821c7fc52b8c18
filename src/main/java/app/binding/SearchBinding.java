/*
 * Binds a search screen whose root FrameLayout includes a category layout, and passes a
 * HomeFragment down to the included HomeFragmentBinding. setFragment registers the fragment as
 * local field 1 and marks it dirty. executeBindings forwards the fragment to the include when it
 * changed or after a full invalidation, and always runs the include's pending bindings. The
 * include is invalidated and checked for pending work together with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;
import com.braletor.app.ui.customView.search.OptionView;
import com.braletor.app.ui.customView.search.SearchView;
import com.braletor.app.ui.fragments.HomeFragment;

public class SearchBinding extends BaseSearchBinding  {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root in slot 0 includes view_category_with_search_default, whose binding
        // lands in slot 1; slots 2 to 4 are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
            0, new String[] {"view_category_with_search_default"},
            new int[] {1},
            new int[] {R.layout.view_category_with_search_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.option_view, 3);
        sViewsWithIds.put(R.id.img_bottom_gradient, 4);
    }
    private long mDirtyFlags = -1L;
    /**
     * The root container is held privately; the only thing done to it is clearing its marker tag.
     */
    private final FrameLayout mContainer;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields: the included binding (0) and the fragment (1).
        super(bindingComponent, root, 2
            , (ImageView) bindings[4]
            , (OptionView) bindings[3]
            , (SearchView) bindings[2]
            , (HomeFragmentBinding) bindings[1]
            );
        this.mContainer = (FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        // Marks the include as contained, so a rebind it requests is routed through this binding.
        this.setContainedBinding(categoryView);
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
        // Pending work in the include also counts, so executePendingBindings covers both.
        if (categoryView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 lies inside mask 0x6, so a full pass sends the fragment to the include
                // again, even when it is null.
                mDirtyFlags = 0x4L;
        }
        categoryView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCategoryView((HomeFragmentBinding) object, fieldId);
            case 1 :
                return onChangeFragment((HomeFragment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCategoryView(HomeFragmentBinding CategoryView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        // An include change sets 0x1, which is outside mask 0x6; it only brings
                        // about a pass that executes the include.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragment(HomeFragment Fragment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setFragment(HomeFragment Fragment) {
        // Registers the fragment as local field 1 and drops any earlier one, so onChangeFragment
        // hears only from the current fragment.
        updateRegistration(1, Fragment);
        this.mSearchFragment = Fragment;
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
        HomeFragment fragment = this.mSearchFragment;

        // Example: after setFragment, the flags are 0x2, and 0x2 & 0x6 is non-zero, so the
        // fragment is forwarded; after an include change alone, the flags are 0x1, and the forward
        // is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



            this.categoryView.setFragment(fragment);
        }
        // Runs the include's pending work on every pass, whether or not the fragment was
        // forwarded.
        ViewDataBinding.executeBindingsOn(this.categoryView);
    }
    /* flag mapping
        flag 0 (0x1L): categoryView
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 1 is the only accepted variable; any other id returns false.
            if (1 == variableId) {
                setFragment((HomeFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
}
