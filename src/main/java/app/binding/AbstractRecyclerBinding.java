/*
 * Holds a layout whose only named view is an AppRecyclerView, plus an OptionPresenter slot. A
 * subclass fills the slot; the constructor stores only the view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.appRecyclerView.AppRecyclerView;

import app.ui.dialog.OptionPresenter;

public  abstract  class AbstractRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final AppRecyclerView recyclerView;
    protected OptionPresenter viewModel;

    protected AbstractRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
