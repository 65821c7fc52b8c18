/*
 * Abstract base for a player-controls layout binding. It keeps final references to six views that
 * a generated subclass resolves and passes in, plus a VideoAdPresenter field for subclasses to
 * fill when the model is set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import carbon.widget.LinearLayout;

import app.cards.VideoAdPresenter;

public abstract class PlayerControlsBinding extends ViewDataBinding {

    public final View background;
    public final LinearLayout controls;
    public final ImageView icon;
    public final FrameLayout leftContainer;
    public final TextView title;
    public final FrameLayout rightContainer;
    protected VideoAdPresenter viewModel;
    /**
     * The parameters arrive in a different order from the fields, so a subclass must pass them in
     * the order listed here. The local field count goes straight to ViewDataBinding.
     */
    protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount
                                  , View background
                                  , LinearLayout controls
                                  , TextView title
                                  , FrameLayout leftContainer
    , FrameLayout rightContainer
            , ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.controls = controls;
        this.leftContainer = leftContainer;
        this.title = title;
        this.rightContainer = rightContainer;
        this.icon = icon;
    }

}
