/*
 * Base binding for a card that holds a CustomCardWebView and a CustomErrorView; the subclass shows
 * one or the other from the ToggleCardPresenter in viewModel and sends outer-layout clicks to it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.cards.ToggleCardPresenter;
import com.braletor.app.ui.customView.CustomErrorView;
import com.braletor.app.ui.customView.webview.CustomCardWebView;

public abstract class CardWebViewBinding extends ViewDataBinding {

    public final CustomErrorView errorView;

    public final CustomCardWebView webView;

    protected ToggleCardPresenter viewModel;

    protected CardWebViewBinding(Object obj, View view, int i, CustomCardWebView customCardWebView, CustomErrorView customErrorView) {
        super(obj, view, i);
        this.webView = customCardWebView;
        this.errorView = customErrorView;
    }
}
