/*
 * Holds the views of a box card layout as public final fields, plus an ActionViewModel slot that
 * subclasses fill. It has no binding logic of its own, so every view field is fixed once the
 * constructor returns.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.cards.ActionViewModel;

import carbon.widget.RelativeLayout;

public abstract class BoxBaseBinding extends ViewDataBinding {
    public final RelativeLayout boxContainer;
    public final Button actionButton;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView titleText;
    public final LinearLayout buttonsLayout;
    public final TextView bodyText;

    /**
     * Left null here; only a subclass can assign it, so readers must expect null until then.
     */
    protected ActionViewModel mViewModel;

    /**
     * Views arrive in a different order from the field declarations, so subclasses must pass them
     * by position in this parameter list, not by field order.
     */
    protected BoxBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.Button actionButton, RelativeLayout boxContainer, android.widget.TextView subtitleText
        , android.widget.ImageView iconImage, android.widget.LinearLayout buttonsLayout
        , android.widget.TextView bodyText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.boxContainer = boxContainer;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.buttonsLayout = buttonsLayout;
        this.bodyText = bodyText;
    }
}
