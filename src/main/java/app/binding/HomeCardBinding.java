/*
 * Exposes the views of a home card layout as final fields for a generated subclass. These are a
 * background, an icon and a badge icon, a title, a constraint container, and left and right frame
 * layouts. homeModel is a DfpVideoPresenter slot left for the subclass to set and read during
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import carbon.widget.ConstraintLayout;

import app.cards.DfpVideoPresenter;

public abstract class HomeCardBinding extends ViewDataBinding {
  public final View background;

  public final ImageView icon;

  public final ConstraintLayout container;

  public final TextView titleView;

  public final FrameLayout leftFrame;

  public final FrameLayout rightFrame;

  public final ImageView badgeIcon;

  protected DfpVideoPresenter homeModel;

  protected HomeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, ImageView icon, ConstraintLayout container, TextView titleView,
      FrameLayout leftFrame, FrameLayout rightFrame, ImageView badgeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.icon = icon;
    this.container = container;
    this.titleView = titleView;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.badgeIcon = badgeIcon;
  }
}
