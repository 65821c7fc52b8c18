/*
 * Binds a web view layout that has more than one root view to a WebViewPresenter. The constructor
 * maps nine views across all roots and creates two click listeners and one long-click listener.
 * The first full rebind attaches them to the fullscreen button, the back button and the web view.
 * Each handler reads the current presenter at event time and does nothing, or returns false, while
 * no presenter is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import callback.ClickListener;
import callback.LongClickListener;
import com.braletor.app.R;
import com.braletor.app.ui.customView.CustomErrorView;
import com.braletor.app.ui.customView.webview.VideoEnabledWebView;
import com.braletor.app.ui.customView.webview.WebViewPresenter;

public class WebViewBindingImpl extends WebViewBinding implements LongClickListener.LongClickHandler, ClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Every bit starts set, so the binding counts as pending until invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1l;

    /**
     * Callback ids: 3 is the long-click listener on the web view; 1 and 2 are the click listeners
     * on the fullscreen and back buttons.
     */
    private final View.OnLongClickListener mCallback3;

    private final View.OnClickListener mCallback1;

    private final View.OnClickListener mCallback2;

    static {
        sIncludes = null;
        // Views found by id fill slots 7 and 8 of the nine-slot array; slots 0 to 6 are found by
        // layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitle, 7);
        sViewsWithIds.put(R.id.webview_progress_bar, 8);
    }

    /**
     * Takes the layout's array of root views, so the views are mapped across all of them.
     */
    public WebViewBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }

    private WebViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root becomes the binding's root. One observed local field, id 0, holds the
        // presenter. Each cast must match the slot map, or construction throws ClassCastException.
        super(bindingComponent, roots[0], 1, (CustomErrorView) bindings[3]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[6]
            , (VideoEnabledWebView) bindings[4]
            , (View) bindings[8]
            , (Toolbar) bindings[0]
            );
        this.errorView.setTag(null);
        this.webContainer.setTag(null);
        this.fullscreenButton.setTag(null);
        this.backButton.setTag(null);
        this.toolbarContainer.setTag(null);
        this.webView.setTag(null);
        this.toolbar.setTag(null);
        // Passes every root, so each root view is tagged with this binding.
        setRootTag(roots);
        // listeners
        mCallback3 = new LongClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 marks a full invalidation and 0x1 marks a presenter change. Only 0x2 leads
                // to work in executeBindings.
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
                return onChangeViewModel((WebViewPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the dirty bit; any other field id returns false and no rebind follows.
     */
    private boolean onChangeViewModel(WebViewPresenter ViewModel, int fieldId) {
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
        // Variable id 1 is the only variable this layout accepts; any other id returns false.
        if (1 == variableId) {
            setViewModel((WebViewPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(WebViewPresenter ViewModel) {
        // Registering under local id 0 routes the presenter's change notifications to
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets 0x1 only. executeBindings ignores it because each handler reads mViewModel at
            // event time.
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a change that arrives mid-rebind
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation. For example, after setViewModel
        // alone the flags are 0x1, and 0x1 & 0x2 = 0, so nothing runs.
        if ((dirtyFlags & 0x2l) != 0) {

            this.fullscreenButton.setOnClickListener(mCallback1);
            this.backButton.setOnClickListener(mCallback2);
            this.webView.setOnLongClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean handleLongClick(int callbackId, android.view.View callbackArg_0) {
        // There is only one long-click listener, so callbackId is not checked.
        WebViewPresenter ViewModel = mViewModel;
        boolean ViewModelJavaLangObjectNull = false;
        boolean ViewModelShouldHandleBack = false;



        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {


            // The returned value is the long-click result, so a true from shouldHandleBack
            // consumes the long press on the web view.
            ViewModelShouldHandleBack = ViewModel.shouldHandleBack();
        }
        // Stays false when no presenter is set, so the long press is not consumed.
        return ViewModelShouldHandleBack;
    }
    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        WebViewPresenter ViewModel = mViewModel;
        boolean ViewModelJavaLangObjectNull = false;



        // Callback 1 comes from the fullscreen button and calls onCloseRequested. Callback 2 comes
        // from the back button and calls refresh. Any other id does nothing.
        switch(callbackId) {
            case 1: {
                // Each case checks for null first, so a click before a presenter is set is
                // ignored.
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onCloseRequested();
                }
                break;
            }
            case 2: {
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {


                    ViewModel.refresh();
                }
                break;
            }
        }
    }

}
