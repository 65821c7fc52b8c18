/*
 * Keeps references to the views of a trending topic item, assigned once in the constructor. They
 * are a background, an icon and a badge icon, a title, and top, bottom and end dividers.
 * trendingModel is a TopicViewModel slot for a generated subclass to set and read while binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.trendingTopic.TopicViewModel;

public abstract class TrendingTopicBinding extends ViewDataBinding {
  public final View bottomDivider;

  public final ImageView icon;

  public final View itemBackground;

  public final ImageView badgeIcon;

  public final View endDivider;

  public final View topDivider;

  public final TextView titleView;

  protected TopicViewModel trendingModel;

  protected TrendingTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemBackground, ImageView icon, View topDivider, ImageView badgeIcon,
      TextView titleView, View bottomDivider, View endDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBackground = itemBackground;
    this.icon = icon;
    this.topDivider = topDivider;
    this.badgeIcon = badgeIcon;
    this.titleView = titleView;
    this.bottomDivider = bottomDivider;
    this.endDivider = endDivider;
  }
}
