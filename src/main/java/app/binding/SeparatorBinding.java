/*
 * Abstract data-binding holder for a single separator view, stored once in the constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SeparatorBinding extends ViewDataBinding {

    public final View mSeparatorView;

    protected SeparatorBinding(Object obj, View view, int i, View separator) {
        super(obj, view, i);
        mSeparatorView = separator;
    }
}
