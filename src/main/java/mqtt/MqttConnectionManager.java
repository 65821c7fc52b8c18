/*
 * Manages the single MQTT connection registered as "notification", which receives push
 * notifications from a broker whose host, credentials and topics come from preferences.
 * ensureConnected creates that connection on first use and connects it unless it is already
 * connecting or connected. reconnect always replaces it with a fresh one, and
 * disconnectNotification closes it and unregisters it. Each public entry point returns without
 * acting when the device has no network. The status moves to CONNECTING here, to CONNECTED through
 * NotificationMqttCallback.connectComplete, and to ERROR on a failed connect, which lets the next
 * ensureConnected try again.
 */
package mqtt;

import android.content.Context;
import android.text.TextUtils;

import com.braletor.app.application.InShortsApp;

import app.feed.ReadHistoryRepository;
import app.feed.TagRepository;
import app.model2.Language;
import app.notification.AppPreferences;
import app.notification.NewsNotifier;
import app.util.Logger;
import app.util.NetworkUtils;

import org.eclipse.paho.android.service.MqttAndroidClient;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttConnectionManager {

    private final ConnectionRegistry registry;
    private final AppPreferences appSettings;
    private final Context context;
    private final ReadHistoryRepository helper;
    private final NewsNotifier analytics;

    public MqttConnectionManager(ConnectionRegistry registry, AppPreferences appSettings, Context context, ReadHistoryRepository helper, NewsNotifier analytics, TagRepository tagRepository) {
        this.registry = registry;
        this.appSettings = appSettings;
        this.context = context;
        this.helper = helper;
        this.analytics = analytics;
    }

    private void connect(MqttConnection connection) {
        // Setting CONNECTING before the async connect means a second ensureConnected during the
        // handshake sees isActive and does not connect twice.
        connection.setStatus(ConnectionStatus.CONNECTING);

        final String englishTopic = appSettings.getMqttNotificationTopicEn();
        final String hindiTopic = appSettings.getMqttNotificationTopicHi();
        final String topicHiDeviceHash = appSettings.getMqttNotificationTopicDeviceHashHi();
        final String topicEnDeviceHash = appSettings.getMqttNotificationTopicDeviceHashEn();

        //set callback
        connection.getClient().setCallback(new NotificationMqttCallback("notification", registry, helper, analytics));

        //connect option
        MqttConnectOptions options = new MqttConnectOptions();
        options.setPassword(appSettings.getMqttNotificationPassword().toCharArray());
        options.setUserName(appSettings.getMqttNotificationUsername());
        // Without a clean session, the broker keeps this client id's subscriptions and undelivered
        // QoS 1 messages across disconnects. That is why the other language's topics are
        // unsubscribed below.
        options.setCleanSession(false);
        // Paho retries lost connections on its own. Each successful retry fires connectComplete in
        // the callback.
        options.setAutomaticReconnect(true);
        connection.setConnectOptions(options);

        try {
            connection.getClient().connect(connection.getConnectOptions(), null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    MqttAndroidClient client = registry.get("notification").getClient();
                    if(asyncActionToken != null) {
                        try {
                            // For a Hindi tenant this drops the English topics and subscribes to
                            // the Hindi ones at QoS 1; any other tenant does the reverse.
                            // Device-hash topics are handled only when they are non-empty.
                            if (appSettings.getTenant() == Language.HINDI) {
                                client.unsubscribe(englishTopic);
                                if (!TextUtils.isEmpty(topicEnDeviceHash)) {
                                    client.unsubscribe(topicEnDeviceHash);
                                }
                                client.subscribe(hindiTopic, 1);
                                if (!TextUtils.isEmpty(topicHiDeviceHash)) {
                                    client.subscribe(topicHiDeviceHash, 1);
                                }
                            } else {
                                client.unsubscribe(hindiTopic);
                                if (!TextUtils.isEmpty(topicHiDeviceHash)) {
                                    client.unsubscribe(topicHiDeviceHash);
                                }
                                client.subscribe(englishTopic, 1);
                                if (!TextUtils.isEmpty(topicEnDeviceHash)) {
                                    client.subscribe(topicEnDeviceHash, 1);
                                }
                            }
                        }catch (Exception e){
                            // Subscribe failures are only logged. The connection stays up without
                            // those topics until the next connect.
                            Logger.logDebugWithThrowable("ConnectionManager", "exception caught while subscribing mqtt mqtt topic", e);
                        }
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable e) {
                    // ERROR makes isActive false, so the next ensureConnected starts a new connect
                    // attempt.
                    registry.get("notification").setStatus(ConnectionStatus.ERROR);
                    Logger.logDebugWithThrowable("ConnectionManager", "exception caught while connecting mqtt broker", e);
                }
            });

        } catch (MqttException e) {
            // This catch covers failures that connect throws directly, as opposed to failures
            // reported through onFailure.
            connection.setStatus(ConnectionStatus.ERROR);
            Logger.logDebugWithThrowable("ConnectionManager", "exception caught while connecting mqtt broker", e);
        }
    }

    private void disconnect(MqttConnection connection) {
        try {
            connection.setStatus(ConnectionStatus.DISCONNECTING);
            // Allows up to one second for work in flight before disconnecting. unregisterResources
            // then releases the Android client's service binding and receivers.
            connection.getClient().disconnect(1000L);
            connection.getClient().unregisterResources();
            connection.setStatus(ConnectionStatus.DISCONNECTED);
        } catch (Exception e) {
            Logger.logDebugWithThrowable("ConnectionManager", "exception caught while disconnecting mqtt", e);
        }
    }

    public void ensureConnected() {

        if (!NetworkUtils.isConnected(InShortsApp.getInstance())){
            return;
        }

        MqttConnection connection = registry.get("notification");
        if (connection == null) {
            connection = MqttConnection.create("notification", appSettings.getDeviceId(),
                    appSettings.getMqttNotificationHost(), 1883, context, false);
            registry.add(connection);
        }

        // No connect happens while the status is CONNECTING or CONNECTED. Any other status leads
        // to a new attempt on the same client.
        if (!connection.isActive()) {
            connect(connection);
        }
    }

    public void disconnectNotification() {
        if (!NetworkUtils.isConnected(InShortsApp.getInstance())){
            return;
        }

        MqttConnection connection = registry.get("notification");
        if (connection != null) {
            disconnect(connection);
            // Removing the connection makes the next ensureConnected build a new client rather
            // than reuse the closed one.
            registry.remove(connection);
        }
    }

    public void reconnect() {
        if (!NetworkUtils.isConnected(InShortsApp.getInstance())){
            return;
        }

        MqttConnection connection = registry.get("notification");
        if (connection != null) {
            disconnect(connection);
            registry.remove(connection);
        }

        // A connection is created even when none existed, so reconnect also works as a first
        // connect.
        connection = MqttConnection.create("notification", appSettings.getDeviceId(),
                appSettings.getMqttNotificationHost(), 1883, context, false);
        registry.add(connection);
        connect(connection);
    }
}
