/*
 * Starts the local NewsServer and MQTT broker, asks the package manager which activity of this
 * package answers MAIN with the LAUNCHER category, and builds that activity at the configured
 * screen size. After about five seconds of sleeping and idling the main looper, it prints the
 * visible view tree depth-first with two-space indents. It then draws the decor view into an ARGB
 * bitmap with native graphics and saves it as a PNG.
 */
package com.braletor.app.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a launcher does: resolves MAIN/LAUNCHER from the manifest, starts that
 * activity, prints its views with their ids and texts, and writes target/screen.png.
 * Not a test of its own (surefire's default includes don't match it); README.md runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchScreen {

    @Test
    public void launch() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        stubbroker.MqttBroker.start();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // An activity-alias entry names its real class in targetActivity, so that is loaded
        // instead of the alias name. get(0) takes the first match and throws if the manifest
        // declares no launcher entry.
        String target = found.get(0).activityInfo.targetActivity != null
            ? found.get(0).activityInfo.targetActivity : found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(target);
        // The intent is made explicit for the resolved class, so the activity receives
        // MAIN/LAUNCHER as a launcher would send it.
        Activity activity = Robolectric.buildActivity(cls, main.setClassName(RuntimeEnvironment.getApplication(), target)).setup().get();
        // Fifty rounds of 100 ms sleep plus an idle give about 5 s. Nothing checks that loading
        // has finished.
        for (int i = 0; i < 50; i++) { // the feed loads on background threads
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("=== screen of " + target + " (" + root.getWidth() + "x" + root.getHeight() + ") ===");
        print(root, "");
        // Math.max(1, …) keeps the width and height at least 1, since createBitmap rejects a zero
        // size, as happens if the decor view was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        // try-with-resources closes the stream even if compress throws. The path is relative to
        // the working directory, so target/ must already exist there.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + png + " ===");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Appends the short entry name, e.g. " #toolbar" for a view whose id is
                // R.id.toolbar.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
