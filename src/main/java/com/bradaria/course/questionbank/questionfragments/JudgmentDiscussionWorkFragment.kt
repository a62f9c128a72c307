/*
 * Shows one combined question made of a true/false sub-question and an essay sub-question: the
 * learner picks an option, writes a discussion, then submits or reveals the answer. newInstance
 * puts the question entity into CacheManager and passes only its key, the work id and the index in
 * the arguments. onActivityCreated wires up the views only after loadEntities has found both
 * sub-questions. The `correct` field on the main entity and on each sub-entity holds the answering
 * state. The bottom button, submitAnswer, revealAnswerNow and the text watcher read and write it,
 * then pass the main entity to updateQuestion.
 */
package com.bradaria.course.questionbank.questionfragments

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.ui.SimpleItemDecoration
import com.bradaria.core.ui.customView.EditTextAvoidParentScrollView
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.AppCache.CacheManager
import com.bradaria.course.R
import com.bradaria.course.databinding.FragmentPracticeJudgmentDiscussionBinding
import com.bradaria.course.exam.ExamOptionEntity
import com.bradaria.course.exam.ExamQuestionEntity
import com.bradaria.course.questionbank.BaseWorkFragment
import com.bradaria.course.questionbank.ExamCacheKeyFactory
import com.bradaria.course.questionbank.baseview.ExamAnalysisViewV3
import com.bradaria.course.questionbank.baseview.ExamTitleView
import com.bradaria.course.questionbank.baseview.OptionClickListener
import com.bradaria.course.questionbank.baseview.QuestionTypeView
import com.bradaria.course.questionbank.questionadapter.JudgmentDiscussionOptionsAdapter
import okhttp3.Call
import org.json.JSONObject

/**
 * Judgment + essay question: a true/false choice followed by a written discussion.
 */
class JudgmentDiscussionWorkFragment : BaseWorkFragment(), OptionClickListener {

    companion object {
        /**
         * The entity is not put in the Bundle; it goes into CacheManager under a key from
         * ExamCacheKeyFactory, and that key is registered under "ExamWorkActivity". The Bundle
         * holds the work id under "bundleDataExt", the key under "bundleDataExt3" and the index
         * under "bundleData".
         */
        fun newInstance(
            entity: ExamQuestionEntity,
            workId: Int,
            questionIndex: Int
        ): JudgmentDiscussionWorkFragment {
            val cacheKey = ExamCacheKeyFactory.create(entity)
            val bundle = Bundle()
            bundle.putInt("bundleDataExt", workId)
            bundle.putString("bundleDataExt3", cacheKey)
            bundle.putInt("bundleData", questionIndex)
            val fragment = JudgmentDiscussionWorkFragment()
            fragment.arguments = bundle

            val cacheManager = CacheManager.getInstance()
            cacheManager.put(cacheKey, entity)
            cacheManager.register("ExamWorkActivity", cacheKey)

            return fragment
        }
    }

