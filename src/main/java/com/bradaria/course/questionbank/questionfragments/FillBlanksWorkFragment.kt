/*
 * Shows a fill-in-the-blank question and collects one answer per blank through a list adapter. On
 * submit it grades the answers, then shows the analysis and moves on to the next question.
 * newInstance puts the question entity into a shared cache, and every later step works on that
 * same entity: the adapter edits blank answers, the grading methods set each blank's correct flag
 * and the question's correct code, and saveAnswer stores the result. The correct code decides most
 * of the UI: 0 and 4 are treated as not yet graded, so the bottom button submits, while any other
 * value makes it advance. All view lookups go through findCachedView, whose cache is emptied when
 * the view is destroyed.
 */
package com.bradaria.course.questionbank.questionfragments

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.SimpleItemDecoration
import com.bradaria.core.utils.AppCache
import com.bradaria.core.utils.DensityUtils
import com.bradaria.course.R
import com.bradaria.course.databinding.FragmentPracticeFillBlankBinding
import com.bradaria.course.exam.ExamQuestionEntity
import com.bradaria.course.questionbank.BaseWorkFragment
import com.bradaria.course.questionbank.ExamCacheKeyFactory
import com.bradaria.course.questionbank.baseview.ExamAnalysisViewV3
import com.bradaria.course.questionbank.baseview.ExamTitleView
import com.bradaria.course.questionbank.baseview.QuestionTypeView
import com.bradaria.course.questionbank.questionadapter.FillBlanksAdapter

/**
 * 填空题作答页面。
 *
 * 职责：
 * 1) 展示题干（题干内联空白由 ExamTitleView 维护）。
 * 2) 管理多空输入列表。
 * 3) 结果态显示作答情况。
 * 4) 协调底部提交/下一题按钮状态。
 */
