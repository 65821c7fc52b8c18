/*
 * Concrete tab-item binding with one observed local field and a dirty-flag word guarded by this
 * object's lock. The constructor maps four view slots and passes the bottom line, indicator, root
 * layout and tab text to the base binding, then invalidates. Field changes and invalidation only
 * set bits, setTabModel only stores the model, and executeBindings clears the flags without
 * updating any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;
import view.DividerViewModel;

public class TabItemBinding extends BaseDividerBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The tab text, indicator and bottom line are found by id into slots 1 to 3; slot 0 is the
        // tagged root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_text, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.bottom_line, 3);
    }
    /**
     * All bits are set at first, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;


    /**
     * Only a whole-object change (field id 0) on local field 0 sets bit 0 and asks for a rebind;
     * other field ids return false.
     */
    private boolean onChangeTabData(DividerViewModel tabData, int n) {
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
     * Overwrites the word with bit 1, dropping any earlier change bits, then schedules a rebind.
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
                return this.onChangeTabData((DividerViewModel)object, n2);
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object value) {
        boolean bl = true;
        if (1 == variableId) {
            this.setTabModel((DividerViewModel) value);
        } else {
            bl = false;
        }
        return bl;
    }

    /**
     * Only resets the flags, so after any invalidation hasPendingBindings returns false again,
     * with no view changes.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Slot 3 is passed as the bottom line, slot 2 as the indicator, slot 0 as the root
     * LinearLayout and slot 1 as the tab text. One local field is declared to match the
     * onFieldChange case.
     */
    private TabItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,root,1,(View) bindings[3],(View) bindings[2],(LinearLayout) bindings[0],(TextView) bindings[1]);
        this.relativeLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public TabItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }


    /**
     * Only assigns the inherited mViewModel; it does not register the model for change events or
     * request a rebind.
     */
    public void setTabModel(DividerViewModel tabModel) {
        mViewModel = tabModel;
    }
}
