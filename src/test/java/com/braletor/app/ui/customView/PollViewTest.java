package com.braletor.app.ui.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.binding.HomeScreenBinding;
import app.binding.VideoDetailBaseBinding;
import app.notification.AppPreferences;
import app.util.DiskUtils;

import com.braletor.app.Finger;
import com.braletor.app.R;
import com.braletor.app.ui.activities.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import stubserver.NewsServer;

/**
 * A finger on Yes of a feed card's poll votes Yes: the card shows the server's result shares, labels and the result bar.
 * Share then hands on the result as an image that shows the poll's picture and the story's headline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PollViewTest {

    @After
    public void tearDown() {
        Finger.release();
        NewsServer.stop();
    }

    @Test
    public void answeredPollShowsServersShares() throws Exception {
        NewsServer.start(NewsServer.PORT);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnboardingCompleted(true);
        prefs.setFullStoryGalvozoSeen(true);
        prefs.setSearchIntroGalvozoShown(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Finger finger = new Finger(activity);
        finger.await(() -> activity.getViewModel2().getItemCount() >= 4);
        for (int i = 0; i < 5 && bottomBar(activity).getBottomViewType() != FeedCardModel.BottomViewType.POLL; i++) {
            finger.swipe(0.5f, 0.8f, 0.5f, 0.2f); // up to the third served story, which carries the poll
        }
        VideoDetailBaseBinding views = bottomBar(activity).pollView.getBinding();

        finger.tap(views.yesClickView); // the Yes tap area
        finger.await(() -> "Yes (61%)".contentEquals(views.extraView.getText()));
        assertEquals("Yes (61%)", views.extraView.getText().toString()); // 31 of 51 answers
        assertEquals("No (39%)", views.captionView.getText().toString());
        assertEquals(views.frameContainer.getWidth() * 61 / 100, views.overlayView.getWidth());

        finger.tap(views.shareClickView); // share: the result card as an image, its picture from the image cache
        finger.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Bitmap shared;
        try (InputStream in = new FileInputStream(new File(DiskUtils.getTempDirectory(activity),
                ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment()))) {
            shared = BitmapFactory.decodeStream(in);
        }
        assertNotEquals(Color.WHITE, shared.getPixel(360, 200)); // the poll's picture, not the card's white
        // The line under "POLL" reads as the story's headline drawn in the same layout.
        View expected = activity.getLayoutInflater().inflate(R.layout.poll_share, null);
        ((TextView) expected.findViewById(R.id.poll_text)).setText(R.string.poll_share_poll);
        TextView title = expected.findViewById(R.id.news_title);
        title.setText("Should cities ban cars from their old markets?");
        expected.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        expected.layout(0, 0, 720, 1200);
        Bitmap drawn = Bitmap.createBitmap(720, 1200, Bitmap.Config.ARGB_8888);
        expected.draw(new Canvas(drawn));
        long diff = 0;
        for (int y = title.getTop(); y < title.getBottom(); y++) {
            for (int x = 0; x < 720; x++) {
                diff += Math.abs(Color.red(shared.getPixel(x, y)) - Color.red(drawn.getPixel(x, y)));
            }
        }
        assertTrue(diff < 720L * title.getHeight() * 3); // JPEG noise only
    }

    private static BottomBarView bottomBar(HomeActivity activity) {
        return ((HomeScreenBinding) activity.getCurrentItem().getBinding()).bottomBar;
    }
}
