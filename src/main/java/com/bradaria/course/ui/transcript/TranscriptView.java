/*
 * Callbacks that TranscriptPresenter drives for loading, results, failure and retry.
 * showTicketState also receives null or the fixed "no_permission" string in place of a ticket
 * number.
 */
package com.bradaria.course.ui.transcript;

import com.bradaria.core.ui.base.BaseView;
import com.bradaria.course.entity.ScoreEntity;
import com.bradaria.course.entity.SectionEntity;
import com.bradaria.course.entity.StuInfoEntity;

public interface TranscriptView extends BaseView {

    void showStuInfo(StuInfoEntity record);

    void showRankInfo(ScoreEntity record);

    void showScoreResult(SectionEntity record);

    void showTicketState(String ticketNo);

    void onLoadFailed();

    void retryQuery();
}
