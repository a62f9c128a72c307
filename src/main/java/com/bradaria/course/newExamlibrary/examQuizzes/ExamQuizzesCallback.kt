package com.bradaria.course.newExamlibrary.examQuizzes

import com.bradaria.course.entity.ExamPointLabelEntity
import com.bradaria.course.entity.IntelliPushResultEntity
import com.bradaria.course.entity.WrongQuestionLableEntity
import com.bradaria.course.exam.ExamRecordEntity

/**
 * What ExamPresenter hands back to the quiz screen: the paper, the submission and the question tags.
 */
interface ExamQuizzesCallback {
    fun onExamPaperLoaded(examRecord: ExamRecordEntity?)
    fun applyExamInfo(examRecord: ExamRecordEntity?)
    fun showEmptyState(hasError: Boolean)
    fun submitSuccess()
    fun showResultDialog()
    fun updateCurrentFavorite(favorite: Boolean)
    fun clearCurrentFavorite(questionId: Int)
    fun markCurrentWrong()
    fun showAiRobot()
    fun dismissAiRobot()
    fun playVideo()
    fun onPlayerPrepared()
    fun onWrongQuestionLabel(entity: WrongQuestionLableEntity)
    fun onExamPointLabel(entity: ExamPointLabelEntity)
    fun onExamRecord(examRecord: ExamRecordEntity)
    fun onIntelliPushResult(entity: IntelliPushResultEntity)
}
