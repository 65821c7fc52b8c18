/*
 * Reacts to a refreshed Firebase instance ID token by first notifying TokenRefreshHelper, then
 * passing the current token to AppsFlyer's uninstall tracking; dependencies are injected from the
 * app component when the service is created.
 */
package com.braletor.app.gcm;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.braletor.app.application.InShortsApp;

/**
 * called when Instance ID Token is updated.
 */
public class GcmInstanceIdListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Runs before the AppsFlyer update, so the helper is told of the refresh even when no
        // FirebaseInstanceId is returned.
        TokenRefreshHelper.onTokenRefreshed(this);
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        if(instanceId!=null){
            String refreshedToken =instanceId.getToken();
            AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), refreshedToken);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        InShortsApp.getInstance().getAppComponent().inject(this);
    }
}
