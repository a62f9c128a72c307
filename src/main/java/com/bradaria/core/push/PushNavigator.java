package com.bradaria.core.push;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the link that a push or a notice carries: web links in the in-app web page, app links
 * (deep links) in this app.
 */
public final class PushNavigator {

    private PushNavigator() {
    }

    public static void open(Context context, String link, int userId) {
        openLink(context, link, userId > 0 ? String.valueOf(userId) : null);
    }

    /**
     * @param loginInfo the user the link is opened for; null when nobody is logged in. Added to web
     *                  links as the userId parameter when they do not carry one.
     */
    public static void openLink(Context context, String link, String loginInfo) {
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        Uri uri = Uri.parse(link.trim());
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            if (!TextUtils.isEmpty(loginInfo) && uri.getQueryParameter("userId") == null) {
                uri = uri.buildUpon().appendQueryParameter("userId", loginInfo).build();
            }
            ARouter.getInstance()
                    .build("/app/SunlandWebActivity")
                    .withString("url", uri.toString())
                    .withBoolean("dontAppend", true)
                    .navigation(context);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            PushMsgHandler.INSTANCE.handle(0, link, context, null);
        }
    }
}
