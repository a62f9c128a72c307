/*
 * Static helpers grouped under section markers. They cover density and screen metrics from the
 * context's DisplayMetrics, touch hit tests in raw screen coordinates, a process-wide click
 * throttle, keyboard and EditText touch handling, and app and device data from the package
 * manager. Further sections handle storage and MediaStore saving, formatting of sizes, counts,
 * times and text, and URL building. The only shared mutable state is lastClickTime, guarded by the
 * class lock in isClickAllowed. Methods without a context parameter take the application context
 * from AppConfig and return empty or fallback values while it is null.
 */
package com.bradaria.core.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen arithmetic (density conversions, sizes, touch hit tests) and the small device, text and
 * URL helpers that the screens share.
 */
public final class DensityUtils {

    /**
     * Shared by every click-throttle alias: one allowed click blocks further clicks from any
     * caller in the process for 500 ms.
     */
    private static final long CLICK_INTERVAL = 500L;
    /**
     * The time of the last allowed click; it starts at 0, so the first call passes.
     */
    private static long lastClickTime;

    private DensityUtils() {
    }

    private static Context appContext() {
        // May return null; getDeviceId and getRootDir check for that before using it.
        return AppConfig.getInstance().getContext();
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    // ---------------------------------------------------------------- density

    public static float dp2px(Context context, float dp) {
        // Multiplies by the display density: at density 3.0, 16 dp becomes 48.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    public static int dp2px(Context context, int dp) {
        // Rounds to the nearest pixel: at density 1.5, 5 dp becomes 7.5 and then 8 px.
        return Math.round(dp2px(context, (float) dp));
    }

    public static float dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static float dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static float dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static float spToPx(Context context, float sp) {
        // Scales by scaledDensity, so the result follows the user's font-size setting, unlike dp.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    public static int spToPx(Context context, int sp) {
        return Math.round(spToPx(context, (float) sp));
    }

    public static int px2dp(Context context, float px) {
        // The inverse of dp2px, rounded: 48 px at density 3.0 gives 16 dp.
        return Math.round(px / metrics(context).density);
    }

    // ---------------------------------------------------------------- screen

    /** {width, height} of the display in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = metrics(context);
        // Values for the current configuration, so width and height swap when the device rotates.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int[] screenSize(Context context) {
        return getScreenSize(context);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * A null context gives 0 instead of throwing.
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // Looks up the platform's status_bar_height dimension by name; if it does not resolve, the
        // result falls back to 24 dp.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dp2px(context, 24);
    }

    public static boolean isPad(Context context) {
        // Masks out the size bits of screenLayout: LARGE and XLARGE count as a pad, while SMALL
        // and NORMAL do not.
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    // ---------------------------------------------------------------- touch

    /** True when the event's screen point lies inside the view. */
    public static boolean isTouchInView(View view, MotionEvent event) {
        // An invisible or gone view never matches, even if its last bounds contain the point.
        if (view == null || event == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        // Screen coordinates pair with getRawX and getRawY; getX and getY would be relative to the
        // view that received the event.
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1],
                location[0] + view.getWidth(), location[1] + view.getHeight());
        // Rect.contains includes the left and top edges but excludes the right and bottom ones;
        // the raw coordinates are truncated to ints first.
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    /** Hands the event to the view with its point moved into the view's own coordinates. */
    public static boolean dispatchTouchToView(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Works on a copy so that the caller's event keeps its coordinates; the copy is recycled
        // right after dispatch.
        MotionEvent local = MotionEvent.obtain(event);
        // Example: a raw point (300, 500) with the view at (100, 400) on screen is dispatched as
        // (200, 100).
        local.setLocation(event.getRawX() - location[0], event.getRawY() - location[1]);
        boolean handled = view.dispatchTouchEvent(local);
        local.recycle();
        return handled;
    }

    public static boolean isPointInView(View view, MotionEvent event) {
        return isTouchInView(view, event);
    }

    public static boolean isTouchPointInView(View view, MotionEvent event) {
        return isTouchInView(view, event);
    }

    /** False for a second click within half a second of the last allowed one. */
    public static synchronized boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        // A rejected click does not move the window. Taps every 300 ms therefore pass at 0, 600,
        // 1200 ms and are rejected at 300, 900 ms. The method is synchronized so that two threads
        // cannot both pass in the same window.
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isClickEnabled() {
        return isClickAllowed();
    }

    public static boolean canShowCoursePopup() {
        // Shares the timestamp of every other alias, so a click accepted here also blocks
        // isFastClick for the next 500 ms.
        return isClickAllowed();
    }

    /** True when this click may go ahead (not within half a second of the last allowed one). */
    public static boolean isFastClick() {
        return isClickAllowed();
    }

    // ---------------------------------------------------------------- input

    /** Lets a multi-line EditText scroll its own text inside a scrolling parent. */
    public static void setupEditText(EditText editText) {
        if (editText == null) {
            return;
        }
        // While the text can scroll in either direction, the parent is asked not to intercept, so
        // vertical drags move the text rather than the outer scroller; ACTION_UP releases the
        // request.
        editText.setOnTouchListener((v, event) -> {
            if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false leaves normal EditText handling, such as cursor placement, selection
            // and scrolling, in place.
            return false;
        });
    }

    public static void configureEditText(EditText editText) {
        setupEditText(editText);
    }

    public static void adjustEditText(EditText editText) {
        setupEditText(editText);
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view supplies only the window token, so any view attached to the same window
            // works; flag 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean containsEmoji(CharSequence text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Any high or low surrogate counts, so every character outside the Basic Multilingual
            // Plane is reported, not only emoji.
            if (Character.isSurrogate(c)) {
                return true;
            }
            int type = Character.getType(c);
            // Within the Basic Multilingual Plane, only OTHER_SYMBOL characters from U+2600 upward
            // count; an OTHER_SYMBOL below it, such as U+00A9, does not.
            if (type == Character.OTHER_SYMBOL && c >= 0x2600) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- praise animation

    /** Pops the praise icon; plusOrMinus 1 marks it praised, 0 clears the mark. */
    public static void playPraiseAnimation(int plusOrMinus, Context context, View view) {
        if (view == null) {
            return;
        }
        // The selected state changes before the animation starts, so a selector drawable switches
        // at once; any value other than 1 deselects.
        view.setSelected(plusOrMinus == 1);
        AnimatorSet set = new AnimatorSet();
        // Both axes scale 1 → 1.4 → 1 over 300 ms, so the view ends at its original size.
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.4f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.4f, 1f));
        set.setDuration(300);
        set.start();
    }

