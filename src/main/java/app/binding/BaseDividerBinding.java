/*
 * Abstract holder for a divider row, with two plain views, a LinearLayout and a title TextView,
 * and a DividerViewModel in mViewModel for subclasses; each view is fixed once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import view.DividerViewModel;

public abstract class BaseDividerBinding extends ViewDataBinding {
  protected DividerViewModel mViewModel;

  public final View rectangle;

  public final View rectangle2;

  public final LinearLayout relativeLayout;

  public final TextView tvDividerTitle;

  protected BaseDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rectangle, View rectangle2, LinearLayout relativeLayout, TextView tvDividerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rectangle = rectangle;
    this.rectangle2 = rectangle2;
    this.relativeLayout = relativeLayout;
    this.tvDividerTitle = tvDividerTitle;
  }
}
