/*
 * Abstract binding for a card made of a button, a layout container and title and subtitle texts,
 * held as final fields set once by the constructor, with a presenter slot that the implementing
 * class fills.
 */
package app.binding;

import android.view.View;

public abstract class CardForceUpdateBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.Button button;
    public final carbon.widget.RelativeLayout layout;
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    // variables
    protected app.cards.ForceUpdateCardPresenter mViewModel;

    protected CardForceUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button button
        , carbon.widget.RelativeLayout layout
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.layout = layout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
