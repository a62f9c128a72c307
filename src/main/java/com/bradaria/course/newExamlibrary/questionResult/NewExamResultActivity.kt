/*
 * Shows the result of a finished practice or homework session: a score header above a five-column
 * answer card, plus buttons that reopen the questions or move on. On create it reads the launch
 * extras and picks a tracking page name from questionStatus. It then starts a QuestionResultLoader
 * with this activity as listener and builds the list and its header. The loader calls back
 * onResult with the data, onSuccess to choose which bottom controls show, and onFailed for the
 * error state. onResult sets examResult and may replace recordId, and the click handlers read
 * both, so the redo and continue buttons do nothing until a result has arrived.
 */
package com.bradaria.course.newExamlibrary.questionResult

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.BaseDialog
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.ToastUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.R
import com.bradaria.course.entity.ExamDialogResultEntity
import com.bradaria.course.entity.QuestionDetailEvent
import com.bradaria.course.entity.QuestionStatusEvent
import com.bradaria.course.newExamlibrary.AnswerCardItem
import com.bradaria.course.newExamlibrary.AnswerCardListener
import com.bradaria.course.newExamlibrary.NewExamAnswerCardAdapter

import kotlinx.android.synthetic.main.activity_new_exam_result_kt.*

import org.greenrobot.eventbus.EventBus

/**
 * 试卷结果页
 */
@Route(path = "/course/NewExamResultActivity")
class NewExamResultActivity : BaseActivity(), QuestionResultLoader.QuestionResultListener, AnswerCardListener {


    /**
     * Tracking page name passed to every EventTracker call here; initPageName sets it from
     * questionStatus.
     */
    private var pageName: String? = null
    /**
     * Mode string from the intent; it decides which loader method runs, which buttons show and how
     * navigation extras are filled.
     */
    private var questionStatus: String? = null
    /**
     * Loader that fetches the result and reports back through this activity's listener methods.
     */
    private var presenter: QuestionResultLoader? = null
    private var resultHeader: NewExamResultHeaderView? = null
    private var answerCardAdapter: NewExamAnswerCardAdapter? = null
    /**
     * Scroll offset in pixels (48dp, set in initTitle) at which the action bar background becomes
     * fully opaque.
     */
    private var scrollThreshold: Float = 0.toFloat()
    /**
     * Last non-null result from onResult; while it is null the redo and continue buttons return
     * early.
     */
    private var examResult: ExamDialogResultEntity? = null
    /**
     * Answered chapter questions, seeded from the intent and increased by the size of each chapter
     * result's answer list.
     */
    private var doneChapterCount: Int = 0
    private var teachUnitId: Int = 0
    /**
     * Only passed through to the homework screen by the non-chapter redo path.
     */
    private var isReport: Boolean = false
    private var questionNameFlag: Boolean = false

    /**
     * Stays -1 when the intent carries no recordId.
     */
    private var recordId: Int = -1
    /**
     * Sent to loadChapterExerciseResult in chapter mode; readIntentExtras replaces the -1 with 0
     * when the extra is absent.
     */
    private var lastNodeId: Int = -1

    private var questionName = ""
    /**
     * Empty starting list for the adapter; the real items arrive later through setData in
     * onResult.
     */
    private var answerCardItems: List<AnswerCardItem> = ArrayList()

    /**
     * Swaps the content for the no-data view with a problem picture and a tip but no button, and
     * hides the list, the find-result button and the bottom bar; used both on load failure and on
     * an empty answer list.
     */
    private fun showErrorState(isError: Boolean) {
        view_no_data!!.setButtonVisible(false)
        view_no_data!!.setNoNetworkPicture(R.drawable.sunland_has_problem_pic)
        view_no_data!!.setNoNetworkTips("好像出了点问题，请重新试一下吧")
        view_no_data!!.visibility = View.VISIBLE
        exam_find_result!!.visibility = View.GONE
        exam_result_list!!.visibility = View.GONE
        question_bottom_bar_layout!!.visibility = View.GONE
    }

