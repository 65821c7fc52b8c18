/*
 * Activity base class that inflates a data-binding layout as its content, creates or reuses a view
 * model, sets it as the binding variable and relays activity callbacks to it. onCreate fixes the
 * order: the binding must exist before the view model is set on it, and onAttach runs before
 * pending bindings are flushed. Each later callback calls super first and then the view model, and
 * skips the view model while it is null. onDestroy ends with onDetach, which clears the view
 * model's disposables.
 */
package ui.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseActivity<B extends ViewDataBinding, VM extends ActivityViewModel> extends androidx.appcompat.app.AppCompatActivity {

    protected B binding;
    protected VM      viewModel;

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ){
        super.onActivityResult(requestCode, resultCode, data);

        if(viewModel != null ) viewModel.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate(savedInstanceState);
        initBinding();

        // A view model assigned before this point, for example by a subclass before it calls
        // super.onCreate, is kept; otherwise createViewModel builds one.
        viewModel = viewModel == null ? createViewModel() : viewModel;
        binding.setVariable(getVariable(), viewModel);
        viewModel.onAttach();
        // Flushes the binding at once, so the first frame already shows the view model's values.
        binding.executePendingBindings();
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        if(viewModel != null ) viewModel.onDetach();
    }
    @Override
    protected void onNewIntent( Intent intent ){
        super.onNewIntent(intent);

        if(viewModel != null ) viewModel.onNewIntent(intent);
    }
    @Override
    protected void onPause(){
        super.onPause();

        if(viewModel != null ) viewModel.onPause();
    }
    @Override
    protected void onResume(){
        super.onResume();

        if(viewModel != null ) viewModel.onResume();
    }
    @Override
    protected void onStart(){
        super.onStart();

        if(viewModel != null ) viewModel.onStart();
    }
    @Override
    protected void onStop(){
        super.onStop();

        if(viewModel != null ) viewModel.onStop();
    }
    @Override
    public void onWindowFocusChanged( boolean hasFocus ){
        super.onWindowFocusChanged(hasFocus);

        if(viewModel != null ) viewModel.onWindowFocusChanged(hasFocus);
    }
    public abstract VM createViewModel();
    public B getBinding(){
        return binding;
    }
    public abstract int getLayoutId();

    public int getVariable(){
        // Id under which the view model is set on the binding; subclasses override it to match
        // their layout's variable.
        return 1;
    }

    public VM getViewModel(){
        return viewModel;
    }
    protected void initBinding(){
        // Makes the layout the activity's content view and keeps its binding; overridable where a
        // different inflation is needed.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }
}
