/*
 * A PopupWindow subclass adding one method that accepts an ExamBlankView.
 */
package com.bradaria.course.exam;

import android.widget.PopupWindow;

public class ExamBlankPopup extends PopupWindow {
    public void attachBlankView(ExamBlankView blankView) {
        throw new NullPointerException();
    }
}
