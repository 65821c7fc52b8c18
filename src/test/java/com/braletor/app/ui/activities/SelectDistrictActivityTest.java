package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.notification.AppPreferences;

import com.braletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.NewsServer;

/** The district screen lists the server's districts, filters them by the typed name and returns the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class SelectDistrictActivityTest {

    @Before
    public void setUp() throws Exception {
        NewsServer.start(NewsServer.PORT);
    }

    @After
    public void tearDown() {
        NewsServer.stop();
    }

    private static void settle(RecyclerView list) throws InterruptedException {
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aSearchedDistrictIsChosenAndReturned() throws Exception {
        SelectDistrictActivity activity = Robolectric.setupActivity(SelectDistrictActivity.class);
        RecyclerView list = activity.findViewById(R.id.district_list);
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
            settle(list);
        }
        ((EditText) activity.findViewById(R.id.select_district_input)).setText("luck");
        settle(list);
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("D02", new AppPreferences(activity).getCurrentDistrict());
    }
}
