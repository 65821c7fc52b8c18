/*
 * Hands a push message straight to FcmListenerService, fires the delete intent of the notification
 * it posts and polls the history record for that push id until it reads acknowledged. In paused
 * looper mode the broadcast sent by the delete intent runs only when the main looper is idled. A
 * fresh receiver is injected only to get a notificationRepository to read the record from.
 */
package com.braletor.app.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.fcm.FcmListenerService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Dismissing a pushed notification marks its read-history record acknowledged. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NotificationDismissTest {
    @After
    public void tearDown() {
        // Runs even when the test fails, so the server does not stay up for the next test class.
        stubserver.NewsServer.stop();
    }

    @Test
    public void dismissingMarksTheRecordAcknowledged() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        InShortsApp app = InShortsApp.getInstance();
        String data = "{\"event_name\":\"NEWS\",\"alert\":\"Gone\",\"news\":{\"hash_id\":\"n-gone\",\"title\":\"Gone\","
                + "\"tenant\":\"ENGLISH\",\"country_code\":\"IN\",\"created_at\":1}}";
        // The push_id "push-9" is the key loadHistoryItem reads below.
        RemoteMessage message = new RemoteMessage.Builder("app").addData("push_id", "push-9").addData("data", data).build();
        Robolectric.buildService(FcmListenerService.class, message.toIntent()).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) expects the service to have posted a notification and throws
        // IndexOutOfBoundsException if it posted none.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        posted.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationCancelBroadcastReceiver probe = new NotificationCancelBroadcastReceiver();
        app.getAppComponent().injectNotificationCancelReceiver(probe);
        // The receiver records the dismissal on a background thread.
        Boolean acknowledged = null;
        // Up to 300 reads 100 ms apart, about 30 s; acknowledged starts as null, so the loop runs
        // at least once.
        for (int i = 0; i < 300 && !Boolean.TRUE.equals(acknowledged); i++) {
            Thread.sleep(100);
            acknowledged = probe.notificationRepository.loadHistoryItem("push-9").blockingFirst().getAcknowledged();
        }
        assertEquals(Boolean.TRUE, acknowledged);
    }
}
