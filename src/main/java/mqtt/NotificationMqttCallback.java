/*
 * Handles events from the Paho client for one named connection. Each incoming message is decoded
 * from a JSON object of string pairs into a SuperNotificationModel and passed to
 * NotificationHandler.sendNotification. Connection events update that connection's status in the
 * registry. The connection is looked up by name at each event, so events for a connection that is
 * no longer registered change nothing.
 */
package mqtt;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.notification.SuperNotificationModel;

import app.feed.ReadHistoryRepository;
import app.model2.NotificationInfo;
import app.notification.NewsNotifier;
import app.notification.NotificationHandler;
import app.util.Logger;

import java.lang.reflect.Type;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class NotificationMqttCallback implements MqttCallbackExtended {
    private final String connectionName;
    private final ConnectionRegistry registry;
    private final ReadHistoryRepository helper;
    private final NewsNotifier analytics;

    NotificationMqttCallback(String connectionName, ConnectionRegistry registry, ReadHistoryRepository helper, NewsNotifier analytics) {
        this.connectionName = connectionName;
        this.registry = registry;
        this.helper = helper;
        this.analytics = analytics;
    }

    private Map<String,String> parseMessage(MqttMessage message){
        if(message == null)
            return null;
        // The TypeToken keeps the Map<String,String> generic type for the JSON parser. The payload
        // bytes are decoded with the platform default charset, which is UTF-8 on Android.
        Type type = new TypeToken<Map<String, String>>(){}.getType();
        String messageText = new String(message.getPayload());
        return InShortsApp.getInstance().getPreferences().fromJson(messageText, type);
    }

    private SuperNotificationModel buildNotificationModel(Map<String, String> messageMap){
        try {
            return new SuperNotificationModel(messageMap);
        }catch (Exception|IncompatibleClassChangeError e){
            Logger.logErrorWithThrowable("NotificationMqttCallback","caught exception in getNotificationModel", e);
            return null;
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        try {
            SuperNotificationModel model = buildNotificationModel(parseMessage(message));

            NotificationInfo info = NotificationInfo.createMqtt();
            // The notification is marked read if the app has started activities when the message
            // arrives.
            info.setRead(InShortsApp.getInstance().hasStartedActivities());

            NotificationHandler.sendNotification(model, info, helper, analytics);
        }catch (Exception|IncompatibleClassChangeError e){
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            if(firebaseCrashlytics !=null){
                firebaseCrashlytics.recordException(e);
            }
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        // set connection status as disconnected if connection already available in registry
        if (cause != null) {
            MqttConnection connection = registry.get(connectionName);
            if (connection != null) {
                connection.setStatus(ConnectionStatus.DISCONNECTED);
            }
        }
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        // set status as connected if connection is present in registry
        MqttConnection connection = registry.get(connectionName);
        if (connection != null) {
            connection.setStatus(ConnectionStatus.CONNECTED);
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {

    }
}
