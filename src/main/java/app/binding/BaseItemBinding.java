/*
 * Abstract holder for an item layout's image, title and two containers; it keeps no model, so
 * subclasses bind only to these final view fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding extends ViewDataBinding {
  public final ImageView imageView;

  /**
   * The field types follow the constructor parameters: linearLayout holds a RelativeLayout and
   * relativeLayout holds a FrameLayout.
   */
  public final RelativeLayout linearLayout;

  public final FrameLayout relativeLayout;

  public final TextView titleView;

  protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RelativeLayout linearLayout, FrameLayout relativeLayout,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    // The tvTitle parameter is stored as titleView.
    this.titleView = tvTitle;
  }
}
