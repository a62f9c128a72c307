package com.bradaria.bbs;

import java.util.ArrayList;

/**
 * Post list actions plus a tap on one of a post's pictures, with every picture url of that post
 * and the index of the tapped one.
 */
public interface PostActionListener extends PostActions {
    void onImageClick(ArrayList<String> urlStrings, int clickIndex);
}
