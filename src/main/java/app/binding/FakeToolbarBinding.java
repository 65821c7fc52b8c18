/*
 * Abstract holder for a toolbar layout made of a frame, a menu box and the toolbar view, plus a
 * CloseablePresenter variable. The constructor only stores the views a subclass has already
 * located.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.CloseablePresenter;

public abstract class FakeToolbarBinding extends ViewDataBinding{
    @NonNull
    public final FrameLayout fakeToolbarLayout;
    @NonNull
    public final RelativeLayout layoutHamburgerMenuBox;
    @NonNull
    public final RelativeLayout toolbarFake;
    @Bindable
    protected CloseablePresenter viewModel;

    protected FakeToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 FrameLayout containerFakeToolbar, RelativeLayout layoutHamburgerMenuBox, RelativeLayout toolbarFake) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fakeToolbarLayout = containerFakeToolbar;
        this.layoutHamburgerMenuBox = layoutHamburgerMenuBox;
        this.toolbarFake = toolbarFake;
    }
}
