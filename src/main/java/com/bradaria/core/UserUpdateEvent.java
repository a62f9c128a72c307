/*
 * Checks the server for a newer app version and offers it in a dialog. register sends the current
 * version name, the OS type and the channel. A response whose version is strictly newer by compare
 * becomes an event, which is posted sticky and handed to the optional listener. handle shows the
 * dialog, guarded by the static offered flag, and opens the download address in whatever app
 * handles it.
 */
package com.bradaria.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * A newer app version, as found by {@link #register}. It is posted as a sticky EventBus event, so
 * screens that subscribe later still get it; {@link #handle} offers the download to the user.
 */
public class UserUpdateEvent {

    /** Answers with {versionName, versionUrl, description, force} for the given version. */
    public static final String CHECK_VERSION_URL = ApiUrls.APP_BASE + "checkVersion";
    private static final String TAG = "UserUpdateEvent";
    /**
     * Process-wide flag set by the first dialog. It stops later non-forced events from showing
     * another one.
     */
    private static boolean offered;

    private final String versionName;
    private final String versionUrl;
    private final String description;
    private final boolean force;

    public UserUpdateEvent(String versionName, String versionUrl, String description, boolean force) {
        this.versionName = versionName;
        this.versionUrl = versionUrl;
        this.description = description;
        this.force = force;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    /**
     * Asks the server whether a newer version exists; when it does, posts a sticky
     * UserUpdateEvent. {@code listener} (may be null) also gets the event.
     */
    public static void register(Context context, final UpdateListener listener) {
        if (context == null) {
            return;
        }
        final String current = DensityUtils.getVersionName(context);
        HttpClient.newRequest()
                .url(CHECK_VERSION_URL)
                .addParam("versionName", current)
                .addParam("osType", "android")
                .addParam("channel", DensityUtils.getChannel(context))
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response == null) {
                            return;
                        }
                        JSONObject data = response.optJSONObject("data");
                        // The version fields are read from a "data" object when the response has
                        // one, otherwise from the top level.
                        JSONObject info = data != null ? data : response;
                        String name = info.optString("versionName", "");
                        String url = info.optString("versionUrl", "");
                        // No event unless both the name and the address are present and the
                        // offered version is newer. An equal version, such as "4.9.2" against
                        // "4.9.2", gives 0 and stops here.
                        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url) || compare(name, current) <= 0) {
                            return;
                        }
                        UserUpdateEvent event = new UserUpdateEvent(name, url,
                                info.optString("description", ""), info.optInt("force", 0) == 1);
                        EventBus.getDefault().postSticky(event);
                        if (listener != null) {
                            listener.onUpdate(event);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed check is only logged. No event is posted and the listener is
                        // not called.
                        Log.w(TAG, "version check failed", e);
                    }
                });
    }

    /** Shows the update dialog once per process (every time for a forced update). */
    public static void handle(Activity activity, UserUpdateEvent event) {
        if (activity == null || activity.isFinishing() || event == null) {
            return;
        }
        // A forced update is shown every time handle is called. Any other is shown only if no
        // dialog has appeared yet in this process.
        if (offered && !event.force) {
            return;
        }
        offered = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + event.versionName)
                .setMessage(TextUtils.isEmpty(event.description) ? "是否下载新版本？" : event.description)
                .setCancelable(!event.force)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    try {
                        // Opening the address is left to the system. When no app can view it, the
                        // failure is only logged.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(event.versionUrl)));
                    } catch (ActivityNotFoundException e) {
                        Log.w(TAG, "no app opens " + event.versionUrl);
                    }
                });
        // A forced update gets no dismiss button and is not cancelable, so only the update button
        // closes it.
        if (!event.force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    /** Compares dotted version names by their numbers: "4.10.0" is newer than "4.9.2". */
    static int compare(String a, String b) {
        String[] pa = a.split("\\.");
        // A null b compares like an empty name, whose single part reads as 0.
        String[] pb = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // Missing parts count as 0, so "4.1" equals "4.1.0". For "4.10.0" against "4.9.2", the
            // second parts 10 and 9 decide, giving a positive result.
            int x = i < pa.length ? number(pa[i]) : 0;
            int y = i < pb.length ? number(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    /**
     * Reads the leading digits of a part and ignores the rest. "2beta" gives 2, while "rc1" or an
     * empty part gives 0.
     */
    private static int number(String part) {
        StringBuilder digits = new StringBuilder();
        for (char c : part.toCharArray()) {
            if (!Character.isDigit(c)) {
                break;
            }
            digits.append(c);
        }
        return digits.length() == 0 ? 0 : Integer.parseInt(digits.toString());
    }

    public interface UpdateListener {
        void onUpdate(UserUpdateEvent event);
    }
}
