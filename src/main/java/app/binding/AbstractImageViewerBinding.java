/*
 * Holds an image viewer's loading indicator, zoomable image view and enclosing layout, plus an
 * ImageLoadPresenter slot. The constructor hands the component, root and local field count to
 * ViewDataBinding and stores the three views.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.AppLoadingIndicator;
import com.braletor.app.ui.customView.ImageLoadPresenter;
import com.braletor.app.ui.customView.TouchImageView;

public  abstract  class AbstractImageViewerBinding extends ViewDataBinding {
    @NonNull
    public final AppLoadingIndicator loadingIndicator;
    @NonNull
    public final TouchImageView imageView;
    @NonNull
    public final RelativeLayout imageLayout;
    /**
     * Not assigned by this constructor, so it stays null until a subclass sets it.
     */
    protected ImageLoadPresenter listItem;

    protected AbstractImageViewerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppLoadingIndicator loadingIndicator, TouchImageView imageView, RelativeLayout imageLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingIndicator = loadingIndicator;
        this.imageView = imageView;
        this.imageLayout = imageLayout;
    }
}
