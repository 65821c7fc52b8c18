package com.braletor.app.application;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as Robolectric starts it in every test and run that names no other application
 * (Robolectric takes Test + the manifest's Application class by that name). This host has no Play
 * services: their advertising-id service can't be bound, as on a device without them, so the
 * Facebook SDK's event thread looks the id up and moves on instead of waiting for a binding that
 * never comes.
 */
public class TestInShortsApp extends InShortsApp {
    @Override
    public void onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
