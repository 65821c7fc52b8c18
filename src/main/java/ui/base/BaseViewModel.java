package ui.base;

import android.content.Context;

import androidx.databinding.BaseObservable;

import disposable.Disposable;
import disposable.DisposableBag;

/**
 * Common base for every view model here: holds the model, the context and a bag of subscriptions.
 */
public abstract class  BaseViewModel<N> extends BaseObservable
{
    protected     Context        context;
    protected DisposableBag disposables = new DisposableBag();
    protected N                  model;

    public BaseViewModel( N model, Context context ){
        this.model = model;
        this.context = context;
    }
    /**
     * Subscriptions added here are all disposed together in onDetach.
     */
    public void addDisposable( Disposable disposable ){
        disposables.add(disposable);
    }
    public Context getContext(){
        return context;
    }
    public N getModel(){
        return model;
    }
    public void onAttach(){}
    /**
     * Every host calls this when it is torn down, so subclasses overriding it should call super.
     */
    public void onDetach(){
        disposables.dispose();
    }
    public void onPause(){}
    public void onResume(){}
}
