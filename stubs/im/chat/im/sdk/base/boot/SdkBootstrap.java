// Stand-in for the in-house IM SDK: start-up of the SDK.
package chat.im.sdk.base.boot;

import android.content.Context;

public final class SdkBootstrap {
    private static Context appContext;

    private SdkBootstrap() {
    }

    public static synchronized void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static synchronized Context getContext() {
        return appContext;
    }
}
