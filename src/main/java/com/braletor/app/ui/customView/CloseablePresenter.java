/*
 * Gives a closeable view its presenter and the close-callback interface that other screens reuse.
 * A Handler is created each time the presenter attaches.
 */
package com.braletor.app.ui.customView;

import android.content.Context;
import android.os.Handler;

import com.braletor.app.application.InShortsApp;

import ui.base.FrameViewModel;

public class CloseablePresenter extends FrameViewModel<CloseableView> {

    Handler handler;
    CloseListener closeListener;


    public CloseablePresenter(CloseableView view, Context context) {
        super(view, context);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // A no-argument Handler binds to the looper of the thread that calls onAttach, and a new
        // one replaces the old on every attach.
        handler = new Handler();
    }

    /**
     * Callback that NativeScreen stores on its own presenter and fires when the user presses back.
     */
    public interface CloseListener {
        void onClose();
    }
}
