package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a button layout and its label. It declares no variables.
 */
public abstract class NewFeedButtonBinding extends ViewDataBinding {

    public final LinearLayout button;

    public final TextView buttonText;

    protected NewFeedButtonBinding(Object obj, View view, int i, LinearLayout linearLayout, TextView textView) {
        super(obj, view, i);
        this.button = linearLayout;
        this.buttonText = textView;
    }
}
