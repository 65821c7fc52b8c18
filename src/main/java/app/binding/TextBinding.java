/*
 * Base binding for a FrameLayout holding one TextView; both are final fields set once in the
 * constructor, and there is no binding variable.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final TextView text;

    protected TextBinding(Object obj, View view, int i, FrameLayout frameLayout, TextView textView) {
        super(obj, view, i);
        this.container = frameLayout;
        this.text = textView;
    }
}
