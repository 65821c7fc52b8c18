package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.activities.FeedPresenter;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final Button actionButton;
    public final ImageButton leftButton;
    public final ProgressBar progressBar;
    public final ImageButton rightButton;
    public final TextView titleText;
    public final Toolbar toolbar;
    protected FeedPresenter handler;
    /**
     * The parameter order (toolbar first) differs from the field order. Callers must pass views in
     * the order listed here.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Toolbar toolbar
            , Button actionButton
            , TextView titleText
            , ProgressBar progressBar
            , ImageButton leftButton
            , ImageButton rightButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    /**
     * Subclasses implement this. The handler field stays null until it is called, because the
     * constructor does not set it.
     */
    public abstract void setHandler(FeedPresenter handler);

}
