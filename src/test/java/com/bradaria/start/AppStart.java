/*
 * Starts the app from its launcher activity against a server loaded from a data directory, follows
 * the activities each screen starts for up to five hops, and prints the final screen's class and
 * visible texts. Native graphics mode lets `draw` produce real pixels for the PNG.
 */
package com.bradaria.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradaria.app.ui.launching.LaunchingActivity;
import com.bradaria.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: Robolectric creates BaseApplication from the manifest, the launcher activity
 * runs against the server stand-in, and the screen it lands on is printed (activity and visible
 * texts) and written as a PNG. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The data directory comes from the `server.data` system property, or `stubs/server/data`
        // when it is not set.
        server = new StandInServer(new File(System.getProperty("server.data", "stubs/server/data"))).start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(LaunchingActivity.class, launcher).setup().get();
        // The location permissions are granted after the launching activity's setup, so only code
        // that runs after this sees them.
        shadowOf(screen.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Follow the screens that each one opens, as a user who waits would see them.
        for (int i = 0; i < 5; i++) {
            // Moving the clock on 4 seconds lets delayed navigation, such as a launch countdown,
            // fire before the queue is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Stops when the screen started nothing or started an Intent with no explicit
            // component.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // `asSubclass` throws if the started component is not an Activity.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The new screen becomes the one whose started activities the next pass reads.
            screen = Robolectric.buildActivity(cls, next).setup().get();
        }
        // Runs any tasks still pending so the texts read below are settled.
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : visibleTexts(root, new ArrayList<>())) {
            System.out.println("  " + text);
        }
        File png = new File(System.getProperty("start.png", "target/start-screen.png"));
        writePng(root, png);
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first and skips every subtree that is not VISIBLE. A TextView adds its
     * text or, when the text is empty, its hint in brackets: an empty field with hint "Phone" adds
     * "[Phone]".
     */
    static List<String> visibleTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            } else if (hint != null && hint.length() > 0) {
                out.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), out);
            }
        }
        return out;
    }

    static void writePng(View root, File file) throws Exception {
        // A root that was never laid out has zero size, so 1080 by 1920 is used instead.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
