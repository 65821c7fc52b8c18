/*
 * Holds one MQTT connection: its registry name, client id, the Paho Android client, the last
 * connect options and a status. create builds the broker URL from host, port and the SSL flag and
 * wraps a new client around it. The manager later sets the options and drives status changes, and
 * isActive tells it whether a connect is already under way or done.
 */
package mqtt;

import android.content.Context;

import org.eclipse.paho.android.service.MqttAndroidClient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

public class MqttConnection {

    private String name = null;
    private String clientId = null;

    private ConnectionStatus status = ConnectionStatus.NONE;

    private MqttAndroidClient client = null;
    private MqttConnectOptions connectOptions;

    private ArrayList<PropertyChangeListener> listeners = new ArrayList<>();

    private MqttConnection(String name, String clientId, MqttAndroidClient client) {
        this.name = name;
        this.clientId = clientId;
        this.client = client;
    }

    public static MqttConnection create(String name, String clientId, String host, int port, Context context, boolean isSsl) {
        String protocol = "tcp";
        if(isSsl) {
            protocol = "ssl";
        }

        String url = protocol + "://" + host + ":" + port;
        MqttAndroidClient client = new MqttAndroidClient(context, url, clientId);
        return new MqttConnection(name, clientId, client);
    }

    private void notifyListeners(PropertyChangeEvent event) {
        for(PropertyChangeListener listener : listeners) {
            listener.propertyChange(event);
        }
    }

    public void setStatus(ConnectionStatus status) {
        this.status = status;
        // The event carries no old or new value, only the property name connectionStatus.
        notifyListeners(new PropertyChangeEvent(this, "connectionStatus", null, null));
    }

    public void setConnectOptions(MqttConnectOptions connectOptions) {
        this.connectOptions = connectOptions;
    }

    public MqttAndroidClient getClient() {
        return client;
    }

    public MqttConnectOptions getConnectOptions() {
        return connectOptions;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return status == ConnectionStatus.CONNECTED || status == ConnectionStatus.CONNECTING;
    }
}
