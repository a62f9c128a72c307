/*
 * Shows one written-answer exam question and grades it. newInstance puts the question entity into
 * CacheManager under a key and passes that key and some indices as arguments. Two editors, one per
 * day/night theme, copy typed text into the entity. Submitting marks blank answers, answers with
 * no score points, or answers sent to requestGrading, where the reply or a failure sets
 * entity.correct and fullScore. showAnalysis then switches between the editing layout and the
 * answer-plus-analysis layout.
 */
package com.bradaria.course.questionbank.questionfragments

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.CacheManager
import com.bradaria.course.R
import com.bradaria.course.databinding.LayoutWritingFragmentBinding
import com.bradaria.course.exam.ExamQuestionEntity
import com.bradaria.course.questionbank.BaseWorkFragment
import com.bradaria.course.questionbank.ExamCacheKeyFactory
import kotlinx.android.synthetic.main.layout_writing_fragment.*
import okhttp3.Call
import org.json.JSONObject

class WritingFragment : BaseWorkFragment() {

    private var extIndex: Int = 0
    private var dataIndex: Int = 0

    companion object {

        /**
         * The cached entity is bound to "ExamWorkActivity" under the same key that goes into
         * "bundleDataExt3". The extIndex parameter is stored as "bundleDataExt", but readArguments
         * here fills the extIndex field from "bundleDataExt2".
         */
        fun newInstance(entity: ExamQuestionEntity, extIndex: Int, extIndex2: Int, dataIndex: Int): WritingFragment {
            val key = ExamCacheKeyFactory.create(entity)
            val args = Bundle()
            args.putInt("bundleDataExt", extIndex)
            args.putInt("bundleDataExt2", extIndex2)
            args.putInt("bundleData", dataIndex)
            args.putString("bundleDataExt3", key)

            val fragment = WritingFragment()
            fragment.arguments = args

            val cacheManager = CacheManager.getInstance()
            cacheManager.put(key, entity)
            cacheManager.bindActivity("ExamWorkActivity", key)

            return fragment
        }
    }

    /**
     * Only "bundleDataExt2" and "bundleData" are read here; other keys are left to
     * super.readArguments.
     */
    override fun readArguments() {
        super.readArguments()
        arguments?.let {
            extIndex = it.getInt("bundleDataExt2")
            dataIndex = it.getInt("bundleData")
        }
    }

