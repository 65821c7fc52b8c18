/*
 * Binds the inline video card layout to a YoutubeNativePresenter and routes its taps. The
 * constructor maps five views into slots, clears their binding tags, creates two ClickListener
 * callbacks with ids 2 and 3, and marks the binding dirty. The first executeBindings then attaches
 * those callbacks to thumbnailContainer and playContainer. A tap reaches onClick with its callback
 * id and goes to whatever presenter is set at that moment, so the presenter can be set or replaced
 * later without attaching the listeners again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.braletor.app.ui.customView.youtube.YoutubeNativePresenter;
import com.braletor.app.R;
import app.callback.ClickListener;

/**
 * Binding of the inline video card: a tap on the player's container or on the play button over the
 * thumbnail goes to the presenter's onCardTapped.
 */
public class YoutubeNativeViewBinding extends YoutubeThumbnailBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have no binding expression are mapped here by id: thumbnail to slot 1 and
     * play_icon to slot 3. The other slots are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 1);
        sViewsWithIds.put(R.id.play_icon, 3);
    }
    private final android.widget.FrameLayout mboundView0;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * Bit 0x1 marks a new presenter and bit 0x2 marks a full invalidate. The starting value of -1
     * sets every bit until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public YoutubeNativeViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private YoutubeNativeViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[1], (android.widget.FrameLayout) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.FrameLayout) bindings[4]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.thumbnailContainer.setTag(null);
        this.playContainer.setTag(null);
        setRootTag(root);
        // Ids 2 and 3 are the cases onClick switches on.
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is set. executeBindings attaches the click listeners only under this bit.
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
        // Id 1 is the presenter. Any other id returns false so the caller knows the variable was
        // not handled.
        if (1 == variableId) {
            setYoutubeView((YoutubeNativePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setYoutubeView(YoutubeNativePresenter youtubeView) {
        this.youtubeView = youtubeView;
        synchronized (this) {
            // Only 0x1 is set, so the rebind that follows attaches no listeners and just clears
            // the flags.
            mDirtyFlags |= 0x1L;
        }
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
        // The flags are read and cleared under the lock, so a change made during binding stays for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.thumbnailContainer.setOnClickListener(mCallback2);
            this.playContainer.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The presenter is read once. While none is set, taps are ignored.
        YoutubeNativePresenter youtubeViewLocal = this.youtubeView;
        if (youtubeViewLocal == null) {
            return;
        }
        switch (sourceId) {
            case 2:
            case 3:
                youtubeViewLocal.onCardTapped();
                break;
        }
    }
}
