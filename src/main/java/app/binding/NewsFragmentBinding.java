/*
 * Binds the home-screen layout to a HomeFragment. Four views get click listeners that call back
 * into onClick with ids 1 to 4, and onClick forwards each id to a fragment method. The listeners
 * are attached only on a full invalidation. Because each click reads the current fragment at click
 * time, replacing the fragment needs no rewiring. Each click does nothing while no fragment is
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import callback.ClickListener;
import com.braletor.app.R;
import com.braletor.app.ui.customView.category.CategoriesLayout;
import com.braletor.app.ui.customView.trendingTopic.TrendingTopicsLayout;
import com.braletor.app.ui.fragments.HomeFragment;

public class NewsFragmentBinding extends HomeFragmentBinding implements ClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Every bit starts set, so the binding counts as pending until invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1l;

    /**
     * Each listener carries a fixed callback id, and onClick switches on that id. Listener 4 is
     * for the subtitle, 2 for search, 3 for back and 1 for the footer.
     */
    private final View.OnClickListener mOnClickListener4;

    private final View.OnClickListener mOnClickListener2;

    private final View.OnClickListener mOnClickListener3;

    private final View.OnClickListener mOnClickListener1;

    static {
        sIncludes = null;
        // Views found by id fill slots 5 to 19 of the twenty-slot array; slots 0 to 4 are the
        // tagged views, such as the content container and the buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_search_parent_container, 5);
        sViewsWithIds.put(R.id.img_search_icon, 6);
        sViewsWithIds.put(R.id.txt_search_suggestion, 7);
        sViewsWithIds.put(R.id.alternate_action_layout, 8);
        sViewsWithIds.put(R.id.view_seperator, 9);
        sViewsWithIds.put(R.id.scroll_view_category, 10);
        sViewsWithIds.put(R.id.live_cards_container_parent, 11);
        sViewsWithIds.put(R.id.live_cards_container, 12);
        sViewsWithIds.put(R.id.lbl_selected_district, 13);
        sViewsWithIds.put(R.id.lbl_categories, 14);
        sViewsWithIds.put(R.id.view_strip_categories, 15);
        sViewsWithIds.put(R.id.categories_layout, 16);
        sViewsWithIds.put(R.id.lbl_suggested_tag, 17);
        sViewsWithIds.put(R.id.view_strip, 18);
        sViewsWithIds.put(R.id.suggested_topics, 19);
    }

    public NewsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private NewsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which holds the fragment. Each cast must match the slot
        // map, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[8]
            , (CategoriesLayout) bindings[16]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[2]
            , (ImageView) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[12]
            , (HorizontalScrollView) bindings[11]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (ScrollView) bindings[10]
            , (TrendingTopicsLayout) bindings[19]
            , (TextView) bindings[7]
            , (View) bindings[9]
            , (View) bindings[18]
            , (View) bindings[15]
            );
        // Only the tagged views have their mapping tags cleared here; views found by id carry no
        // such tag.
        this.backButton.setTag(null);
        this.searchButton.setTag(null);
        this.subtitleText.setTag(null);
        this.contentContainer.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener4 = new ClickListener(this, 4);
        mOnClickListener2 = new ClickListener(this, 2);
        mOnClickListener3 = new ClickListener(this, 3);
        mOnClickListener1 = new ClickListener(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 marks a full invalidation and 0x1 marks a fragment change. Only 0x2 leads to
                // work in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((HomeFragment) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a whole-object change on the fragment, sets the dirty bit; other field ids
     * return false.
     */
    private boolean onChangeViewModel(HomeFragment ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1l;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only variable this layout accepts.
        if (1 == variableId) {
            setFragment((HomeFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(HomeFragment Fragment) {
        // Registering under local id 0 routes the fragment's change notifications to
        // onChangeViewModel.
        updateRegistration(0, Fragment);
        this.fragment = Fragment;
        // Sets only 0x1. executeBindings does nothing for that bit alone, but this.fragment has
        // already been updated, and the listeners read it at click time.
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, so a change that arrives during the
        // rebind schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached once per full invalidation. For example, after setFragment alone
        // the flags are 0x1, and 0x1 & 0x2 = 0, so the listeners stay as they are.
        if ((dirtyFlags & 0x2l) != 0) {

            this.backButton.setOnClickListener(mOnClickListener3);
            this.searchButton.setOnClickListener(mOnClickListener2);
            this.subtitleText.setOnClickListener(mOnClickListener4);
            this.footerLayout.setOnClickListener(mOnClickListener1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        // The fragment is read once into a local variable, so each case uses one consistent
        // reference even if setFragment runs concurrently.
        HomeFragment fragment = this.fragment;
        boolean ViewModelJavaLangObjectNull = false;



        // Callback 1 comes from the footer, 2 from search, 3 from back and 4 from the subtitle. An
        // unknown id does nothing.
        switch(callbackId) {
            case 1: {
                // Each case checks for null first, so a click before a fragment is set is ignored.
                ViewModelJavaLangObjectNull = (fragment) != (null);
                if (ViewModelJavaLangObjectNull) {




                    fragment.clearPending();
                }
                break;
            }
            case 2: {
                ViewModelJavaLangObjectNull = (fragment) != (null);
                if (ViewModelJavaLangObjectNull) {


                    fragment.onPageShown();
                }
                break;
            }
            case 3: {
                ViewModelJavaLangObjectNull = (fragment) != (null);
                if (ViewModelJavaLangObjectNull) {


                    fragment.dispatchAction();
                }
                break;
            }
            case 4: {
                ViewModelJavaLangObjectNull = (fragment) != (null);
                if (ViewModelJavaLangObjectNull) {


                    fragment.resetScroll();
                }
                break;
            }
        }
    }


}
