package com.bradaria.message;

import com.bradaria.message.im.manager.SimpleImManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * ARouter keeps the application it was first given for navigations without a context; on a device
 * that is the one application of the process, while each Robolectric test makes a new one. This
 * points ARouter at the current test's application.
 */
final class MessageTestSupport {
    private MessageTestSupport() {
    }

    static void routeFromThisApp() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /**
     * Signs the process-wide IM manager out, as the app does at sign-out. A pre-login that an earlier
     * test left waiting for an answer (Robolectric drops the looper's pending callbacks between
     * tests) would stay "loading" for ever, so that flag is cleared too.
     */
    static void signedOutIm() throws Exception {
        SimpleImManager im = SimpleImManager.getInstance();
        im.logOut();
        Field helperField = SimpleImManager.class.getDeclaredField("preLoadHelper");
        helperField.setAccessible(true);
        Object helper = helperField.get(im);
        Field loading = helper.getClass().getDeclaredField("loading");
        loading.setAccessible(true);
        loading.set(helper, false);
    }
}
