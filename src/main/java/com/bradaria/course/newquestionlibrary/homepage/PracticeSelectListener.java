/*
 * Callback that reports which current-term item was picked and at what position in its list.
 */
package com.bradaria.course.newquestionlibrary.homepage;

import com.bradaria.course.entity.CurrentTermItemEntity;

public interface PracticeSelectListener {

  void onItemSelected(int position, CurrentTermItemEntity currentTermItemEntity);
}
