/*
 * Registers this device's messaging token and instance ID with the backend in a background job,
 * queued by startRegistration or startRegistrationRetry. onHandleWork gathers the token and ID,
 * registerToken decides whether a call is due and picks update or fresh registration, and
 * handleRegisterResponse stores the result, syncs topics and notifies the session.
 * PreferencesStore holds the shared state (object ID, last token, last time) that steers later
 * runs, and a server refresh request causes one instance ID reset and a single retried job.
 */
package com.braletor.app.gcm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;
import androidx.core.app.JobIntentService;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.parse.RegisterGcmResponse;

import core.main.app.session.AppSession;
import core.main.app.common.PreferencesStore;
import core.main.app.data.remote.RegistrationApi;
import core.main.app.util.Logger;
import core.main.app.util.ValueUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * service that registers unique id to the server
 *
 */
public class GcmRegistrationService extends JobIntentService {

    @Inject RegistrationApi registrationService;
    @Inject AppSession sessionManager;
    @Inject PreferencesStore prefs;

    public static void startRegistration(Context context) {
        Context appContext = context.getApplicationContext();
        enqueueRegistration(appContext, new Intent(appContext, GcmRegistrationService.class));
    }

    public static void startRegistrationRetry(Context context, int retryCount) {
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, GcmRegistrationService.class);
        // Read back in onHandleWork() with a default of 0, so a first attempt counts as retry 0.
        intent.putExtra("com.braletor.app.RETRY_COUNT", retryCount);
        enqueueRegistration(appContext, intent);
    }

    private static void enqueueRegistration(Context context, Intent intent) {
        // Both entry points queue through this call, so all registration work uses the same job ID
        // and runs one item at a time in this service.
        JobIntentService.enqueueWork(context, GcmRegistrationService.class, 2147483001, intent);
    }

    @Override protected void onHandleWork(Intent intent) {
        if (intent == null) {
            return;
        }
        String token = null, instanceId = null;
        try {
            FirebaseInstanceId firebaseId = FirebaseInstanceId.getInstance();
            instanceId = firebaseId.getId();
            token = firebaseId.getToken();
        } catch (Exception e) {
            // pass on
        }
        // If Firebase throws or returns no ID, a stored fallback ID is used, then a fresh random
        // one; the random ID is not saved here.
        if (TextUtils.isEmpty(instanceId)) {
            instanceId =  prefs.getFallbackInstanceId();
            if(TextUtils.isEmpty(instanceId)){
                instanceId = ValueUtils.randomId();
            }
        }

        // A missing token is sent as the literal string "null", which handleRegisterResponse
        // checks so it never retries for it.
        registerToken(TextUtils.isEmpty(token) ? "null" : token, instanceId, intent.getIntExtra("com.braletor.app.RETRY_COUNT", 0));
    }

    /**
     * sends token to server.
     */
    @SuppressLint("CheckResult")
    private void registerToken(String token, String instanceId, final int retryCount) {
        final String idToUpdate = prefs.getRegistrationObjectId();

        boolean intervalRegistration = true;
        long timeDiff = System.currentTimeMillis() - prefs.getLastRegistrationTime();
        // Registration is due once the configured hours have passed, e.g. 24 hours gives a window
        // of 86,400,000 ms; a negative difference, as after the clock moves back, also makes it
        // due.
        if(timeDiff >= 0 && timeDiff <= (prefs.getRegistrationIntervalHours() * 60L * 60 * 1000)) {
            intervalRegistration = false;
        }

        // The call is skipped only when the token matches the last stored one and the interval has
        // not passed; a changed token always goes through.
        if (TextUtils.isEmpty(token) || (token.equals(prefs.getRegisteredToken()) && !intervalRegistration)) {
            return;
        }

        if(!TextUtils.isEmpty(idToUpdate)) {
            // A stored object ID selects this update path, which passes true as isInterval, so the
            // token and time are saved without needing an object ID in the response.
            registrationService.updateRegistration(idToUpdate, token, instanceId)
                    .b(response -> handleRegisterResponse(token, response, true, retryCount))
                    .a(response -> prefs.setRegistrationSuccessful(true),
                            error -> prefs.setRegistrationSuccessful(false));
        } else {
            registrationService.register(token, instanceId)
                    .b(response -> handleRegisterResponse(token, response, false, retryCount))
                    .a(response -> prefs.setRegistrationSuccessful(true),
                            error -> prefs.setRegistrationSuccessful(false));
        }
    }

    /**
     * handle registration api response
     */
    private void handleRegisterResponse(String token, RegisterGcmResponse response, boolean isInterval, int retryCount) {
        //store the unique device id if there was no previous stored id
        if (!isInterval && !TextUtils.isEmpty(response.getObjectId())) {
            // Only a fresh registration stores the object ID, which later runs use to take the
            // update path.
            prefs.setRegistrationObjectId(response.getObjectId());
        }

        boolean shouldRetry = ValueUtils.getOrDefault(response.getRefreshToken(), Boolean.valueOf(false));

        // retryCount starts at 0, so one retry with count 1 is allowed and that retry cannot start
        // another.
        if (!"null".equals(token) && shouldRetry && retryCount < 1) {
            resetInstanceId();
            startRegistrationRetry(getApplicationContext(), retryCount + 1);
        } else {
            syncChannelSubscriptions(response);
            // After a fresh registration with no object ID returned, nothing is saved, so the next
            // run finds no matching token and registers again.
            if (isInterval || !TextUtils.isEmpty(response.getObjectId())) {
                // only store upon success
                prefs.setRegisteredToken(token);
                prefs.setLastRegistrationTime(System.currentTimeMillis());
            }
            sessionManager.onRegistrationComplete();
        }
    }

    /**
     * unsubscribes from and subscribes to the topics listed in the response
     */
    private void syncChannelSubscriptions(RegisterGcmResponse response) {
        if (response == null) {
            return;
        }

        try {
            // Unsubscribes run before subscribes, each in its own try, so an error while
            // unsubscribing does not stop the subscribe pass.
            List<String> unsubscribeList = response.getChannelsToUnsubscribe();
            if (!ValueUtils.isEmpty(unsubscribeList)) {
                for (String cat : unsubscribeList) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(cat);
                }
            }
        } catch (Exception e) {
        }

        try {
            List<String> subscribeList = response.getChannelsToSubscribe();
            if (!ValueUtils.isEmpty(subscribeList)) {
                for (String cat : subscribeList) {
                    FirebaseMessaging.getInstance().subscribeToTopic(cat);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * force refresh the token
     */
    private void resetInstanceId() {
        try {
            // Deleting the instance ID makes Firebase issue a new ID and token, which the retried
            // job reads in onHandleWork.
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (Exception e) {
            Logger.error("GcmRegistration", "exception in hardRefresh", e);
        }
    }

    @Override public void onCreate() {
        super.onCreate();
        // Injection must happen here, before onHandleWork, because both onHandleWork and
        // registerToken read the injected prefs.
        InShortsApp.getInstance().getAppComponent().inject(this);
    }
}
