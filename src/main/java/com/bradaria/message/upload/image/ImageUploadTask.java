/*
 * Uploads one image on a background thread and reports the result to a listener. run rejects an
 * empty path at once. It then checks the original file for a barcode or QR code, compresses the
 * image when compressMode is 0, and posts it as a multipart upload with five-minute timeouts. The
 * response callback takes the first ImageLink, stamps it with the barcode flag and passes it to
 * onSuccess. A network error, an empty result or a parse exception leads to onFailure. Progress is
 * forwarded only when the listener also implements ImageUploadProgressListener.
 */
package com.bradaria.message.upload.image;

import android.text.TextUtils;

import com.zhy.http.okhttp.request.RequestCall;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.UploadRequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.utils.image.ImageCompressor;

import common.infra.android.app.util.ListUtils;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class ImageUploadTask implements Runnable {

    private ImageUploadListener listener;
    private String imagePath;
    /**
     * Set to 1 by checkZxingImage when a code is found, and copied into the ImageLink's image type
     * on success.
     */
    private int scanFlag = 0;
    /**
     * 0 compresses before upload, and any other value uploads the file as given.
     */
    private int compressMode = 0;

    public interface ImageUploadListener {
        void onSuccess(ImageLink data);

        void onFailure();
    }

    public interface ImageUploadProgressListener extends ImageUploadListener {
        public void onProgress(float progress);
    }

    /**
     * Leaves compressMode at 0, so the image is compressed.
     */
    public ImageUploadTask(String imagePath, ImageUploadListener listener) {
        this.imagePath = imagePath;
        this.listener = listener;
    }

    public ImageUploadTask(int compressMode, String imagePath, ImageUploadListener listener) {
        this.compressMode = compressMode;
        this.imagePath = imagePath;
        this.listener = listener;
    }

    private void checkZxingImage() {
        String log = "img path: " + imagePath;

        long startTime = System.currentTimeMillis();
        String startTimeStr = "zxing start time: " + startTime;
        // Runs on the path before compression, so the check sees the original image.
        boolean zxingImg = ZxingImageChecker.isZxingImage(imagePath);
        long totalTime = System.currentTimeMillis() - startTime;

        if(zxingImg) {
            scanFlag = 1;
        }

        String totalTimeStr = "is zxing iamge: " + zxingImg + " total time: " + totalTime;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(imagePath)) {
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }

        checkZxingImage();
        if (compressMode == 0) {
            final File compressedFile = new ImageCompressor.Builder(imagePath).build().compress();
            // imagePath now points at the compressed file, and that file is what gets uploaded.
            imagePath = compressedFile.getPath();
        }

        UploadRequestBuilder builder = HttpClient.newUploadRequest();
        builder.addCommonParams();
        builder.url(ApiUrls.UPLOAD_IMAGE);
        builder.addFile("data", "picture", new File(imagePath));
        RequestCall httpCall = builder.build();

        // 300000 ms, or five minutes, is used for the read, write and connect timeouts.
        final long uploadTimeout = 300000L;
        httpCall.readTimeOut(uploadTimeout);
        httpCall.writeTimeOut(uploadTimeout);
        httpCall.connTimeOut(uploadTimeout);
        httpCall.execute(resultCallback);
    }

    /**
     * A field, so it reads listener and scanFlag as they are when the response arrives.
     */
    private final JsonArrayCallback resultCallback = new JsonArrayCallback() {

        @Override
        public void onError(Call call, Exception e, int id) {
            if (listener != null) {
                listener.onFailure();
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
            super.inProgress(progress, total, id);
            if (listener instanceof ImageUploadProgressListener) {
                ((ImageUploadProgressListener) listener).onProgress(progress);
            }
        }

        @Override
        public void onResponse(JSONArray response, int id) {
            // With no listener, the response is dropped.
            if (listener == null) {
                return;
            }
            try {
                List<ImageLink> list = ImageLink.parseList(response);
                // Only the first link is used, and an empty list or a null first element counts as
                // failure.
                if (ListUtils.isEmpty(list) || list.get(0) == null) {
                    listener.onFailure();
                } else {
                    ImageLink des = list.get(0);
                    des.setImageType(scanFlag);
                    des.setLinkUrl(des.getLinkUrl());
                    listener.onSuccess(des);
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onFailure();
            }
        }
    };
}
