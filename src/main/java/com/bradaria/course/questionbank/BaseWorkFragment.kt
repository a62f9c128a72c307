package com.bradaria.course.questionbank

import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.utils.AppCache
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.R
import com.bradaria.course.exam.ExamQuestionEntity
import com.bradaria.course.questionbank.baseview.DayNightModel

/**
 * A question page of ExamWorkActivity. Its question lies in AppCache under the key in the
 * arguments ("bundleDataExt3"); the modes come from the activity (exam mode answers without
 * grading, the analysis mode shows the scores).
 */
abstract class BaseWorkFragment : Fragment() {

    private var shownAt = SystemClock.elapsedRealtime()

    abstract fun isCurrentQuestion(): Boolean

    abstract fun updateTitle(score: String)

    private fun workActivity(): ExamWorkActivity? = activity as? ExamWorkActivity

    private fun cacheKey(): String = arguments?.getString("bundleDataExt3") ?: ""

    fun isQuestionLoaded(): Boolean = AppCache.CacheManager.getInstance().get(cacheKey()) is ExamQuestionEntity

    fun questionEntity(): ExamQuestionEntity = AppCache.CacheManager.getInstance().get(cacheKey()) as ExamQuestionEntity

    /** The sequence (1-based) of the page the screen shows now. */
    fun currentIndex(): Int {
        val pager = activity?.findViewById<ExamControlViewPager>(R.id.vp_exam_work) ?: return 0
        return pager.currentItem + 1
    }

    fun viewModel(): DayNightModel = ViewModelProviders.of(requireActivity()).get(DayNightModel::class.java)

    fun isReviewMode(): Boolean = workActivity()?.isExamMode() == true

    fun isScoreVisible(): Boolean = workActivity()?.isAnalysisMode() == true

    /** Whether this page holds the paper's last question. */
    fun isLastPage(): Boolean {
        return isQuestionLoaded() && questionEntity().sequence == arguments?.getInt("questionCount", -1)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        shownAt = SystemClock.elapsedRealtime()
        if (isQuestionLoaded()) {
            updateTitle(DensityUtils.formatScore(questionEntity().score))
        }
    }

    /** The pager made this page the shown one (true) or moved away from it (false). */
    open fun onUserVisibleChanged(isVisibleToUser: Boolean) {
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (view != null) {
            onUserVisibleChanged(isVisibleToUser)
        }
    }

    /** Night mode changed: the page redraws; lock keeps an answered page read-only. */
    open fun refreshContent(lock: Boolean) {
    }

    /** Seconds since the page was set up. */
    fun elapsedTime(): Int = ((SystemClock.elapsedRealtime() - shownAt) / 1000).toInt()

    /**
     * Moves the screen on when this page is the current one, either on request (force) or, after
     * an answer, when the user has auto-next on.
     */
    fun goNextQuestion(isCurrent: Boolean, force: Boolean = false) {
        val screen = workActivity() ?: return
        if (isCurrent && (force || UserUtils.isAutoJumpNext(screen))) {
            screen.goToNextQuestion()
        }
    }

    /** The question was answered: the screen records it for the next submit. */
    fun updateQuestion(entity: ExamQuestionEntity) {
        workActivity()?.recordAnswer(entity)
    }

    fun onAnswerWrong() {
        workActivity()?.showLottieTip()
    }

    /** The server grades a written answer by its score points; it answers correct and score. */
    fun gradeWrittenAnswer(mainNodeId: Int, questionId: Int, subQuestionId: Int, index: Int,
                           questionType: String?, answer: String?, callback: JsonCallback3) {
        // The path is assumed from the call's name (grading a written answer).
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getTikuUrl() + "/common/gradeWrittenAnswer")
        builder.addParam("studentId", UserUtils.getUserId(context))
        builder.addParam("mainNodeId", mainNodeId)
        builder.addParam("questionId", questionId)
        builder.addParam("subQuestionId", subQuestionId)
        builder.addParam("index", index)
        builder.addParam("questionType", questionType)
        builder.addParam("answer", answer)
        builder.build().execute(callback)
    }
}
