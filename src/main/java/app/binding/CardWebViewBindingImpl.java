/*
 * Shows either the web view or the error view of a card, based on a ToggleCardPresenter's toggled
 * flag, and forwards clicks on the outer FrameLayout to the presenter's onPrimaryClick. Setters
 * and field-change callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * later takes those bits and applies the view changes they select.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.cards.ToggleCardPresenter;
import app.listener.BindingClickListener;
import app.listener.BindingClickListener.ClickHandler;
import com.braletor.app.ui.customView.CustomErrorView;
import com.braletor.app.ui.customView.webview.CustomCardWebView;

public class CardWebViewBindingImpl extends CardWebViewBinding implements ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout mboundView0;
    private final View.OnClickListener callback;
    /**
     * Bit 1 means the toggled observable changed, bit 2 that the presenter was set or changed, and
     * bit 4 a full rebind. The start value of -1 is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    public CardWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array: slot 0 holds the outer FrameLayout, slot 1 the web
        // view and slot 2 the error view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private CardWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (CustomCardWebView) bindings[1], (CustomErrorView) bindings[2]);
        this.webView.setTag(null);
        this.errorView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.callback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Local id 0 is the presenter's toggled ObservableBoolean and id 1 is the presenter itself.
     * Only property id 0 of either counts as a change; false means nothing was marked.
     */
    @Override
    protected boolean onFieldChange(int localFieldID, Object obj, int fieldID) {
        if (localFieldID == 0) {
            return onChangeViewModelState((ObservableBoolean) obj, fieldID);
        } else if (localFieldID != 1) {
            return false;
        } else {
            return onChangeViewModel((ToggleCardPresenter) obj, fieldID);
        }
    }

    private boolean onChangeViewModelState(ObservableBoolean observableBoolean, int fieldID) {
        if (fieldID != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewModel(ToggleCardPresenter toggleCardPresenter, int fieldID) {
        if (fieldID != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setViewModel((ToggleCardPresenter) variable);
        return true;
    }

    @Override
    public final void onClick(int viewId, View viewID) {
        // Reads viewModel at click time, so a presenter set after binding still gets the click;
        // with no presenter the click is ignored.
        boolean toggleCardPresenterJavaLangObjectNull = this.viewModel != null;
        if (toggleCardPresenterJavaLangObjectNull) {
            this.viewModel.onPrimaryClick();
        }
    }

    public void setViewModel(ToggleCardPresenter viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change marked while the views
            // update sets fresh bits for the next pass instead of being lost.
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ObservableBoolean toggled = null;
        ToggleCardPresenter presenter = this.viewModel;
        int webViewVisibility = View.VISIBLE;
        int errorViewVisibility = View.VISIBLE;
        if ((dirtyFlagsLocal & 7L) != 0L) {
            if (presenter != null) {
                toggled = presenter.toggled;
            }
            // Re-registering here makes the binding follow the current presenter's toggled object.
            // Passing null when there is no presenter drops the old registration.
            updateRegistration(0, toggled);
            boolean isToggled;
            if (toggled != null) {
                isToggled = toggled.get();
            } else {
                isToggled = false;
            }
            if (isToggled) {
                dirtyFlagsLocal = dirtyFlagsLocal | 0x10L | 0x40L;
            } else {
                dirtyFlagsLocal = dirtyFlagsLocal | 0x8L | 0x20L;
            }
            // While toggled the error view replaces the web view
            webViewVisibility = isToggled ? View.GONE : View.VISIBLE;
            // Example: with no presenter, or with toggled false, the web view is VISIBLE and the
            // error view GONE; toggled true gives the reverse.
            errorViewVisibility = isToggled ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlagsLocal & 7L) != 0L) {
            this.webView.setVisibility(webViewVisibility);
            this.errorView.setVisibility(errorViewVisibility);
        }
        // Bit 4 is set only by invalidateAll, so the click listener is attached on the first pass
        // and after a full invalidation, not on every change.
        if ((dirtyFlagsLocal & 4L) != 0L) {
            this.mboundView0.setOnClickListener(this.callback);
        }
    }
}
