/*
 * Shows a cloze question: a passage with numbered blanks sits above a pager that has one page per
 * sub-question, with a split view and divider between them. newInstance puts the question in
 * AppCache and passes only its cache key, index and start page through the arguments. Once the
 * activity is created, the passage is loaded, the pager is built at the start page, and each blank
 * gets its current answer or its number. Paging moves the focused blank and recomputes whether
 * this is the last sub-question of the last question. Answering a sub-question writes the answer
 * into its blank, re-checks the whole question and, outside exam mode, submits it.
 */
package com.bradaria.course.questionbank.questionfragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.bradaria.core.utils.AppCache
import com.bradaria.core.utils.DensityUtils
import com.bradaria.course.R
import com.bradaria.course.databinding.FragmentPracticeClozeBinding
import com.bradaria.course.exam.ExamQuestionEntity
import com.bradaria.course.exam.SplitView
import com.bradaria.course.questionbank.BaseWorkFragment
import com.bradaria.course.questionbank.ExamCacheKeyFactory
import com.bradaria.course.questionbank.ExamControlViewPager
import com.bradaria.course.questionbank.ExamWorkAdapter
import com.bradaria.course.questionbank.SubmitAnswerHelper
import com.bradaria.course.questionbank.baseview.ExamTitleView
import com.bradaria.course.questionbank.baseview.QuestionTypeView

class ClozeFragment : BaseWorkFragment() {
    /**
     * Pager index shown first. It is read from "bundleDataExt1" in initArguments and used by
     * setupViewPager as the pager's initial item.
     */
    private var startPage: Int = 0

    companion object {
        /**
         * Only the key travels in the Bundle. The entity itself is put into AppCache under that
         * key, and the key is registered under "ExamWorkActivity", so the question is held by the
         * cache rather than by the arguments.
         */
        fun newInstance(entity: ExamQuestionEntity, index: Int, startPage: Int): ClozeFragment {
            val cacheKey = ExamCacheKeyFactory.create(entity)
            val bundle = Bundle()
            bundle.putInt("bundleDataExt", index)
            bundle.putInt("bundleDataExt1", startPage)
            bundle.putString("bundleDataExt3", cacheKey)
            val clozeFragment = ClozeFragment()
            clozeFragment.arguments = bundle
            AppCache.CacheManager.getInstance().put(cacheKey, entity)
            AppCache.CacheManager.getInstance().register("ExamWorkActivity", cacheKey)
            return clozeFragment
        }
    }

    /**
     * Writes every sub-question into its blank in the passage. An answered one shows the student's
     * answer. An empty or null one shows its 1-based number with answered false, so an unanswered
     * third sub-question shows "3".
     */
    private fun bindQuestionTitles() {
        for (i in 0 until questionEntity().subQuestions.size) {
            var answer = questionEntity().subQuestions[i].studentAnswer
            val answered = !TextUtils.isEmpty(answer)
            if (TextUtils.isEmpty(answer)) {
                answer = (i + 1).toString()
            }
            requireView().findViewById<ExamTitleView>(R.id.questionContentView).setBlankAnswer(i, answer, answered)
        }
    }

    private fun setupViewPager() {
        val size = questionEntity().subQuestions.size
        val list = questionEntity().subQuestions
        val adapter = ExamWorkAdapter(
            questionEntity().subQuestions, size, childFragmentManager,
            startPage, questionEntity().questionId, questionEntity().sequence
        )
        // The same pager view is looked up twice: as ExamControlViewPager to receive the
        // sub-questions and the exam flag, then as a plain ViewPager to take the adapter.
        requireView().findViewById<ExamControlViewPager>(R.id.viewpager).setQuestions(list, isExamMode())
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager)
        viewPager.adapter = adapter
        requireView().findViewById<ExamTitleView>(R.id.questionContentView).setBlankFocus(startPage)
        (requireView().findViewById<ViewPager>(R.id.viewpager))?.setCurrentItem(startPage, false)
        // This is true only when the start page is the final sub-question and this question's
        // sequence equals the total count. With 5 sub-questions, startPage 4 and sequence 10 of
        // 10, the check 4 + 1 == 5 gives true.
        setLastQuestion(
            startPage + 1 == questionEntity().subQuestions.size &&
                    questionCount() == questionEntity().sequence
        )
        // The listener is added after the initial setCurrentItem, so the initial page is handled
        // above and later page changes move the blank focus and update setLastQuestion.
        requireView().findViewById<ExamControlViewPager>(R.id.viewpager)
            .addOnPageChangeListener(object :
                ViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    this@ClozeFragment.onPagerScrolled()
                }

