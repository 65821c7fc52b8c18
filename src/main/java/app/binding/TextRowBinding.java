/*
 * Abstract data-binding holder for a text row: a relative container and its text view, stored as
 * toastLayout and toastText.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextRowBinding extends ViewDataBinding {


    public final TextView toastText;

    public final RelativeLayout toastLayout;


    /**
     * rowLayout becomes toastLayout and rowText becomes toastText; only obj, view and i reach the
     * base binding.
     */
    protected TextRowBinding(Object obj, View view, int i,
                             RelativeLayout rowLayout, TextView rowText) {
        super(obj, view, i);

        toastLayout = rowLayout;
        toastText = rowText;

    }
}
