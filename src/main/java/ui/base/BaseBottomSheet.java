/*
 * Bottom sheet dialog base that binds a layout to a view model supplied by the subclass and relays
 * fragment callbacks to it. It has no factory method, so the subclass must assign viewModel before
 * onCreateView, which sets it on the binding and calls onAttach without a null check. The dialog
 * window is stretched to full size, and show does nothing while the view model's activity is
 * finishing. Start, stop and pause reach the view model before the fragment's own handling;
 * result, permission, resume, save and restore reach it after.
 */
package ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheet<B extends ViewDataBinding, VM extends BottomSheetViewModel>
        extends BottomSheetDialogFragment
{
    protected B binding;
    protected VM viewModel;

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ){
        super.onActivityResult(requestCode, resultCode, data);

        if(viewModel != null ) viewModel.onActivityResult(requestCode, resultCode, data);

    }
    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState ){
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Stretch the dialog window to match the parent in both directions
        if(dialog.getWindow() != null) dialog.getWindow().setLayout(-1,-1);

        return dialog;
    }
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ){

        // Inflated through the fragment's context rather than the given inflater, and not attached
        // to container, since the framework adds the returned root itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                                             getLayoutId(), container, false);
        binding.setVariable(getVariable(), viewModel);
        // Bindings are flushed before onAttach here, the reverse of the order in BaseActivity.
        binding.executePendingBindings();

        viewModel.onAttach();

        return binding.getRoot();
    }

    public abstract int getLayoutId();
    @Override
    public void onDestroy(){
        super.onDestroy();

        // Clears the view model's disposables once the whole fragment is destroyed.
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
    public void onViewStateRestored( Bundle savedInstanceState ){
        super.onViewStateRestored(savedInstanceState);

        if(viewModel != null ) viewModel.onViewStateRestored(savedInstanceState);

    }

    @Override
    public void show( FragmentManager manager, String tag ){

        // Showing a dialog over a finishing activity is skipped
        if(!viewModel.activity.isFinishing()){

            super.show(manager, tag);
        }
    }
}