    /**
     * Read from "bundleData" in onCreate and later passed to gradeWrittenAnswer when the essay is
     * sent for grading.
     */
    private var questionIndex = 0
    /**
     * Both lateinit fields are set only by loadEntities; reading either before it succeeds throws
     * UninitializedPropertyAccessException, which is why hasBothEntities guards showAnalysis and
     * refreshContent.
     */
    private lateinit var entityOption: ExamQuestionEntity
    private lateinit var entityWriting: ExamQuestionEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        questionIndex = arguments?.getInt("bundleData", 0) ?: 0
    }

    /**
     * The question counts as current when its sequence equals currentIndex().
     */
    override fun isCurrentQuestion(): Boolean {
        return questionEntity().sequence == currentIndex()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Because of the short-circuit, loadEntities runs only when the question is loaded.
        // setupEditText comes last, so the saved essay text is restored only after the option
        // list, analysis and button state are in place.
        if (isQuestionLoaded() && loadEntities()) {
            setupClickListener()
            setupTitle()
            setupRecyclerView()
            updateAnalysisVisibility()
            updateButtonState()
            setupEditText()
        } else {
            // The whole view is hidden when the question is not loaded or lacks either the
            // judgment or the essay sub-question.
            view?.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_practice_judgment_discussion, container, false)
        // Binding the viewModel with the view's lifecycle owner lets layout expressions observe it
        // only while the view exists.
        val binding = FragmentPracticeJudgmentDiscussionBinding.bind(rootView)
        binding.viewModel = viewModel()
        binding.lifecycleOwner = viewLifecycleOwner
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In review mode the button is enabled with the next-question label at once and the
        // reveal-answer link is hidden, whether or not an option is selected.
        if (isReviewMode()){
            requireView().findViewById<TextView>(R.id.bottomButton).text = "下一题"
            requireView().findViewById<TextView>(R.id.bottomButton).isEnabled = true
            requireView().findViewById<LinearLayout>(R.id.seeAnswerNow).visibility = View.GONE

        }
    }

    override fun updateTitle(score: String) {
        if (!isQuestionLoaded()) {
            return
        }
        // The score appears only in review mode or when scores are visible; for example, score
        // "10" gives the label followed by "(10分)".
        val title: String = if (isReviewMode() || isScoreVisible()) {
            "判断论述题(${score}分)"
        } else {
            "判断论述题"
        }
        // The last argument is true only when this fragment is not nested inside another fragment.
        requireView().findViewById<QuestionTypeView>(R.id.questionNumber).bind(
            questionEntity().sequence,
            currentIndex(),
            title,
            parentFragment == null
        )
    }

    override fun refreshContent(isNight: Boolean) {
        super.refreshContent(isNight)
        // After a theme change, the option list and title are redrawn, then the stored essay
        // answer is copied into the edit box for that theme. A null answer becomes empty text.
        val adapter = view?.findViewById<RecyclerView>(R.id.optionRecyclerView)?.adapter
        adapter?.notifyDataSetChanged()
        view?.findViewById<ExamTitleView>(R.id.questionContentView)?.refresh()
        // Returns before touching entityWriting when either sub-question is missing, since it
        // would be uninitialized.
        if (!loadEntities()) return
        if (isNight) {
            view?.findViewById<EditTextAvoidParentScrollView>(R.id.editTextNight)?.setText(entityWriting.studentAnswer ?: "")
        } else {
            view?.findViewById<EditTextAvoidParentScrollView>(R.id.editText)?.setText(entityWriting.studentAnswer ?: "")
        }
    }

    /**
     * Uses the property references' isInitialized so the lateinit fields can be checked without
     * throwing.
     */
    private fun hasBothEntities(): Boolean = ::entityOption.isInitialized && ::entityWriting.isInitialized

    // Picks the judgment and essay sub-questions out of the main question.
    private fun loadEntities(): Boolean {
        // Sub-questions of other types are ignored; if two share a type, the later one wins.
        // Matching is case-sensitive because ignoreCase is false.
        for (entity in questionEntity().subQuestions) {
            if (entity.questionType.equals("JUDGE_CHOICE", false)) {
                entityOption = entity
            }
            if (entity.questionType.equals("ESSAY", false)) {
                entityWriting = entity
            }
        }
        return hasBothEntities()
    }

    private fun setupClickListener() {
        requireView().findViewById<TextView>(R.id.bottomButton).setOnClickListener {
            handleBottomAction()
        }
        requireView().findViewById<LinearLayout>(R.id.seeAnswerNow).setOnClickListener {
            revealAnswerNow()
        }
    }

    private fun setupTitle() {
        // Paragraph tags are stripped from the question text before it is rendered.
        val content = DensityUtils.removeTags(questionEntity().questionContent, arrayOf("<p>", "</p>"))
        val titleView = requireView().findViewById<ExamTitleView>(R.id.questionContentView)
        titleView.setContent(content)
        titleView.render()
        titleView.setInterceptToChildView(true)
    }

    private fun setupRecyclerView() {
        // Throws if the fragment is detached; it is reached only from onActivityCreated, after the
        // view exists.
        val context = context!!
        val adapter = JudgmentDiscussionOptionsAdapter(context, questionEntity(), entityOption, this, isReviewMode())
        val builder = SimpleItemDecoration.Builder()
        builder.setColor(Color.TRANSPARENT)
        builder.setShowLastDivider(false)
        // Transparent 10 dp gaps separate options, with none after the last one.
        builder.setDividerHeight(DensityUtils.dp2px(context, 10f).toInt())
        val decoration = builder.build()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.optionRecyclerView)
        recyclerView.addItemDecoration(decoration)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    private fun updateAnalysisVisibility() {
        // Opens with the analysis shown when the question already has a result state, outside
        // review mode. For example, correct 3 shows it, while correct 4 keeps it hidden.
        showAnalysis(questionEntity().correct != 0 && questionEntity().correct != 4 && !isReviewMode())
    }

    /**
     * Once the analysis view is visible, any later call returns early, so passing false cannot
     * hide it again.
     */
    fun showAnalysis(showAnalysis: Boolean) {
        if (!isAdded || !isQuestionLoaded() || !hasBothEntities()) {
            return
        }
        val analysisView = requireView().findViewById<ExamAnalysisViewV3>(R.id.analysisView)

        if (analysisView.visibility == View.VISIBLE){
            return
        }
        if (showAnalysis) {
            requireView().findViewById<TextView>(R.id.dividingLine).visibility = View.VISIBLE
            analysisView.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.answerLayout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.seeAnswerNow).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.editTextLayout).visibility = View.GONE

            // The panel shows the essay text, or the not-answered placeholder when it is null or
            // empty.
            val studentAnswer = entityWriting.studentAnswer

            requireView().findViewById<TextView>(R.id.answerTv).text = if (TextUtils.isEmpty(studentAnswer)) {
                "未作答"
            } else {
                studentAnswer
            }

            analysisView.bindQuestion(questionEntity(), isScoreVisible())
        } else {

            requireView().findViewById<TextView>(R.id.dividingLine).visibility = View.GONE
            analysisView.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.answerLayout).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.editTextLayout).visibility = View.VISIBLE

            // The reveal-answer link comes back only outside review mode.
            if (!isReviewMode()) {
                requireView().findViewById<LinearLayout>(R.id.seeAnswerNow).visibility = View.VISIBLE
            }
        }
    }

    /**
     * An unanswered question outside review mode is submitted. Otherwise the elapsed time is added
     * to answerTime and the learner moves on; for example, answerTime 30 plus elapsedTime 12
     * stores 42.
     */
    private fun handleBottomAction() {
        val state = questionEntity().correct
        if ((state == 0 || state == 4) && !isReviewMode()) {
            submitAnswer()
            DensityUtils.hideKeyboard(context, view)
        } else {
            questionEntity().answerTime = elapsedTime() + questionEntity().answerTime

            // The first argument tells goNextQuestion whether this question is the current one.
            goNextQuestion(currentIndex() == questionEntity().sequence, true)
        }
    }

    /**
     * Revealing counts as a wrong answer. The analysis is shown first, then all three entities get
     * state 2 and onAnswerWrong is called.
     */
    private fun revealAnswerNow() {
        showAnalysis(true)
        questionEntity().correct = 2
        entityOption.correct = 2
        entityWriting.correct = 2

        // Marks each option whose correct is not 1 as selected and clears the one marked 1, then
        // the adapter is refreshed to draw that.
        for (option in entityOption.optionList) {
            option.setSelected(option.correct != 1)
        }

        requireView().findViewById<EditTextAvoidParentScrollView>(R.id.editText)?.setEnabled(false)
        requireView().findViewById<TextView>(R.id.bottomButton).isEnabled = true
        requireView().findViewById<TextView>(R.id.bottomButton).text = "下一题"

        requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).adapter?.notifyDataSetChanged()

        onAnswerWrong()
        updateQuestion(questionEntity())

        DensityUtils.hideKeyboard(context, view)
    }

    /**
     * Works as single choice: clicking the option already selected does nothing. Otherwise every
     * option is cleared, the clicked one is selected and the button is enabled.
     */
    override fun onOptionClick(option: ExamOptionEntity, position: Int) {
        if (option.isSelected()) {
            return
        }

        for (opt in entityOption.optionList) {
            opt.setSelected(false)
        }
        option.setSelected(true)

        requireView().findViewById<TextView>(R.id.bottomButton).isEnabled = true

        requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).adapter?.notifyDataSetChanged()

        // Outside review mode the choice is only kept as selection state until submitAnswer reads
        // it. In review mode the option title and current essay text are saved now, and the main
        // state is set to 5.
        if (isReviewMode()){
            entityOption.studentAnswer = option.optionTitle
            val writingAnswer: String? = requireView().findViewById<EditTextAvoidParentScrollView>(R.id.editText)?.text?.trim()?.toString()
            entityWriting.studentAnswer = writingAnswer
            questionEntity().correct = 5
            updateQuestion(questionEntity())
        }
    }

    /**
     * One watcher serves both edit boxes, so typing in either writes the trimmed text into
     * entityWriting.studentAnswer.
     */
    private fun setupEditText() {
        DensityUtils.setupEditText(requireView().findViewById<EditTextAvoidParentScrollView>(R.id.editText))
        DensityUtils.setupEditText(requireView().findViewById<EditTextAvoidParentScrollView>(R.id.editTextNight))

        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                val studentAnswer = s?.toString()?.trim()
                entityWriting.studentAnswer = studentAnswer

                // In review mode the main state becomes 4 only when the essay is empty and no
                // option is selected, otherwise 5. For example, empty text with an option selected
                // gives 5.
                if (isReviewMode()){
                    if (studentAnswer.isNullOrEmpty()) {
                        var hasSelected = false
                        for (option in entityOption.optionList) {
                            if (option.isSelected()) {
                                hasSelected = true
                            }
                        }
                        questionEntity().correct = if (hasSelected) 5 else 4
                    } else {
                        questionEntity().correct = 5
                    }
                    updateQuestion(questionEntity())
                }


            }
        }

        requireView().findViewById<EditTextAvoidParentScrollView>(R.id.editText)?.addTextChangedListener(textWatcher)
        requireView().findViewById<EditTextAvoidParentScrollView>(R.id.editTextNight)?.addTextChangedListener(textWatcher)
        // setText runs after the listener is attached, so afterTextChanged also fires for the
        // restored answer and recomputes the review state.
        requireView().findViewById<EditTextAvoidParentScrollView>(R.id.editText)?.setText(entityWriting.studentAnswer)
        requireView().findViewById<EditTextAvoidParentScrollView>(R.id.editTextNight)?.setText(entityWriting.studentAnswer)
    }

    /**
     * Grades the selected option; when it is right, an essay with score points is graded by the server.
     */
    private fun submitAnswer() {
        val optionList: List<ExamOptionEntity> = entityOption.optionList

        val editText = requireView().findViewById<EditTextAvoidParentScrollView>(R.id.editText)

        val writingAnswer: CharSequence? = editText?.text?.trim()
        entityWriting.studentAnswer = writingAnswer.toString()
        var hasSelect = false

        // Only the first selected option is graded, because of the break at the loop's end. When
        // none is selected, nothing is graded and showResult is never called.
        for (option in optionList) {
            if (!option.isSelected()) {
                continue
            }
            entityOption.studentAnswer = option.optionTitle
            hasSelect = true

            // A wrong option fails the whole question: all three states become 2 and the essay
            // scores 0 whatever was written.
            if (option.correct != 1) {
                questionEntity().correct = 2
                entityOption.correct = 2
                entityWriting.correct = 2
                entityWriting.fullScore = 0f
                showResult(hasSelect)
            } else {
                entityOption.correct = 1

                // No written answer: the essay part counts as wrong.
                if (TextUtils.isEmpty(writingAnswer)) {
                    // A right option with an empty essay gives the main question state 3, with the
                    // essay marked 2 and scored 0.
                    questionEntity().correct = 3
                    entityWriting.studentAnswer = ""
                    entityWriting.correct = 2
                    entityWriting.fullScore = 0f
                    showResult(hasSelect)
                } else {
                    val scorePoints = entityWriting.scorePoints
                    // Without score points there is nothing to grade against, so the essay gets
                    // its full score and the main state becomes 1 without a network call.
                    if (scorePoints.isNullOrEmpty()) {
                        entityWriting.correct = 1
                        entityWriting.fullScore = entityWriting.score

                        questionEntity().correct = 1
                        showResult(hasSelect)

                    } else {
                        // With score points the essay is graded remotely. showResult then runs
                        // only from the callback, so the screen keeps its submit state until the
                        // response or error arrives.
                        gradeWrittenAnswer(
                            questionEntity().mainNodeId.toInt(),
                            questionEntity().questionId,
                            entityWriting.questionId,
                            questionIndex,
                            entityWriting.questionType,
                            entityWriting.studentAnswer,
                            object : JsonCallback3() {

                                override fun onResponse(response: JSONObject?, id: Int) {
                                    // A missing response reads as correct 0, which is treated as
                                    // full marks. A non-zero value takes the server's state and
                                    // score; for example, correct 3 with score 4.5 stores 3 and
                                    // 4.5f and sets the main state to 3.
                                    val mCorrect = response?.optInt("correct") ?: 0
                                    val mScore = response?.optDouble("score") ?: 0.0
                                    if (mCorrect == 0) {
                                        entityWriting.correct = 1
                                        entityWriting.fullScore = entityWriting.score
                                    } else {
                                        entityWriting.correct = mCorrect
                                        entityWriting.fullScore = mScore.toFloat()
                                        entityWriting.remark = "AI"
                                    }

                                    // The main question is correct only when the essay state is
                                    // exactly 1; any other value gives 3.
                                    if (entityWriting.correct == 1) {
                                        questionEntity().correct = 1
                                    } else {
                                        questionEntity().correct = 3
                                    }

                                    showResult(hasSelect)
                                }

                                override fun onError(call: Call?, e: Exception?, id: Int) {
                                    super.onError(call, e, id)
                                    // Grading failed: the essay gets the full score.
                                    entityWriting.correct = 1
                                    questionEntity().correct = 1
                                    entityWriting.fullScore = entityWriting.score
                                    showResult(hasSelect)
                                }
                            })
                    }
                }
            }
            break
        }
    }

    /**
     * Each caller passes hasSelect, which is already true at that point, so the log branch is not
     * reached from submitAnswer. Whatever the argument, the entity is pushed to updateQuestion,
     * the analysis is shown and onAnswerWrong is called.
     */
    private fun showResult(showAnalysis: Boolean) {
        if (showAnalysis) {
            view?.findViewById<RecyclerView>(R.id.optionRecyclerView)?.adapter?.notifyDataSetChanged()
            view?.findViewById<TextView>(R.id.bottomButton)?.text = "下一题"
            view?.findViewById<EditTextAvoidParentScrollView>(R.id.editText)?.setEnabled(false)
        } else {
            Log.e("judgeScore", "未找到选中项")
        }
        updateQuestion(questionEntity())
        this.showAnalysis(true)
        onAnswerWrong()
    }

    /**
     * Skipped in review mode because onViewCreated already enabled the button there. Otherwise the
     * button is enabled when an option is selected or the question already has a result, and a
     * result also switches it to the next-question label.
     */
    private fun updateButtonState() {
        if (isReviewMode()) return

        var hasSelected = false
        for (option in entityOption.optionList) {
            if (option.isSelected()) {
                hasSelected = true
                break
            }
        }
        var finalEnabled = hasSelected

        // States 0 and 4 mean the question has not been answered yet.
        val state = questionEntity().correct
        val isPassedOrWrong = state != 0 && state != 4
        if (isPassedOrWrong) {
            finalEnabled = true
        }

        val bottomBtn = requireView().findViewById<TextView>(R.id.bottomButton)
        bottomBtn.isEnabled = finalEnabled
        if (isPassedOrWrong) {
            bottomBtn.text = "下一题"
        }
    }
}
