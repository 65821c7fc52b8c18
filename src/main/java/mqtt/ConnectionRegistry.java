/*
 * Maps connection names to MqttConnection objects.
 */
package mqtt;

import java.util.HashMap;

public class ConnectionRegistry {

    private HashMap<String, MqttConnection> connections = new HashMap<>();

    public void add(MqttConnection connection) {
        // A connection whose name is already present replaces the earlier entry.
        connections.put(connection.getName(), connection);
    }

    public MqttConnection get(String name) {
        return connections.get(name);
    }

    public void remove(MqttConnection connection) {
        // Removes whatever entry has this connection's name, even if it is a different object.
        connections.remove(connection.getName());
    }

}
