/*
 * Declares the views of a toolbar layout as final public fields. They are the Toolbar itself, a
 * category button, a new-news count text, a progress bar, and top and refresh image buttons. The
 * constructor takes them in the slot order ToolbarBindingImpl reads from mapBindings, 0 through 5,
 * with the Toolbar at slot 0.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarFullStoryBinding extends ViewDataBinding {
  public final Button categoryButton;

  public final TextView newNewsCount;

  public final ProgressBar progressBar;

  public final ImageButton refreshButton;

  public final Toolbar toolbar;

  public final ImageButton topButton;

  protected ToolbarFullStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, Button categoryButton, TextView newNewsCount, ProgressBar progressBar,
      ImageButton topButton, ImageButton refreshButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.categoryButton = categoryButton;
    this.newNewsCount = newNewsCount;
    this.progressBar = progressBar;
    this.topButton = topButton;
    this.refreshButton = refreshButton;
  }
}
