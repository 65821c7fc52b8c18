/*
 * Abstract holder for a feed card made of an ad view, a poll view and a social action view, with a
 * FeedCardModel for subclasses to bind; the constructor stores each view once.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.AdView;
import com.braletor.app.ui.customView.FeedCardModel;
import com.braletor.app.ui.customView.PollView;
import com.braletor.app.ui.customView.SocialActionView;

public abstract class BaseFeedBinding extends ViewDataBinding {
  protected FeedCardModel viewModel;

  public final AdView adView;

  public final PollView pollView;

  public final SocialActionView socialActionView;

  protected BaseFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adLayout, PollView pollView, SocialActionView socialActionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // The adLayout and socialActionLayout parameters land in adView and socialActionView.
    this.adView = adLayout;
    this.pollView = pollView;
    this.socialActionView = socialActionLayout;
  }
}
