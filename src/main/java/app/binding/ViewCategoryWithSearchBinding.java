/*
 * Maps a 21-slot layout, with the LinearLayout root at slot 0 and twenty views found by id at
 * slots 1 to 20, onto the SearchScreenBinding fields. The only variable is a SearchPresenter:
 * setSearchModel stores it, sets bit 0x1 and requests a rebind. The next executeBindings takes the
 * flags, clears them and, if bit 0x1 is set and the presenter is not null, attaches click lambdas
 * to the input and the back button. invalidateAll sets only 0x2, which no step reads, so until a
 * presenter is set a pass changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.braletor.app.ui.customView.search.SearchPresenter;
import com.braletor.app.R;

/**
 * Binding of the search view: its views are looked up by id; the search view drives them itself.
 */
public class ViewCategoryWithSearchBinding extends SearchScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_input, 1);
        sViewsWithIds.put(R.id.clear_button, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.mic_button, 4);
        sViewsWithIds.put(R.id.search_bar, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.results_container, 7);
        sViewsWithIds.put(R.id.loading_indicator, 8);
        sViewsWithIds.put(R.id.empty_text, 9);
        sViewsWithIds.put(R.id.header, 10);
        sViewsWithIds.put(R.id.suggestions_container, 11);
        sViewsWithIds.put(R.id.history_list, 12);
        sViewsWithIds.put(R.id.suggestion_list, 13);
        sViewsWithIds.put(R.id.result_list, 14);
        sViewsWithIds.put(R.id.no_result_container, 15);
        sViewsWithIds.put(R.id.second_tab_layout, 16);
        sViewsWithIds.put(R.id.no_result_text, 17);
        sViewsWithIds.put(R.id.status_text, 18);
        sViewsWithIds.put(R.id.pager_container, 19);
        sViewsWithIds.put(R.id.view_pager, 20);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set at construction, so the binding reports pending work before the
     * constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1;

    public ViewCategoryWithSearchBinding(DataBindingComponent bindingComponent, View root) {
        // 21 is one more than the highest slot in sViewsWithIds (20); the root takes slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ViewCategoryWithSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.EditText) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.RelativeLayout) bindings[5], (com.braletor.app.ui.customView.search.TabView) bindings[6], (android.widget.LinearLayout) bindings[7], (com.braletor.app.ui.customView.AppLoadingIndicator) bindings[8], (android.widget.TextView) bindings[9], (android.widget.RelativeLayout) bindings[10], (android.widget.LinearLayout) bindings[11], (com.braletor.app.ui.customView.appRecyclerView.AppRecyclerView) bindings[12], (com.braletor.app.ui.customView.appRecyclerView.AppRecyclerView) bindings[13], (com.braletor.app.ui.customView.appRecyclerView.AppRecyclerView) bindings[14], (android.widget.LinearLayout) bindings[15], (com.braletor.app.ui.customView.search.TabView) bindings[16], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[18], (android.widget.LinearLayout) bindings[19], (com.braletor.app.ui.customView.ViewPagerFixed) bindings[20]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout gave the root view before setRootTag attaches this binding to
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (1 == variableId) {
            setSearchModel((SearchPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replacing the presenter sets bit 0x1, so the next pass attaches both click listeners again
     * with lambdas that capture this presenter.
     */
    public void setSearchModel(SearchPresenter mSearchModel) {
        this.mSearchModel = mSearchModel;
        synchronized (this) {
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
        synchronized (this) {
            // Flags are copied and reset under the lock, so a change that arrives during the pass
            // sets bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The search bar's clicks go to the presenter: a tap on the input starts a new query after
        // results, and the arrow steps back.
        SearchPresenter searchModel = mSearchModel;
        // With a null presenter the old listeners stay on the views; they are neither replaced nor
        // removed.
        if ((dirtyFlags & 0x1L) != 0 && searchModel != null) {
            // The lambda captures the local copy, so it keeps calling the presenter that was
            // present at this pass, even if another one is set later, until the next pass replaces
            // it.
            this.searchInput.setOnClickListener(v -> searchModel.startSearchMode());
            this.backButton.setOnClickListener(v -> searchModel.onBackClicked());
        }
    }
}