    public static void animatePraise(int plusOrMinus, Context context, View view) {
        playPraiseAnimation(plusOrMinus, context, view);
    }

    public static void startPraiseAnimation(int plusOrMinus, Context context, View view) {
        playPraiseAnimation(plusOrMinus, context, view);
    }

    public static void refreshPraiseIcon(int plusOrMinus, Context context, View view) {
        playPraiseAnimation(plusOrMinus, context, view);
    }

    /**
     * Builds, but does not show, a dialog with a spinner and an optional message below it.
     */
    public static Dialog createLoadingDialog(Context context, String message, boolean cancelable, int themeResId) {
        // A theme id of 0 means the context's default dialog theme.
        Dialog dialog = themeResId != 0 ? new Dialog(context, themeResId) : new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = dp2px(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setGravity(Gravity.CENTER);
            layout.addView(text);
        }
        dialog.setContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(cancelable);
        // Outside taps never close this dialog; back closes it only when cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    // ---------------------------------------------------------------- app and device

    public static boolean isDebuggable(Context context) {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (RuntimeException e) {
            // null, or a service whose base context is not attached yet
            return false;
        }
    }

    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Returns an empty string rather than null when the manifest has no version name or
            // the package lookup fails.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersionName() {
        return getVersionName(appContext());
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getAppVersion() {
        return getVersionName(appContext());
    }

    public static String getAppVersionName() {
        return getVersionName(appContext());
    }

    public static String appVersion() {
        return getVersionName(appContext());
    }

    /**
     * Returns null when the context is null, the key is absent or the package is not found.
     */
    private static String metaData(Context context, String key) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(key);
            // Meta-data values can be non-strings (a numeric value is read as an Integer, for
            // example), so String.valueOf turns them into text: 123 becomes "123".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Distribution channel from the manifest meta-data "CHANNEL"; "official" when not set. */
    public static String getChannel(Context context) {
        String channel = metaData(context, "CHANNEL");
        return TextUtils.isEmpty(channel) ? "official" : channel;
    }

    public static String appSource(Context context) {
        return getChannel(context);
    }

    /** Site id of this app from the manifest meta-data "APP_SITE_ID"; empty when not set. */
    public static String getAppSiteId(Context context) {
        String id = metaData(context, "APP_SITE_ID");
        return id == null ? "" : id;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String osVersion() {
        // Unlike getOsVersion and getAndroidVersion, this adds an "Android " prefix to the release
        // string.
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The Android id of the device; empty before the application is set. */
    public static String getDeviceId() {
        Context context = appContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null from the settings provider becomes "", so callers can always concatenate the
        // result.
        return id == null ? "" : id;
    }

    public static boolean isWifi(Context context) {
        return NetworkUtils.isWifi(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    // ---------------------------------------------------------------- storage

    /** Root of the shared storage, ending with "/". */
    public static String getStoragePath() {
        File dir = Environment.getExternalStorageDirectory();
        return dir.getAbsolutePath() + File.separator;
    }

    /** The app's own folder on the shared storage, ending with "/". */
    public static String getRootDir() {
        Context context = appContext();
        if (context != null) {
            // Prefers the app-specific external directory, falls back to internal files when
            // external storage is unavailable, and uses the shared root only while the application
            // context is unset.
            File dir = context.getExternalFilesDir(null);
            if (dir != null) {
                return dir.getAbsolutePath() + File.separator;
            }
            return context.getFilesDir().getAbsolutePath() + File.separator;
        }
        return getStoragePath();
    }

    public static boolean isFileDownloaded(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        // A file counts as downloaded only if <root>/download/<name> exists with at least one
        // byte; a zero-length leftover counts as not downloaded.
        File file = new File(getRootDir() + "download" + File.separator + fileName);
        return file.exists() && file.length() > 0;
    }

    public static String getAvailableSpace(Context context) {
        // Measures the volume that holds the app's external files directory, or the data partition
        // when that directory is unavailable.
        StatFs stat = new StatFs(storageDir(context).getPath());
        return formatFileSize(stat.getAvailableBytes());
    }

    public static String getTotalSpace(Context context) {
        StatFs stat = new StatFs(storageDir(context).getPath());
        return formatFileSize(stat.getTotalBytes());
    }

    private static File storageDir(Context context) {
        File dir = context == null ? null : context.getExternalFilesDir(null);
        return dir != null ? dir : Environment.getDataDirectory();
    }

    /** An intent that opens the file in an app that can show its type. */
    public static Intent getOpenFileIntent(Context context, String path) {
        File file = new File(path);
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
        // The authority is the package name plus ".fileprovider". It must match a FileProvider
        // declared in the manifest with a path that covers the file; otherwise getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime == null ? "*/*" : mime);
        // The read grant lets the viewing app open the content URI; NEW_TASK allows starting it
        // from a non-Activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static byte[] decodeBase64(String data) {
        if (TextUtils.isEmpty(data)) {
            // Empty or null input gives an empty array rather than null.
            return new byte[0];
        }
        // Strips a data-URL prefix, so only the payload after "base64," in
        // "data:image/png;base64,<payload>" is decoded; text without that marker is decoded whole,
        // and invalid Base64 makes Base64.decode throw IllegalArgumentException.
        int comma = data.indexOf("base64,");
        String body = comma >= 0 ? data.substring(comma + "base64,".length()) : data;
        return Base64.decode(body, Base64.DEFAULT);
    }

    /** Writes a JPEG/PNG image into the shared Pictures collection; returns true on success. */
    public static boolean saveImageToAlbum(Context context, byte[] image) {
        if (context == null || image == null || image.length == 0) {
            return false;
        }
        ContentValues values = new ContentValues();
        // PNG is recognised by its signature bytes 0x89 'P' 'N' 'G'; every other byte pattern is
        // labelled JPEG.
        boolean png = image.length >= 4 && (image[0] & 0xff) == 0x89
                && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
        // The file name is IMG_ plus the current milliseconds, plus the extension that matches the
        // detected type.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        values.put(MediaStore.Images.Media.MIME_TYPE, png ? "image/png" : "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            out.write(image);
            return true;
        } catch (Exception e) {
            // When the write fails, the half-created MediaStore row is deleted so that no empty
            // image entry stays behind.
            context.getContentResolver().delete(uri, null, null);
            return false;
        }
    }

    // ---------------------------------------------------------------- formatting

    /** Bytes as "12.3MB", "512KB" or "100B". */
    public static String formatFileSize(long bytes) {
        // Zero and negative sizes both give "0B".
        if (bytes <= 0) {
            return "0B";
        }
        // Sizes use up to two decimals with trailing zeros dropped, and units step by powers of
        // 1024: 1536 gives "1.5KB" and 1048576 gives "1MB"; the decimal separator follows the
        // default locale.
        DecimalFormat df = new DecimalFormat("#.##");
        if (bytes >= 1024L * 1024 * 1024) {
            return df.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
        }
        if (bytes >= 1024L * 1024) {
            return df.format(bytes / (1024.0 * 1024)) + "MB";
        }
        if (bytes >= 1024L) {
            return df.format(bytes / 1024.0) + "KB";
        }
        return bytes + "B";
    }

    public static String formatSize(long bytes) {
        return formatFileSize(bytes);
    }

    /** Counts from 10 000 on are shown in 万 with one decimal, e.g. 12345 → "1.2万". */
    public static String formatCount(int count) {
        if (count < 10000) {
            // Negative counts show as "0", 9999 stays "9999", and 10000 becomes "1万".
            return String.valueOf(Math.max(count, 0));
        }
        return new DecimalFormat("#.#").format(count / 10000.0) + "万";
    }

    /** A score without a needless ".0": 90.0 → "90", 90.5 → "90.5". */
    public static String formatScore(double score) {
        // Uses DecimalFormat's default HALF_EVEN rounding to one decimal, so 90.25 gives "90.2";
        // the separator follows the default locale.
        return new DecimalFormat("#.#").format(score);
    }

    public static String formatScore(float score) {
        return formatScore((double) score);
    }

    public static String formatScore(int score) {
        return String.valueOf(score);
    }

    public static String formatScore(String score) {
        if (TextUtils.isEmpty(score)) {
            return "0";
        }
        try {
            return formatScore(Double.parseDouble(score));
        } catch (NumberFormatException e) {
            // Text that does not parse as a number is returned as given, e.g. "A" stays "A"; null
            // or "" give "0".
            return score;
        }
    }

    /** Two decimals, e.g. 0.5 → "0.50". */
    public static String formatNumber(double value) {
        // Always shows two decimals, e.g. 3 gives "3.00".
        return new DecimalFormat("0.00").format(value);
    }

    /** A whole number, rounded, e.g. 66.6 → "67". */
    public static String format(double value) {
        // Math.round rounds half up toward positive infinity: 2.5 gives "3" and -2.5 gives "-2".
        return String.valueOf(Math.round(value));
    }

    /** The MD5 digest (hex) of the text, used as a signature of message content. */
    public static String format(String text) {
        return md5(text);
    }

    public static String encode(String text) {
        return md5(text);
    }

    public static String encrypt(String text) {
        return md5(text);
    }

    private static String md5(String text) {
        if (text == null) {
            // Null is hashed as the empty string, so null and "" produce the same digest.
            text = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte, so the 16-byte MD5 digest becomes 32
                // characters.
                sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** Date of a time in milliseconds, as yyyy-MM-dd. */
    public static String formatDate(long millis) {
        // Formats in the device's default time zone, so the same millis can give different dates
        // in different zones.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * How long ago a time was: "刚刚", "n分钟前", "n小时前", "n天前", or the date for older times.
     * Accepts "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or milliseconds as text; other text is
     * returned unchanged.
     */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        long millis = -1;
        if (TextUtils.isDigitsOnly(time)) {
            // Digits-only text is taken as epoch milliseconds; a digit string too long for a long
            // makes parseLong throw NumberFormatException.
            millis = Long.parseLong(time);
        } else {
            // The longer pattern is tried first, because parse(String) ignores trailing text, so
            // "yyyy-MM-dd HH:mm" would also accept a time with seconds and drop them.
            for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
                try {
                    Date d = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
                    if (d != null) {
                        millis = d.getTime();
                        break;
                    }
                } catch (ParseException ignored) {
                }
            }
        }
        // Unparsed text keeps the -1 sentinel and comes back unchanged; a parsed time before 1970
        // is negative and is returned unchanged too.
        return millis < 0 ? time : formatTime(millis);
    }

    public static String formatTime(long millis) {
        // A time in the future gives a negative difference and so falls into the first case.
        long diff = System.currentTimeMillis() - millis;
        if (diff < 60_000L) {
            return "刚刚";
        }
        if (diff < 3_600_000L) {
            return diff / 60_000L + "分钟前";
        }
        if (diff < 86_400_000L) {
            // Units are whole and truncated: 125 minutes ago is 7 500 000 ms, and 7 500 000 / 3
            // 600 000 = 2 hours.
            return diff / 3_600_000L + "小时前";
        }
        if (diff < 7 * 86_400_000L) {
            return diff / 86_400_000L + "天前";
        }
        // Times 7 days old or older show the yyyy-MM-dd date instead of a relative time.
        return formatDate(millis);
    }

    /** Seconds as whole minutes, rounded up, e.g. 61 → "2分钟". */
    public static String formatMinutes(long seconds) {
        // Adding 59 before dividing rounds up: 60 gives 1 and 0 gives 0.
        return (seconds + 59) / 60 + "分钟";
    }

    /** Milliseconds split into {days, hours, minutes, seconds}. */
    public static long[] splitDuration(long millis) {
        long totalSeconds = Math.max(millis, 0) / 1000;
        // Example: 90 061 000 ms is 90 061 s, which gives {1, 1, 1, 1}; negative input is clamped
        // to 0 first.
        return new long[]{totalSeconds / 86400, totalSeconds % 86400 / 3600, totalSeconds % 3600 / 60, totalSeconds % 60};
    }

    public static SpannableString highlightKeyword(int color, String text, String keyword) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return span;
        }
        // Matches case-insensitively by searching lowercased copies, then applies the found ranges
        // to the original text.
        String lower = text.toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        int from = lower.indexOf(key);
        while (from >= 0) {
            span.setSpan(new ForegroundColorSpan(color), from, from + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after each match, so matches never overlap: "aa" in "aaa" is
            // coloured once, at index 0.
            from = lower.indexOf(key, from + key.length());
        }
        return span;
    }

    /** Makes the web addresses in the text clickable. */
    public static void formatSpannable(Context context, Spannable text) {
        if (text != null) {
            // Links web addresses only, not e-mail addresses or phone numbers; the spans are added
            // to the given text in place.
            Linkify.addLinks(text, Linkify.WEB_URLS);
        }
    }

    /** The text with every listed fragment (for example "<p>" and "</p>") removed. */
    public static String removeTags(String text, String[] tags) {
        if (text == null) {
            return "";
        }
        String result = text;
        if (tags != null) {
            for (String tag : tags) {
                if (!TextUtils.isEmpty(tag)) {
                    // Removes every literal occurrence, in array order: tags {"<p>", "</p>"} turn
                    // "<p>hi</p>" into "hi".
                    result = result.replace(tag, "");
                }
            }
        }
        return result;
    }

    public static String removeAll(String text, String[] tags) {
        return removeTags(text, tags);
    }

    public static String stripTags(String text, String[] tags) {
        return removeTags(text, tags);
    }

    /** Removes the fragments and trims the result. */
    public static String stripAndClean(String text, String... tags) {
        return removeTags(text, tags).trim();
    }

    public static List<JSONObject> toJsonObjectList(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            // Elements that are not objects (strings, numbers, nested arrays, nulls) are skipped,
            // so the list can be shorter than the array.
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- urls

    /** Adds "http:" to protocol-relative addresses and trims the text. */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return "";
        }
        String u = url.trim();
        if (u.startsWith("//")) {
            return "http:" + u;
        }
        return u;
    }

    public static String getImageUrl(String url) {
        return normalizeUrl(url);
    }

    /** The thumbnail address of an image: the server serves it with the "_small" name suffix. */
    public static String getSmallImageUrl(String url) {
        String u = normalizeUrl(url);
        int dot = u.lastIndexOf('.');
        int slash = u.lastIndexOf('/');
        // "_small" is inserted before the extension only when the last dot lies in the final path
        // segment and there is no query. "a/b.jpg" becomes "a/b_small.jpg", while "a.b/c",
        // "a/b.jpg?x=1" and ".jpg" are returned as given.
        if (dot > slash && dot > 0 && !u.contains("?")) {
            return u.substring(0, dot) + "_small" + u.substring(dot);
        }
        return u;
    }

    /** Appends "key=value" to the URL, with "?" or "&" as needed. */
    public static String appendUrlParam(String url, String param) {
        if (TextUtils.isEmpty(param)) {
            // An empty param returns the URL untouched, with null as ""; an empty URL gives ""
            // even when a param is given.
            return url == null ? "" : url;
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The separator depends on whether a "?" already exists: "a?x=1" plus "y=2" gives
        // "a?x=1&y=2", and "a" plus "y=2" gives "a?y=2"; the param is appended as given, without
        // encoding.
        return url + (url.contains("?") ? "&" : "?") + param;
    }

    public static String appendQuery(String url, String param) {
        return appendUrlParam(url, param);
    }

    /** The base URL with each non-empty "key=value" part appended in order. */
    public static String buildUrl(String url, String... params) {
        String result = url == null ? "" : url;
        if (params != null) {
            for (String p : params) {
                // Empty parts are skipped, and an empty base stays empty: buildUrl("a", "x=1", "",
                // "y=2") gives "a?x=1&y=2".
                result = appendUrlParam(result, p);
            }
        }
        return result;
    }

    public static String appendShareParams(String url, String... params) {
        return buildUrl(url, params);
    }

    /** A link to open in the web page: the logged-in user's id is added when it is missing. */
    public static String buildUrl(Context context, String url) {
        String u = normalizeUrl(url);
        // A null context, an empty URL or a user who is not logged in gets only the normalized
        // URL.
        if (context == null || TextUtils.isEmpty(u) || !UserUtils.isLoggedIn(context)) {
            return u;
        }
        Uri uri = Uri.parse(u);
        // Opaque URIs such as mailto: are left alone, and an existing userId parameter is kept
        // even when its value is empty.
        if (uri.isHierarchical() && uri.getQueryParameter("userId") == null) {
            return appendUrlParam(u, "userId=" + UserUtils.getUserId(context));
        }
        return u;
    }

    static int parseColor(String color, int fallback) {
        try {
            // Accepts the forms that Color.parseColor knows, such as "#RRGGBB", "#AARRGGBB" or
            // colour names; anything it rejects returns the fallback.
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
