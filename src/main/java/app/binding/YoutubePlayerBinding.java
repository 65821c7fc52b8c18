/*
 * Declares a FrameLayout container and a YouTubePlayerView as final fields. It also holds the
 * YoutubePresenter slot that YoutubePlayerBindingImpl assigns in setYoutubeModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.youtube.YoutubePresenter;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public abstract class YoutubePlayerBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final YouTubePlayerView playerView;

  protected YoutubePresenter youtubeModel;

  protected YoutubePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, YouTubePlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.playerView = playerView;
  }
}
