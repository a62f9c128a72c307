package com.bradaria.bbs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bradaria.core.utils.UserUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the screen that the app's own navigation call started, signed in as user 1001. */
public final class BbsTestSupport {
    private BbsTestSupport() {
    }

    public static void signIn() throws Exception {
        com.bradaria.app.AppTestSupport.routeFromThisApp();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject(
                "{\"userId\":\"1001\",\"userAuth\":\"a1\",\"token\":\"t1\",\"stuId\":\"2001\",\"mobile\":\"13800000000\",\"nickName\":\"小明\"}"));
    }

    /** The next screen started on the application (ARouter without a context) or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the screen the intent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Launches the next screen that the application was asked to start. */
    public static <T extends Activity> T launchNext() throws Exception {
        Intent[] started = new Intent[1];
        // ARouter passes a navigation through its interceptors on a worker thread first.
        com.bradaria.app.AppTestSupport.await(() -> (started[0] = nextStarted()) != null);
        Intent intent = started[0];
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        return launch(intent);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** Waits for a view showing the text under root; failing, it lists the texts that are shown. */
    public static void awaitText(android.view.View root, String text) {
        if (com.bradaria.app.AppTestSupport.await(() -> com.bradaria.app.AppTestSupport.viewWithText(root, text) != null)) {
            return;
        }
        StringBuilder shown = new StringBuilder();
        texts(root, shown);
        throw new AssertionError("\"" + text + "\" not shown; shown: " + shown);
    }

    private static void texts(android.view.View view, StringBuilder out) {
        if (!(view instanceof android.widget.TextView) && out.length() < 2000) {
            out.append('<').append(view.getClass().getSimpleName()).append(" h=").append(view.getHeight()).append('>');
        }
        if (view instanceof android.widget.TextView) {
            out.append('[').append(((android.widget.TextView) view).getText()).append(']');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
