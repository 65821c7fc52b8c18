// Stand-in for Paho's Android service client (org.eclipse.paho.android.service.MqttAndroidClient).
// Maven Central serves org.eclipse.paho.android.service 1.1.1, but it is built on the old support
// library (android.support.v4 LocalBroadcastManager), which this androidx build doesn't have, and
// it runs the connection in a bound MqttService. This stand-in does the same work in-process
// through Paho's own MqttAsyncClient (in memory persistence); callbacks come on Paho's threads.
package org.eclipse.paho.android.service;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient {
    private final MqttAsyncClient client;

    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        try {
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setCallback(MqttCallback callback) {
        client.setCallback(callback);
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback)
            throws MqttException {
        return client.connect(options, userContext, callback);
    }

    public IMqttToken subscribe(String topic, int qos) throws MqttException {
        return client.subscribe(topic, qos);
    }

    public IMqttToken unsubscribe(String topic) throws MqttException {
        return client.unsubscribe(topic);
    }

    public IMqttToken disconnect(long quiesceTimeout) throws MqttException {
        return client.disconnect(quiesceTimeout);
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    /** Frees the client's resources once it is disconnected (the service client unbinds here). */
    public void unregisterResources() {
        try {
            if (!client.isConnected()) {
                client.close();
            }
        } catch (MqttException ignored) {
            // still connecting or disconnecting: the client is left to finish
        }
    }
}
