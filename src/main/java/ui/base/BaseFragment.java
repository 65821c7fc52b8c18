/*
 * DialogFragment base that inflates a binding in onCreateView, creates the view model on first use
 * and keeps it across view recreations, then relays fragment callbacks to it. Start, stop and
 * pause reach the view model before super; result, permission, resume, save and restore reach it
 * after. onDetach, which clears disposables, is called only from onDestroy, so subscriptions added
 * while a view exists last until the fragment itself is destroyed.
 */
package ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

public abstract class BaseFragment<B extends ViewDataBinding, VM extends FragmentViewModel>
        extends DialogFragment
{
    protected B binding;
    protected VM viewModel;

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ){
        super.onActivityResult(requestCode, resultCode, data);

        if(viewModel != null ) viewModel.onActivityResult(requestCode, resultCode, data);

    }
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ){
        // Not attached to container; the framework adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);

        // A view model kept from an earlier view is reused, and onAttach below runs again for each
        // new view.
        viewModel = viewModel == null ? createViewModel() : viewModel;
        binding.setVariable(getVariable(), viewModel);


        // Flushes now so the returned root already shows the view model's values.
        binding.executePendingBindings();
        viewModel.onAttach();
        return binding.getRoot();
    }
    public abstract VM createViewModel();
    public abstract int getLayoutId();
    @Override
    public void onDestroy(){
        super.onDestroy();

        if(viewModel != null ) viewModel.onDetach();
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

    public int getVariable(){
        // Id under which the view model is set on the binding; override to match the layout's
        // variable.
        return 1;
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
}
