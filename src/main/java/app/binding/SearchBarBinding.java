/*
 * Abstract binding for a search bar layout. Its protected constructor stores seven views in public
 * final fields, where the input is a nested SingleViewBaseBinding rather than a View. It declares
 * the abstract setSearchBar, which concrete subclasses implement to accept a SettingsPresenter
 * that the protected searchBar field can hold.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.search.SettingsPresenter;

public abstract class SearchBarBinding extends ViewDataBinding {

    protected SettingsPresenter searchBar;
    public final ImageView backIcon;
    /**
     * Because this is a binding, the input's own views are reached through this object, not
     * through fields of this class.
     */
    public final SingleViewBaseBinding searchInput;
    public final ImageView clearIcon;
    public final RelativeLayout searchContainer;
    public final ImageView voiceIcon;
    public final FrameLayout resultsContainer;
    public final TextView hintText;
    protected SearchBarBinding(Object bindingComponent, View root, int localFieldCount, ImageView backIcon, SingleViewBaseBinding searchInput, ImageView clearIcon, RelativeLayout searchContainer, ImageView voiceIcon, FrameLayout resultsContainer, TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.searchContainer = searchContainer;
        this.voiceIcon = voiceIcon;
        this.resultsContainer = resultsContainer;
        this.hintText = hintText;
    }

    /**
     * Sets the search bar variable of this binding.
     *
     * @param searchBarPresenter the search bar to bind.
     */
    public abstract void setSearchBar(SettingsPresenter searchBarPresenter);

}
