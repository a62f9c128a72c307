/*
 * Shows one multiple-choice question, lets the user toggle several options, and grades them when
 * the bottom button is pressed. newInstance puts the question into the app cache and gives the
 * fragment only the cache key and the exam mode. Once the activity exists, the fragment binds the
 * button, renders the question text and builds the option list. It then restores the analysis
 * panel and the button state from the question's correct code. Option clicks flip a selection and
 * refresh the button, and submitOrNext either grades through submitAnswer or moves on. In review
 * mode nothing is graded, and each click rewrites the stored answer instead.
 */
package com.bradaria.course.questionbank.questionfragments

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.SimpleItemDecoration
import com.bradaria.core.utils.AppCache
import com.bradaria.core.utils.DensityUtils
import com.bradaria.course.R
import com.bradaria.course.databinding.FragmentPracticeMultiChoiceBinding
import com.bradaria.course.exam.ExamOptionEntity
import com.bradaria.course.exam.ExamQuestionEntity
import com.bradaria.course.questionbank.BaseWorkFragment
import com.bradaria.course.questionbank.ExamCacheKeyFactory
import com.bradaria.course.questionbank.baseview.ExamAnalysisViewV3
import com.bradaria.course.questionbank.baseview.ExamTitleView
import com.bradaria.course.questionbank.baseview.OptionClickListener
import com.bradaria.course.questionbank.baseview.QuestionTypeView
import com.bradaria.course.questionbank.questionadapter.MultiOptionsAdapter

/**
 * 多选题 Fragment
 */
class MultiChoiceWorkFragment : BaseWorkFragment(), OptionClickListener {

    companion object {

        /**
         * The entity is not put into the Bundle. It goes into the cache under the key from
         * ExamCacheKeyFactory, and that key is also registered under the "ExamWorkActivity" name.
         * Only the key and the integer exam mode travel as arguments.
         */
        fun newInstance(entity: ExamQuestionEntity, examMode: Int): MultiChoiceWorkFragment {
            val examWorkCacheKey = ExamCacheKeyFactory.create(entity)
            val args = Bundle()
            args.putInt("bundleDataExt", examMode)
            args.putString("bundleDataExt3", examWorkCacheKey)

            val multiChoiceFragment = MultiChoiceWorkFragment()
            multiChoiceFragment.arguments = args

            // 注册问题到缓存Cache
            val manager = AppCache.CacheManager.getInstance()
            manager.put(examWorkCacheKey, entity)
            manager.register("ExamWorkActivity", examWorkCacheKey)
            return multiChoiceFragment
        }
    }


    /**
     * True when this question's sequence equals currentIndex().
     */
    override fun isCurrentQuestion(): Boolean {
        return questionEntity().sequence == currentIndex()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The setup steps below read the question, so none of them runs while it is not loaded.
        if (!isQuestionLoaded()) {
            return;
        }
        // These steps run here rather than in onCreateView because each one finds its views
        // through requireView().
        bindBottomButton()
        showQuestionContent()
        setupOptionList()
        refreshAnalysis()
        updateBottomButton()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootLayout = inflater.inflate(R.layout.fragment_practice_multi_choice, container, false)
        val binding = FragmentPracticeMultiChoiceBinding.bind(rootLayout)
        binding.vm = viewModel()
        binding.setLifecycleOwner(viewLifecycleOwner)
        return rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Review mode never grades, so the button starts out enabled and labelled for moving on.
        // updateBottomButton returns early in this mode and leaves it that way.
        if (isReviewMode()) {
            requireView().findViewById<TextView>(R.id.bottomButton).text = "下一题"
            requireView().findViewById<TextView>(R.id.bottomButton).setEnabled(true)
        }
    }

