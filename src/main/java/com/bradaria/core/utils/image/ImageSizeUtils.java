package com.bradaria.core.utils.image;

import com.bradaria.core.utils.PhotoUtils;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Size checks for chosen photos; see {@link PhotoUtils.ImageLimit}.
 */
public final class ImageSizeUtils {

    private ImageSizeUtils() {
    }

    /** Sets the sizes the photos are sent at: as they are when {@code origin}, else reduced. */
    public static void markOrigin(List<PhotoInfo> photos, boolean origin) {
        PhotoUtils.ImageLimit.applyLimit(photos, origin);
    }

    /** Index of the first photo over the upload limit; -1 when none is. */
    public static int indexOfOversized(List<PhotoInfo> photos) {
        return PhotoUtils.ImageLimit.findOverLimit(photos);
    }
}
