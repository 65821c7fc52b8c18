/*
 * Binds the main activity layout and four included sub-layouts (toolbar, new-feed button, toast
 * and full story) to a FeedPresenter. Changes reported by the included bindings or by the
 * presenter set bits in dirtyFlags. executeBindings then reads and clears those bits atomically,
 * passes the presenter to the toolbar when needed and runs each included binding's pending work.
 * invalidateAll and hasPendingBindings both reach into the included bindings, so a rebind of this
 * binding also covers them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.braletor.app.R;
import com.braletor.app.ui.activities.FeedPresenter;
import com.braletor.app.ui.customView.PullRefreshLayout;
import com.braletor.app.ui.customView.ScrollControlPager;
import com.braletor.app.ui.customView.VerticalViewPagerFixed;

public class MainActivityBinding extends MainBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Describes the included layouts for the ten-slot array. The view in slot 0 includes
        // full_story into slot 5. The view in slot 1 includes toolbar, new_feed_button and toast
        // into slots 2, 3 and 4.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"full_story"}, new int[] {5}, new int[] {R.layout.full_story});
        sIncludes.setIncludes(1, new String[] {"toolbar", "new_feed_button", "toast"},
            new int[] {2, 3, 4},
            new int[] {R.layout.toolbar, R.layout.new_feed_button, R.layout.toast});
        // Views found by id fill slots 6 to 9; slots 0 to 5 come from layout tags and the includes
        // above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_drawer, 6);
        sViewsWithIds.put(R.id.pull_refresh_layout, 7);
        sViewsWithIds.put(R.id.card_list, 8);
        sViewsWithIds.put(R.id.fragments_canvas, 9);
    }
    /**
     * Every bit starts set, so the binding counts as pending until invalidateAll replaces the
     * value with 0x20.
     */
    private long dirtyFlags = -1l;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed local fields: ids 0 to 3 are the included bindings and id 4 is the
        // presenter. These ids must match the cases in onFieldChange and the id used in
        // setViewModel.
        super(bindingComponent, root, 5
            , (VerticalViewPagerFixed) bindings[8]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[9]
            , (FullStoryBinding) bindings[5]
            , (FrameLayout) bindings[6]
            , (NewFeedButtonBinding) bindings[3]
            , (PullRefreshLayout) bindings[7]
            , (ScrollControlPager) bindings[0]
            , (TextRowBinding) bindings[4]
            , (ToolbarBinding) bindings[2]
            );
        this.contentContainer.setTag(null);
        // Links each included binding to this one, so their rebinds can run from this binding's
        // executeBindings.
        setContainedBinding(this.fullStory);
        setContainedBinding(this.newFeedBanner);
        this.homePager.setTag(null);
        setContainedBinding(this.toast);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 marks a full invalidation. The per-source bits are 0x1 toolbar, 0x2
                // new-feed button, 0x4 full story, 0x8 toast and 0x10 presenter.
                dirtyFlags = 0x20L;
        }
        // The included bindings are invalidated too, so a full refresh re-evaluates their
        // expressions as well as this binding's.
        toolbar.invalidateAll();
        newFeedBanner.invalidateAll();
        toast.invalidateAll();
        fullStory.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts as pending here, even when this
        // binding's own flags are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (newFeedBanner.hasPendingBindings()) {
            return true;
        }
        if (toast.hasPendingBindings()) {
            return true;
        }
        if (fullStory.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id given to updateRegistration. An unknown id returns
        // false, which means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeNewFeedButton((NewFeedButtonBinding) object, fieldId);
            case 2 :
                return onChangeFullStory((FullStoryBinding) object, fieldId);
            case 3 :
                return onChangeToast((TextRowBinding) object, fieldId);
            case 4 :
                return onChangeViewModel((FeedPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) marks the toolbar dirty; changes to a single
     * property return false and leave the flags unchanged.
     */
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1l;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeNewFeedButton(NewFeedButtonBinding NewFeedButton, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2l;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeFullStory(FullStoryBinding FullStory, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x4l;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeToast(TextRowBinding Toast, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x8l;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModel(FeedPresenter ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x10l;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one this layout accepts; any other id returns false so the
        // caller can tell it was ignored.
        if (1 == variableId) {
            setViewModel((FeedPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FeedPresenter ViewModel) {
        // Registering under local id 4 makes later property changes on the presenter arrive
        // through onFieldChange case 4.
        updateRegistration(4, ViewModel);
        // The presenter is stored in the superclass field activity, which executeBindings reads.
        this.activity = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock. A change that arrives during the rebind
        // therefore sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedPresenter presenter = this.activity;

        // 0x30 covers both the presenter bit and the full-invalidation bit. For example, after
        // invalidateAll the flags are 0x20, and 0x20 & 0x30 is nonzero, so the handler is set. A
        // full-story change alone gives 0x4 & 0x30 = 0, so the handler is left as it is.
        if ((dirtyFlags & 0x30l) != 0) {
            // May pass null if no presenter has been set yet.
            this.toolbar.setHandler(presenter);
        }
        // Runs every included binding's pending bindings unconditionally, whatever bits were set.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.newFeedBanner);
        executeBindingsOn(this.toast);
        executeBindingsOn(this.fullStory);
    }
}
