/*
 * Callback for a click on an exam list item, given the clicked view and its position.
 */
package com.bradaria.course.exam;

import android.view.View;

public interface OnExamItemClickListener {
    public void onItemClick(View view, int position);
}
