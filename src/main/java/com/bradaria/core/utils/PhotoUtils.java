package com.bradaria.core.utils;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Limits for the photos attached to a post, question or answer.
 */
public final class PhotoUtils {

    private PhotoUtils() {
    }

    public static final class ImageLimit {
        /** Largest file that may be uploaded as it is. */
        public static final long MAX_BYTES = 10L * 1024 * 1024;
        /** Longest side of a photo sent in reduced size. */
        public static final int MAX_SIDE = 1920;

        private ImageLimit() {
        }

        /**
         * Fills in missing width and height from the files. Unless the original size is chosen,
         * larger photos get their sizes scaled down to {@link #MAX_SIDE} on the longest side
         * (the upload compresses them to that).
         */
        public static void applyLimit(List<PhotoInfo> photos, boolean original) {
            if (photos == null) {
                return;
            }
            for (PhotoInfo photo : photos) {
                if (photo == null || photo.getPhotoPath() == null) {
                    continue;
                }
                if (photo.getWidth() <= 0 || photo.getHeight() <= 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(photo.getPhotoPath(), options);
                    photo.setWidth(options.outWidth);
                    photo.setHeight(options.outHeight);
                }
                int longest = Math.max(photo.getWidth(), photo.getHeight());
                if (!original && longest > MAX_SIDE) {
                    float scale = MAX_SIDE / (float) longest;
                    photo.setWidth(Math.round(photo.getWidth() * scale));
                    photo.setHeight(Math.round(photo.getHeight() * scale));
                }
            }
        }

        /** Index of the first photo whose file is larger than {@link #MAX_BYTES}; -1 when none is. */
        public static int findOverLimit(List<PhotoInfo> photos) {
            if (photos == null) {
                return -1;
            }
            for (int i = 0; i < photos.size(); i++) {
                PhotoInfo photo = photos.get(i);
                if (photo != null && photo.getPhotoPath() != null
                        && new File(photo.getPhotoPath()).length() > MAX_BYTES) {
                    return i;
                }
            }
            return -1;
        }
    }
}
