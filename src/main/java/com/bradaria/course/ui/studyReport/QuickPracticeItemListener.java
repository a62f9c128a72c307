package com.bradaria.course.ui.studyReport;

/**
 * 快速提分列表中知识点的点击回调
 */
public interface QuickPracticeItemListener {

    /**
     * Called with the tapped knowledge node's id and name, and the kind of practice to open
     * (for example "CHAPTER_EXERCISE").
     */
    void onItemClick(int nodeId, String nodeName, String exerciseType);
}
