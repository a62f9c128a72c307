/*
 * Shows one single-choice question and grades it the moment an option is tapped. newInstance puts
 * the question into the app cache and passes only its key and the exam mode. Once the activity
 * exists, the fragment renders the question text, builds the option list and restores the analysis
 * panel from the question's correct code. Outside review mode, a tap marks the option and sets
 * code 1 or 2. It then saves the question and shows the analysis with its own next control. In
 * review mode, a tap records the choice with code 5 and advances after half a second.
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
import com.bradaria.course.databinding.FragmentPracticeSingleChoiceBinding
import com.bradaria.course.exam.ExamOptionEntity
import com.bradaria.course.exam.ExamQuestionEntity
import com.bradaria.course.questionbank.BaseWorkFragment
import com.bradaria.course.questionbank.ExamCacheKeyFactory
import com.bradaria.course.questionbank.baseview.ExamAnalysisViewV3
import com.bradaria.course.questionbank.baseview.ExamTitleView
import com.bradaria.course.questionbank.baseview.OptionClickListener
import com.bradaria.course.questionbank.baseview.QuestionTypeView
import com.bradaria.course.questionbank.questionadapter.SingleOptionsAdapter

class SingleChoiceWorkFragment : BaseWorkFragment(), OptionClickListener {

    companion object {

        /**
         * Only the cache key and the exam mode go into the arguments. The entity itself is stored
         * in the cache and registered under "ExamWorkActivity".
         */
        fun newInstance(entity: ExamQuestionEntity, examMode: Int): SingleChoiceWorkFragment {
            val examWorkCacheKey = ExamCacheKeyFactory.create(entity)
            val args = Bundle()
            args.putInt("bundleDataExt", examMode)
            args.putString("bundleDataExt3", examWorkCacheKey)

            val singleChoiceFragment = SingleChoiceWorkFragment()
            singleChoiceFragment.arguments = args

            // 注册问题到缓存Cache
            val manager = AppCache.CacheManager.getInstance()
            manager.put(examWorkCacheKey, entity)
            manager.register("ExamWorkActivity", examWorkCacheKey)
            return singleChoiceFragment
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
        // Nothing is rendered when no question is loaded.
        if (!isQuestionLoaded()) {
            return;
        }
        // No bottom button is bound here, because grading happens directly in onOptionClick.
        showQuestionContent()
        setupOptionList()
        refreshAnalysis()
    }

    /**
     * 创建 rootView
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootLayout = inflater.inflate(R.layout.fragment_practice_single_choice, container, false)
        val binding = FragmentPracticeSingleChoiceBinding.bind(rootLayout)
        binding.vm = viewModel()
        binding.setLifecycleOwner(viewLifecycleOwner)
        return rootLayout
    }

    /**
     * 显示题目
     */
    override fun updateTitle(score: String) {
        // Returns before touching any views when no question is loaded, since the title needs the
        // question's sequence.
        if (!isQuestionLoaded()) return
        // For example, a score of "3" gives "单选题(3分)" in review mode or when scores are visible.
        val title = if (isReviewMode() || isScoreVisible()) "单选题(" + score + "分)" else "单选题"
        requireView().findViewById<QuestionTypeView>(R.id.questionNumber).bind(questionEntity().sequence, currentIndex(), title, parentFragment == null)
    }

    /**
     * 刷新UI
     */
    override fun refreshContent(lock: Boolean) {
        // Redraws every option row and re-renders the question text, or does nothing to them once
        // the view is gone.
        super.refreshContent(lock)
        view?.findViewById<RecyclerView>(R.id.optionRecyclerView)?.getAdapter()?.notifyDataSetChanged()
        view?.findViewById<ExamTitleView>(R.id.questionContentView)?.refresh()
    }

    /**
     * 显示或隐藏解析
     */
    fun showAnalysis(withAnim: Boolean) {
        // An analysis that is already visible is left untouched, so its binding and listener are
        // set up only once.
        if (requireView().findViewById<ExamAnalysisViewV3>(R.id.analysisView).visibility == View.VISIBLE) return
        if (!isQuestionLoaded()) return
        if (withAnim) {
            requireView().findViewById<TextView>(R.id.dividingLine).visibility = View.VISIBLE
            requireView().findViewById<ExamAnalysisViewV3>(R.id.analysisView).visibility = View.VISIBLE
            requireView().findViewById<ExamAnalysisViewV3>(R.id.analysisView).bindQuestion(questionEntity(), isScoreVisible())
            // The next control appears only together with the analysis. It advances with the
            // second argument set to true.
            requireView().findViewById<TextView>(R.id.next).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.next).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    goNextQuestion(questionEntity().sequence == currentIndex(), true)
                }
            })
        } else {
            requireView().findViewById<TextView>(R.id.dividingLine).visibility = View.GONE
            requireView().findViewById<ExamAnalysisViewV3>(R.id.analysisView).visibility = View.GONE
            // INVISIBLE keeps the control's layout space, and its click listener is removed.
            requireView().findViewById<TextView>(R.id.next).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.next).setOnClickListener(null)
        }
    }

    override fun onOptionClick(option: ExamOptionEntity, position: Int) {
        // The tapped title becomes the stored answer in both modes, before the branch below.
        questionEntity().studentAnswer = option.optionTitle
        if (isReviewMode()) {
            //回顾模式
            for (_option in questionEntity().optionList) {
                // Selection is made exclusive by matching titles, so tapping C clears any earlier
                // pick.
                _option!!.setSelected(_option.optionTitle == option.optionTitle)
            }
            questionEntity().correct = 5
            // Elapsed time is added to the stored answerTime, so repeated review taps accumulate
            // rather than replace it.
            questionEntity().answerTime = elapsedTime() + questionEntity().answerTime
            requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).adapter?.notifyDataSetChanged()
            updateQuestion(questionEntity())
            Handler().postDelayed({ goNextQuestion(currentIndex() == questionEntity().sequence, true) }, 500)
        } else {
            // Grading uses only the tapped option's correct flag. A flag of 1 gives question code
            // 1 and an automatic advance after 1.7 seconds. Any other value gives code 2 and a
            // call to onAnswerWrong.
            option.setSelected(true)
            if (option.correct == 1) {
                questionEntity().correct = 1
                Handler().postDelayed({ goNextQuestion(currentIndex() == questionEntity().sequence) }, 1700)
            } else { // wrong
                questionEntity().correct = 2
                onAnswerWrong()
            }
            // This runs for both outcomes, so the analysis appears even while the delayed advance
            // is pending.
            requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).adapter?.notifyDataSetChanged()
            updateQuestion(questionEntity())
            showAnalysis(true)
        }
    }

    /**
     * 设置选项
     */
    private fun setupOptionList() {
        // The adapter receives this fragment as its click listener, along with the review flag.
        val singleOptionsAdapter = SingleOptionsAdapter(context!!, questionEntity(), this, isReviewMode())
        val builder = SimpleItemDecoration.Builder()
        builder.setOrientation(RecyclerView.HORIZONTAL)
        builder.setDrawLastDivider(false)
        // Rows are spaced 10dp apart, converted to pixels, and no divider is drawn after the last
        // option.
        builder.setSpacing(DensityUtils.dp2px(context, 10f).toInt())
        val optionDecoration = builder.build()
        requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).addItemDecoration(optionDecoration)
        requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).adapter = singleOptionsAdapter
    }

    /**
     * 初始化题目
     */
    private fun showQuestionContent() {
        // The <p> and </p> tags are stripped first. An empty result hides the content area.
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

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 切换答案是否显示
     */
    private fun refreshAnalysis() {
        // Shows the analysis only for a graded question (any code other than 0 or 4) outside
        // review mode. Otherwise it hides the analysis, unless it is already visible.
        showAnalysis(
                !(
                        questionEntity().correct == 0 ||
                                questionEntity().correct == 4
                        ) && !isReviewMode())
    }
}
