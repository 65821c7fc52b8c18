/*
 * Runs notification MQTT work on a background handler thread that onCreate starts after injecting
 * the fields. Each start command waits five seconds on that thread. If notifications are enabled
 * and MQTT is not disabled, it ensures a connection and returns START_STICKY. Otherwise it calls
 * reconnect and returns START_NOT_STICKY. On destroy the disconnect is posted before the looper
 * quits safely, so that already-due message still runs.
 */
package com.braletor.app.paho;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;

import com.braletor.app.application.InShortsApp;

import mqtt.MqttConnectionManager;
import app.notification.AppPreferences;

public class NotificationMqttService extends Service {
    AppPreferences syncSettings;
    MqttConnectionManager mqttClient;

    private Handler workHandler;

    @Override
    public void onCreate() {
        super.onCreate();

        // Injection has to come first, because onStartCommand reads syncSettings and the delayed
        // tasks use mqttClient.
        InShortsApp.getInstance().getAppComponent().injectMqttService(this);
        HandlerThread sync = new HandlerThread("BackgroundSyncService", Process.THREAD_PRIORITY_BACKGROUND);
        sync.start();
        workHandler = new Handler(sync.getLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (syncSettings.isPreferenceNotification() && !syncSettings.isMqttNotificationDisabled()) {
            workHandler.postDelayed(() -> startMqtt(), 5000);
            return START_STICKY;
        } else {
            workHandler.postDelayed(() -> retryMqtt(), 5000);
            return START_NOT_STICKY;
        }
    }

    private void releaseMqtt() {
        mqttClient.disconnectNotification();
    }

    private void startMqtt() {
        mqttClient.ensureConnected();
    }

    private void retryMqtt() {
        mqttClient.reconnect();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        workHandler.post(() -> releaseMqtt());
        workHandler.getLooper().quitSafely();
    }

}
