/*
 * Holds typed references to the views of an article footer layout: a button, a container, an icon
 * and a title. It also keeps a ShareUsCardPresenter slot for a generated subclass to bind against.
 * The four views are assigned once, in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import carbon.widget.RelativeLayout;

import app.cards.ShareUsCardPresenter;

public abstract class ArticleFooterBinding extends ViewDataBinding {
  public final Button button;

  public final RelativeLayout container;

  public final ImageView icon;

  public final TextView title;

  protected ShareUsCardPresenter footerModel;

  protected ArticleFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, RelativeLayout container, TextView title, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.title = title;
    this.icon = icon;
  }
}
