/*
 * Backs a settings panel. On attach it binds its action fields to private handlers, which lead to
 * sign-in, sharing the app, rating and feedback, help, and the privacy and terms pages through
 * IntentHelper and the hosting activity. Sign-in opens FirebaseUI's sign-in screen. Sign-out goes
 * through AuthUI and, on success, clears the stored login state, refreshes user data and shows a
 * tenant-specific toast. The activity, fragment and navigator fields are package-private, so they
 * must be assigned before the actions that use them run.
 */
package com.braletor.app.ui.customView.search;

import android.content.Context;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.customView.ActionCardModel;
import com.braletor.app.ui.fragments.CategoriesWithSearchFragment;

import ui.base.BaseActivity;
import app.analytics.AnalyticsManager;
import com.firebase.ui.auth.AuthUI;
import ui.base.FrameViewModel;
import app.feed.UserDataRepository;
import app.ui.dialog.LogoutPresenter;
import app.ui.dialog.LogoutDialog;
import app.model2.Language;
import navigation.TabNavigator;
import app.notification.AppPreferences;
import app.util.IntentHelper;
import app.util.UiUtils;
import app.util.Utilities;
import contract.SettingsContract;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class SettingsPresenter extends FrameViewModel<SettingsContract> {
    /**
     * activity is dereferenced by the sign-in flow, the dialog and every IntentHelper call, and
     * feed by navigateBack, with no null checks.
     */
    BaseActivity activity;
    CategoriesWithSearchFragment fragment;
    @Inject UserDataRepository dataStore;
    TabNavigator feed;
    @Inject AppPreferences userSession;
    @Inject AnalyticsManager analytics;

    /**
     * These stay null until onAttach runs, so performing an action such as onSearchClicked before
     * attach throws.
     */
    ActionCardModel.Action openSettingsAction;
    ActionCardModel.Action closeSettingsAction;
    ActionCardModel.Action openHelpAction;
    ActionCardModel.Action openTermsAction;
    ActionCardModel.Action openPrivacyAction;
    ActionCardModel.Action startLoginAction;

    public SettingsPresenter(SettingsContract model, Context context) {
        super(model, context);
        InShortsApp.getInstance().getAppComponent().injectSettingsPresenter(this);
    }

    public void onViewDestroyed() {

    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Go by the bound method, not the field name: openSettingsAction runs the share flow and
        // closeSettingsAction runs the rate-and-feedback flow.
        openSettingsAction = this::openSettings;
        closeSettingsAction = this::closeSettings;
        openHelpAction = this::openFaq;
        openTermsAction = this::openTerms;
        openPrivacyAction = this::openPrivacyPolicy;
        startLoginAction = this::startLoginFlow;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public CategoriesWithSearchFragment getFragment() {
        return fragment;
    }

    /**
     * A tap on the account row of the settings header. OptionView gives a signed-in user's row
     * the logout dialog instead, so here the user is signed out: sign-in starts.
     */
    public void onSearchClicked() {
        startLoginAction.perform();
    }

    /**
     * Opens the sign-in screen with three providers; 300 is the request code for the result.
     */
    private void startLoginFlow() {
        analytics.sendLoginClicked();
        // Providers are listed as phone, Google, then email; the phone provider's default country
        // code is "IN".
        List<AuthUI.IdpConfig> availableProviders = Arrays.asList(
                new AuthUI.IdpConfig.PhoneBuilder().setDefaultCountryIso("IN").build(),
                new AuthUI.IdpConfig.GoogleBuilder().build(),
                new AuthUI.IdpConfig.EmailBuilder().build());

        // The sign-in result comes back through the activity's onActivityResult, not through this
        // presenter.
        getActivity().startActivityForResult(
                AuthUI.getInstance().createSignInIntentBuilder()
                        .setIsSmartLockEnabled(false, true)
                        .setLogo(R.drawable.ic_logo)
                        .setTheme(R.style.LoginTheme)
                        .setAvailableProviders(availableProviders)
                        .build(), 300);
    }

    /**
     * Clears the stored login state after sign-out.
     */
    private void onLogoutSuccess(Void nothing) {
        // The user id and token are cleared together with the synced flag, so no stale credentials
        // stay stored after sign-out.
        userSession.setLoginStateSynced(false);
        userSession.setFirebaseUserId(null);
        userSession.setFirebaseUserToken(null);
        model.showSettings();
        dataStore.refreshOnStart();
        analytics.sendLogoutClicked();
        // The toast text is looked up for the current tenant's language.
        Language lang = userSession.getTenant();
        UiUtils.showToastOnMainThread(getContext(),
                Utilities.getTenantString(getContext(), lang, R.string.logout_success_toast));
    }

    /**
     * The exception is not inspected, and the stored login state is left unchanged; only a failure
     * toast is shown.
     */
    private void onLogoutFailure(Exception e) {
        Language lang = userSession.getTenant();
        UiUtils.showToastOnMainThread(getContext(),
                Utilities.getTenantString(getContext(), lang, R.string.logout_failed_toast_error));
    }

    private void openSettings() {
        // The share source is set before sharing, so the share event is attributed to settings.
        analytics.setShareSource("settings");
        shareApp();
    }

    private void closeSettings() {
        analytics.sendRateApp("settings");
        openFeedback();
    }

    /**
     * Listeners added to the sign-out Task without an executor run on the main thread.
     */
    void logout() {
        SettingsPresenter presenter = this;
        AuthUI.getInstance()
                .signOut(getContext())
                .addOnSuccessListener((Void nothing) -> presenter.onLogoutSuccess(nothing))
                .addOnFailureListener(error -> presenter.onLogoutFailure(error));
    }

    /**
     * Show logout dialog from Settings.
     */
    void showLogoutDialog() {
        Language lang = userSession.getTenant();
        String logout = Utilities.getTenantString(getContext(), lang, R.string.logout_confirm);
        String cancel = Utilities.getTenantString(getContext(), lang, R.string.logout_cancel);
        String message = Utilities.getTenantString(getContext(), lang, R.string.logout_prompt);
        // The prompt goes into the title slot, confirm into the subtitle and cancel into the
        // description; cancel does nothing and confirm calls logout.
        new LogoutDialog.LogoutBuilder()
                .setTitle(message)
                .setSubtitle(logout)
                .setDescription(cancel)
                .setListener(new LogoutPresenter.LogoutListener() {
                    @Override
                    public void onConfirm() {
                        logout();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).build(getActivity())
                .show(getActivity().getSupportFragmentManager(), LogoutDialog.class.getSimpleName());
    }

    private void openPrivacyPolicy() {
        openUrl("http://newsapp.example/android/privacy");
    }

    private void openTerms() {
        openUrl("http://newsapp.example/android/tnc");
    }

    private void openUrl(String url) {
        // Uses the activity field directly, the same object getActivity returns.
        IntentHelper.openUrl(activity, url);
    }

    private void openFeedback() {
        IntentHelper.openFeedback(activity);
    }

    private void openFaq() {
        IntentHelper.openFaq(activity, userSession, analytics);
    }

    private void shareApp() {
        IntentHelper.shareApp(activity, userSession, analytics);
    }

    public void navigateBack() {
        feed.navigateBack();
    }
}
