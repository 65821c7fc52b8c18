/*
 * Abstract data-binding holder for a label row: a linear container and its text view, both set
 * once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelRowBinding extends ViewDataBinding {

    public final TextView mLabelText;
    public final LinearLayout mLabelLayout;

    protected LabelRowBinding(Object obj, View view, int i, LinearLayout labelLayout, TextView labelText) {
        super(obj, view, i);
        mLabelLayout = labelLayout;
        mLabelText = labelText;
    }
}
