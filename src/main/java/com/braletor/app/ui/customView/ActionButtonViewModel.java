package com.braletor.app.ui.customView;

import android.content.Context;

import androidx.databinding.ObservableBoolean;

import com.braletor.app.application.InShortsApp;

import app.notification.AppPreferences;

import ui.base.FrameViewModel;

/**
 * State of the error/retry panel (CustomErrorView): which of spinner, title, subtitle and button
 * show, and what the button retries.
 */
public class ActionButtonViewModel extends FrameViewModel<CustomViewMarker> {

    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableBoolean showTitle = new ObservableBoolean(false);
    public final ObservableBoolean showSubtitle = new ObservableBoolean(false);
    public final ObservableBoolean showButton = new ObservableBoolean(false);

    AppPreferences settings;

    private Runnable onRetry;

    public ActionButtonViewModel(CustomViewMarker view, Context context) {
        super(view, context);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * What the button does; replaces any earlier action.
     */
    public void setOnRetry(Runnable onRetry) {
        this.onRetry = onRetry;
    }

    /**
     * The button press: runs the retry action, if one is set.
     */
    public void onClick() {
        if (onRetry != null) {
            onRetry.run();
        }
    }
}
