/*
 * Plain Fragment base bound to an ActivityBoundViewModel. onCreateView inflates the layout,
 * creates the view model on first use, binds and flushes it and calls onAttach, and the lifecycle
 * overrides relay to the view model. onDetach is called both in onDestroyView and in onDestroy, so
 * disposables are cleared when the view is torn down and again when the fragment ends; a kept view
 * model gets onAttach again with the next view. Start, stop, pause and destroy-view reach the view
 * model before super; the other callbacks reach it after.
 */
package ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BaseSimpleFragment<B extends ViewDataBinding, VM extends ActivityBoundViewModel>
        extends  Fragment
{
    protected B binding;
    protected VM viewModel;

    @Override
    public void onActivityCreated( Bundle savedInstanceState ){
        // Only calls super; the view model has no hook for this step.
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ){
        super.onActivityResult(requestCode, resultCode, data);
        if(viewModel != null ) viewModel.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ){
        // Not attached to container; the framework adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // The view model survives view recreation, so a second onCreateView rebinds the same
        // instance.
        viewModel = viewModel == null ? createViewModel() : viewModel;
        binding.setVariable(getVariable(), viewModel);
        binding.executePendingBindings();
        viewModel.onAttach();

        return binding.getRoot();
    }

    public abstract VM createViewModel();
    public B getBinding(){
        return binding;
    }
    public abstract int getLayoutId();

    public int getVariable(){
        // Id under which the view model is set on the binding; override to match the layout's
        // variable.
        return 1;
    }
    public VM getViewModel(){
        return viewModel;
    }
    @Override
    public void onDestroy(){
        super.onDestroy();

        if(viewModel != null ) viewModel.onDetach();
    }
    @Override
    public void onDestroyView(){
        // Called before super, while the binding's views are still in place.
        if(viewModel != null ) viewModel.onDetach();
        super.onDestroyView();
    }
    @Override
    public void onPause(){
        if(viewModel != null ) viewModel.onPause();
        super.onPause();
    }
    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults ){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(viewModel != null ) viewModel.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
    @Override
    public void onResume(){
        super.onResume();

        if(viewModel != null ) viewModel.onResume();
    }

    @Override
    public void onSaveInstanceState( Bundle outState ){
        super.onSaveInstanceState(outState);

        if(viewModel != null ) viewModel.onSaveInstanceState(outState);

    }

    @Override
    public void onStart(){
        if(viewModel != null ) viewModel.onStart();
        super.onStart();
    }

    @Override
    public void onStop(){
        if(viewModel != null ) viewModel.onStop();
        super.onStop();
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState ){
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onViewStateRestored( Bundle savedInstanceState ){
        super.onViewStateRestored(savedInstanceState);
        if(viewModel != null ) viewModel.onViewStateRestored(savedInstanceState);

    }

    /**
     * The activity this fragment is attached to; null when detached.
     */
    public Activity getHostActivity(){
        return getActivity();
    }

    public Activity getBaseActivity(){
        // Delegates to getHostActivity, so overriding that method changes both.
        return getHostActivity();
    }
}
