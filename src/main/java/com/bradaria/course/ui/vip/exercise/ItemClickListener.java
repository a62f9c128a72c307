package com.bradaria.course.ui.vip.exercise;

/**
 * Told which row of a question list was tapped.
 */
public interface ItemClickListener {

    void onItemClick2(int position);
}
