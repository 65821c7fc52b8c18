/*
 * Binds a search header to a SettingsPresenter: taps on a back icon and on a results container go
 * to the presenter's navigateBack and onSearchClicked. An included separator layout is held as a
 * nested binding, searchInput. Dirty bits only request a rebind; executeBindings attaches the two
 * listeners on a full rebind and then runs the nested binding's own pass. invalidateAll and
 * hasPendingBindings forward to the nested binding too, so the two stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.R;
import com.braletor.app.ui.customView.search.SettingsPresenter;
import app.callback.ClickListener;

public class SearchHeaderBinding
        extends SearchBarBinding
        implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mBackClickListener;
    private final View.OnClickListener mSearchClickListener;

    /**
     * Bits: 0x1 nested binding changed, 0x2 presenter, 0x4 full rebind; -1 marks everything
     * pending before the first pass.
     */
    private long mDirtyFlags = -1;

    static {
        // One included layout, light_grey_separator, goes to slot 3 of the seven-slot array; the
        // constructor casts that slot to SingleViewBaseBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
                , new String[]{"light_grey_separator"}
                , new int[]{3}
                , new int[]{R.layout.light_grey_separator}
        );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_option_title, 4);
        sViewsWithIds.put(R.id.profile_image, 5);
        sViewsWithIds.put(R.id.login_provider, 6);
    }

    public SearchHeaderBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SearchHeaderBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 2 is the number of observable slots that onFieldChange switches on: 0 nested
        // binding, 1 presenter.
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
                , (SingleViewBaseBinding) bindings[3]
                , (ImageView) bindings[6]
                , (RelativeLayout) bindings[0]
                , (ImageView) bindings[5]
                , (FrameLayout) bindings[2]
                , (TextView) bindings[4]
        );

        this.backIcon.setTag(null);
        // Links searchInput to this binding, and every entry point below forwards to it.
        setContainedBinding(searchInput);
        this.searchContainer.setTag(null);
        this.resultsContainer.setTag(null);
        setRootTag(root);
        mBackClickListener = new ClickListener(this, 1);
        mSearchClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here as well.
        if (searchInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The nested binding is invalidated too, so both redo all their work together.
            mDirtyFlags = 0x4L;
        }
        searchInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean returnValue = true;
        // Only variable id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setSearchBar((SettingsPresenter) variable);
        } else {
            returnValue = false;
        }
        return returnValue;
    }

    @Override
    public void setSearchBar(SettingsPresenter SearchBar) {
        // Slot 1 routes the presenter's change notifications to onFieldChange; requestRebind then
        // schedules executeBindings.
        updateRegistration(1, SearchBar);
        this.searchBar = SearchBar;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayout((SingleViewBaseBinding) object, fieldId);

            case 1 :
                return onChangeSearchModel((SettingsPresenter) object, fieldId);
        }

        return false;
    }

    private boolean onChangeIncludedLayout(SingleViewBaseBinding IncludedLayout, int fieldId) {
        // Only field id 0 marks a change; other ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchModel(SettingsPresenter SearchModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving during the pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only on a full rebind; bits 0x1 and 0x2 only cause a pass, which still
        // runs the nested binding below.
        if ((dirtyFlags & 0x4L) != 0) {
            this.backIcon.setOnClickListener(mBackClickListener);
            this.resultsContainer.setOnClickListener(mSearchClickListener);
        }
        // Runs the nested binding's pass from inside this one, after this binding's own updates.
        ViewDataBinding.executeBindingsOn(searchInput);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Both cases read the presenter at click time and skip the call when it is null: id 1 is
        // the back icon, id 2 the results container.
        switch (sourceId) {
            case 1: {
                SettingsPresenter searchBar = this.searchBar;
                if (searchBar != null) {
                    searchBar.navigateBack();
                }
                break;
            }

            case 2: {
                SettingsPresenter searchBar = this.searchBar;
                if (searchBar != null) {
                    searchBar.onSearchClicked();
                }
                break;
            }
        }
    }
}
