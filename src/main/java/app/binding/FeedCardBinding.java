/*
 * Concrete feed-card binding that builds from an array of root views and keeps one dirty-flag word
 * under this object's lock. The public constructor maps the roots into a three-slot bindings array
 * and passes the ad, poll and social-action views to the base binding. Change callbacks, the
 * variable setter and invalidation only mark or clear bits, and executeBindings clears the word
 * without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.AdView;
import com.braletor.app.ui.customView.FeedCardModel;
import com.braletor.app.ui.customView.PollView;
import com.braletor.app.ui.customView.SocialActionView;

public class FeedCardBinding extends BaseFeedBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    /**
     * Only field id 0 (the whole object changed) counts. It sets bit 0 and returns true so the
     * framework schedules a rebind; any other field id is ignored.
     */
    private boolean onChangeAdData(FeedCardModel adData, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the whole word with bit 1 rather than OR-ing it in, so any earlier change bits are
     * dropped before the rebind is requested.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    protected boolean onFieldChange(int n, Object object, int n2) {
        switch (n) {
            case 0: {
                return this.onChangeAdData((FeedCardModel)object, n2);
            }
        }
        return false;
    }


    /**
     * Variable id 1 is the only one accepted; a value passed under it must be a FeedCardModel or
     * the cast throws. Any other id returns false so the framework can report an unknown variable.
     */
    public boolean setVariable(int variableId, Object value) {
        boolean bl = true;
        if (1 == variableId) {
            this.setFeedModel((FeedCardModel) value);
        } else {
            bl = false;
        }
        return bl;
    }

    /**
     * Only assigns the inherited viewModel field; no change registration, dirty bit or rebind
     * request happens here.
     */
    public void setFeedModel(FeedCardModel feedModel) {
        viewModel = feedModel;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Slots 0 to 2 hold the ad, poll and social-action views. Their tags are cleared after
     * mapping, and setRootTag marks the roots as owned by this binding before invalidateAll
     * schedules the first pass.
     */
    private FeedCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent,root[0],1,(AdView) bindings[0],(PollView) bindings[1],(SocialActionView) bindings[2]);
        this.adView.setTag(null);
        this.pollView.setTag(null);
        this.socialActionView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * mapBindings walks the root views into a three-slot array; with no includes and no id map,
     * only tagged views fill the slots.
     */
    public FeedCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
}
