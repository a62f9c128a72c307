/*
 * Callback interface that reports a page change as a single int.
 */
package com.bradaria.course.exam;

public interface ExamPageListener {
    void onPageChanged(int page);
}
