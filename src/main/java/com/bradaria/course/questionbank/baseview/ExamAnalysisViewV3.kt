/*
 * Renders the answer analysis for one exam question: the score and verdict row, the student and
 * correct answers, scoring points, reference answer, analysis text with useful/useless voting, and
 * related knowledge-point info with an optional short video. The host calls bindQuestion, which
 * stores the question and runs each bind step in a fixed order, then sets the click handlers.
 * Day/night colours come from a DayNightModel shared with the hosting ExamWorkActivity, through
 * data binding and a LiveData observer. The two binding adapters pick the verdict icon and text
 * colour from the question's correct code and the night flag.
 */
package com.bradaria.course.questionbank.baseview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.Navigator
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.greendao.dao.CourseEntity
import com.bradaria.core.nodestudy.ShortVideoEntity
import com.bradaria.core.ui.SimpleItemDecoration
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.ToastUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.R
import com.bradaria.course.databinding.ExamAnalysisViewV3Binding
import com.bradaria.course.entity.ExamScorePointEntity
import com.bradaria.course.exam.ExamQuestionEntity
import com.bradaria.course.questionbank.ExamWorkActivity
import com.bradaria.course.questionbank.questionadapter.ExamAnalysisScorePointAdapter
import okhttp3.Call
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColorResource
import org.json.JSONObject

