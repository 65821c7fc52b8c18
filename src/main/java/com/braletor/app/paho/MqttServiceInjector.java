/*
 * Static setters that write an MQTT connection manager and app preferences straight into
 * NotificationMqttService's package-private fields from outside that class.
 */
package com.braletor.app.paho;

import mqtt.MqttConnectionManager;
import app.notification.AppPreferences;

public final class MqttServiceInjector {
    public static void setMqttClient(NotificationMqttService service, MqttConnectionManager mqttClient) {
        service.mqttClient = mqttClient;
    }

    public static void setSyncSettings(NotificationMqttService service, AppPreferences syncSettings) {
        service.syncSettings = syncSettings;
    }
}
