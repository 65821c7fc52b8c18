/*
 * Abstract base for the toolbar layout binding. It holds six views passed in by a generated
 * subclass and leaves storing a FeedPresenter to that subclass through setHandler.
 * GalvozoSearchBinding2 nests it as an included layout.
 */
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

    public final Button menuButton;
    public final ImageButton goToTopButton;
    public final ProgressBar progressBar;
    public final ImageButton refreshButton;
    public final TextView newCountText;
    public final Toolbar toolbarLayout;
    protected FeedPresenter handler;
    /**
     * Parameter names differ from the fields they fill: actionButton becomes menuButton, titleText
     * becomes newCountText, leftButton becomes goToTopButton, and rightButton becomes
     * refreshButton.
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
        this.toolbarLayout = toolbar;
        this.menuButton = actionButton;
        this.newCountText = titleText;
        this.progressBar = progressBar;
        this.goToTopButton = leftButton;
        this.refreshButton = rightButton;
    }

    public abstract void setHandler(FeedPresenter handler);

}
