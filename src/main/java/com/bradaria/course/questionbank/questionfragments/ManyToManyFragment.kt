/*
 * Hosts a question whose sub-questions share one option list, each shown as a child page in a
 * ViewPager under a title containing numbered blanks. createFragment puts the question entity in
 * CacheManager and passes only its key and page index as arguments. initViews fills empty child
 * option lists from the parent's options, attaches the pager and keeps the blank focus in step
 * with the page. Children report picks through ManyToManyEvent on EventBus, and handleResult then
 * updates the blank and advances the pager. In practice mode the last answer navigates onward; in
 * the other mode, once every child has an answer, the submit button appears and submitAnswers
 * grades each child and commits the whole question.
 */
package com.bradaria.course.questionbank.questionfragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bradaria.core.utils.AppCache.CacheManager
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.DensityUtils
import com.bradaria.course.R
import com.bradaria.course.R.id.fragment_title_many_to_many
import com.bradaria.course.R.id.questionNumber
import com.bradaria.course.R.id.rl_many_to_many_divider
import com.bradaria.course.R.id.split_many_to_many
import com.bradaria.course.R.id.tv_submit
import com.bradaria.course.R.id.vp_many_to_many
import com.bradaria.course.databinding.LayoutManyToManyFragmentBinding
import com.bradaria.course.exam.ExamOptionEntity
import com.bradaria.course.exam.ExamQuestionEntity
import com.bradaria.course.exam.SplitView
import com.bradaria.course.newExamlibrary.OnBlankClickListener
import com.bradaria.course.questionbank.BaseWorkFragment
import com.bradaria.course.questionbank.ExamCacheKeyFactory
import com.bradaria.course.questionbank.ManyToManyChildAdapter
import com.bradaria.course.questionbank.ManyToManyEvent
import com.bradaria.course.questionbank.SubmitAnswerHelper
import com.bradaria.course.questionbank.baseview.ExamTitleView
import com.bradaria.course.questionbank.baseview.QuestionTypeView
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ManyToManyFragment : BaseWorkFragment(), OnBlankClickListener {

    companion object {

        /**
         * Only the cache key and page index go in the Bundle. The entity itself is stored in
         * CacheManager under that key and registered to the "ExamWorkActivity" owner.
         */
        fun createFragment(entity: ExamQuestionEntity, pageIndex: Int): ManyToManyFragment {
            val entityKey: String = ExamCacheKeyFactory.create(entity)
            val fragment = ManyToManyFragment().apply {
                arguments = Bundle().apply {
                    putInt("bundleDataExt", pageIndex)
                    putString("bundleDataExt3", entityKey)
                }
            }
            CacheManager.getInstance().apply {
                put(entityKey, entity)
                registerOwner("ExamWorkActivity", entityKey)
            }
            return fragment
        }

    }


    private fun initViews() {
        if (!isViewReady()) return

        requireView().findViewById<ExamTitleView>(fragment_title_many_to_many)
            .setOnBlankClickListner(this)
        requireView().findViewById<ExamTitleView>(fragment_title_many_to_many).initBlanks()
        requireView().findViewById<SplitView>(split_many_to_many)
            .setupViews(requireView().findViewById<RelativeLayout>(rl_many_to_many_divider))
        // Strips <p> and </p> tags from questionContent before it becomes the title.
        val title = DensityUtils.removeTags(entity.questionContent, arrayOf("<p>", "</p>"))
        requireView().findViewById<ExamTitleView>(fragment_title_many_to_many)
            .setTitle(title)


        //填充child
        //复制被选项
        if (!CollectionUtils.isEmpty(entity.subQuestions) && entity.subQuestions != null) {
            (entity.subQuestions).forEach { childEntity ->
                if (CollectionUtils.isEmpty(childEntity.optionList)) {
                    //添加选项
                    childEntity.optionList = ArrayList<ExamOptionEntity>(entity.optionList.size).apply {
                        // Only children with an empty option list are filled, using clone() of
                        // each parent option in the same order; children that already have options
                        // keep them.
                        entity.optionList.forEach { option ->
                            add(option.clone())
                        }
                    }
                }
            }
        }
        requireView().apply {
            val vpPresetify = findViewById<ViewPager>(vp_many_to_many)
            // The adapter receives the child list, its size and this questionId, which is the id
            // that handleResult later matches events against.
            vpPresetify.adapter = ManyToManyChildAdapter(entity.subQuestions, entity.subQuestions.size, entity.questionId, childFragmentManager)
            // Blank 0 gets focus to match the pager's first page, and every blank shows its answer
            // or its 1-based number before the page listener is attached.
            findViewById<ExamTitleView>(fragment_title_many_to_many).setBlankFocus(0)
            updateBlankTitles()
            findViewById<ViewPager>(vp_many_to_many)
                .addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        // 更新空白标题状态
                        findViewById<ExamTitleView>(fragment_title_many_to_many).setBlankFocus(position)

                        // With 3 sub-questions, position 2 gives 2+1 == 3, so this is true only if
                        // this question is also the current page; every other position passes
                        // false.
                        val isLastUnanswered = position + 1 == entity.subQuestions.size && currentPageIndex == entity.sequence
                        notifyLastPageState(isLastUnanswered)
                    }
                })
        }
    }

    /**
     * For each child, only the first selected option counts. A child with no selected option keeps
     * its earlier correct and studentAnswer values.
     */
    private fun submitAnswers() {
        entity.subQuestions.forEach { childQuestion ->
            childQuestion.optionList.apply {
                for (option in this) {
                    if (option.selected) {
                        // A child scores 1 when its selected title equals questionAnswer, and 2
                        // otherwise.
                        childQuestion.correct=(if (option.optionTitle == childQuestion.questionAnswer) 1 else 2)
                        childQuestion.studentAnswer = option.optionTitle
                        break
                    }
                }

            }
        }
        // Parent correctness is computed only after every child has been graded. After
        // commitEntity, the pager is given the updated data, jumps to page 0 without animation,
        // and the submit button is hidden.
        entity.correct = SubmitAnswerHelper.calculateCorrectness(entity)
        val message = "多选多大题目的correct=${entity.correct}"
        commitEntity(entity)


        requireView().findViewById<ViewPager>(vp_many_to_many).apply {
            (adapter as ManyToManyChildAdapter).setData(entity.subQuestions!!, entity.subQuestions.size)
        }.setCurrentItem(0, false)
        requireView().findViewById<TextView>(tv_submit).visibility = View.GONE
    }




    /**
     * Blank i shows the child's studentAnswer when it is non-empty, and otherwise i+1. For
     * example, an unanswered third child shows "3".
     */
    private fun updateBlankTitles() {
        for (i in 0 until entity.subQuestions.size) {
            val answer = entity.subQuestions[i].studentAnswer
            val isAnswered = !TextUtils.isEmpty(answer)
            val displayText = if (isAnswered) answer else "${i + 1}"
            requireView().findViewById<ExamTitleView>(fragment_title_many_to_many).setBlankText(i, displayText, isAnswered)
        }
    }

    /**
     * The button is visible only when every child has a non-empty studentAnswer; with 3 children
     * and one empty, it stays GONE. The click listener is reset on each call.
     */
    private fun updateSubmitButton() {
        var hasUnanswered = false
        for (childQuestion in entity.subQuestions) {
            if (TextUtils.isEmpty(childQuestion.studentAnswer)) {
                hasUnanswered = true
            }
        }
        requireView().findViewById<TextView>(tv_submit).visibility = if (hasUnanswered) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(tv_submit).setOnClickListener { submitAnswers() }
    }

    /**
     * Updates only the blank for the page shown when the event arrives. Unlike updateBlankTitles,
     * its fallback text is the child's sequence, not its position plus one.
     */
    private fun updateCurrentBlank() {
        val currentPosition = requireView().findViewById<ViewPager>(vp_many_to_many).currentItem
        val currentAnswer = entity.subQuestions[currentPosition].studentAnswer
        val isAnswered = !TextUtils.isEmpty(currentAnswer)
        val displayText = if (isAnswered) currentAnswer else entity.subQuestions[currentPosition].sequence.toString()
        requireView().findViewById<ExamTitleView>(fragment_title_many_to_many).setBlankText(currentPosition, displayText, isAnswered)
    }

    /**
     * Delivered on the main thread. Registration lasts from onActivityCreated until onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onManyToMany(event: ManyToManyEvent) {
        handleResult(event.question, event.option, event.index)
    }

    /**
     * The commit carries a temporary entity that holds the parent's id, sequence, type and answer,
     * but only the one answered child in its subQuestions.
     */
    override fun onChildAnswered(questionEntity: ExamQuestionEntity) {
        entity.correct=(SubmitAnswerHelper.calculateScore(entity))

        //子类作答，更新子题数据
        val tempEntity = ExamQuestionEntity()
        tempEntity.apply {
            studentAnswer=(entity.studentAnswer)
            questionId=(entity.questionId)
            sequence=(entity.sequence)
            subQuestions=(ArrayList())
            tempEntity.subQuestions.add(questionEntity)
            questionType=(entity.questionType)
        }
        if (isPracticeMode) {
            entity.correct = SubmitAnswerHelper.calculateScore(entity)
        } else {
            entity.correct = SubmitAnswerHelper.calculateCorrectness(entity)
            commitEntity(tempEntity)
        }
    }

    /**
     * With 4 sub-questions this is true only when the pager's currentItem is 3 and this question
     * is the current page.
     */
    override fun isCurrentQuestion(): Boolean {
        //当前题目并且已翻到最后一道子题
        return entity.sequence == currentPageIndex &&
                entity.subQuestions.size == requireView().findViewById<ViewPager>(vp_many_to_many).currentItem + 1
    }

    /**
     * Events for other questions are dropped by comparing the event index with questionId. A null
     * question falls through to goNextPage.
     */
    private fun handleResult(questionEntity: ExamQuestionEntity?, option: ExamOptionEntity?, requestCode: Int) {
        if (requestCode != entity.questionId) return
        updateCurrentBlank()
        // A child whose sequence equals the child count is treated as the last one. In practice
        // mode it adds elapsed time and moves on; outside practice mode the pager stays put.
        if (questionEntity != null && questionEntity.sequence == entity.subQuestions.size) {
            // 最后一题
            if (isPracticeMode) {
                entity.answerTime =( entity.answerTime+ elapsedSeconds())
                navigateNext(questionEntity.sequence == entity.subQuestions.size, true)
            }
        } else {
            goNextPage()
        }
        if (!isPracticeMode) {
            updateSubmitButton()
        } else {
            // In practice mode, every handled event sets the parent's correct to 5.
            entity.correct = 5
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registering here and unregistering in onDestroyView ties the subscription to each view
        // instance. Registration happens before initViews builds the pager.
        EventBus.getDefault().register(this)
        initViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_many_to_many_fragment, container, false)
        val binding = LayoutManyToManyFragmentBinding.bind(view)
        binding.apply {
            this.viewModel = this@ManyToManyFragment.viewModel
            this.lifecycleOwner = this@ManyToManyFragment.viewLifecycleOwner
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun updateScoreTitle(score: String) {
        if (!isViewReady()) return

        val title = when {
            isPracticeMode || isAnswerShown -> "多选多($score分)"
            else -> "多选多"
        }

        requireView().findViewById<QuestionTypeView>(questionNumber).setTypeInfo(
            entity.sequence, currentPageIndex, title, parentFragment == null
        )
    }

    /**
     * Moves the pager one page forward from its current item, with the default smooth scroll.
     */
    override fun goNextPage() {
        requireView().apply {
            findViewById<ViewPager>(vp_many_to_many)
                .setCurrentItem(findViewById<ViewPager>(vp_many_to_many).currentItem + 1)
        }
    }

    override fun onUserVisibilityChanged(visible: Boolean) {
        super.onUserVisibilityChanged(visible)
        view?.findViewById<ExamTitleView>(fragment_title_many_to_many)?.refresh()
    }

    /**
     * Does nothing when the view is gone; otherwise scrolls the pager to the page with animation.
     */
    override fun goToPage(page: Int) {
        view?.findViewById<ViewPager>(vp_many_to_many)?.setCurrentItem(page, true)
    }
}
