/*
 * Shows a true/false question whose options are listed by an adapter, and grades it as soon as an
 * option is clicked. newInstance puts the question entity into the shared cache, and the fragment
 * works on that entity through questionEntity(). A click marks the chosen option, records the
 * answer and result code, shows the analysis with a next button, and stores the entity with
 * updateQuestion. A correct answer advances automatically after a delay, and in review mode every
 * choice advances after a shorter one. View lookups go through findCachedView, whose cache is
 * emptied when the view is destroyed.
 */
package com.bradaria.course.questionbank.questionfragments

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.SimpleItemDecoration
import com.bradaria.core.utils.AppCache
import com.bradaria.core.utils.DensityUtils
import com.bradaria.course.R
import com.bradaria.course.databinding.LayoutJudgeFragmentBinding
import com.bradaria.course.exam.ExamOptionEntity
import com.bradaria.course.exam.ExamQuestionEntity
import com.bradaria.course.questionbank.BaseWorkFragment
import com.bradaria.course.questionbank.ExamCacheKeyFactory
import com.bradaria.course.questionbank.baseview.ExamAnalysisViewV3
import com.bradaria.course.questionbank.baseview.ExamTitleView
import com.bradaria.course.questionbank.baseview.QuestionTypeView
import com.bradaria.course.questionbank.baseview.OptionClickListener
import com.bradaria.course.questionbank.questionadapter.JudgmentDiscussionOptionsAdapter

