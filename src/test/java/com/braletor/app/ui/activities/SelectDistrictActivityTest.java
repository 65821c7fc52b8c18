/*
 * Opens the district screen against the stub server and waits until its list has rows. It then
 * checks filtering by typed text and the two ways the screen finishes. A tapped district finishes
 * with result 200 and is written to preferences; the back arrow finishes with 500.
 */
package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notification.AppPreferences;

import com.braletor.app.Finger;
import com.braletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.NewsServer;

/** The district screen lists the server's districts, filters them by the typed name and returns the one tapped; its back arrow cancels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SelectDistrictActivityTest {

    private SelectDistrictActivity activity;
    private Finger finger;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        NewsServer.start(NewsServer.PORT);
        activity = Robolectric.setupActivity(SelectDistrictActivity.class);
        finger = new Finger(activity);
        list = activity.findViewById(R.id.district_list);
        // Every test starts only after the server's districts are bound as list rows.
        finger.await(() -> list.getChildCount() > 0);
    }

    @After
    public void tearDown() {
        Finger.release();
        NewsServer.stop();
    }

    @Test
    public void aSearchedDistrictIsChosenAndReturned() throws Exception {
        assertTrue(list.getChildCount() > 1); // rows a row high
        ((EditText) activity.findViewById(R.id.select_district_input)).setText("luck");
        finger.await(() -> list.getChildCount() == 1);
        assertEquals(1, list.getChildCount());
        TextView row = list.getChildAt(0).findViewById(R.id.text);
        // The row's text must fit unclipped: width at least the measured text width, height at
        // least one line.
        assertTrue(row.getWidth() >= row.getPaint().measureText(row.getText().toString()) && row.getHeight() >= row.getLineHeight());

        finger.tap(row);
        // A single tap finishes the screen, sets result 200 and stores the chosen district's id.
        assertTrue(activity.isFinishing());
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("D02", new AppPreferences(activity).getCurrentDistrict());
    }

    @Test
    public void backArrowCancels() {
        // The search icon acts as the back arrow here; tapping it finishes the screen with 500.
        finger.tap(activity.getBinding().searchIcon);
        assertTrue(activity.isFinishing());
        assertEquals(500, shadowOf(activity).getResultCode());
    }
}
