/*
 * Base binding for the new-feed banner: keeps the outer LinearLayout and its TextView as final
 * fields set by the constructor, with no binding variable.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NewFeedButtonBinding extends ViewDataBinding {

    public final LinearLayout bannerLayout;

    public final TextView bannerText;

    protected NewFeedButtonBinding(Object obj, View view, int i, LinearLayout linearLayout, TextView textView) {
        super(obj, view, i);
        this.bannerLayout = linearLayout;
        this.bannerText = textView;
    }
}
