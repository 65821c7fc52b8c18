/*
 * Abstract holder for a card layout's views, which are a progress include binding, three images
 * and three text views. It also holds a DeferredActionView model for subclasses to read. Each
 * field is final and set once in the constructor, which passes the component, root and
 * observed-field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.DeferredActionView;

public abstract class BaseCardBinding extends ViewDataBinding {
  protected DeferredActionView viewModel;

  public final SingleViewBaseBinding progressView;

  public final ImageView rowBackdropImage;

  public final ImageView rowIconImage;

  public final ImageView rowMediaImage;

  public final TextView teamsTextView;

  public final TextView title;

  public final TextView tvCount;

  protected BaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SingleViewBaseBinding progress, ImageView rowBackdropImage, ImageView rowIconImage,
      ImageView rowMediaImage, TextView teamsTextView, TextView title, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    // The progress parameter is stored as progressView; the other views keep their parameter
    // names.
    this.progressView = progress;
    this.rowBackdropImage = rowBackdropImage;
    this.rowIconImage = rowIconImage;
    this.rowMediaImage = rowMediaImage;
    this.teamsTextView = teamsTextView;
    this.title = title;
    this.tvCount = tvCount;
  }
}
