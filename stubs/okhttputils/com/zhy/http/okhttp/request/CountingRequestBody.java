/*
 * Stands in for com.zhy.http.okhttp.request.CountingRequestBody of okhttputils 2.6.2 (not served
 * by the registry): counts the bytes written and reports progress to the callback on the main
 * thread.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class CountingRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final Callback callback;
    private final int id;

    static RequestBody wrap(RequestBody body, Callback callback, int id) {
        return callback == null ? body : new CountingRequestBody(body, callback, id);
    }

    public CountingRequestBody(RequestBody delegate, Callback callback, int id) {
        this.delegate = delegate;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink((Sink) sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // Unlike the library, which reports progress on every write even when the length
                // is unknown (a length of -1 gives a negative fraction), this stub sends nothing
                // when the length is -1 or 0.
                if (total > 0) {
                    final float progress = written * 1.0f / total;
                    OkHttpUtils.getInstance().getDelivery().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.inProgress(progress, total, id);
                        }
                    });
                }
            }
        });
        delegate.writeTo(bufferedSink);
        bufferedSink.flush();
    }
}
