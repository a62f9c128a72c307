/*
 * Gives the callbacks one way to read a body: a missing body counts as empty text, and surrounding
 * whitespace is dropped.
 */
package com.bradaria.core.api.http.callback;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** Reads a response body as trimmed text. */
final class BodyReader {
    private BodyReader() {
    }

    static String read(Response response) throws IOException {
        ResponseBody body = response.body();
        return body == null ? "" : body.string().trim();
    }
}
