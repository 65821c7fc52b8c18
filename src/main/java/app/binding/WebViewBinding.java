/*
 * Exposes the web view screen's views as typed fields: the error view, web container, subtitle,
 * fullscreen and back buttons, toolbar container, video-capable web view, progress bar and
 * toolbar. It also holds the WebViewPresenter they are bound to. A concrete subclass maps the
 * inflated layout onto these fields through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.CustomErrorView;
import com.braletor.app.ui.customView.webview.VideoEnabledWebView;
import com.braletor.app.ui.customView.webview.WebViewPresenter;

public abstract class WebViewBinding extends ViewDataBinding {
    public final CustomErrorView errorView;
    public final FrameLayout webContainer;
    public final TextView subtitle;
    public final ImageView fullscreenButton;
    public final ImageView backButton;
    public final RelativeLayout toolbarContainer;
    public final VideoEnabledWebView webView;
    public final View progressBar;
    public final Toolbar toolbar;

    /**
     * Protected so subclasses can assign it and read it in click handlers.
     */
    protected WebViewPresenter mViewModel;

    /**
     * Each argument is assigned once to its matching final field. The superclass receives only the
     * component, the root and the number of observed local fields.
     */
    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomErrorView errorView, FrameLayout webContainer, TextView subtitle,
        ImageView fullscreenButton, ImageView backButton, RelativeLayout toolbarContainer,
        VideoEnabledWebView webView, View progressBar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.webContainer = webContainer;
        this.subtitle = subtitle;
        this.fullscreenButton = fullscreenButton;
        this.backButton = backButton;
        this.toolbarContainer = toolbarContainer;
        this.webView = webView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }
}
