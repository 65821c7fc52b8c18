/*
 * Fetches a native story model by id and reports loading, loaded or failed to its view callbacks.
 * The caller must set nativeId and language on the presenter before calling fetchNative.
 * NativeScreen.loadNative does this.
 */
package com.braletor.app.ui.customView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.native_object.NativeModel;

import app.feed.NativeModelRepository;
import app.model2.Language;

import io.reactivex.observers.DisposableObserver;

import ui.base.FrameViewModel;

public class NativePresenter extends FrameViewModel<ViewCallbacks> {
    NativeModelRepository repository;
    String nativeId;
    Language language;

    /**
     * Set by NativeScreen and fired from its back-press handler.
     */
    CloseablePresenter.CloseListener closeListener;

    public NativePresenter(ViewCallbacks view, Context context) {
        super(view, context);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * Each call first shows the loading state, then subscribes again. Retrying therefore repeats
     * the whole fetch with the same nativeId and language.
     */
    public void fetchNative() {
        view.onEmpty();

        // The fetch runs on the io scheduler and its results arrive on the main thread, so the
        // view callbacks may touch views. The subscription goes to addDisposable so the base class
        // can track it.
        addDisposable(repository.fetchNativeModel(nativeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<NativeModel>() {
                    @Override
                    public void onNext(NativeModel nativeModel) {
                        // The language passed along is the one held at delivery time, not the one
                        // held when the fetch was made.
                        view.onModelLoaded(nativeModel, language);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error moves the view to its error state, where the user can retry.
                        view.onRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}
