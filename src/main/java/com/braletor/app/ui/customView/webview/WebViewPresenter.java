/*
 * Presenter for the web-view screen: dependencies are injected from the application component in
 * the constructor, refresh is passed on to the model, and a close request reaches the optional
 * CloseListener.
 */
package com.braletor.app.ui.customView.webview;

import android.content.Context;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.customView.CloseablePresenter.CloseListener;

import app.notification.AppPreferences;

import ui.base.RelativeViewModel;

import web.WebViewContract;

public class WebViewPresenter extends RelativeViewModel<WebViewContract> {

    AppPreferences navigator;
    CloseListener listener;

    public WebViewPresenter(WebViewContract model, Context context) {
        super(model, context);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    void notifyListener(){
        // With no listener set, a close request does nothing.
        if (listener != null){
            listener.onClose();
        }
    }

    /**
     * Always true, so this screen always claims the back press.
     */
    public boolean shouldHandleBack() {
        return true;
    }

    public void onCloseRequested(){
        notifyListener();
    }

    public void refresh(){
        model.refresh();
    }

}
