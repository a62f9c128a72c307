package com.bradaria.core.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Dialogs that several screens show.
 */
public final class DialogUtils {

    public static final String SIGN_IN_ROUTE = "/app/sunlandsigninactivity";

    private DialogUtils() {
    }

    /** Tells the user to log in first; "去登录" opens the sign-in screen. */
    public static void showLoginDialog(Context context) {
        if (context == null) {
            return;
        }
        new BaseDialog.DialogBuilder(context)
                .setMessage("登录后才能进行此操作")
                .setNegativeText("取消")
                .setPositiveText("去登录")
                .setPositiveListener(v -> ARouter.getInstance().build(SIGN_IN_ROUTE).navigation(context))
                .create()
                .show();
    }

    public static void showLoginPrompt(Context context) {
        showLoginDialog(context);
    }
}
