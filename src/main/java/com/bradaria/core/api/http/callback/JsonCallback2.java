package com.bradaria.core.api.http.callback;

/** The response body as one JSON object, as {@link JsonCallback} delivers it. */
public abstract class JsonCallback2 extends JsonCallback {
}
