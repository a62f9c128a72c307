package com.bradaria.course.newquestionlibrary.collector;

import com.bradaria.course.entity.ChapterEntity;
import com.bradaria.course.entity.QuestionListEntity;

import java.util.List;

/**
 * The question list of a collected knowledge point, as CollectorListPresenter reports to it.
 */
public interface CollectorListView {

    void showData(QuestionListEntity data);

    void showMoreData(QuestionListEntity data);

    void showEmpty();

    void showCategories(List<ChapterEntity> categories);

    void onError();
}
