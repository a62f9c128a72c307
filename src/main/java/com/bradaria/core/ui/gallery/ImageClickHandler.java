package com.bradaria.core.ui.gallery;

import java.util.ArrayList;

/**
 * Handles a tap on one picture of a list of pictures.
 */
public interface ImageClickHandler {

    void handleClick(ArrayList<String> imageUrls, int index);
}
