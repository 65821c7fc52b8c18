/*
 * Abstract data binding for a screen with one CustomWebView, kept in a public final field, and a
 * WebViewPresenter field that subclasses assign and bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.activities.WebViewPresenter;
import com.braletor.app.ui.customView.webview.CustomWebView;

public abstract class ActivityWebViewBinding extends ViewDataBinding {

    protected WebViewPresenter viewModel;
    public final CustomWebView webView;
    protected ActivityWebViewBinding(Object bindingComponent, View root, int localFieldCount, CustomWebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