                // Each newly selected page focuses the matching blank in the passage, since page
                // index and blank index are the same.
                override fun onPageSelected(position: Int) {
                    requireView().findViewById<ExamTitleView>(R.id.questionContentView)
                        .setBlankFocus(position)
                    this@ClozeFragment.setLastQuestion(
                        position + 1 == this@ClozeFragment.questionEntity().subQuestions.size &&
                                this@ClozeFragment.questionCount() == this@ClozeFragment.questionEntity().sequence
                    )
                }
            })
    }

    override fun updateScore(score: String) {
        if (!hasQuestionEntity()) {
            return
        }

        // The label carries the score only in exam or review mode, so score "2" becomes
        // "完型填空题(2分)". The last argument is true when this fragment has no parent fragment.
        var scoreString: String? = "完型填空题"
        if (this.isExamMode() || this.isReviewMode()) {
            scoreString = "完型填空题($score分)"
        }
        requireView().findViewById<QuestionTypeView>(R.id.questionNumber).setQuestionInfo(
            questionEntity().sequence,
            questionCount(),
            scoreString,
            this@ClozeFragment.parentFragment == null
        )
    }

    private fun setupContentView() {
        // The <p> and </p> tags are stripped from the question HTML before it is shown as the
        // passage.
        val clozeContent =
            DensityUtils.removeAll(
                questionEntity().questionContent,
                arrayOf("<p>", "</p>")
            )
        requireView().findViewById<ExamTitleView>(R.id.questionContentView).setContent(
            clozeContent
        )
        // initView runs after setContent, and the split view is then given the clozeDivider
        // layout.
        requireView().findViewById<ExamTitleView>(R.id.questionContentView).initView()
        requireView().findViewById<ExamTitleView>(R.id.questionContentView)
            .setInterceptToChildView(true)
        requireView().findViewById<SplitView>(R.id.splitView).setupViews(requireView().findViewById<RelativeLayout>(
            R.id.clozeDivider))
    }

    override fun initArguments() {
        super.initArguments()
        // Missing arguments and a missing key both fall back to page 0.
        startPage = arguments?.getInt("bundleDataExt1", 0) ?: 0
    }

    override fun onSubQuestionAnswered(childQuestion: ExamQuestionEntity) {
        val studentAnswer = childQuestion.studentAnswer ?: ""
        // Sub-question sequence is 1-based and maps to blank index sequence - 1, with 0 kept at 0,
        // so sequence 3 fills blank 2.
        val childQuestionIndex =
            if (childQuestion.sequence == 0) 0 else childQuestion.sequence - 1
        requireView().findViewById<ExamTitleView>(R.id.questionContentView)
            .setBlankAnswer(childQuestionIndex, studentAnswer, true)
        // The payload copies the parent's fields but carries only the answered child, so one
        // submission covers one sub-question. Its correct value is refreshed after the re-check
        // below, before it is submitted.
        val examQuestionEntity = ExamQuestionEntity()
        examQuestionEntity.studentAnswer = questionEntity().studentAnswer
        examQuestionEntity.questionId = questionEntity().questionId
        examQuestionEntity.sequence = questionEntity().sequence
        examQuestionEntity.correct = questionEntity().correct
        examQuestionEntity.subQuestions = ArrayList(1)
        examQuestionEntity.subQuestions.add(childQuestion)
        examQuestionEntity.questionType = questionEntity().questionType

        // Both branches re-check the whole parent question and store the result on it. Only
        // practice mode copies that result into the payload and submits it, so exam mode records
        // correctness without submitting.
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding: FragmentPracticeClozeBinding = FragmentPracticeClozeBinding.bind(
            inflater.inflate(
                R.layout.fragment_practice_cloze,
                container,
                false
            )
        )
        // The binding gets the view model and the view's lifecycle owner, so bound data follows
        // the view's lifecycle rather than the fragment's.
        binding.setViewModel(this.viewModel())
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup runs only when a question entity is present, and in this order: the passage must
        // be set and initialised before the pager focuses a blank and before answers are written
        // into blanks.
        if (hasQuestionEntity()) {
            setupContentView()
            setupViewPager()
            bindQuestionTitles()
        }
    }


    /** 判断是否是题组的最后一道题的最后一个子题 **/
    override fun isLastSubQuestion(): Boolean {
        // With sequence 10 of 10 and 4 sub-questions, this is true only when the pager's
        // currentItem is 3.
        val lastQuestion =
            questionEntity().sequence == questionCount() && (questionEntity().subQuestions.size == requireView().findViewById<ViewPager>(
                R.id.viewpager
            ).currentItem + 1)

        return lastQuestion
    }

    override fun goToNextPage() {
        val currentPagerIndex =
            requireView().findViewById<ViewPager>(R.id.viewpager).currentItem
        val correct = questionEntity().subQuestions[currentPagerIndex].correct
        // The pager advances one page only when the current sub-question's correct value is
        // neither 0 nor 4. With correct 1 on item 2, the pager moves to item 3; with 0 or 4 it
        // stays put.
        if (correct != 0 && correct != 4) {
            requireView().findViewById<ViewPager>(R.id.viewpager).currentItem =
                currentPagerIndex + 1
        }
    }

    override fun setUserVisible(isVisibleToUser: Boolean) {
        super.setUserVisible(isVisibleToUser)
        // The passage is refreshed on every visibility change. The safe calls skip the refresh
        // when the view does not exist.
        view?.findViewById<ExamTitleView>(R.id.questionContentView)?.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
