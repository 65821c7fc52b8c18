package stubbroker;

import io.moquette.broker.Server;

import java.io.IOException;
import java.util.Properties;

/**
 * The MQTT broker the app's push connection talks to in runs and tests: moquette on 127.0.0.1:1883
 * (the port MqttConnectionManager uses), in memory, accepting the app's user name and password.
 * One broker per JVM; start() is idempotent.
 */
public final class MqttBroker {
    public static final int PORT = 1883;
    private static Server server;

    private MqttBroker() {
    }

    public static synchronized Server start() throws IOException {
        if (server == null) {
            Properties config = new Properties();
            config.setProperty("host", "127.0.0.1");
            config.setProperty("port", String.valueOf(PORT));
            config.setProperty("websocket_port", "disabled");
            config.setProperty("allow_anonymous", "true");
            config.setProperty("persistence_enabled", "false");
            Server broker = new Server();
            broker.startServer(config);
            server = broker;
        }
        return server;
    }
}
