package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.galvozo.GalvozoPresenter;

/**
 * Binding for a bubble with two arrow images, a label and a text view. Touches on the root go to
 * the GalvozoPresenter in viewModel.
 */
public abstract class GalvozoBubbleBinding extends ViewDataBinding {

    public final ImageView arrowLeft;

    public final ImageView arrowRight;

    public final LinearLayout bubble;

    public final TextView didYouKnowLabel;

    public final TextView galvozoText;

    protected GalvozoPresenter viewModel;

    protected GalvozoBubbleBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.arrowLeft = imageView;
        this.arrowRight = imageView2;
        this.bubble = linearLayout;
        this.didYouKnowLabel = textView;
        this.galvozoText = textView2;
    }
}
