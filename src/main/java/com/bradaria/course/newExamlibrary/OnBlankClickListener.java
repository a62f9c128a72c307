package com.bradaria.course.newExamlibrary;

/**
 * Receives the index (from 0, in text order) of the blank that was tapped.
 */
public interface OnBlankClickListener {
    void onBlankClick(int blankNum);
}
