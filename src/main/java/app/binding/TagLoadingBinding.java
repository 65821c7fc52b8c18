package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.AppLoadingIndicator;

/**
 * Binding of the item_tag_list_loading layout: a loading indicator and a retry text in a
 * container; it has no variables.
 */
public abstract class TagLoadingBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final AppLoadingIndicator loadingIndicator;
    @NonNull
    public final TextView retryView;

    protected TagLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout container
            , AppLoadingIndicator loadingIndicator
            , TextView retryView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.loadingIndicator = loadingIndicator;
        this.retryView = retryView;
    }
}
