/*
 * Makes a whole quick-article item tappable: taps on the root frame call onInstantArticleClicked
 * on the QuickArticlePresenter held at that moment. The constructor locates five views, creates
 * one click forwarder and schedules a full rebind, and the first executeBindings attaches the
 * forwarder to the root. setViewModel and presenter change callbacks only raise a dirty bit under
 * the object's lock, which hasPendingBindings reports and executeBindings clears.
 */
package app.binding;

import android.view.View;

import com.braletor.app.R;

public class QuickArticleGalvozoBindingImpl extends ArticleBinding implements callback.BindingClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Logo, header, body and footer are found by id into slots 1 to 4; the root frame is slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.quick_article_galvozo_logo, 1);
        sViewsWithIds.put(R.id.quick_article_galvozo_header, 2);
        sViewsWithIds.put(R.id.quick_article_galvozo_body, 3);
        sViewsWithIds.put(R.id.quick_article_galvozo_footer, 4);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public QuickArticleGalvozoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private QuickArticleGalvozoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 3, 4, 2 and 1, which by the id table are body, footer, header and logo, in
        // ArticleBinding's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // The root frame is kept as a field because executeBindings attaches the click listener to
        // it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 0x2, the listener-attach bit, replacing the all-ones start
                // value.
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
        // Id 1 is the only accepted variable; a value of another type for it throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setViewModel((app.galvozo.QuickArticlePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.galvozo.QuickArticlePresenter ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so a new presenter triggers a pass with no view
            // updates. onClick reads the field directly, so taps still reach the new presenter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((app.galvozo.QuickArticlePresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(app.galvozo.QuickArticlePresenter Item, int fieldId) {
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
        // Worked case: right after construction the word is 0x2, and 0x2 & 0x2 is nonzero, so the
        // listener is attached; a later 0x1 alone skips it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // A single read keeps the null test and the call in agreement; with no presenter set, a
        // tap is ignored.
        app.galvozo.QuickArticlePresenter viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onInstantArticleClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