class ExamAnalysisViewV3 @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
        LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's children become children of this
     * LinearLayout; every findViewById call below depends on that.
     */
    private var binding: ExamAnalysisViewV3Binding =
            ExamAnalysisViewV3Binding.inflate(LayoutInflater.from(context), this, true)
    private var question: ExamQuestionEntity? = null
    /**
     * Obtained from the activity-scoped provider, so every instance hosted by the same
     * ExamWorkActivity shares one night-mode state.
     */
    private lateinit var nightModel: DayNightModel
    /**
     * Keeps the last registered observer so the next bindQuestion can remove it before adding a
     * new one.
     */
    private var nightModeObserver: Observer<Boolean?>? = null

    init {
        // The context must be an ExamWorkActivity; any other context makes this cast throw when
        // the view is built.
        nightModel = ViewModelProviders.of(context as ExamWorkActivity)
                .get(DayNightModel::class.java)
        binding.setModel(nightModel)
        binding.lifecycleOwner = context
    }

    /**
     * Must run on the main thread with a non-recycled view. Passing a null question still clears
     * or hides the sections, and the click handlers get question id 0.
     */
    fun bindQuestion(question: ExamQuestionEntity?, isShowAnswerAnalysis: Boolean
    ) {
        this.question = question
        binding.setEntity(question)

        bindAnswerSection(question, isShowAnswerAnalysis)
        // Runs after bindAnswerSection on purpose: both set line_score_point, and this later call
        // decides its final visibility from the scoring points alone.
        bindScorePoints(question?.scorePoints, isShowAnswerAnalysis)
        bindReferenceAnswer(question)
        bindUsefulness(question)
        bindRelevantInfo(question)

        bindClickListeners(question?.questionId ?: 0)

        // Without this removal, each rebind of a reused view would add another observer, and one
        // night-mode change would redraw the list once per earlier binding.
        nightModeObserver?.let { nightModel.nightMode.removeObserver(it) }
        // Tied to the activity's lifecycle, not the view's. If the night-mode LiveData already
        // holds a value, LiveData delivers it once the activity is active, so the dividers and
        // themes are drawn on bind as well as on each toggle.
        nightModel.nightMode.observe(
                context as ExamWorkActivity, Observer<Boolean?> { modelIsNight ->

            findViewById<RecyclerView>(R.id.scorePointRecyclerView)?.adapter?.notifyDataSetChanged()

            // Dividers are rebuilt rather than recoloured because the colour is fixed inside the
            // SimpleItemDecoration when it is built.
            val itemDecorCount =
                    findViewById<RecyclerView>(R.id.scorePointRecyclerView).itemDecorationCount
            repeat(itemDecorCount) {
                findViewById<RecyclerView>(R.id.scorePointRecyclerView).removeItemDecorationAt(it)
            }

            // A null night value counts as day mode.
            val lineColor: Int = if (modelIsNight == true) {
                R.color.color_value_33ffffff
            } else R.color.color_value_e5e5e5
            val lineLeftRightMargin = DensityUtils.dpToPx(context, 10f).toInt()
            val decor = SimpleItemDecoration.Builder().run {
                setDividerHeight(DensityUtils.dpToPx(context, 0.5f).toInt())
                setDrawLastDivider(false)
                setMarginLeft(lineLeftRightMargin)
                setMarginRight(lineLeftRightMargin)
                setDividerColor(context.resources.getColor(lineColor))
                build()
            }
            findViewById<RecyclerView>(R.id.scorePointRecyclerView).addItemDecoration(decor)

            findViewById<ExamTitleView>(R.id.etv_analysis_content).refreshTheme()
            findViewById<ExamTitleView>(R.id.etv_reference_answer).refreshTheme()
        }.also { nightModeObserver = it })
    }

    /**
     * Three type lists drive this method. Example: "ESSAY" with analysis shown hides the verdict
     * icon, writes the score-only text and hides answer_bottom_layout. The score row stays
     * visible, so the outer layout stays visible. The same "ESSAY" without analysis hides both
     * rows, so the outer layout and line are hidden too.
     */
    private fun bindAnswerSection(question: ExamQuestionEntity?, isShowAnswerAnalysis: Boolean) {

        val questionType = question?.questionType
        if (isShowAnswerAnalysis) {
            findViewById<LinearLayout>(R.id.layout_score_answer).visibility = VISIBLE
            // A missing studentScore is formatted as 0.0, so the text shows a zero score rather
            // than failing.
            val score = DensityUtils.formatScore(question?.studentScore?.toDouble() ?: 0.0)
            if (questionType != null && questionType in listOf("ORDER_FILL_BLANK", "SUBJECTIVE", "ESSAY", "JUDGE_ESSAY", "DISORDER_FILL_BLANK")) {
                findViewById<ImageView>(R.id.iv_exam_analysis_result).visibility = GONE
                findViewById<TextView>(R.id.tv_exam_analysis_result_score).text = "此题得${score}分"
            } else {
                findViewById<ImageView>(R.id.iv_exam_analysis_result).visibility = VISIBLE
                // correct is read as 1 = right, 2 = wrong, 3 = half right; any other value,
                // including a null question, shows the literal fallback text.
                findViewById<TextView>(R.id.tv_exam_analysis_result_score).text = when (question?.correct) {
                    1 -> "回答正确，得${score}分"
                    2 -> "回答错误，未得分"
                    3 -> "回答半对，得${score}分"
                    else -> "correct错误"
                }
            }
        } else {
            // Without analysis, subjective types hide the score row completely, while objective
            // types show only the verdict with no score.
            if (questionType != null && questionType in listOf("ORDER_FILL_BLANK", "SUBJECTIVE", "ESSAY", "JUDGE_ESSAY", "DISORDER_FILL_BLANK")) {//非答案解析状态，主观题不显示
                findViewById<LinearLayout>(R.id.layout_score_answer).visibility = GONE
            } else {
                findViewById<LinearLayout>(R.id.layout_score_answer).visibility = VISIBLE

                findViewById<TextView>(R.id.tv_exam_analysis_result_score).text = when (question?.correct) {
                    1 -> "回答正确"
                    2 -> "回答错误"
                    3 -> "回答半对"
                    else -> "correct错误"
                }
            }
        }

        // JUDGE_ESSAY and SUBJECTIVE are absent from this list, so they still show the answer
        // rows; JUDGE_ESSAY takes its answers from a sub-question.
        if (questionType != null && questionType in listOf("ORDER_FILL_BLANK", "ESSAY", "DISORDER_FILL_BLANK")) {//主观题不显示下面的学生答案、正确答案
            findViewById<LinearLayout>(R.id.answer_bottom_layout).visibility = GONE
        } else {
            findViewById<LinearLayout>(R.id.answer_bottom_layout).visibility = VISIBLE
            val isSimpleEssay = questionType == "JUDGE_ESSAY"
            val (studentAnswer, correctAnswer) = if (isSimpleEssay) {
                // Takes the first sub-question whose type contains "JUDGE_CHOICE"; if none
                // matches, both answers become empty strings.
                val subQuestion = question?.subQuestions?.find { it.questionType.contains("JUDGE_CHOICE") }
                Pair(subQuestion?.studentAnswer ?: "", subQuestion?.questionAnswer ?: "")
            } else {
                Pair(question?.studentAnswer ?: "", question?.questionAnswer ?: "")
            }

            findViewById<TextView>(R.id.etv_correct_answer).text = correctAnswer

            val studentAnswerLayout = findViewById<LinearLayout>(R.id.layout_student_answer)
            // The correct answer is always shown in this branch, but the student's answer only for
            // choice, judge and JUDGE_ESSAY types.
            if (questionType != null && questionType in listOf("MULTI_CHOICE", "SINGLE_CHOICE", "JUDGE_CHOICE", "JUDGE_ESSAY")) {
                findViewById<TextView>(R.id.etv_student_answer).text = studentAnswer
                studentAnswerLayout.visibility = VISIBLE
            } else {
                studentAnswerLayout.visibility = GONE
            }
        }

        //分数和答案都不显示的时候，分数线也不需要显示
        if (findViewById<LinearLayout>(R.id.layout_score_answer).visibility == GONE && findViewById<LinearLayout>(R.id.answer_bottom_layout).visibility == GONE) {
            // Sets line_score_point here as well, but bindScorePoints runs next and overwrites it.
            findViewById<View>(R.id.line_score_point).visibility = GONE
            findViewById<LinearLayout>(R.id.answer_whole_layout).visibility = GONE
        } else {
            findViewById<View>(R.id.line_score_point).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.answer_whole_layout).visibility = VISIBLE
        }
    }

    private fun bindScorePoints(scorePoints: List<ExamScorePointEntity>?, isShowAnalysis: Boolean) {
        // Both conditions are needed: scoring points are hidden in non-analysis mode even when the
        // list has entries.
        if (isShowAnalysis && !CollectionUtils.isEmpty(scorePoints)) {
            findViewById<View>(R.id.line_score_point).visibility = VISIBLE
            findViewById<RecyclerView>(R.id.scorePointRecyclerView).visibility = VISIBLE
            findViewById<RecyclerView>(R.id.scorePointRecyclerView).layoutManager = LinearLayoutManager(this@ExamAnalysisViewV3.context)
            // Read from the field set in bindQuestion, so this relies on the field being assigned
            // before this call.
            val isBlankFill = question?.questionType == "ORDER_FILL_BLANK" || question?.questionType == "DISORDER_FILL_BLANK"
            // The list was checked non-empty just above, so the !! cannot fail here; the flag lets
            // the adapter render fill-blank points differently.
            findViewById<RecyclerView>(R.id.scorePointRecyclerView).adapter = ExamAnalysisScorePointAdapter(scorePoints!!, isBlankFill)
        } else {
            findViewById<View>(R.id.line_score_point).visibility = GONE
            findViewById<RecyclerView>(R.id.scorePointRecyclerView).visibility = GONE
        }
    }

    //相关考点
    private fun bindRelevantInfo(question: ExamQuestionEntity?) {
        // A null question returns early, leaving the previous question's name, frequency and video
        // labels on screen.
        if (question == null) {
            return
        }

        findViewById<TextView>(R.id.tv_relevant_name).text = question?.mainNodeName
        findViewById<TextView>(R.id.tv_relevant_frequency).text = "考察频次：${question?.mainNodeFrequency}"

        // Only the video labels are toggled here; the tap handler on the play layout is set
        // separately in bindClickListeners.
        if (question?.shortVideo != null) {
            findViewById<TextView>(R.id.tv_see_short_video).visibility = VISIBLE
            findViewById<ImageView>(R.id.iv_see_short_video).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_see_short_video).visibility = GONE
            findViewById<ImageView>(R.id.iv_see_short_video).visibility = GONE
        }
    }

    //参考答案
    private fun bindReferenceAnswer(question: ExamQuestionEntity?) {
        val questionType = question?.questionType

        // Shown only for the subjective types in this list; SUBJECTIVE is not in it, so it gets no
        // reference answer block.
        if (questionType == null || questionType !in listOf("ORDER_FILL_BLANK", "ESSAY", "JUDGE_ESSAY", "DISORDER_FILL_BLANK")) {
            findViewById<LinearLayout>(R.id.reference_answer_layout).visibility = GONE
        } else {
            findViewById<LinearLayout>(R.id.reference_answer_layout).visibility = VISIBLE
            val subColExamQuestion = if (questionType == "JUDGE_ESSAY") {
                // contains("ESSAY") also matches a sub-question typed "JUDGE_ESSAY", and findLast
                // takes the last match. With no match the layout stays visible but its content is
                // not updated.
                question?.subQuestions?.findLast { it.questionType.contains("ESSAY") }
            } else question
            subColExamQuestion?.let {
                findViewById<ExamTitleView>(R.id.etv_reference_answer).setTextSize(14f)
                findViewById<ExamTitleView>(R.id.etv_reference_answer).setContent(it.questionAnswer
                        ?: "")
            }
        }
    }

    //解析内容
    private fun bindUsefulness(question: ExamQuestionEntity?) {
        // Like bindRelevantInfo, a null question returns early and leaves the previous vote and
        // analysis text in place.
        if (question == null) {
            return
        }

        // 1 selects the useful icon, 0 the useless icon, and any other value selects neither.
        val analysisType = question.analysisType
        findViewById<ImageView>(R.id.iv_analysis_useful).isSelected = analysisType == 1
        findViewById<ImageView>(R.id.iv_analysis_useless).isSelected = analysisType == 0

        findViewById<ExamTitleView>(R.id.etv_analysis_content).setTextSize(14f)
        findViewById<ExamTitleView>(R.id.etv_analysis_content).setContent(question.analysis ?: "")
    }

    companion object {
        @JvmStatic
        @BindingAdapter("imgRes", "entity")
        fun bindAnswerIcon(img: ImageView, isNight: Boolean, entity: ExamQuestionEntity?) {
            val res = when (entity?.correct) {
                1 -> if (isNight) R.drawable.iv_exam_analysis_answer_night_right else R.drawable.iv_exam_analysis_answer_day_right
                2 -> if (isNight) R.drawable.iv_exam_analysis_answer_night_wrong else R.drawable.iv_exam_analysis_answer_day_wrong
                3 -> if (isNight) R.drawable.iv_exam_analysis_answer_night_half_right else R.drawable.iv_exam_analysis_answer_day_half_right
                else -> R.drawable.iv_exam_analysis_answer_night_right
            }
            // An unknown correct code falls back to the night "right" drawable in both modes.
            kotlin.run { img.imageResource = res }
        }

        @JvmStatic
        @BindingAdapter("textRes", "entity")
        fun bindAnswerColor(tv: TextView, isNight: Boolean, entity: ExamQuestionEntity?) {
            // Half right (3) uses the same colours as right (1); unknown codes get a fixed light
            // colour in both modes.
            val res = when (entity?.correct) {
                1 -> if (isNight) R.color.color_value_317e57 else R.color.color_value_53cf90
                2 -> if (isNight) R.color.color_value_9d483e else R.color.color_value_ff7767
                3 -> if (isNight) R.color.color_value_317e57 else R.color.color_value_53cf90
                else -> R.color.color_value_f2f2f2
            }
            tv.textColorResource = res
        }
    }

    /**
     * Sends the vote with the current user's id. The icons and toast follow the type returned by
     * the server, not the type sent. Example: a response without "type" gives -1, so both icons
     * are cleared and the second thank-you message is shown.
     */
    private fun submitEvaluate(questionId: Int, type: Int) {
        val builder = HttpClient.newRequest()
        with(builder) {
            url(UrlConfig.getTikuUrl() + "/common/evaluateAnalysis")
            addParam("questionId", questionId)
            addParam("type", type)
            addParam("studentId", UserUtils.getUserId(context))
            tag(getContext())
            build().execute(object : JsonCallback3() {
                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response != null && context != null) {
                        val postType = response.optInt("type", -1)
                        findViewById<ImageView>(R.id.iv_analysis_useful)?.isSelected = postType == 1
                        findViewById<ImageView>(R.id.iv_analysis_useless)?.isSelected = postType == 0
                        ToastUtils.showToast(context, if (postType == 1) "感谢你的反馈，我们将继续保持" else "感谢你的反馈，我们将尽快优化")
                        // Writing the result back to the entity means a later rebind of the same
                        // question keeps the new vote selection.
                        question?.analysisType = postType
                    }
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    super.onError(call, e, id)
                    if (context == null) return
                }
            })
        }
    }

    private fun bindClickListeners(questionId: Int) {
        findViewById<ImageView>(R.id.iv_analysis_useful).setOnClickListener {
            submitEvaluate(questionId, 1)
        }
        findViewById<ImageView>(R.id.iv_analysis_useless).setOnClickListener {
            submitEvaluate(questionId, 0)
        }

        findViewById<TextView>(R.id.tv_analysis_error).setOnClickListener {
            // Starts at this view and walks up through ViewGroup parents until one has an
            // ExamWorkActivity context. The walk stops at the first parent that is not a
            // ViewGroup, and then no dialog opens.
            var contextTemp: ViewParent? = this
            while (contextTemp is ViewGroup) {
                val context = contextTemp.context
                if (context is ExamWorkActivity) {
                    context.showPageDialog(questionId)
                    break
                }
                contextTemp = contextTemp.parent
            }
        }


        //查看小视频
        if (question?.shortVideo == null) {
            // Clears the handler left from an earlier question, so a reused view cannot open that
            // question's video.
            findViewById<RelativeLayout>(R.id.exam_tiku_analysis_play_video_layout)?.setOnClickListener(null)
        }
        question?.shortVideo?.let { shortVideo ->

            findViewById<RelativeLayout>(R.id.exam_tiku_analysis_play_video_layout)?.setOnClickListener {
                val courseEntity = CourseEntity().apply {
                    // question is read again when tapped, so the name comes from whichever
                    // question is bound at that moment.
                    teacher = question?.mainNodeName
                    location = shortVideo.liveId.toString()
                    isOpen = false
                    courseId = shortVideo.teachUnitId
                    schedule = "acmeedu"
                    video = ShortVideoEntity(shortVideo.videoId, shortVideo.startSequence, shortVideo.endSequence, 0, "", 0, false)
                }
                // Only location, teacher and courseId are taken from the built entity; its video
                // details are not passed to the navigator.
                Navigator.openLessonPlayer(courseEntity.location, courseEntity.teacher, courseEntity.courseId.toLong(), "", false, 0, 0, 4, "", "", "POINT", false, "acmeedu", false)
            }
        }
    }

}
