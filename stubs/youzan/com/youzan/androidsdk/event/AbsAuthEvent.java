/*
 * Stands in for com.youzan.androidsdk.event.AbsAuthEvent of the Youzan mobile SDK (not served by
 * the registry): told when a shop page asks for the user's login.
 */
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent {
    public abstract void call(Context context, boolean isAuthorized);
}
