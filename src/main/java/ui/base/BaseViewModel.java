/*
 * Root of the view models: a data-binding observable that holds the context, a model object of
 * type N and a CompositeDisposable. Subscriptions registered with addDisposable are disposed when
 * onDetach clears the composite. clear keeps the composite usable, so the same view model can be
 * attached again and subscribe anew.
 */
package ui.base;

import android.content.Context;

import androidx.databinding.BaseObservable;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

public abstract class  BaseViewModel<N> extends BaseObservable
{
    protected     Context        context;
    /**
     * Created per instance and emptied by onDetach, so it can be reused after each detach.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    protected N                  model;
    /**
     * The same object as model, under the name most view models use.
     */
    protected N view;

    public BaseViewModel( N model, Context context ){
        this.model = model;
        this.view = model;
        this.context = context;
    }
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
    public void onDetach(){
        // Subclasses that override onDetach need super.onDetach(), or their subscriptions stay
        // live.
        disposables.clear();
    }
    public void onPause(){}
    public void onResume(){}
}
