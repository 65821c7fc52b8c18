/*
 * Presenter behind the logout sheet, holding the texts and listener copied in by LogoutBuilder.
 * Each click handler calls the listener before dismissing the view; the constructor asks the
 * application component to inject its dependencies.
 */
package app.ui.dialog;

import android.app.Activity;

import com.braletor.app.application.InShortsApp;

import ui.base.BottomSheetViewModel;

public class LogoutPresenter extends BottomSheetViewModel<LogoutView> {

    String title;
    String subtitle;
    String description;

    public void onNegativeClick() {
        listener.onCancel();
        model.dismiss();
    }

    public void onPositiveClick() {
        listener.onConfirm();
        model.dismiss();
    }

    LogoutPresenter.LogoutListener listener;

    public LogoutPresenter(LogoutView model, Activity activity) {
        super(model, activity);
        InShortsApp.getInstance().getAppComponent().injectLogoutPresenter(this);
    }

    public interface LogoutListener {
        void onConfirm();

        void onCancel();
    }

}
