package com.bradaria.course.newExamlibrary;

/**
 * Told when a question view has (re)bound its text and blanks.
 */
public interface OnAnswerChangedListener {
    void onAnswerChanged();
}
