package com.bradaria.course.newquestionlibrary.chapter;

/**
 * 选择状态变化
 */
public interface OnSelectionChangeListener {
    // 状态改变
    void onStatusChanged(int packagePosition);

    // 单元切换
    void onUnitSelected(int termPosition);

    // 章节切换
    void onExerciseSelected(int chapterPosition);
}
