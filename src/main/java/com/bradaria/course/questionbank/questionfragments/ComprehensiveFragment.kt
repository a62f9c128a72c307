/*
 * Shows a comprehensive question: the stem in a title view above a pager of sub-questions,
 * separated by a split view. newInstance caches the question in AppCache and passes its key, index
 * and start page as arguments. When the activity is created, setupViews2 wires the listeners,
 * loads the stem, builds the pager if there are sub-questions and jumps to the start page. Page
 * changes then keep the last-question flag current. Answering a sub-question re-checks the whole
 * question and, outside exam mode, submits a payload that carries only that sub-question.
 */
package com.bradaria.course.questionbank.questionfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.bradaria.core.utils.AppCache
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.DensityUtils
import com.bradaria.course.R
import com.bradaria.course.databinding.LayoutComprehensiveFragmentBinding
import com.bradaria.course.exam.ExamQuestionEntity
import com.bradaria.course.exam.ExamStateListener
import com.bradaria.course.exam.SplitView
import com.bradaria.course.newExamlibrary.OnBlankClickListener
import com.bradaria.course.questionbank.BaseWorkFragment
import com.bradaria.course.questionbank.ExamCacheKeyFactory
import com.bradaria.course.questionbank.ExamControlViewPager
import com.bradaria.course.questionbank.ExamWorkAdapter
import com.bradaria.course.questionbank.SubmitAnswerHelper
import com.bradaria.course.questionbank.baseview.ExamTitleView
import com.bradaria.course.questionbank.baseview.QuestionTypeView

class ComprehensiveFragment : BaseWorkFragment(), ExamStateListener, OnBlankClickListener {
    /**
     * Pager index shown first. It is set from "bundleDataExt1" in initArguments.
     */
    private var startPage: Int = 0

    companion object {
        /**
         * As in the cloze fragment, only the cache key, index and start page go into the Bundle.
         * The entity is stored in AppCache under the key, and the key is registered under
         * "ExamWorkActivity".
         */
        fun newInstance(entity: ExamQuestionEntity, index: Int, startPage: Int): ComprehensiveFragment {
            val bundle = Bundle()
            val cacheKey = ExamCacheKeyFactory.create(entity)
            bundle.putInt("bundleDataExt", index)
            bundle.putInt("bundleDataExt1", startPage)
            bundle.putString("bundleDataExt3", cacheKey)
            val comprehensiveFragment = ComprehensiveFragment()
            AppCache.CacheManager.getInstance().put(cacheKey, entity)
            AppCache.CacheManager.getInstance().register("ExamWorkActivity", cacheKey)
            comprehensiveFragment.arguments = bundle
            return comprehensiveFragment
        }
    }

    override fun updateScore(score: String) {
        if (!hasQuestionEntity()) {
            return
        }

        var scoreString: String? = "综合题"
        if( this.isExamMode() || this.isReviewMode() ) {
            // The score appears only in exam or review mode, so score "5" gives "综合题(5分)". The
            // last argument is true when there is no parent fragment.
            scoreString = "综合题($score" + "分)"
        }
        requireView().findViewById<QuestionTypeView>(R.id.questionNumber).setQuestionInfo(
            questionEntity().sequence,
            questionCount(),
            scoreString,
            this@ComprehensiveFragment.parentFragment == null
        )
    }