    /**
     * 显示题目
     */
    override fun updateTitle(score: String) {
        // The score is appended only in review mode or when scores are visible; for example, a
        // score of "2" gives "多选题(2分)".
        val title = if (isReviewMode() || isScoreVisible()) "多选题(" + score + "分)" else "多选题"
        // The last argument tells bind whether this fragment sits directly in an activity, with no
        // parent fragment.
        requireView().findViewById<QuestionTypeView>(R.id.questionNumber).bind(questionEntity().sequence, currentIndex(), title, getParentFragment() == null)
    }

    /**
     * The safe calls make this a no-op for the views once the fragment's view is gone. Otherwise
     * it redraws every option row and re-renders the question text.
     */
    override fun refreshContent(lock: Boolean) {
        super.refreshContent(lock)
        view?.findViewById<RecyclerView>(R.id.optionRecyclerView)?.getAdapter()?.notifyDataSetChanged()
        view?.findViewById<ExamTitleView>(R.id.questionContentView)?.refresh()
    }

    /**
     * 显示或隐藏解析
     */
    fun showAnalysis(withAnim: Boolean) {
        // Returns at once when the analysis is already visible, so the question is bound into it
        // only on its first showing.
        if (requireView().findViewById<ExamAnalysisViewV3>(R.id.analysisView).visibility == View.VISIBLE) return
        if (!isQuestionLoaded()) return
        // The flag picks between show and hide. True binds the question and the score visibility
        // into the analysis view. False hides the view together with its divider.
        if (withAnim) {
            requireView().findViewById<TextView>(R.id.dividingLine).visibility = View.VISIBLE
            requireView().findViewById<ExamAnalysisViewV3>(R.id.analysisView).visibility = View.VISIBLE
            requireView().findViewById<ExamAnalysisViewV3>(R.id.analysisView).bindQuestion(questionEntity(), isScoreVisible())
        } else {
            requireView().findViewById<TextView>(R.id.dividingLine).visibility = View.GONE
            requireView().findViewById<ExamAnalysisViewV3>(R.id.analysisView).visibility = View.GONE
        }
    }

