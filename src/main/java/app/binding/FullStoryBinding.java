package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.FullStoryView;

/**
 * Binding of the full_story layout: its root is the full story view, and it has no variables.
 */
public abstract class FullStoryBinding extends ViewDataBinding {
    @NonNull
    public final FullStoryView fullStoryView;

    protected FullStoryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FullStoryView fullStoryView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fullStoryView = fullStoryView;
    }
}
