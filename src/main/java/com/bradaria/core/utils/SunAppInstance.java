/*
 * An eagerly created singleton that reads login state through the context held by AppConfig.
 */
package com.bradaria.core.utils;

import android.content.Context;

/**
 * Session state seen from code that holds no context.
 */
public final class SunAppInstance {

    private static final SunAppInstance INSTANCE = new SunAppInstance();

    private SunAppInstance() {
    }

    public static SunAppInstance getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedOut() {
        Context context = AppConfig.getInstance().getContext();
        // A missing context counts as logged out, as does any context where UserUtils reports no
        // login.
        return context == null || !UserUtils.isLoggedIn(context);
    }
}
