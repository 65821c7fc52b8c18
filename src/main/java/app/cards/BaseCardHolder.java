/*
 * Base for simple cards that need no view model type of their own: each one gets an EmptyViewModel
 * holding its FeedItem. Inflation runs bindData right after the shared inflate-and-bindText step,
 * so a subclass only supplies its layout, data binding and text binding.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.activities.BaseFeedActivity;

import feed.FeedItem;

public abstract class BaseCardHolder<B extends ViewDataBinding> extends CardHolder<B, EmptyViewModel> implements EmptyCardListener {

    public BaseCardHolder(FeedItem news, BaseFeedActivity activity) {
        super(activity);
        viewModel.data = news;
    }

    @Override
    protected B inflateBinding(LayoutInflater inflater, ViewGroup container, boolean needsAccount) {
        super.inflateBinding(inflater, container, needsAccount);
        bindData();
        return binding;
    }

    @Override
    abstract public void bindData();

    @Override
    protected EmptyViewModel createViewModel(BaseFeedActivity activity) {
        return new EmptyViewModel(this, activity);
    }
}