    /**
     * Returns at once when no entity is loaded. This fragment registers itself as the title view's
     * blank-click listener and as the split view's sliding listener before those views are
     * initialised.
     */
    private fun setupViews2() {
        if (!hasQuestionEntity()) {
            return
        }

        requireView().findViewById<ExamTitleView>(R.id.fragment_title_comprehensive)
            .setOnBlankClickListner(this)
        requireView().findViewById<ExamTitleView>(R.id.fragment_title_comprehensive).initView()
        requireView().findViewById<SplitView>(R.id.split_comprehensive)
            .setSplitViewSlidingListener(this)
        requireView().findViewById<SplitView>(R.id.split_comprehensive)
            .setupViews(requireView().findViewById<RelativeLayout>(R.id.rl_comprehensive_divider))
        // The <p> and </p> tags are removed from the stem HTML before it is displayed.
        val title = DensityUtils.removeAll(
            questionEntity().questionContent,
            arrayOf("<p>", "</p>")
        )
        requireView().findViewById<ExamTitleView>(R.id.fragment_title_comprehensive)
            .setContent(
                title
            )
        val list = questionEntity().subQuestions
        // The pager receives its questions and adapter only when CollectionUtils reports the list
        // as non-empty. Otherwise the pager stays without an adapter.
        if (!CollectionUtils.isEmpty(list)) {
            val size = questionEntity().subQuestions.size
            requireView().findViewById<ExamControlViewPager>(R.id.vp_comprehensive)
                .setQuestions(list, isExamMode())
            requireView().findViewById<ViewPager>(R.id.vp_comprehensive).adapter =
                ExamWorkAdapter(
                    questionEntity().subQuestions, size, childFragmentManager,
                    startPage, questionEntity().questionId, questionEntity().sequence
                )
        }
        // With no adapter, ViewPager ignores this jump. The listener is attached after it, so the
        // start page itself triggers no onPageSelected and its last-question state is set here.
        requireView().findViewById<ViewPager>(R.id.vp_comprehensive)
            .setCurrentItem(startPage, false)
        // With 3 sub-questions, startPage 2 and sequence 7 of 7, the check 2 + 1 == 3 makes this
        // true. Any earlier page, or any earlier question, gives false.
        setLastQuestion(
            startPage + 1 == questionEntity().subQuestions.size &&
                    questionCount() == questionEntity().sequence
        )
        requireView().findViewById<ViewPager>(R.id.vp_comprehensive)
            .addOnPageChangeListener(object :
                ViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    onPagerScrolled()
                }

                // Unlike the cloze pager, selection here moves no focus in the title view. It only
                // recomputes the last-question flag for the new position.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    setLastQuestion(
                        position + 1 == questionEntity().subQuestions.size &&
                                questionCount() == questionEntity().sequence
                    )
                }
            })
    }

    override fun onSubQuestionAnswered(childQuestion: ExamQuestionEntity) {
        // The payload holds the parent's fields with only the answered child in subQuestions. Its
        // correct value is updated after the practice-mode re-check below.
        val examQuestionEntity = ExamQuestionEntity()
        examQuestionEntity.studentAnswer = questionEntity().studentAnswer
        examQuestionEntity.questionId = questionEntity().questionId
        examQuestionEntity.sequence = questionEntity().sequence
        examQuestionEntity.correct = questionEntity().correct
        examQuestionEntity.subQuestions = ArrayList()
        examQuestionEntity.subQuestions.add(childQuestion)
        examQuestionEntity.questionType = questionEntity().questionType

        // The whole parent question is re-checked in both modes. Only practice mode copies the
        // result into the payload and submits it.
        if (isExamMode()) {
            // 考试模式
            val r = SubmitAnswerHelper.checkExamAnswer(questionEntity())
            questionEntity().correct = r
        } else {
            questionEntity().correct = SubmitAnswerHelper.checkPracticeAnswer(questionEntity())
            examQuestionEntity.correct = questionEntity().correct
            submitAnswer(examQuestionEntity)
        }
    }

    override fun initArguments() {
        super.initArguments()
        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent. When there are no arguments at all,
            // startPage keeps its current value.
            startPage = it.getInt("bundleDataExt1")
        }
    }

    /** 判断是否是题组的最后一道题的最后一个子题 **/
    override fun isLastSubQuestion(): Boolean {
        // With sequence 7 of 7 and 3 sub-questions, this is true only when the pager's currentItem
        // is 2.
        val lastQuestion =
            questionEntity().sequence == questionCount() && (questionEntity().subQuestions.size == requireView().findViewById<ViewPager>(R.id.vp_comprehensive).currentItem + 1)

        return lastQuestion
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // All setup happens here rather than in onCreateView, because setupViews2 reads its views
        // through requireView.
        setupViews2()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view: View? = inflater.inflate(R.layout.layout_comprehensive_fragment, container, false)
        val binding: LayoutComprehensiveFragmentBinding = view?.let { LayoutComprehensiveFragmentBinding.bind(it) }!!
        // The binding is attached to the inflated view and given the view model and the view
        // lifecycle owner; the inflated view itself is returned.
        binding.setViewModel(this.viewModel())
        binding.lifecycleOwner = viewLifecycleOwner
        return view
    }

    override fun goToNextPage() {
        val currentPage =
            requireView().findViewById<ViewPager>(R.id.vp_comprehensive).currentItem
        val correct = questionEntity().subQuestions[currentPage].correct
        // The pager moves forward one page when the current sub-question's correct value is
        // neither 0 nor 4, and always in exam mode. With correct 0, practice mode stays on the
        // same page while exam mode advances.
        if ((correct != 0 && correct != 4) || isExamMode()) {
            requireView().findViewById<ViewPager>(R.id.vp_comprehensive).currentItem =
                currentPage + 1
        }
    }

    /**
     * The three exam-state callbacks take no action in this fragment.
     */
    override fun onReset() {
    }

    override fun onSubmitted() {
    }

    override fun onFinish() {
    }

    override fun setUserVisible(isVisibleToUser: Boolean) {
        super.setUserVisible(isVisibleToUser)
        // The stem is refreshed on each visibility change; the refresh is skipped when the view is
        // not there.
        view?.findViewById<ExamTitleView>(R.id.fragment_title_comprehensive)?.refresh()
    }

    override fun setCurrentPage(currentIndex: Int) {
        // Smooth-scrolls the pager to currentIndex. It does nothing when the fragment has no view.
        view?.findViewById<ExamControlViewPager>(R.id.vp_comprehensive)?.setCurrentItem(
            currentIndex,
            true
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
