/*
 * Base binding for a card with a carbon RelativeLayout container and title and subtitle TextViews,
 * plus an EmptyViewModel that the subclass uses to handle clicks on the container.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.cards.EmptyViewModel;
import carbon.widget.RelativeLayout;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

    public final RelativeLayout container;

    public final TextView subtitle;

    public final TextView title;

    protected EmptyViewModel viewModel;

    protected TitleSubtitleBinding(Object obj, View view, int i, RelativeLayout relativeLayout, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.container = relativeLayout;
        this.subtitle = textView;
        this.title = textView2;
    }
}
