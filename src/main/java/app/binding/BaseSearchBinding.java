/*
 * Abstract holder for a search screen: a gradient image, option and search views, and a nested
 * HomeFragmentBinding for an included layout. It also keeps a HomeFragment reference for
 * subclasses to pass down.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.search.OptionView;
import com.braletor.app.ui.customView.search.SearchView;
import com.braletor.app.ui.fragments.HomeFragment;

public abstract class BaseSearchBinding extends ViewDataBinding {
  protected HomeFragment mSearchFragment;

  public final ImageView imageView;

  public final OptionView optionView;

  public final SearchView searchView;

  /**
   * Holds the included layout's binding rather than a view; SearchBinding registers it as
   * contained and forwards the fragment to it.
   */
  public final HomeFragmentBinding categoryView;

  protected BaseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBottomGradient, OptionView optionView, SearchView searchView,
      HomeFragmentBinding categoryView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The imgBottomGradient parameter is stored as imageView.
    this.imageView = imgBottomGradient;
    this.optionView = optionView;
    this.searchView = searchView;
    this.categoryView = categoryView;
  }
}
