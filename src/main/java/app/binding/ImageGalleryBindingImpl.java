/*
 * Binds an image gallery screen to a GalleryPresenter so that tapping the view held in nextButton
 * calls the presenter's goBack. The constructor locates eleven views and schedules a full rebind.
 * executeBindings then attaches one click forwarder, and onClick reads the presenter at click
 * time. setGalleryModel and presenter change callbacks only raise a dirty bit under the object's
 * lock, which hasPendingBindings reports and executeBindings clears.
 */
package app.binding;

import android.view.View;

import com.braletor.app.R;

public class ImageGalleryBindingImpl extends GalleryBinding implements callback.BindingClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine views are found by id into slots 2 to 10; slots 0 and 1 are found through binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_background, 2);
        sViewsWithIds.put(R.id.layout_news_gallery, 3);
        sViewsWithIds.put(R.id.view_pager_image_gallery, 4);
        sViewsWithIds.put(R.id.view_header_background, 5);
        sViewsWithIds.put(R.id.txt_image_gallery_counter, 6);
        sViewsWithIds.put(R.id.layout_image_gallery_description, 7);
        sViewsWithIds.put(R.id.view_footer_background, 8);
        sViewsWithIds.put(R.id.txt_news_title, 9);
        sViewsWithIds.put(R.id.txt_image_description, 10);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ImageGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Requests an eleven-slot array, indices 0 to 10, matching the highest mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ImageGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match GalleryBinding's constructor parameters. Local field
        // count 1 provides observed slot 0 for the presenter.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[5]
            , (com.braletor.app.ui.customView.ImageGalleryViewPager) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these two views.
        this.nextButton.setTag(null);
        this.bottomBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which executeBindings uses to attach the click listener,
                // overwriting the all-ones initial value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 1 is recognised; any other id returns false and leaves the presenter unchanged.
        if (1 == variableId) {
            setGalleryModel((com.braletor.app.ui.activities.GalleryPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGalleryModel(com.braletor.app.ui.activities.GalleryPresenter GalleryModel) {
        // Registers under local field 0, the id that onFieldChange routes to onChangeGalleryModel,
        // before storing the presenter in the inherited viewModel field.
        updateRegistration(0, GalleryModel);
        this.viewModel = GalleryModel;
        synchronized(this) {
            // executeBindings does not test bit 0x1, so a presenter change schedules a pass that
            // leaves views untouched. The click path still sees the new presenter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGalleryModel((com.braletor.app.ui.activities.GalleryPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGalleryModel(com.braletor.app.ui.activities.GalleryPresenter GalleryModel, int fieldId) {
        // fieldId 0 (BR._all): the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, then works outside it. Worked case: after
        // construction plus setGalleryModel the flags are 0x3, and 0x3 & 0x2 is 0x2, so the
        // listener is set and the word returns to 0.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.nextButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // One read of the field feeds both the null test and the call; with no presenter set, the
        // tap does nothing.
        com.braletor.app.ui.activities.GalleryPresenter viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.goBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): galleryModel
        flag 1 (0x2L): null
    flag mapping end*/
}
