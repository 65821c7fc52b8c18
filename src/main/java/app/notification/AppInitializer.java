package app.notification;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.braletor.app.paho.NotificationMqttService;
import com.braletor.app.receivers.NetworkChangeReceiver;

/**
 * Process-start wiring the manifest can't do: the connectivity broadcast reaches only receivers
 * registered at run time (Android 7+), and the MQTT service runs from app start (it decides from
 * the notification settings whether to connect).
 */
public class AppInitializer {
    private final AppPreferences preferences;

    public AppInitializer(AppPreferences preferences) {
        this.preferences = preferences;
    }

    public void initialize(Context context) {
        context.registerReceiver(new NetworkChangeReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (preferences.isPreferenceNotification() && !preferences.isMqttNotificationDisabled()) {
            context.startService(new Intent(context, NotificationMqttService.class));
        }
    }
}
