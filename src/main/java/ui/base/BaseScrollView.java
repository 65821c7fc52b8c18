/*
 * HorizontalScrollView base that, in its constructor, creates the view model, inflates its layout
 * into itself, binds and flushes it, calls onAttach and then runs initView. Subclass field
 * initialisers have not run yet when createViewModel and getLayoutId are called. Later, every
 * attach to a window calls onAttach and every detach calls onDetach.
 */
package ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseScrollView<B extends ViewDataBinding, VM extends ScrollViewModel>
        extends HorizontalScrollView
{
    protected B binding;
    protected VM viewModel;

    public BaseScrollView( Context context, AttributeSet attrs ){
        super(context, attrs);
        initBinding();
        // Binding before initView, so the hook sees both fields set.
        initView();
    }
    public abstract VM createViewModel();
    public B getBinding(){
        return binding;
    }
    public abstract int getLayoutId();

    public int getVariable(){
        return 1;
    }

    public VM getViewModel(){
        return viewModel;
    }

    private void initBinding(){
        viewModel = viewModel == null ? createViewModel() : viewModel;

        LayoutInflater inflater = (LayoutInflater) getContext()
                                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A HorizontalScrollView accepts a single direct child, so the root of the inflated layout
        // becomes that child.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), this, true);
        binding.setVariable(getVariable(), viewModel);
        binding.executePendingBindings();

        viewModel.onAttach();
    }

    protected void initView(){

    }

    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();

        if(viewModel != null ) viewModel.onAttach();
    }
    @Override
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();

        if(viewModel != null ) viewModel.onDetach();
    }
}
