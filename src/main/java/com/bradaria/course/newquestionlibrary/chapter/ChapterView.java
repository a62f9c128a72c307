/*
 * Callbacks driven by ChapterDataPresenter: loading-indicator toggles, delivery of parsed package
 * and term lists, and boolean state flags for the header and body areas.
 */
package com.bradaria.course.newquestionlibrary.chapter;

import com.bradaria.course.entity.AllPackageEntity;
import com.bradaria.course.entity.TermEntity;

import java.util.List;

public interface ChapterView {

    void showLoading();

    void hideLoading();

    /**
     * 设置头部数据
     */
    void showHeaderData(List<AllPackageEntity> headerEntities);

    /**
     * 设置内容数据
     */
    void showBodyData(List<TermEntity> termEntities, int ordDetailId);

    void setHeaderState(boolean result);

    void setBodyState(boolean result);
}
