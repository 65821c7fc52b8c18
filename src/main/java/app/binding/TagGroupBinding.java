/*
 * Abstract base holding a container and two TagGroup views that a generated subclass resolves and
 * passes in; the local field count goes to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.TagGroup;

public abstract class TagGroupBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TagGroup tagView;
    public final TagGroup tagViewDark;
    protected TagGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
            , TagGroup tagView
            , TagGroup tagViewDark
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tagView = tagView;
        this.tagViewDark = tagViewDark;
    }

}
