package com.bradaria.core.api;

/** Downloads that resume: the server is asked for the bytes from a given position on. */
public interface RangeDownloader {
    /**
     * Receives the body of a ranged download, or the HTTP status (or -1 when the call itself
     * failed).
     */
    interface StreamCallback<T> {
        void onError(int code);

        void writeResponseToFile(T body);
    }

    void download(String url, long fromPosition, StreamCallback<okhttp3.ResponseBody> callback);
}