    /**
     * Fades the action bar in as the list scrolls: alpha rises linearly from 0 to 255 over the
     * first scrollThreshold pixels. For example, with a 144-pixel threshold an offset of 72 gives
     * 72/144*255 = 127.5, truncated to 127, and any offset at or past 144 stays at 255.
     */
    private fun initScrollListener() {
        exam_result_list!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val offset = recyclerView.computeVerticalScrollOffset().toFloat()
                if (offset < scrollThreshold) {
                    // mutate confines the alpha change to this drawable rather than to state
                    // shared with other drawables loaded from the same resource.
                    customActionBar!!.background.mutate().alpha = (offset / scrollThreshold *
                            255).toInt()
                } else {
                    customActionBar!!.background.mutate().alpha = 255
                }
            }
        })
    }

    /**
     * Copies launch extras into fields; missing ints become 0 except recordId, and a missing
     * questionName becomes empty.
     */
    private fun readIntentExtras() {
        // For chapter and wrong-question modes, onResult later replaces recordId with the server's fakeRecordId.
        recordId = intent.getIntExtra("recordId", -1)
        questionStatus = intent.getStringExtra("questionStatus")
        teachUnitId = intent.getIntExtra("teachUnitId", 0)
        questionName = intent.getStringExtra("questionName") ?: ""
        lastNodeId = intent.getIntExtra("lastNodeId", 0)
        doneChapterCount = intent.getIntExtra("doneChapterCount", 0)
        isReport = intent.getBooleanExtra("isReport", false)
    }

    /**
     * Dispatches on questionStatus. Mistake and collection modes load by recordId, wrong-question
     * and study-analysis modes also pass the status, and chapter mode passes lastNodeId. Any other
     * status sends no request, so none of the listener methods is called.
     */
    private fun loadResultData() {
        presenter = QuestionResultLoader(this)
        presenter?.setListener(this)
        if (questionStatus == "MISTAKE_EXERCISE" || questionStatus == "COLLECTION_EXERCISE") {
            presenter?.loadExerciseResult(recordId)
        } else if (questionStatus == "QUESTION_GROUP_MISTAKE_HOMEWORK" || questionStatus == "QUESTION_STUDY_ANALYSIS") {
            presenter?.loadWrongQuestionResult(recordId, questionStatus)
        } else if (questionStatus == "CHAPTER_EXERCISE") {
            presenter?.loadChapterExerciseResult(recordId, lastNodeId)
        }
    }

    private fun setupClickListeners() {
        // Both analysis buttons open the homework screen in review mode (from=2) with the current
        // recordId, which onResult may already have replaced with fakeRecordId.
        exam_find_result!!.setOnClickListener { v ->
            EventTracker.trackEvent(this@NewExamResultActivity, "click_checkAnalysis",
                    pageName)
            ARouter.getInstance().build("/course/NewHomeworkActivity")
                    .withInt("teachUnitId", teachUnitId)
                    .withInt("from", 2)
                    .withString("questionStatus", questionStatus)
                    .withInt("recordId", recordId)
                    .navigation()
        }
        question_analysis_into!!.setOnClickListener { v ->
            EventTracker.trackEvent(this@NewExamResultActivity, "click_checkAnalysis",
                    pageName)
            ARouter.getInstance().build("/course/NewHomeworkActivity")
                    .withInt("teachUnitId", teachUnitId)
                    .withInt("from", 2)
                    .withInt("recordId", recordId)
                    .withString("questionStatus", questionStatus)
                    .navigation()
        }
        // Redo. Chapter mode asks for confirmation first, then reopens the chapter with resetFlag
        // 1. Other modes reopen at once with from=1 at the current node. Both paths finish this
        // screen.
        question_refesh_into!!.setOnClickListener { v ->
            EventTracker.trackEvent(this@NewExamResultActivity,
                    "click_reDoRealPaper", pageName)
            if (examResult == null) {
                return@setOnClickListener
            }
            if (questionStatus == "CHAPTER_EXERCISE") {
                val builder = BaseDialog.DialogBuilder(this@NewExamResultActivity)
                builder.setTitle(this@NewExamResultActivity.getString(R.string.chapter_dialog_tv_title))
                builder.setMessage(this@NewExamResultActivity
                        .getString(R.string.chapter_dialog_tv_content))
                builder.setNegativeText("取消")
                builder.setPositiveText("确定")
                builder.setPositiveListener {
                    ARouter.getInstance().build("/course/NewHomeworkActivity")
                            .withInt("from", 1)
                            .withInt("lastLevelNodeId", if (examResult != null) examResult!!.currentKnowledgeNodeId else 0)
                            .withInt("resetFlag", 1)
                            .withInt("recordId", recordId)
                            .withString("questionStatus", "CHAPTER_EXERCISE")
                            .navigation()
                    finish()
                    // finish only schedules destruction, so this post still runs; it announces a
                    // done count of 0 and hasFinish 0 for the current node.
                    EventBus.getDefault().post(QuestionStatusEvent(if (examResult != null) examResult!!.currentKnowledgeNodeId else 0, 0, "CHAPTER_EXERCISE", 0))
                }
                val builder1 = builder.create()
                builder1.show()
            } else {
                ARouter.getInstance().build("/course/NewHomeworkActivity")
                        .withInt("teachUnitId", teachUnitId)
                        .withInt("from", 1)
                        .withInt("lastLevelNodeId", if (examResult != null) examResult!!.currentKnowledgeNodeId else 0)
                        .withInt("recordId", recordId)
                        .withString("questionStatus", questionStatus)
                        .withBoolean("isReport", isReport)
                        .navigation()
                finish()
            }
        }
        question_next_konwledge!!.setOnClickListener { v ->
            if (examResult == null) {
                return@setOnClickListener
            }
            // A nextKnowledgeNodeId of -1 means there is no next node, so only a toast is shown,
            // unless an unfinished chapter node can still be resumed.
            if (examResult != null && examResult!!.nextKnowledgeNodeId == -1
                    && !(questionStatus == "CHAPTER_EXERCISE" && examResult!!.hasFinish == 0)) {
                EventTracker.trackEvent(this@NewExamResultActivity, "click_continuePractice",
                        pageName)
                ToastUtils.showToast(this@NewExamResultActivity, "当前已经是最后一个知识点")
            } else {
                // For example, chapter mode with nextKnowledgeNodeId -1 but hasFinish 0 reaches
                // here instead of the toast and resumes the chapter below.
                val isChapterQuestion = questionStatus == "CHAPTER_EXERCISE"
                if (isChapterQuestion) {
                    // Unfinished chapter: resume the same node with resetFlag 0 and carry
                    // doneChapterCount forward.
                    if (examResult != null && examResult!!.hasFinish == 0) {
                        EventTracker.trackEvent(this@NewExamResultActivity, "click_continue_practice",
                                pageName)
                        ARouter.getInstance().build("/course/NewHomeworkActivity")
                                .withInt("from", 1)
                                .withInt("lastLevelNodeId", if (examResult != null) examResult!!.currentKnowledgeNodeId else 0)
                                .withInt("resetFlag", 0)
                                .withString("questionStatus", "CHAPTER_EXERCISE")
                                .withInt("doneChapterCount", doneChapterCount)
                                .navigation()
                        finish()
                    } else {
                        EventTracker.trackEvent(this@NewExamResultActivity, "click_continuePractice",
                                pageName)
                        // Finished chapter: hand the next node id to listeners through
                        // QuestionDetailEvent instead of navigating here.
                        EventBus.getDefault().post(QuestionDetailEvent(if (examResult != null) examResult!!.nextKnowledgeNodeId else 0))
                        finish()
                    }
                } else {
                    EventTracker.trackEvent(this@NewExamResultActivity, "click_continuePractice",
                            pageName)
                    // submit == 1 opens another result screen for the next node's record;
                    // otherwise the homework screen opens at the next node so it can be answered.
                    if (examResult != null && examResult!!.submit == 1) {
                        questionNameFlag = true
                        ARouter.getInstance().build("/course/NewExamResultActivity")
                                .withInt("recordId", if (examResult != null) examResult!!.nextKnowledgeNodeRecordId else 0)
                                .withString("questionName", if (examResult != null && examResult!!.nextKnowledgeNodeRecordName != null)
                                    examResult!!.nextKnowledgeNodeRecordName
                                else
                                    "")
                                .withString("questionStatus", questionStatus)
                                .navigation()
                    } else {
                        questionNameFlag = false
                        ARouter.getInstance().build("/course/NewHomeworkActivity")
                                .withInt("teachUnitId", teachUnitId)
                                .withInt("from", 1)
                                .withInt("lastLevelNodeId", if (examResult != null) examResult!!.nextKnowledgeNodeId else 0)
                                .withInt("recordId", recordId)
                                .withString("recordName", if (examResult != null && examResult!!.nextKnowledgeNodeRecordName != null)
                                    examResult!!.nextKnowledgeNodeRecordName
                                else
                                    "")
                                .withString("questionStatus", questionStatus)
                                .navigation()
                    }
                    // Closes this screen after either non-chapter navigation.
                    finish()
                }
            }
        }
    }

    /**
     * Any other status, including null, maps to resultOfClassWork.
     */
    private fun initPageName() {
        if (questionStatus == "MISTAKE_EXERCISE" || questionStatus == "COLLECTION_EXERCISE") {
            pageName = "mistakes_practice_result_page"
        } else if (questionStatus == "CHAPTER_EXERCISE") {
            pageName = "chapterPracticeResult"
        } else {
            pageName = "resultOfClassWork"
        }
    }

    private fun initTitle() {
        scrollThreshold = DensityUtils.dp2px(this, 48f)
        // The toolbar keeps its default title when no name was passed.
        if (!TextUtils.isEmpty(questionName)) {
            setToolbarTitle(questionName)
        }
    }

    private fun initRecyclerView() {
        initTitle()
        // Five answer-card cells per row; the score header is added through the adapter, not the
        // layout manager.
        exam_result_list!!.layoutManager = GridLayoutManager(this@NewExamResultActivity, 5)
        resultHeader = NewExamResultHeaderView(this@NewExamResultActivity)
        answerCardAdapter = NewExamAnswerCardAdapter(this@NewExamResultActivity,
                answerCardItems, this@NewExamResultActivity, true)
        if (answerCardAdapter != null) {
            answerCardAdapter!!.addHeaderView(resultHeader!!)
        }
        exam_result_list!!.adapter = answerCardAdapter
    }

    /**
     * readIntentExtras must run first because initPageName and loadResultData read questionStatus,
     * and the click handlers read the other copied extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_new_exam_result_kt)
        super.onCreate(savedInstanceState)
        readIntentExtras()
        initPageName()
        loadResultData()
        initRecyclerView()
        initScrollListener()
        setupClickListeners()
    }

    override fun onFailed() {
        showErrorState(true)
    }

    /**
     * Review-only modes (mistake, collection, wrong-question homework, study analysis) get the
     * single find-result button; every other status, chapter included, gets the bottom bar with
     * redo and continue.
     */
    override fun onSuccess() {
        exam_result_list!!.visibility = View.VISIBLE
        if (questionStatus == "MISTAKE_EXERCISE" || questionStatus == "COLLECTION_EXERCISE" || questionStatus == "QUESTION_GROUP_MISTAKE_HOMEWORK" || questionStatus == "QUESTION_STUDY_ANALYSIS") {
            exam_find_result!!.visibility = View.VISIBLE
            question_bottom_bar_layout!!.visibility = View.GONE
        } else {
            exam_find_result!!.visibility = View.GONE
            question_bottom_bar_layout!!.visibility = View.VISIBLE
        }
    }

    /**
     * Tapping a card cell dismisses the header and opens the homework screen in review mode
     * (from=2) at selectQuestionId.
     */
    override fun onQuestionSelected(selectQuestionId: Int) {
        UserUtils.setLoginRequired(this@NewExamResultActivity, false)
        if (resultHeader != null) {
            resultHeader!!.dismiss()
        }
        EventTracker.trackEvent(this, "click_subjectButton", pageName)
        ARouter.getInstance().build("/course/NewHomeworkActivity")
                .withInt("teachUnitId", teachUnitId)
                .withInt("from", 2)
                .withInt("recordId", recordId)
                .withInt("selectQuestionId", selectQuestionId)
                .withString("questionStatus", questionStatus)
                .navigation()
    }

    /**
     * A null result is ignored. Otherwise it stores the result and binds the header with time and
     * scores, then fills the card or shows the error state when the answer list is empty.
     */
    override fun onResult(result: ExamDialogResultEntity?) {
        if (result == null) {
            return
        }
        examResult = result
        if (resultHeader != null) {
            resultHeader!!.bind(result.answerTime, result.totalScore, result.paperScore)
        }
        if (CollectionUtils.isEmpty(result.studentAnswerInfo)) {
            showErrorState(false)
        } else {
            if (answerCardAdapter != null) {
                answerCardAdapter!!.setData(result.studentAnswerInfo)
            }
            if (questionStatus == "CHAPTER_EXERCISE") {
                // From here on, every recordId extra sent by this screen carries fakeRecordId.
                recordId = result.fakeRecordId
                // hasFinish 0 hides the redo row and its divider and relabels the continue button,
                // which matches the resume branch in that button's handler.
                if (result.hasFinish == 0) {
                    ll_refresh_into.visibility = View.GONE
                    tv_line.visibility = View.GONE
                    question_next_konwledge!!.text = "继续做题"
                }
                if (result.studentAnswerInfo == null) {
                    return
                }
                // For example, 3 from the intent plus a result with 10 answers gives 13, which is
                // posted with the node id and hasFinish.
                doneChapterCount += result.studentAnswerInfo.size
                EventBus.getDefault().post(QuestionStatusEvent(result.currentKnowledgeNodeId, doneChapterCount, "CHAPTER_EXERCISE", result.hasFinish))
            } else if (questionStatus == "QUESTION_GROUP_MISTAKE_HOMEWORK" || questionStatus == "QUESTION_STUDY_ANALYSIS") {
                recordId = result.fakeRecordId
            }
        }
    }
}
