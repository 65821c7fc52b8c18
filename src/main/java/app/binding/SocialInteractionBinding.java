/*
 * Concrete social-interaction binding that shows either a preview or a loading footer and routes
 * four frame clicks to the bound SocialActionViewModel. It observes two local fields under one
 * dirty-flag word guarded by this object's lock: field 0 is the model's loading ObservableBoolean
 * and field 1 the model itself. setSocialPresenter swaps the observed model and requests a rebind.
 * executeBindings reads the model's loading flag, re-registers it, and flips the two visibilities;
 * click listeners are attached only on a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import callback.BindingClickListener;

import com.braletor.app.R;
import com.braletor.app.ui.customView.SocialActionViewModel;

public class SocialInteractionBinding extends BaseDetailBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Untagged views are mapped to slots 7 to 16: the separator, the interaction layout, the
        // relevancy icon and label, and the share, sponsored and bookmark icons and labels. Slots
        // 0 to 6 come from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.social_action_view_separator, 7);
        sViewsWithIds.put(R.id.layout_social_interaction, 8);
        sViewsWithIds.put(R.id.relevancy_unknown_icon, 9);
        sViewsWithIds.put(R.id.label_relevancy, 10);
        sViewsWithIds.put(R.id.ib_share_label, 11);
        sViewsWithIds.put(R.id.label_share, 12);
        sViewsWithIds.put(R.id.ib_sponsored_label, 13);
        sViewsWithIds.put(R.id.label_sponsored, 14);
        sViewsWithIds.put(R.id.ib_bookmark_label, 15);
        sViewsWithIds.put(R.id.label_bookmark, 16);
    }
    // bit 0: loading state changed, bit 1: presenter changed, bit 2: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Each listener is created with the id that onClick switches on: 4 cancels a share, 1 cancels
     * showing the dialog, 2 cancels a launch and 3 cancels a sponsored open.
     */
    private final View.OnClickListener mClickListener4;
    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener3;
    private final View.OnClickListener mClickListener2;

    /**
     * Local field 1; a whole-object change on the model sets bit 1. Other field ids return false
     * without marking anything.
     */
    private boolean onChangeStatsData(SocialActionViewModel stats, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Local field 0 is the loading ObservableBoolean; a value change sets bit 0, so the next pass
     * recomputes the two visibilities.
     */
    private boolean onChangeStateData(androidx.databinding.ObservableBoolean state, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Only this binding's own flags are checked; there is no included binding to consult.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 2 alone, which both recomputes visibilities (bit 2 is inside mask 7) and reattaches
     * the four click listeners.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    protected boolean onFieldChange(int n, Object object, int n2) {
        switch (n) {
            case 0: {
                return this.onChangeStateData((androidx.databinding.ObservableBoolean)object, n2);
            }
            case 1: {
                return this.onChangeStatsData((SocialActionViewModel) object, n2);
            }
        }
        return false;
    }



    /**
     * Registering local field 1 replaces the previously observed model, so an old model's changes
     * no longer dirty this binding. The loading field is re-registered inside executeBindings once
     * the rebind runs.
     */
    public void setSocialPresenter(SocialActionViewModel socialPresenter) {
        this.updateRegistration(1, socialPresenter);
        this.viewModel = socialPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Each case reads viewModel at click time and does nothing when it is null, so a click before
     * a model is set is simply ignored.
     */
    @Override
    public final void onClick(int n, View view) {
        switch (n) {
            case 1: {
                SocialActionViewModel socialActionViewModel = this.viewModel;
                boolean bl = socialActionViewModel != null;
                if (!bl) break;
                socialActionViewModel.cancelShowDialog();
                break;
            }
            case 2: {
                SocialActionViewModel socialActionViewModel = this.viewModel;
                boolean bl = socialActionViewModel != null;
                if (!bl) break;
                socialActionViewModel.cancelLaunch();
                break;
            }
            case 3: {
                SocialActionViewModel socialActionViewModel = this.viewModel;
                boolean bl = socialActionViewModel != null;
                if (!bl) break;
                socialActionViewModel.cancelSponsoredOpen();
                break;
            }
            case 4: {
                SocialActionViewModel socialActionViewModel = this.viewModel;
                boolean bl = socialActionViewModel != null;
                if (!bl) break;
                socialActionViewModel.cancelShare();
                break;
            }
        }
    }

    /**
     * The flags are copied and reset under the lock, and the rest of the work uses the local copy
     * l2, so concurrent changes mark bits for the next pass.
     */
    protected void executeBindings() {
        int footerLoadingVisibility;
        int footerPreviewVisibility;
        long l;
        long l2;
        synchronized (this) {
            l2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        androidx.databinding.ObservableBoolean loadingState = null;
        SocialActionViewModel socialActionViewModel = this.viewModel;
        // Any of bits 0 to 2 means the loading flag or the model changed, or a full rebind was
        // requested, so the visibilities must be recomputed.
        l = l2 & 7L;
        boolean bl = false;
        if (l != 0L) {
            if (socialActionViewModel != null) {
                loadingState = socialActionViewModel.loading;
            }
            // Re-registers local field 0 to the current model's loading flag. With no model it
            // registers null, which stops observing the previous flag.
            this.updateRegistration(0, loadingState);
            if (loadingState != null) {
                bl = loadingState.get();
            }
            if (l != 0L) {
                l2 = bl ? (l2 |= 0x10L) | 0x40L : (l2 |= 0x8L) | 0x20L;
            }
            // The two views are complementary. For example, loading true gives avatarView 8
            // (View.GONE) and footerFrame 0 (View.VISIBLE); loading false or no loading flag gives
            // the reverse. In the else branch both become 0, but they are not applied, because the
            // check below uses the same mask.
            footerPreviewVisibility = bl ? 8 : 0;
            footerLoadingVisibility = bl ? 0 : 8;
        } else {
            footerPreviewVisibility = 0;
            footerLoadingVisibility = 0;
        }
        if ((l2 & 7L) != 0L) {
            this.avatarView.setVisibility(footerPreviewVisibility);
            this.footerFrame.setVisibility(footerLoadingVisibility);
        }
        // Bit 2 is set only by invalidateAll, which also runs from the constructor, so listeners
        // are attached once up front and again on later full invalidations. leftFrame gets id 4,
        // rightFrame id 1, topFrame id 2 and extraFrame id 3.
        if ((l2 & 4L) != 0L) {
            this.leftFrame.setOnClickListener(this.mClickListener4);
            this.rightFrame.setOnClickListener(this.mClickListener1);
            this.topFrame.setOnClickListener(this.mClickListener2);
            this.extraFrame.setOnClickListener(this.mClickListener3);
        }
    }

    /**
     * Two local fields are declared to match the onFieldChange cases. The bindings slots are cast
     * in the order the base constructor expects: for example, slot 0 is a FrameLayout frame, slot
     * 8 the LinearLayout and slot 7 the separator View.
     */
    private SocialInteractionBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent,root[0],2,(ImageView) bindings[15],(ImageView) bindings[3],(ImageView) bindings[11],(ImageView) bindings[13],(TextView) bindings[16],(TextView) bindings[10],(TextView) bindings[12],(TextView) bindings[14],(FrameLayout) bindings[6],(FrameLayout) bindings[1],(FrameLayout) bindings[4],(FrameLayout) bindings[0],(LinearLayout) bindings[8],(FrameLayout) bindings[5],(FrameLayout) bindings[2],(ImageView) bindings[9],(View) bindings[7]);
        // Clearing the tags on slots 0 to 6 removes the binding markers that mapBindings used to
        // find them, and setRootTag then marks the roots as owned by this binding.
        this.avatarView.setTag(null);
        this.leftFrame.setTag(null);
        this.rightFrame.setTag(null);
        this.topFrame.setTag(null);
        this.bottomFrame.setTag(null);
        this.extraFrame.setTag(null);
        this.footerFrame.setTag(null);
        this.setRootTag(root);
        // All four listeners must exist before invalidateAll, because the first executeBindings
        // attaches them when bit 2 is set.
        this.mClickListener4 = new BindingClickListener(this, 4);
        this.mClickListener1 = new BindingClickListener(this, 1);
        this.mClickListener3 = new BindingClickListener(this, 3);
        this.mClickListener2 = new BindingClickListener(this, 2);
        this.invalidateAll();
    }


    /**
     * Seventeen slots cover indices 0 to 16, matching the highest index mapped in sViewsWithIds.
     */
    public SocialInteractionBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Variable id 1 is routed through setSocialPresenter so registration and dirty marking happen;
     * any other id returns false.
     */
    public boolean setVariable(int variableId, Object value) {
        boolean bl = true;
        if (1 == variableId) {
            this.setSocialPresenter((SocialActionViewModel) value);
        } else {
            bl = false;
        }
        return bl;
    }

}
