package mqtt;

import android.content.Context;

import org.eclipse.paho.android.service.d_2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import zb.j_2;

public class MqttConnection {

    private String name = null;
    private String clientId = null;

    private ConnectionStatus status = ConnectionStatus.NONE;

    private d_2 client = null;
    private j_2 connectOptions;

    private ArrayList<PropertyChangeListener> listeners = new ArrayList<>();

    private MqttConnection(String name, String clientId, d_2 client) {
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
        d_2 client = new d_2(context, url, clientId);
        return new MqttConnection(name, clientId, client);
    }

    private void notifyListeners(PropertyChangeEvent event) {
        for(PropertyChangeListener listener : listeners) {
            listener.propertyChange(event);
        }
    }

    public void setStatus(ConnectionStatus status) {
        this.status = status;
        notifyListeners(new PropertyChangeEvent(this, "connectionStatus", null, null));
    }

    public void setConnectOptions(j_2 connectOptions) {
        this.connectOptions = connectOptions;
    }

    public d_2 getClient() {
        return client;
    }

    public j_2 getConnectOptions() {
        return connectOptions;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return status == ConnectionStatus.CONNECTED || status == ConnectionStatus.CONNECTING;
    }
}
