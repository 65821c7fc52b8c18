/*
 * Locates the news item views once and keeps only the dirty-flag bookkeeping that ViewDataBinding
 * requires. With no variables and no observed fields, executeBindings just clears the flag, and
 * binding changes no view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class NewsItemBindingImpl extends NewsItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Five child views are found by resource id in slots 1 to 5. The card layout in slot 0 is
        // the root and is found by its binding tag.
        sViewsWithIds.put(com.braletor.app.R.id.tv_news_date, 1);
        sViewsWithIds.put(com.braletor.app.R.id.img_news_type, 2);
        sViewsWithIds.put(com.braletor.app.R.id.img_search_img, 3);

        sViewsWithIds.put(com.braletor.app.R.id.view2, 4);
        sViewsWithIds.put(com.braletor.app.R.id.tv_news_title, 5);

    }


    // non-zero if at least one field is dirty.
    private long dirtyFlags = -1L;

    public NewsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NewsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[4]
                );
        // top level binding view
        this.cardLayout.setTag(null);

        // setRootTag links the root view to this binding, so the binding can later be looked up
        // from the view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single flag 0x1 is the full-rebind bit.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every variable id is reported as set, and nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is enough for hasPendingBindings to report false afterwards.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
