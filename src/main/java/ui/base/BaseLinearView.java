/*
 * LinearLayout base whose two constructors each create the view model, inflate the layout into
 * this view, bind and flush it, call onAttach and then initView. Because this runs inside the
 * superclass constructor, createViewModel and getLayoutId cannot rely on subclass fields. After
 * construction, every attach to a window calls onAttach again and every detach calls onDetach,
 * clearing the view model's disposables.
 */
package ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseLinearView<B extends ViewDataBinding, VM extends LinearViewModel>
        extends LinearLayout
{
    protected B binding;
    protected VM viewModel;

    public BaseLinearView( Context context, AttributeSet attrs ){
        super(context, attrs);
        initBinding();
        initView();
    }

    public BaseLinearView( Context context ){
        super(context);
        initBinding();
        // initView runs last so overrides can use binding and viewModel.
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

        // Taken from the context's system service; with attachToRoot true the inflated layout
        // becomes a child of this view.
        LayoutInflater inflater = (LayoutInflater) getContext()
                                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
