package com.bradaria.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bradaria.server.StandInServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * One backend stand-in for all app tests of a sandbox, over a copy of stubs/server/data, so that a
 * test can give one path another answer (or none) for a while. ApiUrls keeps the address it saw
 * first, so the server is never swapped for another.
 */
public final class AppTestSupport {
    private static StandInServer server;
    private static File data;
    private static final List<String> changed = new ArrayList<>();

    private AppTestSupport() {
    }

    public static synchronized StandInServer server() throws IOException {
        if (server == null) {
            data = Files.createTempDirectory("app-data").toFile();
            copy(sourceData().toPath(), data.toPath());
            server = new StandInServer(data);
        }
        // Takes the run's one listener over again, in case another test class used it since.
        server.start();
        clearRequests();
        return server;
    }

    /**
     * Forgets the requests seen so far, after letting those still on their way from an earlier
     * test arrive.
     */
    public static void clearRequests() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server.requests().clear();
    }

    /** Makes the server answer the path with this body until {@link #restore()}. */
    public static void answer(String path, String json) throws IOException {
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        changed.add(path);
    }

    /** Makes the server answer the path with 404 until {@link #restore()}. */
    public static void fail(String path) {
        new File(data, path + ".json").delete();
        changed.add(path);
    }

    /**
     * Lets the test's answers still on their way land, so that none lands in the next test's set-up,
     * and puts back the project's answers changed by answer/fail.
     */
    public static void restore() throws IOException {
        settleCalls();
        for (String path : changed) {
            File target = new File(data, path + ".json");
            File source = new File(sourceData(), path + ".json");
            if (source.isFile()) {
                Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                target.delete();
            }
        }
        changed.clear();
        endOfflineLoads();
    }

    /**
     * An offline-message load waits, on the IM's shared pool, for an answer that Robolectric drops
     * with the ended test's looper; it would hold its pool thread for ever, so it is ended here.
     */
    private static void endOfflineLoads() {
        try {
            java.lang.reflect.Field tasksField = com.bradaria.message.im.manager.SimpleImManager.class.getDeclaredField("loadTasks");
            tasksField.setAccessible(true);
            java.util.Map<?, ?> tasks = (java.util.Map<?, ?>) tasksField.get(com.bradaria.message.im.manager.SimpleImManager.getInstance());
            java.lang.reflect.Field finished = com.bradaria.message.handler.HistoryMsgRequestTask.class.getDeclaredField("finished");
            finished.setAccessible(true);
            for (Object task : new ArrayList<>(tasks.values())) {
                if (task instanceof com.bradaria.message.handler.HistoryMsgRequestTask) {
                    finished.set(task, true);
                }
            }
            tasks.clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ARouter keeps the application it was first given, and starts screens from it when a route is
     * called without a context; on a device that is the process's one application, while each
     * Robolectric test makes a new one. This points ARouter at the current test's application.
     */
    public static void routeFromThisApp() throws Exception {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        java.lang.reflect.Field handler = context.getDeclaringClass().getDeclaredField("mHandler");
        handler.setAccessible(true);
        handler.set(null, new android.os.Handler(Looper.getMainLooper()));
    }

    /** FileProvider keeps the folders of the first app it served, while each test has its own. */
    public static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper until the condition holds or 10 s have passed; returns the condition. */
    public static boolean await(BooleanSupplier condition) {
        return await(condition, 10000);
    }

    public static boolean await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return condition.getAsBoolean();
            }
        }
    }

    /**
     * Lets the answers already on their way land: waits until the app's client has no call
     * running, then runs the callbacks that those calls posted.
     */
    public static void settleCalls() {
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        await(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets late network answers arrive, for checks that something did not happen. */
    public static void settle(long millis) {
        await(() -> false, millis);
    }

    /**
     * Taps the view as a user does: fails the test unless the view is shown and has a width and a
     * height, and no other view that takes taps is drawn over the centre of its part in sight.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        android.graphics.Rect shown = new android.graphics.Rect();
        if (!reachable(view).getGlobalVisibleRect(shown)) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            shown.set(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        }
        View over = drawnOver(view.getRootView(), view, shown.centerX(), shown.centerY(), new boolean[1]);
        if (over != null) {
            throw new AssertionError("a user's tap on " + describe(view) + " hits " + describe(over));
        }
        view.performClick();
    }

    /**
     * The first clickable view shown at the point (x, y) that is drawn after the target and is not
     * inside it, in drawing order (children in order, after their parent), or null.
     */
    private static View drawnOver(View v, View target, int x, int y, boolean[] passed) {
        if (v == target) {
            passed[0] = true;
            return null;
        }
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        android.graphics.Rect r = new android.graphics.Rect();
        if (passed[0] && v.isClickable() && v.getGlobalVisibleRect(r) && r.contains(x, y)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = drawnOver(((ViewGroup) v).getChildAt(i), target, x, y, passed);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the view is shown with a width and a height. */
    public static boolean shownWithSize(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** Fails the test where two of the views, as placed on the screen, lie over one another. */
    public static void assertApart(View... views) {
        android.graphics.Rect[] r = new android.graphics.Rect[views.length];
        for (int i = 0; i < views.length; i++) {
            int[] at = new int[2];
            views[i].getLocationOnScreen(at);
            r[i] = new android.graphics.Rect(at[0], at[1], at[0] + views[i].getWidth(), at[1] + views[i].getHeight());
            for (int j = 0; j < i; j++) {
                if (android.graphics.Rect.intersects(r[i], r[j])) {
                    throw new AssertionError(describe(views[i]) + " at " + r[i] + " lies over " + describe(views[j]) + " at " + r[j]);
                }
            }
        }
    }

    /**
     * Fails the test unless the text is shown and contrasts (4.5:1, as words meant to be read) with the colour that the
     * nearest background behind it paints.
     */
    public static void assertReadable(TextView text) {
        if (!shownWithSize(text)) {
            throw new AssertionError("a user can't see " + describe(text));
        }
        int[] painted = {0};
        android.graphics.Canvas probe = new android.graphics.Canvas() {
            @Override
            public void drawRect(android.graphics.Rect r, android.graphics.Paint paint) {
                painted[0] = paint.getColor();
            }

            @Override
            public void drawRect(android.graphics.RectF r, android.graphics.Paint paint) {
                painted[0] = paint.getColor();
            }

            @Override
            public void drawRoundRect(android.graphics.RectF r, float rx, float ry, android.graphics.Paint paint) {
                painted[0] = paint.getColor();
            }

            @Override
            public void drawPath(android.graphics.Path path, android.graphics.Paint paint) {
                painted[0] = paint.getColor();
            }
        };
        for (View v = text; android.graphics.Color.alpha(painted[0]) < 255; v = (View) v.getParent()) {
            if (v.getBackground() != null) {
                // a shape paints only within its bounds, which the view sets when it draws
                v.getBackground().setBounds(0, 0, v.getWidth(), v.getHeight());
                v.getBackground().draw(probe);
            }
        }
        double contrast = androidx.core.graphics.ColorUtils.calculateContrast(text.getCurrentTextColor(), painted[0]);
        if (contrast < 4.5) {
            throw new AssertionError("\"" + text.getText() + "\" is drawn at contrast " + contrast + " with its background");
        }
    }

    /** Taps a list's row as a user does: fails the test unless the row is shown with a size. */
    public static void tapItem(AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = reachable(list.getChildAt(position - list.getFirstVisiblePosition()));
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static View reachable(View view) {
        if (view == null || !shownWithSize(view)) {
            throw new AssertionError("a user can't tap " + describe(view));
        }
        return view;
    }

    private static String describe(View view) {
        if (view == null) {
            return "a row that is not laid out";
        }
        String id = view.getClass().getSimpleName();
        try {
            id = view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            // a view without an id of the app's is named by its class
        }
        return id + " (shown " + view.isShown() + ", " + view.getWidth() + "x" + view.getHeight() + ")";
    }

    /** The visible view under root whose text is the given one, or null. */
    public static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A form parameter of a request the app sent, or null. */
    public static String param(okhttp3.mockwebserver.RecordedRequest request, String name) {
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static File sourceData() {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File d = new File(dir, "stubs/server/data");
            if (d.isDirectory()) {
                return d;
            }
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/server/data not found");
    }

    private static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