    override fun onOptionClick(option: ExamOptionEntity, position: Int) {
        // Each click toggles, so clicking the same option twice leaves it unselected. Only the
        // clicked row is redrawn.
        option.setSelected(!option.isSelected())
        requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).adapter?.notifyItemChanged(position)
        updateBottomButton()
        if (isReviewMode()) {
            // In review mode the answer is rebuilt from the titles of the selected options in list
            // order; for example, titles "A" then "C" give "AC". The code becomes 5 when anything
            // is selected and 4 when nothing is.
            var an: String? = ""
            for (optionEntity in questionEntity().optionList) {
                if (optionEntity!!.isSelected()) {
                    an += optionEntity.optionTitle
                }
            }
            questionEntity().correct =
                    if (an!!.length > 0) 5 else 4
            questionEntity().studentAnswer = an
            updateQuestion(questionEntity())
        }
    }

    /**
     * 设置选项
     */
    private fun setupOptionList() {
        // The adapter receives this fragment as its click listener, along with the review flag.
        val multiOptionsAdapter = MultiOptionsAdapter(context!!, questionEntity(), this, isReviewMode())
        val builder = SimpleItemDecoration.Builder()
        builder.setOrientation(RecyclerView.HORIZONTAL)
        builder.setDrawLastDivider(false)
        // Rows are spaced 10dp apart, converted to pixels, and no divider is drawn after the last
        // option.
        builder.setSpacing(DensityUtils.dp2px(context, 10f).toInt())
        val optionDecoration = builder.build()
        requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).addItemDecoration(optionDecoration)
        requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).adapter = multiOptionsAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 提交答案或下一题
     */
    private fun submitOrNext() {
        // Codes 0 and 4 count as not yet graded. Outside review mode, the first press grades the
        // answer and relabels the button. Every later press, and every press in review mode,
        // records the elapsed time and moves on.
        if ((questionEntity().correct == 0 ||
                        questionEntity().correct == 4) && !isReviewMode()) {
            submitAnswer()
            requireView().findViewById<TextView>(R.id.bottomButton).text = "下一题"
        } else {
            questionEntity().answerTime = elapsedTime()
            goNextQuestion(questionEntity().sequence == currentIndex(), true)
        }
    }

    /**
     * 提交答案
     */
    private fun submitAnswer() {
        val options = questionEntity().optionList
        // Grading starts from 1 and can only be lowered. A selected wrong option sets 2 and stops
        // the scan. A missed correct option sets 3 but the scan continues, so a later wrong pick
        // still overrides it. Example with A and B correct and C wrong: A alone gives 3, A and C
        // give 2, A and B give 1.
        questionEntity().correct = 1
        for (option in options) {
            if (option!!.correct != 1 && option.isSelected()) {
                questionEntity().correct = 2
                break
            }
            if (option.correct == 1 && !option.isSelected()) {
                questionEntity().correct = 3
            }
        }
        // The answer text joins the titles of the selected options in list order, as in review
        // mode.
        var studentAnswer = ""
        for (option in options) {
            if (option!!.isSelected()) {
                studentAnswer = studentAnswer + option.optionTitle
            }
        }
        questionEntity().studentAnswer = studentAnswer
        // After grading, every row is redrawn, the question is saved through updateQuestion, and
        // the analysis is shown.
        requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).adapter?.notifyDataSetChanged()
        updateQuestion(questionEntity())
        showAnalysis(true)
        // Only code 1 advances on its own, after 1.7 seconds. Codes 2 and 3 go to onAnswerWrong,
        // and the button, now relabelled, is used to move on.
        if (questionEntity().correct == 1) {
            Handler().postDelayed({ goNextQuestion(currentIndex() == questionEntity().sequence) }, 1700)
        } else { // wrong
            onAnswerWrong()
        }
    }

    /**
     * 切换解析是否显示
     */
    private fun refreshAnalysis() {
        // Shows the analysis for a question that is already graded (any code other than 0 or 4)
        // outside review mode. In every other case it passes false, which hides the analysis
        // unless it is already visible.
        showAnalysis(
                !(
                        questionEntity().correct == 0 ||
                                questionEntity().correct == 4)
                        && !isReviewMode())
    }

    /**
     * 设置底部按钮
     */
    private fun updateBottomButton() {
        //回顾模式
        if (isReviewMode()) return
        // Example: an ungraded question (code 0) with nothing selected disables the button.
        // Selecting one option enables it. After grading to 2, the button stays enabled and reads
        // as the next-question label.
        val hasUserSelected = questionEntity().optionList.any { currentOption -> currentOption.isSelected() }
        val answered = (questionEntity().correct != 0 &&
                questionEntity().correct != 4)
        val enable = answered || hasUserSelected
        requireView().findViewById<TextView>(R.id.bottomButton).isEnabled = enable
        if (answered) requireView().findViewById<TextView>(R.id.bottomButton).text = "下一题"
    }

    /**
     * 绑定按钮事件
     */
    private fun bindBottomButton() {
        // Every press goes through submitOrNext, which decides between grading and advancing.
        requireView().findViewById<TextView>(R.id.bottomButton).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                submitOrNext()
            }

        })
    }

    /**
     * 初始化题目
     */
    private fun showQuestionContent() {
        // The <p> and </p> tags are stripped before the emptiness check. An empty result hides the
        // content area instead of rendering it.
        val content = DensityUtils.stripTags(questionEntity().questionContent, arrayOf("<p>", "</p>"))
        if (TextUtils.isEmpty(content)) {
            requireView().findViewById<RelativeLayout>(R.id.questionContentView).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.questionContentView).visibility = View.VISIBLE
            requireView().findViewById<ExamTitleView>(R.id.questionContentView).setContent(content)
            requireView().findViewById<ExamTitleView>(R.id.questionContentView).render()
            requireView().findViewById<ExamTitleView>(R.id.questionContentView).setInterceptToChildView(true)
        }
    }
}
