package app.notification;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.braletor.app.paho.NotificationMqttService;
import com.braletor.app.receivers.NetworkChangeReceiver;

/**
 * Process-start wiring the manifest can't do: the connectivity broadcast reaches only receivers
 * registered at run time (Android 7+), and the MQTT push service starts with the app while
 * notifications and MQTT are on.
 */
public class AppInitializer {
    private final AppPreferences preferences;

    public AppInitializer(AppPreferences preferences) {
        this.preferences = preferences;
    }

    public void initialize(Context context) {
        IntentFilter connectivity = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new NetworkChangeReceiver(), connectivity, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(new NetworkChangeReceiver(), connectivity);
        }
        if (preferences.isPreferenceNotification() && !preferences.isMqttNotificationDisabled()) {
            context.startService(new Intent(context, NotificationMqttService.class));
        }
    }
}
