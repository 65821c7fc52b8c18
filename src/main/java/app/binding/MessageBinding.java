/*
 * Abstract binding for a message layout with three text views and a ConfirmDialog slot. The
 * constructor stores the views once as final fields, and UserMessageBindingImpl fills the slot and
 * routes clicks on the first two texts to it.
 */
package app.binding;

import android.view.View;

public abstract class MessageBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.TextView firstText;
    public final android.widget.TextView secondText;
    public final android.widget.TextView thirdText;
    // variables
    protected app.ui.dialog.ConfirmDialog mItem;

    protected MessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView firstText
        , android.widget.TextView secondText
        , android.widget.TextView thirdText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
