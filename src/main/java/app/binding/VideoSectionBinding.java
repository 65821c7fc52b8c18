/*
 * Exposes the views of a video section layout as final fields for a generated subclass. They are
 * an icon, a title, left, right and bottom FrameLayouts, and a YoutubeView. viewModel holds the
 * VideoPlayerPresenter that such a subclass binds; this class itself only stores the views passed
 * to its constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.activities.VideoPlayerPresenter;
import com.braletor.app.ui.customView.youtube.YoutubeView;

public abstract class VideoSectionBinding extends ViewDataBinding {
  public final FrameLayout bottomContainer;

  public final ImageView icon;

  public final FrameLayout leftContainer;

  public final FrameLayout rightContainer;

  public final TextView title;

  public final YoutubeView youtubeView;

  protected VideoPlayerPresenter viewModel;

  protected VideoSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, FrameLayout leftContainer, FrameLayout rightContainer,
      YoutubeView youtubeView, FrameLayout bottomContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.youtubeView = youtubeView;
    this.bottomContainer = bottomContainer;
  }
}
