/*
 * Lifecycle states of an MQTT connection; each connection starts at NONE.
 */
package mqtt;

public enum ConnectionStatus {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    ERROR,
    NONE,
}
