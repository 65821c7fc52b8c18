package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braletor.app.R;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** With the SDK the app started on the project's settings, a stored ANR report is uploaded and then cleared. */
@RunWith(RobolectricTestRunner.class)
public class AnrReportUploadTest {

    @Test
    public void recordedAnrIsUploadedAndClearedOnSuccess() throws Exception {
        // Requests are kept here instead of being sent.
        List<Runnable> requests = new ArrayList<>();
        FacebookSdk.setExecutor(requests::add);
        InstrumentData.Builder.build("ANR", "com.facebook.appevents.AppEventsLogger.logEvent(AppEventsLogger.kt:1)").save();
        requests.clear();

        AnrReportCallback.INSTANCE.onCompleted(true);

        // The executor gets the request task's future; the task is its enclosing instance. The SDK's
        // own start may hand the executor other work meanwhile.
        GraphRequest upload = null;
        for (Runnable request : requests) {
            for (Field task : request.getClass().getDeclaredFields()) {
                task.setAccessible(true);
                if (task.get(request) instanceof GraphRequestAsyncTask) {
                    upload = ((GraphRequestAsyncTask) task.get(request)).getRequests().get(0);
                }
            }
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.facebook_app_id) + "/instruments", upload.getGraphPath());
        assertTrue(upload.getGraphObject().getString("anr_reports").contains("AppEventsLogger.logEvent"));
        upload.getCallback().onCompleted(new GraphResponse(upload, null, "", new JSONObject("{\"success\":true}")));
        assertEquals(0, InstrumentUtility.listAnrReportFiles().length);
    }
}
