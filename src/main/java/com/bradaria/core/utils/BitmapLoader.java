/*
 * Starts an asynchronous Fresco fetch of a decoded image and subscribes the caller's
 * BaseBitmapDataSubscriber, with results delivered through the UI-thread immediate executor. An
 * empty or null URL does not throw; instead, the subscriber is notified through an already-failed
 * data source that carries an IllegalArgumentException.
 */
package com.bradaria.core.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Loads a bitmap through the Fresco pipeline and hands it to the subscriber on the main thread.
 * The bitmap is only valid inside the subscriber's callback.
 */
public final class BitmapLoader {

    private BitmapLoader() {
    }

    public static void load(String url, BaseBitmapDataSubscriber subscriber) {
        if (TextUtils.isEmpty(url)) {
            DataSource<CloseableReference<CloseableImage>> failed =
                    DataSources.immediateFailedDataSource(new IllegalArgumentException("no image url"));
            failed.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
            return;
        }
        // Protocol-relative addresses such as "//host/a.png" gain "http:" before parsing; the
        // caller context passed to fetchDecodedImage is null.
        ImageRequest request = ImageRequest.fromUri(Uri.parse(DensityUtils.normalizeUrl(url)));
        DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(request, null);
        source.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
    }
}
