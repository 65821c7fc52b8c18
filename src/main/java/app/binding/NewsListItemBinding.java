/*
 * Binds an image list item to an ImageLoadPresenter and turns a tap on the image layout into a
 * notifyDismiss call on it. The constructor maps three slots, hands them to
 * AbstractImageViewerBinding and invalidates, so that the first executeBindings pass attaches the
 * click listener. Setting the item registers it in observer slot 0 and marks bit 0x1. The listener
 * reads listItem when tapped, so only the full-invalidate bit 0x2 leads to any view work.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.AppLoadingIndicator;
import com.braletor.app.ui.customView.ImageLoadPresenter;
import com.braletor.app.ui.customView.TouchImageView;

public class NewsListItemBinding extends AbstractImageViewerBinding implements app.callback.ClickListener.ClickHandler {

    // internal IDs for view binding
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(com.braletor.app.R.id.img_news_list_item, 1);
        viewIdMap.put(com.braletor.app.R.id.image_loading_indicator, 2);
    }

    private final android.view.View.OnClickListener clickListener;
    /**
     * Every bit is set until the constructor's invalidateAll replaces them with 0x2; bit 0x1 marks
     * an item change.
     */
    private long mDirtyFlags = -1L;

    public NewsListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private NewsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, for the item; the arguments are the indicator, image and layout from
        // slots 2, 1 and 0.
        super(bindingComponent, root, 1,
                bindings[2] == null ? null : (AppLoadingIndicator) bindings[2],
                bindings[1] == null ? null : (TouchImageView) bindings[1],
                bindings[0] == null ? null : (RelativeLayout) bindings[0]
        );
        this.imageLayout.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one, so onClick does not check it.
        clickListener = new app.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 rather than ORing is enough, because executeBindings only tests 0x2.
            mDirtyFlags = 2L;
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

    // Update and invalidate stale bindings.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((ImageLoadPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(ImageLoadPresenter ImageLoadPresenter, int fieldId) {
        // Only property id 0 sets the dirty bit; other property changes return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the variable.
     * @param variableId variable ID.
     * @param variable variable data.
     * @return <code>true</code> if the variable belongs to this instance and has been updated, <code>false</code> otherwise.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean varSet = true;
        // Variable id 1 is the list item; any other id returns false and leaves the binding
        // unchanged.
        if (1 == variableId) {
            setListItem((ImageLoadPresenter) variable);
        } else {
            varSet = false;
        }
        return varSet;
    }

    public void setListItem(ImageLoadPresenter ImageLoadPresenter) {
        // Moves the slot 0 observation to the new item before storing it, so callbacks from the
        // previous item stop marking this binding dirty.
        updateRegistration(0, ImageLoadPresenter);
        this.listItem = ImageLoadPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // callback functions handling execution
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        final ImageLoadPresenter listItem = this.listItem;
        boolean listItemJavaLangObjectNull = false;

        // Without an item, a tap does nothing.
        listItemJavaLangObjectNull = (listItem) != (null);
        if (listItemJavaLangObjectNull) {
            listItem.notifyDismiss();
        }
    }

    // execute the appropriate binding commands
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a bit set during this pass
            // survives to the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // An item change alone leaves the views untouched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageLayout.setOnClickListener(clickListener);
        }
    }
}