class FillBlanksWorkFragment : BaseWorkFragment(),
                               FillBlanksAdapter.AnswerListener {
    companion object {

        /**
         * Only the position index and the cache key go into the arguments. The entity itself is
         * stored in AppCache under that key, and the key is registered under the name
         * "ExamWorkActivity".
         */
        fun newInstance(questionEntity: ExamQuestionEntity, index: Int): FillBlanksWorkFragment {
            val bundle = Bundle()

            var cacheKey = ExamCacheKeyFactory.create(questionEntity)

            bundle.putInt("bundleDataExt", index)
            bundle.putString("bundleDataExt3", cacheKey)
            val fragment = FillBlanksWorkFragment()
            fragment.arguments = bundle
            val cacheManager = AppCache.CacheManager.getInstance()
            cacheManager.put(cacheKey, questionEntity)
            cacheManager.register("ExamWorkActivity", cacheKey)
            return fragment
        }
    }

    /**
     * 当前聚焦的空位（用于指定输入项）。
     */
    private var focusedBlank = -1
    /**
     * 视图缓存，避免重复 findViewById 带来的比较消耗。
     */
    private var cachedViews: HashMap<Int, View?>? = null

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_practice_fill_blank, container, false)
        val binding = FragmentPracticeFillBlankBinding.bind(view)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In review mode the bottom button starts as an enabled 下一题 button, because review answers
        // are saved as they change rather than submitted.
        if (isReviewMode()) {
            (findCachedView(R.id.bottomButton) as TextView).setText("下一题")
            (findCachedView(R.id.bottomButton) as TextView).isEnabled = true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup runs only when a question is available. fillBlankAnswer comes last, so the title
        // has already been set and laid out before answers are written into its blanks.
        if (isValidQuestion()) {
            (findCachedView(R.id.bottomButton) as TextView).setOnClickListener { onBottomButtonClick() }
            initQuestionTitle()
            initOptions()
            initAnalysisVisibility()
            updateBottomBtn()
            fillBlankAnswer()
        }
    }

    override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        super.onUserVisibleChanged(isVisibleToUser)
        // A fresh adapter is built on every visibility change and is handed focusedBlank, so the
        // last blank that gained focus is passed along again.
        setupAdapter()
        (findCachedView(R.id.questionContentView) as ExamTitleView?)?.resumeTitle()
    }

    /**
     * 渲染题干：移除 p 标签后交给 ExamTitleView。
     */
    private fun initQuestionTitle() {
        // Only paragraph tags are stripped before the text goes to the title view, which then lays
        // it out at once.
        var title = DensityUtils.removeTags(question.questionContent, *arrayOf("<p>", "</p>"))
        (findCachedView(R.id.questionContentView) as ExamTitleView).setTitle(title)
        (findCachedView(R.id.questionContentView) as ExamTitleView).layoutTitle()
        (findCachedView(R.id.questionContentView) as ExamTitleView).setInterceptToChildView(true)

    }

    /**
     * 在题干空位中展示作答内容，未作答的空位显示序号。
     */
    private fun fillBlankAnswer() {
        // In review mode the title blanks are left as they are.
        if (isReviewMode()) {
            return
        }
        val blankList = question.blankList ?: emptyList()
        // Each blank index i shows the student's answer, or its own 1-based number when empty; for
        // example, an unanswered first blank shows "1". The third argument tells the title view
        // whether real text was entered.
        for (i in blankList.indices) {
            val entity = blankList[i]
            val isEmpty = TextUtils.isEmpty(entity.studentAnswer)
            (findCachedView(R.id.questionContentView) as ExamTitleView).setBlankAnswer(
                i,
                if (isEmpty) (i + 1).toString() else entity.studentAnswer,
                !isEmpty
            )
        }
    }

    private fun initAnalysisVisibility() {
        // Analysis opens on load only for a question that is already graded (correct other than 0
        // or 4) and not in review mode.
        val shouldShow = question.correct != 0 && question.correct != 4 && !isReviewMode()
        setAnalysisVisible(shouldShow)
    }

    /**
     * 初始化填空列表。
     */
    private fun initOptions() {
        val builder = SimpleItemDecoration.Builder()
        builder.setOrientation(RecyclerView.HORIZONTAL)
        builder.setShowDivider(true)
        // Items are separated by a divider with 15 dp spacing, converted to pixels for the current
        // context.
        builder.setSpacing(DensityUtils.dp2px(getContext(), 15f).toInt())
        val itemDecoration = builder.build()
        (findCachedView(R.id.optionRecyclerView) as RecyclerView).addItemDecoration(itemDecoration)
        (findCachedView(R.id.optionRecyclerView) as RecyclerView).setLayoutManager(
            LinearLayoutManager(getContext())
        )
        setupAdapter()
    }

    /**
     * 底部按钮状态刷新。
     */
    private fun updateBottomBtn() {
        if (!isReviewMode()) {
            // The button is enabled when at least one blank holds non-empty text or the question
            // is already graded, and a graded question also relabels it 下一题. Review mode keeps the
            // state set in onViewCreated.
            var answered = false
            if (question.blankList != null) {
                for (entity in question.blankList!!) {
                    if (entity.studentAnswer != null && entity.studentAnswer!!.isNotEmpty()) {
                        answered = true
                    }
                }
            }
            val isNext =
                question.correct != 0 && question.correct != 4
            (findCachedView(R.id.bottomButton) as TextView).setEnabled(answered || isNext)
            if (isNext) {
                (findCachedView(R.id.bottomButton) as TextView).setText("下一题")
            }
        }
    }

    /**
     * 提交或跳转处理。
     */
    private fun onBottomButtonClick() {
        // Since && binds tighter than ||, this advances when the question is graded or when in
        // review mode, adding the elapsed time to answerTime first; otherwise the click submits.
        // The first argument tells whether this question is the one at the current progress
        // position.
        if (question.correct != 0 && question
                .correct != 4 || isReviewMode()) {
            question.answerTime = question.answerTime + getElapsedTime()
            goToNextQuestion(
                getCurrentProgress() == question.sequence, true)
        } else {
            showResult()
        }
    }

    private fun showResult() {
        // ORDER_FILL_BLANK questions are graded position by position; every other type uses the
        // order-free matching.
        when (question.questionType) {
            "ORDER_FILL_BLANK" ->                 evaluateOrderedBlanks()

            else -> evaluateFillBlanks()
        }
        // After grading, the title blanks, the title and the list are redrawn so each blank's new
        // correct flag shows.
        fillBlankAnswer()
        (findCachedView(R.id.questionContentView) as ExamTitleView).renderTitle()
        val adapter =
            (findCachedView(R.id.optionRecyclerView) as RecyclerView).adapter
        adapter?.notifyDataSetChanged()
        // A fully correct answer moves on by itself after 1200 ms. A partly or fully wrong answer
        // stays until the 下一题 button is pressed, which then advances because the code is no longer
        // 0 or 4.
        if (question.correct == 1) {
            Handler().postDelayed({
                                      goToNextQuestion(
                                              getCurrentProgress() == question.sequence)
            }, 1200)
        }
        (findCachedView(R.id.bottomButton) as TextView).setText("下一题")
        //更新数据
        saveAnswer(question)
        //显示解析
        setAnalysisVisible(true)
        resetTimer()
        onQuestionAnswered()
    }

    // 不限顺序：每个作答只要出现在剩余的答案中即判为正确
    private fun evaluateFillBlanks() {
        // Each student answer is matched against a pool of all correct answers, and a matched
        // answer is removed from the pool, so each correct answer can be used once. For example,
        // with answers [a, b] and student answers [a, a], the first blank matches and removes a,
        // the second finds only b left and is marked wrong, giving correct 3.
        val blankList = question.blankList
        val answers: MutableList<String?> = ArrayList()
        for (entity in blankList!!) {
            answers.add(entity.answer)
        }
        var hasCorrect = false
        var hasWrong = false
        for (i in blankList.indices) {
            if (answers.contains(blankList[i].studentAnswer)) {
                blankList[i].correct = true
                hasCorrect = true
                answers.remove(blankList[i].studentAnswer)
            } else {
                blankList[i].correct = false
                hasWrong = true
            }
        }
        // Result code: 1 when every blank is right, 3 when some are right and some wrong, and 2
        // when none is right; an empty blank list therefore ends as 2.
        if (hasCorrect) {
            if (hasWrong) {
                question.correct = 3
            } else {
                question.correct = 1
            }
        } else {
            question.correct = 2
        }
    }

    // 按顺序：每个空位的作答须与该位置的答案一致
    private fun evaluateOrderedBlanks() {
        val blankList = question.blankList!!
        var hasCorrect = false
        var hasWrong = false
        for (i in blankList.indices) {
            // The comparison is case-sensitive, so "A" against "a" marks the blank wrong.
            if (blankList[i].answer.equals(blankList[i].studentAnswer, ignoreCase = false)) {
                blankList[i].correct = true
                hasCorrect = true
            } else {
                blankList[i].correct = false
                hasWrong = true
            }
        }
        // Same result codes as the order-free grading: 1 all right, 3 mixed, 2 none right.
        if (hasCorrect) {
            if (hasWrong) {
                question.correct = 3
            } else {
                question.correct = 1
            }
        } else {
            question.correct = 2
        }
    }

    /**
     * 绑定填空适配器。
     */
    private fun setupAdapter() {
        // With no question or no context, the current adapter is left in place.
        if (!isValidQuestion()) {
            return
        }
        if (getContext() != null) {
            val adapter =
                FillBlanksAdapter(getContext()!!, question, this, focusedBlank, isReviewMode())
            val recyclerView =
                findCachedView(R.id.optionRecyclerView) as RecyclerView?
            if (recyclerView != null) {
                recyclerView.adapter = adapter
            }
        }
    }

    override fun onAnswerChanged(content: String) {
        if (!isReviewMode()) {
            // While answering, non-empty input enables submit at once, and cleared input re-runs
            // updateBottomBtn because other blanks may still hold text.
            if (content.isNotEmpty()) {
                (findCachedView(R.id.bottomButton) as TextView).setEnabled(true)
            } else {
                updateBottomBtn()
            }
        } else {
            // In review mode each edit is saved right away. Cleared input sets correct to 4, or to
            // 5 if some blank still has text; any non-empty input sets 5.
            val blankList = question.blankList
            if (content.isEmpty()) {
                if (blankList == null) {
                    return
                }
                question.correct = 4
                for (entity in blankList) {
                    if (entity.studentAnswer != null && entity.studentAnswer!!.isNotEmpty()) {
                        question.correct = 5
                        break
                    }
                }
            } else {
                question.correct = 5
            }
            saveAnswer(question)
        }
    }

    override fun isCurrentQuestion(): Boolean {
        return question.sequence == getCurrentProgress()
    }

    override fun updateTypeLabel(questionScore: String) {
        if (!isValidQuestion()) {
            return
        }
        // The score is appended only in review or practice review mode; for example, a score of
        // "5" gives 填空题(5分). The last argument is true when the fragment is not nested inside
        // another fragment.
        var typeName = "填空题"
        (findCachedView(R.id.questionNumber) as QuestionTypeView).bindTypeInfo(
            question.sequence,
            getCurrentProgress(),
            if (isReviewMode() || isPracticeReviewMode()) typeName + "(" + questionScore + "分" + ")" else typeName,
            getParentFragment() == null
        )
    }

    override fun onItemFocusChanged(position: Int, hasFocus: Boolean) {
        // Only gaining focus is recorded, so focusedBlank keeps the last focused position after
        // focus leaves.
        if (hasFocus) {
            (findCachedView(R.id.questionContentView) as ExamTitleView).setBlankFocus(position)
            focusedBlank = position
        }
    }

    fun setAnalysisVisible(visible: Boolean) {
        // Changes are made only while the analysis is not visible, so once shown the analysis
        // stays open and is not bound again.
        if ((findCachedView(R.id.analysisView) as LinearLayout).getVisibility() != View.VISIBLE) {
            if (!isValidQuestion()) {
                return
            }
            if (visible) {
                (findCachedView(R.id.dividingLine) as TextView).setVisibility(View.VISIBLE)
                (findCachedView(R.id.analysisView) as LinearLayout).setVisibility(View.VISIBLE)
                (findCachedView(R.id.analysisView) as ExamAnalysisViewV3).bindQuestion(
                    question,
                    isPracticeReviewMode()
                )
            } else {
                (findCachedView(R.id.dividingLine) as TextView).setVisibility(View.GONE)
                (findCachedView(R.id.analysisView) as LinearLayout).setVisibility(View.GONE)
            }
        }
    }

    override fun clearCachedViews() {
        cachedViews?.clear()
    }

    /**
     * Cached references belong to the destroyed view hierarchy, so they are dropped before a new
     * view is created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    fun findCachedView(id: Int): View? {
        // Lookups are cached by id. A null entry counts as a miss, so a missing view is looked up
        // again on the next call, and without a view the method returns null without caching.
        if (cachedViews == null) cachedViews = HashMap()
        var result = cachedViews!![id]
        if (result == null) {
            if (getView() == null) {
                return null
            } else {
                result = getView()!!.findViewById(id)
                cachedViews!![id] = result
            }
        }
        return result
    }
}
