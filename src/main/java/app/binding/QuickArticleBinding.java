/*
 * Keeps an included ArticleBinding in step with this binding. Pending state and invalidation are
 * passed down to the child. Each pass of executeBindings forwards the QuickArticlePresenter when
 * its bit or the full bit is set, then runs the child's own bindings. The presenter sits in slot 1
 * and is read from mViewModel both for forwarding and for root clicks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;
import com.braletor.app.callback.ClickListener;
import app.galvozo.QuickArticlePresenter;

/**
 * Wraps the included quick_article_galvozo layout (mItem) and forwards the view model to it. A
 * click anywhere on the root calls onBackClicked. Dirty bits are 0x1 for the included binding, 0x2
 * for the view model and 0x4 for a full rebind.
 */
public class QuickArticleBinding extends ContainerBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two slots in total. The include sits inside the root at index 0, takes slot 1 and comes
        // from R.layout.quick_article_galvozo, so mapBindings places its ArticleBinding at
        // bindings[1].
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"quick_article_galvozo"}, new int[]{1}, new int[]{R.layout.quick_article_galvozo});
        sViewsWithIds = null;
    }

    private final FrameLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public QuickArticleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private QuickArticleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 reports changes of the included binding and 1 reports changes of
        // the presenter.
        super(bindingComponent, root, 2
                , (ArticleBinding) bindings[1]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of mItem before invalidateAll reaches into it.
        setContainedBinding(this.mItem);
        setRootTag(root);
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, so a caller waiting on this binding also waits
        // for the included layout.
        if (this.mItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The child is invalidated first, so the pass started by requestRebind finds it dirty and
        // executeBindingsOn rebinds it fully.
        this.mItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ArticleBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((QuickArticlePresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ArticleBinding Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(QuickArticlePresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(QuickArticlePresenter ViewModel) {
        // Example: after this call dirtyFlags is 0x2, so the next pass forwards the presenter
        // because 0x2 & 0x6 is non-zero, but leaves the root listener alone because 0x2 & 0x4 is
        // 0.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        QuickArticlePresenter viewModelJavaLangObjectNull = mViewModel;
        boolean viewModelJavaLangObjectNullmViewModelOnBackClicked = (viewModelJavaLangObjectNull) != (null);
        if (viewModelJavaLangObjectNullmViewModelOnBackClicked) {
            viewModelJavaLangObjectNull.onBackClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock, so changes that arrive during this pass are
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        QuickArticlePresenter viewModel = mViewModel;

        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The presenter is forwarded even when it is null.
            this.mItem.setViewModel(viewModel);
        }
        // Runs on every pass whatever the bits, so the child's own pending changes are applied
        // even when this binding had nothing of its own to apply.
        executeBindingsOn(mItem);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((QuickArticlePresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
