/*
 * Opens the full-screen gallery on a copy of the given picture addresses, starting at index; a
 * null context or a null or empty list does nothing.
 */
package com.bradaria.core;

import android.content.Context;

import com.bradaria.core.ui.gallery.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pictures full screen, starting at the given one.
 */
public final class ImagePreviewLauncher {

    private ImagePreviewLauncher() {
    }

    public static void launch(Context context, List<String> imageUrls, int index) {
        if (context == null || imageUrls == null || imageUrls.isEmpty()) {
            return;
        }
        context.startActivity(ImageGalleryActivity.newIntent(context, new ArrayList<>(imageUrls), index));
    }
}
