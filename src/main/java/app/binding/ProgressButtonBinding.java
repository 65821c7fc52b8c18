/*
 * Abstract binding for a button layout that combines a Button, an icon, a ProgressBar and title
 * and subtitle texts. These are held as final fields that the constructor sets once, with an
 * ActionButtonViewModel slot for an implementing class.
 */
package app.binding;

import android.view.View;

public abstract class ProgressButtonBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.Button button;
    public final android.widget.ImageView iconView;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    // variables
    protected com.braletor.app.ui.customView.ActionButtonViewModel mViewModel;

    /**
     * The two TextView parameters share a type, so callers must pass the title before the
     * subtitle.
     */
    protected ProgressButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button button
        , android.widget.ImageView iconView
        , android.widget.ProgressBar progressBar
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