    override fun isLastQuestion(): Boolean {
        return entity.sequence == lastIndex
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun createTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            /**
             * The "未作答" placeholder is stored only when s is null; cleared text stores "". In
             * self-check mode, empty text sets correct to 4 and any text sets 5, and every change
             * is reported through onEntityChanged.
             */
            override fun afterTextChanged(s: Editable?) {
                val answer = s?.toString()
                entity.studentAnswer = answer ?: "未作答"
                tv_submit?.isEnabled = !TextUtils.isEmpty(s)
                if (isSelfCheck) {
                    entity.correct = if (answer.isNullOrEmpty()) {
                        4
                    } else {
                        5
                    }
                    onEntityChanged(entity)
                }
            }
        }
    }

    /**
     * The watchers are attached before setText, so both setText calls fire afterTextChanged and
     * rewrite the entity, even though only the editor for the current theme is visible.
     */
    private fun setupEditors() {
        editText.addTextChangedListener(createTextWatcher())
        editTextNight.addTextChangedListener(createTextWatcher())

        val content = if (entity.studentAnswer == "未作答") "" else entity.studentAnswer

        editText.setText(content)
        editTextNight.setText(content)

        DensityUtils.adjustEditText(editText)
        DensityUtils.adjustEditText(editTextNight)
    }

    private fun initView() {
        if (!isViewReady()) {
            return
        }

        // The title is stripped of paragraph tags before the emptiness test, so wrapper-only
        // content hides the title view.
        val title = DensityUtils.stripAndClean(entity.questionContent, "<p>", "</p>")

        if (TextUtils.isEmpty(title)) {
            exam_title.visibility = View.GONE
        } else {
            exam_title.visibility = View.VISIBLE
            exam_title.setTitle(title)
        }

        // Correct values 0 and 4 mean not yet graded, and self-check always keeps the editor. For
        // example, correct 5 in self-check shows the editor, while correct 1 outside self-check
        // shows the analysis.
        showAnalysis(
            entity.correct != 0 &&
                    entity.correct != 4 &&
                    !isSelfCheck
        )

        // The submit button and the see-answer button both run the same grading path.
        tv_submit.setOnClickListener {
            submitAnswer()
        }
        seeAnswerNow.setOnClickListener {
            submitAnswer()
        }

        setupEditors()
    }

    /**
     * Unlike initView, this shows the analysis for any correct value other than 0 or 4, whatever
     * isSelfCheck is.
     */
    private fun refreshAnswerState() {
        onEntityChanged(entity)
        showAnalysis(entity.correct != 0 && entity.correct != 4)
        updateViews()
        updateProgress()
    }

    private fun markSelfGraded() {
        entity.correct = 1
        entity.fullScore = entity.score
        refreshAnswerState()
    }

    private fun submitAnswer() {
        // A blank answer or the placeholder is marked with correct 2 and never reaches the grader.
        if (TextUtils.isEmpty(entity.studentAnswer) || entity.studentAnswer == "未作答") {
            entity.correct = 2
            refreshAnswerState()
            return
        }

        // With no parent fragment, the extIndex field is overwritten with questionId, and the
        // local extIndex becomes the sequence. Inside a parent fragment, the field keeps the value
        // read from the arguments and the local is dataIndex.
        val (primaryIndex, extIndex) = if (this.parentFragment == null) {
            this.extIndex = entity.questionId
            Pair(entity.questionId, entity.sequence)
        } else {
            Pair(entity.questionId, dataIndex)
        }

        // Questions without score points are marked correct with no request.
        if (entity.scorePoints.isNullOrEmpty()) {
            entity.correct = 1
            refreshAnswerState()
            return
        }

        requestGrading(
            mainNodeId = entity.mainNodeId.toInt(),
            primaryIndex = this.extIndex,
            extIndex = primaryIndex,
            extIndex2 = extIndex,
            questionType = entity.questionType,
            answerTitle = entity.studentAnswer,
            callback = object : JsonCallback3() {
                override fun onResponse(data: JSONObject?, lastIndex: Int) {
                    // A null reply gives correct 0 and score 0.0, which applyAiScore turns into
                    // full marks.
                    val correct = data?.optInt("correct") ?: 0
                    val score = data?.optDouble("score") ?: 0.0
                    applyAiScore(correct, score)
                }

                // A failed request also awards full marks.
                override fun onError(call: Call?, e: Exception?, lastIndex: Int) {
                    markSelfGraded()
                }
            }
        )
    }

    override fun updateTypeView(score: String) {
        if (!isViewReady()) {
            return
        }
        // The score appears in the label only in self-check or work mode, for example "文字题(5分)".
        // The last argument to setTypeInfo is true when the fragment stands alone.
        val typeLabel = if (!isSelfCheck && !isWorkMode) {
            "文字题"
        } else {
            "文字题($score分)"
        }
        view_progress_type.setTypeInfo(entity.sequence, lastIndex, typeLabel, (this.parentFragment == null))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_writing_fragment, container, false)
        val binding = LayoutWritingFragmentBinding.bind(view)
        // Binding the day/night model with the view lifecycle owner lets the layout pick its
        // themed editor from dayNightModel.
        binding.dayNightModel = dayNightModel
        binding.lifecycleOwner = viewLifecycleOwner

        return view
    }

    override fun onThemeChanged(isNight: Boolean) {
        super.onThemeChanged(isNight)

        exam_title?.resetTheme()

        // Only the editor for the new theme is refilled from the entity, which fires its watcher
        // again.
        if (isNight) {
            editTextNight?.setText(entity.studentAnswer ?: "")
        } else {
            editText?.setText(entity.studentAnswer ?: "")
        }
    }

    /**
     * Correct 0 from the grader is treated as full marks: correct 1 and fullScore equal to score.
     * Any other value is kept as sent, for example correct 3 with score 2.5 gives fullScore 2.5f.
     */
    private fun applyAiScore(correct: Int, score: Double) {
        entity.remark = "AI"
        if (correct == 0) {
            entity.correct = 1
            entity.fullScore = entity.score
        } else {
            entity.correct = correct
            entity.fullScore = score.toFloat()
        }
        refreshAnswerState()
    }

    fun showAnalysis(show: Boolean) {

        val visibilityMessage = "当前文字题的可见度$visibilityState"
        // Calls before initialization or before the view exists are ignored, so initView must run
        // showAnalysis again once the view is ready.
        if (!isInitialized || !isViewReady()) {
            return
        }

        if (show) {
            rl_et.visibility = View.GONE
            seeAnswerNow.visibility = View.GONE
            tv_my_answer.visibility = View.VISIBLE
            tv_my_answer_content.visibility = View.VISIBLE
            divider_analysis.visibility = View.VISIBLE
            writing_analysis.visibility = View.VISIBLE

            // An empty stored answer is shown as the placeholder text.
            tv_my_answer_content.text =
                if (TextUtils.isEmpty(entity.studentAnswer)) "未作答" else entity.studentAnswer
            writing_analysis.bindQuestion(entity, isWorkMode)
            tv_submit.visibility = View.GONE
            tv_next.visibility = View.VISIBLE
            // In analysis mode, Next moves on without adding to answerTime.
            tv_next.setOnClickListener {
                gotoNext(entity.sequence == lastIndex, true)
            }
        } else {
            if (isSelfCheck) {
                seeAnswerNow.visibility = View.GONE
                tv_submit.visibility = View.GONE
                tv_next.visibility = View.VISIBLE
                tv_next.setOnClickListener {
                    // Each tap on Next adds the time since the page was set up to answerTime.
                    entity.answerTime = entity.answerTime + elapsedTime()
                    gotoNext(entity.sequence == lastIndex, true)
                }
            } else {
                seeAnswerNow.visibility = View.VISIBLE
                tv_next.visibility = View.GONE
                tv_submit.visibility = View.VISIBLE
            }
            rl_et.visibility = View.VISIBLE
            tv_my_answer.visibility = View.GONE
            tv_my_answer_content.visibility = View.GONE

            divider_analysis.visibility = View.GONE
            writing_analysis.visibility = View.GONE
        }
    }
}
