package com.bradaria.core.ui.gallery;

import java.util.ArrayList;

/**
 * Told when a picture of a list of pictures is tapped.
 */
public interface GalleryListener {

    void onImageClick(ArrayList<String> images, int position);
}