class JudgeFragment : BaseWorkFragment() , OptionClickListener {
    companion object {

        /**
         * The progress index and the cache key are the only arguments. The entity is stored in
         * AppCache under the key, which is also registered under "ExamWorkActivity".
         */
        fun newInstance(
            questionEntity: ExamQuestionEntity,
            progress: Int
        ): JudgeFragment {
            var cacheKey = ExamCacheKeyFactory.create(questionEntity)
            val args = Bundle()
            args.putInt("bundleDataExt", progress)
            val fragment = JudgeFragment()
            args.putString("bundleDataExt3", cacheKey)
            fragment.setArguments(args)
            val cacheManager = AppCache.CacheManager.getInstance()
            cacheManager.put(cacheKey, questionEntity)
            cacheManager.register("ExamWorkActivity", cacheKey)
            return fragment
        }
    }
    private var cachedViews: HashMap<Int, View?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):  View? {
        val view = inflater.inflate(R.layout.layout_judge_fragment, container, false)
        val binding = LayoutJudgeFragmentBinding.bind(view)
        binding.setViewModel(viewModel())
        binding.setLifecycleOwner(viewLifecycleOwner)
        return view
    }

    /**
     * Activity 创建完成后初始化题目正文与选项。
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupJudgeContent()
    }

    /**
     * 题干渲染 + 选项列表绑定 + 解析显隐控制。
     */
    private fun setupJudgeContent() {
        // Nothing is set up until a question is loaded.
        if (!isQuestionLoaded()) {
            return
        }
        val question: String =
            DensityUtils.removeTags(questionEntity().questionContent, arrayOf("<p>", "</p>"))
        // When the content is empty after removing paragraph tags, the whole title area is hidden
        // instead of showing a blank title.
        if (TextUtils.isEmpty(question)) {
            (findCachedView(R.id.exam_title) as RelativeLayout).visibility =
                View.GONE
        } else {
            (findCachedView(R.id.exam_title) as RelativeLayout).visibility =
                View.VISIBLE
            (findCachedView(R.id.exam_title) as ExamTitleView).setContent(question)
        }

        (findCachedView(R.id.exam_scroll) as NestedScrollView).isNestedScrollingEnabled =
            false
        // The same entity is passed for both of the adapter's question parameters, with this
        // fragment as its click listener.
        val adapter = JudgmentDiscussionOptionsAdapter(
            getContext()!!,
            questionEntity(),
            questionEntity(),
            this, isReviewMode()
        )
        (findCachedView(R.id.rv_judge_content) as RecyclerView).setLayoutManager(
            LinearLayoutManager(getContext())
        )
        // Options are spaced 10 dp apart, converted to pixels, without a divider line.
        val builder = SimpleItemDecoration.Builder()
        builder.setOrientation(RecyclerView.HORIZONTAL)
        builder.setShowDivider(false)
        builder.setSpacing(DensityUtils.dp2px(getContext(), 10f).toInt())
        val itemDecoration = builder.build()
        (findCachedView(R.id.rv_judge_content) as RecyclerView).addItemDecoration(
            itemDecoration
        )
        (findCachedView(R.id.rv_judge_content) as RecyclerView).setAdapter(adapter)
        // On load, the analysis shows only for an already graded question (correct other than 0 or
        // 4) outside review mode.
        setAnalysisVisible(
            questionEntity().correct != 0 && questionEntity().correct != 4 && !isReviewMode()
        )
    }

    /**
     * 可见性变化时刷新选项列表与题干。
     */
    override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        // findCachedView returns null before the view exists, and the nullable casts make this
        // refresh do nothing in that case.
        super.onUserVisibleChanged(isVisibleToUser)
        (findCachedView(R.id.rv_judge_content) as RecyclerView?)?.adapter?.notifyDataSetChanged()
        (findCachedView(R.id.exam_title) as ExamTitleView?)?.refresh()
    }

    /**
     * 判断该题是否为“当前进度题”。
     */
    override fun isCurrentQuestion(): Boolean {
        return questionEntity().sequence == currentIndex()
    }

    /**
     * 展示题型标签（含分值）。
     */
    override fun updateTitle(questionScore: String) {
        if (!isQuestionLoaded()) {
            return
        }
        // In review mode or when scores are visible, a score of "2" gives 判断题(2分). The last
        // argument is true when this fragment has no parent fragment.
        var typeName = "判断题"
        (findCachedView(R.id.view_progress_type) as QuestionTypeView).bind(
            questionEntity().sequence,
            currentIndex(),
            if (isReviewMode() || isScoreVisible()) typeName + "(" + questionScore + "分" + ")" else typeName,
            getParentFragment() == null
        )
    }

    /**
     * 控制解析区与“下一题”按钮显隐。
     */
    fun setAnalysisVisible(visible: Boolean) {
        // Every call takes effect, so the analysis can be hidden again. Showing it also turns
        // tv_submit into a 下一题 button that advances, passing whether this is the question at the
        // current index.
        if (!isQuestionLoaded()) {
            return
        }
        if (visible) {
            (findCachedView(R.id.divider_analysis) as TextView).visibility =
                View.VISIBLE
            (findCachedView(R.id.judge_analysis) as LinearLayout).visibility =
                View.VISIBLE
            (findCachedView(R.id.judge_analysis) as ExamAnalysisViewV3).bindQuestion(
                questionEntity(),
                isScoreVisible()
            )
            // 解析展开后显示下一题按钮
            (findCachedView(R.id.tv_submit) as TextView).visibility =
                View.VISIBLE
            (findCachedView(R.id.tv_submit) as TextView).text =
                (getString(R.string.tv_next_question))
            (findCachedView(R.id.tv_submit) as TextView).setOnClickListener { v: View? ->
                goNextQuestion(
                    currentIndex() == questionEntity().sequence, true
                )
            }
        } else {
            // 隐藏解析区时，也隐藏“下一题”按钮
            (findCachedView(R.id.divider_analysis) as TextView).visibility = View.GONE
            (findCachedView(R.id.judge_analysis) as LinearLayout).visibility =
                View.GONE
            (findCachedView(R.id.tv_submit) as TextView).visibility =
                View.GONE
        }
    }

    /**
     * 选项点击回调：提交或立即展示结果。
     */
    override fun onOptionClick(option: ExamOptionEntity, viewType: Int) {

        // 先更新本地数据与显示态
        val optionList = questionEntity().optionList
        if (optionList != null) {
            // Selection is exclusive: only options whose title equals the clicked one stay
            // selected, so titles act as the option identity.
            for (optionEntity in optionList) {
                optionEntity.isSelected = option.optionTitle == optionEntity.optionTitle
            }
        }
        questionEntity().studentAnswer = (option.optionTitle)
        // In review mode no grading happens: correct becomes 5 and, after 500 ms, the elapsed time
        // is added to answerTime and the next question opens.
        if (isReviewMode()) {
            questionEntity().correct = 5
            // 稍后推进到下一题
            Handler().postDelayed({
                                      questionEntity().answerTime = questionEntity()
                                        .answerTime + elapsedTime()
                                      goNextQuestion(
                                              currentIndex() == questionEntity().sequence, true)
            }, 500)

        } else {
            // Outside review mode, the result comes from the clicked option alone. Option correct
            // 1 sets 1 and auto-advances after 1700 ms; anything else is recorded as 2 and
            // reported through onAnswerWrong. Both cases open the analysis.
            if (option.correct == 1) {
                questionEntity().correct = 1
                Handler().postDelayed({
                                          goNextQuestion(
                                              currentIndex() == questionEntity().sequence)
                }, 1700)
            } else {
                questionEntity().correct = 2
                onAnswerWrong()
            }
            setAnalysisVisible(true)
        }
        (findCachedView(R.id.rv_judge_content) as RecyclerView).adapter?.notifyDataSetChanged()

        //更新数据
        updateQuestion(questionEntity())
    }

    fun clearCachedViews() {
        cachedViews?.clear()
    }

    /**
     * Cached references point into the destroyed view, so they are dropped here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    fun findCachedView(id: Int): View? {
        // Lookups are cached by id. A null entry is retried on the next call, and with no view the
        // method returns null.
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
