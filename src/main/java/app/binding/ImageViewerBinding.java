/*
 * Declares the views of an image viewer layout: a container, a CustomImageView and a ProgressBar.
 * It also declares the GifCardViewModel slot that ImageViewerBindingImpl fills through
 * setViewModel and reads in executeBindings and onClick.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.CustomImageView;

import app.cards.GifCardViewModel;

public abstract class ImageViewerBinding extends ViewDataBinding {
  public final carbon.widget.FrameLayout container;

  public final CustomImageView imageView;

  public final ProgressBar progressBar;

  protected GifCardViewModel viewModel;

  protected ImageViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      carbon.widget.FrameLayout container, CustomImageView imageView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }
}
