/*
 * Binds the search story page: a root scroll pager with a content holder, search and menu icons,
 * and two included child bindings built from the full_story and toast layouts. Both children are
 * registered as contained, so pending checks, invalidation and execution reach them. Local fields
 * are 0 for the full-story child, 1 for the toast child and 2 for the SearchResultPresenter set
 * through setActivity. Their dirty bits are 0x1, 0x2 and 0x4, with 0x8 for a full rebind.
 * executeBindings attaches the two click listeners on a full rebind, then runs both children.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;
import com.braletor.app.ui.activities.SearchResultPresenter;
import com.braletor.app.ui.customView.ScrollControlPager;
import com.braletor.app.ui.customView.VerticalViewPagerFixed;

import callback.ClickListener;

public class StoryPageBinding extends ActivitySearchBinding implements ClickListener.Handler {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // variables
    private long mDirtyFlags = -1L;
    // values
    private final View.OnClickListener mClickListener2;
    private final View.OnClickListener mClickListener1;
    static {
        // Ten slots: slot 0 includes full_story as slot 5, and slot 1 includes toast as slot 4,
        // each with its layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"full_story"}, new int[]{5}, new int[]{R.layout.full_story});
        sIncludes.setIncludes(1, new String[]{"toast"}, new int[]{4}, new int[]{R.layout.toast});
        // Slots 6 to 9 are located by view id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_list, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.toolbar_overflow_view, 8);
        sViewsWithIds.put(R.id.title, 9);
    }
    public StoryPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private StoryPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Three local fields. The vertical pager from slot 6 comes first and the root scroll pager
        // (slot 0) second. The full-story child is slot 5 and the toast child slot 4.
        super(bindingComponent, root, 3, (VerticalViewPagerFixed) bindings[6], (ScrollControlPager) bindings[0],
                (FullStoryBinding) bindings[5], (FrameLayout) bindings[1], (TextView) bindings[9], (TextRowBinding) bindings[4],
                (Toolbar) bindings[7], (ImageView) bindings[2], (RelativeLayout) bindings[8], (ImageView) bindings[3]);

        this.scrollPager.setTag(null);
        // Registering each child as contained lets this binding drive its rebinds through
        // executeBindingsOn.
        setContainedBinding(this.homeModel);
        this.contentHolder.setTag(null);
        setContainedBinding(this.bottomBarModel);
        this.searchIcon.setTag(null);
        this.menuIcon.setTag(null);

        setRootTag(root);
        // listeners
        mClickListener1 = new ClickListener(this, 1);
        mClickListener2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either child has some, even if this binding's own bits are
        // clear.
        if (bottomBarModel.hasPendingBindings()) {
            return true;
        }
        if (homeModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit 0x8; assigning it replaces earlier bits, since a full pass
            // covers them.
            mDirtyFlags = 8L;
        }
        // Children are invalidated too, so a full rebind of the page also redraws them.
        bottomBarModel.invalidateAll();
        homeModel.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFullStory((FullStoryBinding) object, fieldId);
            case 1:
                return onChangeToast((TextRowBinding) object, fieldId);
            case 2:
                return onChangeActivity((SearchResultPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFullStory(FullStoryBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToast(TextRowBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActivity(SearchResultPresenter activity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((SearchResultPresenter) value);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setActivity(@Nullable SearchResultPresenter activity) {
        // Registers the presenter as local field 2, so its later notices reach onChangeActivity
        // and set 0x4.
        this.updateRegistration(2, activity);
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                // Source 1 comes from the search icon and calls onBackPressed; source 2 comes from
                // the menu icon and calls closeSearch. Both are ignored while no presenter is set.
                if ((activity) != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 2: {
                if ((activity) != null) {
                    activity.closeSearch();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches listeners; bits 0x1, 0x2 or 0x4 alone change none of this
        // binding's views.
        if ((dirtyFlags & 0x8L) != 0) {
            searchIcon.setOnClickListener(mClickListener1);
            menuIcon.setOnClickListener(mClickListener2);
        }
        // Children run on every pass, even with no bits set here, so their own pending changes get
        // applied.
        executeBindingsOn(bottomBarModel);
        executeBindingsOn(homeModel);
    }

}
