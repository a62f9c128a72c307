package com.bradaria.core.utils.image;

import com.bradaria.core.utils.PhotoUtils;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Size checks for the photos of a new post; see {@link PhotoUtils.ImageLimit}.
 */
public final class PostImageLimit {

    private PostImageLimit() {
    }

    public static void compress(List<PhotoInfo> photos, boolean original) {
        PhotoUtils.ImageLimit.applyLimit(photos, original);
    }

    public static int findOversizedIndex(List<PhotoInfo> photos) {
        return PhotoUtils.ImageLimit.findOverLimit(photos);
    }
}
