package com.bradaria.message;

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
}
