/*
 * Holds the views of a stats row as final fields, assigned once in the constructor for a generated
 * subclass to use. The views are a count, title and subtitle text, left and right icons, and a
 * divider. No model field is declared here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatsBinding extends ViewDataBinding {
  public final TextView countView;

  public final View divider;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView subtitleView;

  public final TextView titleView;

  protected StatsBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
      ImageView leftIcon, ImageView rightIcon, TextView titleView, TextView subtitleView,
      TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.countView = countView;
  }
}
