package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnrReportUploadTest {

    @Test
    public void recordedAnrIsUploadedAndClearedOnSuccess() throws Exception {
        FacebookSdk.setApplicationId("1234");
        FacebookSdk.setClientToken("token");
        // Requests are kept here instead of being sent.
        List<Runnable> requests = new ArrayList<>();
        FacebookSdk.setExecutor(requests::add);
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        InstrumentData.Builder.build("ANR", "com.facebook.appevents.AppEventsLogger.logEvent(AppEventsLogger.kt:1)").save();
        requests.clear();

        AnrReportCallback.INSTANCE.onCompleted(true);

        // The executor gets the request task's future; the task is its enclosing instance.
        Field task = requests.get(0).getClass().getDeclaredField("this$0");
        task.setAccessible(true);
        GraphRequest upload = ((GraphRequestAsyncTask) task.get(requests.get(0))).getRequests().get(0);
        assertEquals("1234/instruments", upload.getGraphPath());
        assertTrue(upload.getGraphObject().getString("anr_reports").contains("AppEventsLogger.logEvent"));
        upload.getCallback().onCompleted(new GraphResponse(upload, null, "", new JSONObject("{\"success\":true}")));
        assertEquals(0, InstrumentUtility.listAnrReportFiles().length);
    }
}
