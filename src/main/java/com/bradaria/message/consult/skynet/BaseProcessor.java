/*
 * Base for the pre-login response handlers: each one names a list key and processes the shared
 * response JSON.
 */
package com.bradaria.message.consult.skynet;

import android.content.Context;

import org.json.JSONObject;

public abstract class BaseProcessor {

    protected Context context;

    protected abstract String getListKey();

    protected abstract void processResponse(JSONObject json);

}
