package com.bradaria.course.newquestionlibrary.chapter;

import com.bradaria.course.entity.ChapterEntity;
import com.bradaria.course.entity.NodeEntity2;

/**
 * 目录点击
 */
public interface OnNodeClickListener {

    // 一级节点点击
    void onFirstLevelClick(ChapterEntity entity, int position);

    // 末级节点点击
    void onLastLevelClick(NodeEntity2 entity, int position);
}
