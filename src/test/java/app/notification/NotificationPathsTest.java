/*
 * Checks three delivery routes, each ending in a notification seen through Robolectric's
 * NotificationManager shadow: a Firebase push handed to FcmListenerService, a message published to
 * the local MQTT broker that NotificationMqttService listens on, and a NotificationJob poll
 * against the stub news server. setUp starts the stub HTTP server and the broker before each test,
 * and tearDown stops only the server. The MQTT tests keep publishing until a notification appears,
 * because the service connects in the background. A further test checks that destroying the MQTT
 * service takes its client off the broker.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.fcm.FcmListenerService;
import com.braletor.app.jobs.NotificationJob;
import com.braletor.app.paho.NotificationMqttService;
import com.google.firebase.messaging.RemoteMessage;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.Executors;

/** Push, MQTT and polling each post the app's notification through NotificationHandler. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NotificationPathsTest {
    private InShortsApp app;
    private NotificationManager notifications;

    /**
     * Builds the JSON of a NEWS event: title fills both the alert and the story title, and hashId
     * the story's hash_id. Values are spliced in unescaped, so neither may hold a quote or
     * backslash; notification("n-push", "Pushed story") gives alert and title "Pushed story" and
     * hash_id "n-push".
     */
    static String notification(String hashId, String title) {
        return "{\"event_name\":\"NEWS\",\"alert\":\"" + title + "\",\"news\":{\"hash_id\":\"" + hashId
                + "\",\"title\":\"" + title + "\",\"tenant\":\"ENGLISH\",\"country_code\":\"IN\",\"created_at\":1}}";
    }

    @Before
    public void setUp() throws Exception {
        // Starts the stub server on its fixed port; the poll test and the service's own calls
        // reach it there.
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        stubbroker.MqttBroker.start();
        app = (InShortsApp) RuntimeEnvironment.getApplication();
        // Every test reads posted notifications through the shadow of this manager.
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        stubserver.NewsServer.stop();
    }

    @Test
    public void pushMessagePostsTheNotification() {
        // The push carries a push_id and a data key, whose value is the event JSON built above.
        RemoteMessage message = new RemoteMessage.Builder("app").addData("push_id", "push-1")
                .addData("data", notification("n-push", "Pushed story")).build();
        // startCommand hands the message intent to the service, and the assertion follows with no
        // looper idle, so the notification must be posted within this call.
        Robolectric.buildService(FcmListenerService.class, message.toIntent()).create().startCommand(0, 1);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void mqttMessagePostsTheNotification() throws Exception {
        Robolectric.buildService(NotificationMqttService.class).create().startCommand(0, 1);
        // Runs 6 s of clock time on the paused main looper, so that whatever the service schedules
        // there runs before anything is published.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        // A second client on the broker's local port, keeping its session state in memory only.
        MqttClient publisher = new MqttClient("tcp://127.0.0.1:1883", "test-publisher", new MemoryPersistence());
        publisher.connect();
        // Publishes every 500 ms, for up to 10 s of real time, until a notification shows.
        // Messages are not retained, so one sent before the service has subscribed is lost and has
        // to be sent again.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(notifications).getAllNotifications().isEmpty() && System.currentTimeMillis() < end) {
            java.util.Map<String, String> message = new java.util.HashMap<>();
            message.put("push_id", "push-2");
            message.put("data", notification("n-mqtt", "Broker story"));
            // Sends the push_id/data map as JSON at QoS 1, not retained, on the English topic.
            publisher.publish("newsapp/en", new com.google.gson.Gson().toJson(message).getBytes(), 1, false);
            Thread.sleep(500);
        }
        publisher.disconnect();
        // Checks for at least one notification rather than exactly one, since the loop may have
        // published several times.
        assertTrue(!shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void mqttMessageOnTheTenantsDeviceTopicPostsTheNotification() throws Exception {
        // Stores a device topic for English before the service starts; this test publishes only on
        // that topic, so it passes only if the service subscribes to the stored value.
        new AppPreferences(app).setMqttNotificationTopicDeviceHashEn("newsapp/en/device-1");
        Robolectric.buildService(NotificationMqttService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        MqttClient publisher = new MqttClient("tcp://127.0.0.1:1883", "test-publisher", new MemoryPersistence());
        publisher.connect();
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(notifications).getAllNotifications().isEmpty() && System.currentTimeMillis() < end) {
            java.util.Map<String, String> message = new java.util.HashMap<>();
            message.put("push_id", "push-3");
            message.put("data", notification("n-device", "Device story"));
            publisher.publish("newsapp/en/device-1", new com.google.gson.Gson().toJson(message).getBytes(), 1, false);
            Thread.sleep(500);
        }
        publisher.disconnect();
        assertTrue(!shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void destroyingTheMqttServiceLeavesTheBroker() throws Exception {
        // The test then looks for a broker client with this same id, so the service must connect
        // under the DEVICE_ID_2 value.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("DEVICE_ID_2", "device-leaving").commit();
        org.robolectric.android.controller.ServiceController<NotificationMqttService> service =
                Robolectric.buildService(NotificationMqttService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        long end = System.currentTimeMillis() + 10000;
        while (!connected("device-leaving") && System.currentTimeMillis() < end) Thread.sleep(200);
        assertTrue(connected("device-leaving"));
        service.destroy();
        end = System.currentTimeMillis() + 10000;
        while (connected("device-leaving") && System.currentTimeMillis() < end) Thread.sleep(200);
        // Waits 3 s more once the client is gone before checking again, so a reconnect in that
        // span fails the test.
        Thread.sleep(3000);
        assertTrue(!connected("device-leaving"));
    }

    /**
     * True only if a connected client's id equals clientId exactly, case included.
     */
    private static boolean connected(String clientId) throws Exception {
        for (io.moquette.broker.ClientDescriptor client : stubbroker.MqttBroker.start().listConnectedClients()) {
            if (clientId.equals(client.getClientID())) return true;
        }
        return false;
    }

    @Test
    public void pollPostsTheNotification() {
        // The worker is built directly and doWork runs on the test thread, so no WorkManager
        // scheduling is involved.
        NotificationJob job = TestWorkerBuilder.from(app, NotificationJob.class, Executors.newSingleThreadExecutor()).build();
        assertEquals(ListenableWorker.Result.success(), job.doWork());
        assertTrue(!shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
