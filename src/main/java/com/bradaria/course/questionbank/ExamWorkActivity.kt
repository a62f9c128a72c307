/*
 * Runs the practice and exam answering screen: it loads a paper through ExamPresenter, shows its
 * questions in a pager and keeps currentEntity, the toolbar and the result button in step with the
 * visible page. The launch extras, above all questionStatus, decide through dispatchByType which
 * loader, restart route and result page are used. In practice mode, answers pass through
 * recordAnswer into toSubmitList and are sent in batches of 10, when the last question is
 * finished, or on exit. In exam mode, the timer runs and the whole question list is sent at once
 * when a SubmitAnswerEvent arrives. bindNightModel must run first because it sets the content
 * view, and loadPaperContent creates the presenter that later calls depend on.
 */
package com.bradaria.course.questionbank

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.ColorFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bradaria.core.Navigator
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.BaseDialog
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.ToastUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.R
import com.bradaria.course.databinding.ActivityExamWorkBinding
import com.bradaria.course.exam.ExamQuestionEntity
import com.bradaria.course.exam.ExamRecordEntity
import com.bradaria.course.questionbank.baseview.DayNightModel
import com.bradaria.course.questionbank.baseview.ExamToolbarView
import com.bradaria.course.questionbank.examdialogs.ExamAnswerCardDialog
import com.bradaria.course.questionbank.examdialogs.ExamPageDialog
import com.bradaria.course.questionbank.examdialogs.ExamSettingDialog
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 练习/考试答题页
 */
@Route(path = "/course/ExamWorkActivity")
class ExamWorkActivity : BaseActivity(), ExamPaperView, ExamToolbarView.TitleListener, ExamPositionListener {
    /** 当前展示题目 */
    private var currentEntity: ExamQuestionEntity? = null
    /** 重做标志位 */
    private var resetFlag = 0
    /** 上次练习位置 */
    private var lastPosition = 0
    /** 上次练习完成位置（大题内） */
    private var lastSubPosition = 0
    /** 考试模式 */
    private var examMode = false
    /** 夜间模式开关 */
    lateinit var nightModel: DayNightModel
    /** 考试模式 | 可回看解析 */
    private var analysisMode = false
    /** 试卷答案 id */
    private var paperId = -1
    /** 题目列表 */
    private var questionList: List<ExamQuestionEntity> = ArrayList()
    /** 提交答案，使用 TreeMap，按 ID 排序 */
    private val toSubmitList: TreeMap<Int, ExamQuestionEntity> = TreeMap<Int, ExamQuestionEntity>()
    /** 选中试题 ID */
    private var selectQuestionId = -1
    /** 题目总数 */
    private var totalCount = -1
    /** 末级节点 id */
    private var lastLevelNodeId = -1
    /** 答题页 case */
    private var questionStatus: String = ""
    /** 题型标记，用于题目引导 */
    private val questionTypeFlags: HashMap<String, Boolean> = HashMap()
    /** 套题 id */
    private var paperCode = -1
    /** 单元id */
    private var teachUnitId = -1
    /** 轮id */
    private var roundId = -1
    /** 组id */
    private var groupId = -1
    /** 结果缓存 key */
    private var resultCacheKey = ""
    /** 是否来自练习解析 */
    private var fromAnalysis = false
    /** 选项错误提示动画 */
    private var lottieView: LottieAnimationView? = null
    /** 答题页数据适配器 */
    private lateinit var pagerAdapter: ExamWorkAdapter
    /**
     * lateinit: it is assigned only in loadPaperContent, the last step of onCreate, so any method
     * that uses it relies on onCreate having finished.
     */
    private lateinit var presenter: ExamPresenter

    /**
     * The order matters: the layout must exist before initViews looks up views, and the extras
     * must be read before loadPaperContent picks a loader from questionStatus.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the data-binding layout cannot be set, onCreate stops here, before EventBus
        // registration, listeners and loading.
        try {
            bindNightModel()
        } catch (e: Exception) {
            return
        }
        // Pairs with the unregister in onDestroy, so the @Subscribe methods below receive events
        // only while the activity is alive.
        EventBus.getDefault().register(this)
        readIntentExtras()
        initViews()
        loadPaperContent()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Stops the toolbar timer that onPaperLoaded starts in exam mode.
        findViewById<ExamToolbarView>(R.id.exam_tool_bar).stopTimer()
        super.onDestroy()
    }

    /**
     * Back never reaches super, so the activity closes only through the exit or submit rules in
     * onExitRequested.
     */
    override fun onBackPressed() {
        onExitRequested()
    }

    override fun getContext(): Context = this

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReExercise(event: ReExerciseEvent) {
        // Relaunches a fresh attempt with the same identifiers and closes this one.
        restartExercise()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubmitEvent(e: SubmitAnswerEvent?) {
        // Practice mode ignores the event, because its answers are sent incrementally from
        // toSubmitList.
        if (!examMode) {
            return
        }
        // Exam submission takes every question in questionList, not just the entries that were
        // recorded, so the full paper is sent in one request.
        val submitList = SubmitAnswerHelper.collectSubmitAnswers(
            questionList as MutableCollection<ExamQuestionEntity>, examMode
        )
        // The toolbar reports milliseconds, and they are rounded to whole seconds; for example,
        // 90499 ms gives 90 and 90500 ms gives 91.
        val elapsedSeconds = (findViewById<ExamToolbarView>(R.id.exam_tool_bar).answerTime / 1000f).roundToInt()
        presenter.submitExam(paperId, elapsedSeconds, submitList, questionStatus)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColorModeEvent(event: ColorModeEvent) {
        // Copies the stored night-mode flag into the LiveData that the bound layout observes, so
        // the views restyle through data binding.
        nightModel.isNightMode().value = UserUtils.isNightMode(this)
        "收到夜间模式的event${nightModel.isNightMode().value}".toString()
        findViewById<ExamToolbarView>(R.id.exam_tool_bar).setFavChecked(
            currentEntity?.favorite == 1
        )
        // The tip's tint is fixed when it is created for the old mode, so it is dropped rather
        // than recolored.
        removeLottieTip()
    }

    /**
     * Missing extras keep their defaults (-1, 0, false, or empty). An empty questionStatus matches
     * no branch in dispatchByType, so then nothing is loaded.
     */
    private fun readIntentExtras() {
        val intent: Intent? = intent
        if (intent != null) {
            lastLevelNodeId = intent.getIntExtra("lastLevelNodeId", -1)
            resetFlag = intent.getIntExtra("resetFlag", 0)
            questionStatus = intent.getStringExtra("questionStatus") ?: ""
            selectQuestionId = intent.getIntExtra("selectQuestionId", -1)
            paperCode = intent.getIntExtra("paperCode", -1)
            teachUnitId = intent.getIntExtra("teachUnitId", -1)
            roundId = intent.getIntExtra("roundId", -1)
            groupId = intent.getIntExtra("groupId", -1)
            examMode = intent.getBooleanExtra("isExamModel", false)
            analysisMode = intent.getBooleanExtra("isExamModelAndAnalysis", false)
            resultCacheKey = intent.getStringExtra("resultCacheKey") ?: ""
            fromAnalysis = intent.getBooleanExtra("fromAnalysis", false)
        }
    }

    override fun onExitRequested() {
        // Exam mode asks first and sends nothing on exit; practice mode sends pending answers
        // marked RETURNED and then closes without asking.
        if (examMode) {
            showConfirmDialog("还未提交，退出后将不保存做题记录，确认退出？") {
                finish()
            }
        } else {
            submitPendingAnswers("RETURNED")
            finish()
        }
    }

    override fun showSettingDialog() {
        try {
            // A failure while showing the dialog is swallowed, so the screen stays as it was.
            ExamSettingDialog(this, fromAnalysis).show()
        } catch (e: Exception) {
        }
    }

    /**
     * Searches linearly by questionId; if no question matches, i stays 0 and the first question is
     * shown.
     */
    override fun selectQuestionById(questionId: Int) {
        selectQuestionId = questionId
        var i = 0
        for (k in questionList.indices) {
            if (questionList[k].questionId == questionId) {
                i = k
                break
            }
        }
        "i = $i".toString()
        // Switches without animation; currentEntity is also set directly, so the toolbar is
        // refreshed even when the page does not change and onPageSelected does not fire.
        findViewById<ExamControlViewPager>(R.id.vp_exam_work)?.setCurrentItem(i, false)
        currentEntity = questionList[i]
        refreshToolbar()
    }

    override fun onFavoriteClick(fav: Boolean) {
        if (fav) {
            // Without a current question the presenter receives -1 as the id.
            presenter.addFavorite(currentEntity?.questionId ?: -1)
        } else {
            presenter.removeFavorite("FAVORITE", currentEntity?.questionId ?: -1)
        }
    }

    /**
     * Called by the presenter with the loaded record; a missing record or an empty question list
     * shows the empty-data state instead.
     */
    override fun onPaperLoaded(record: ExamRecordEntity?) {
        if (isPageDestroyed()) {
            return
        }
        if (record == null || record.questionList.isNullOrEmpty()) {
            showEmptyState(true)
            return
        }
        // Only exam mode is timed; the elapsed time is read back in onSubmitEvent.
        if (examMode) {
            findViewById<ExamToolbarView>(R.id.exam_tool_bar).startTimer()
        }
        bindPaperData(record)
        // 若上次完成最后一道，则切到新题
        if (lastSubPosition != 0 && lastPosition != 0) {
            val lastPositionSubs = questionList[lastPosition - 1].subQuestions
            if (lastPositionSubs.isNotEmpty() && lastSubPosition == lastPositionSubs.size) {
                lastSubPosition = 0
            }
        }
        pagerAdapter = ExamWorkAdapter(
            questionList, totalCount, supportFragmentManager,
            lastSubPosition, -1, -1
        )
        // The pager gets the list and mode before its adapter is set.
        findViewById<ExamControlViewPager>(R.id.vp_exam_work).setQuestionList(questionList, examMode)

        findViewById<ExamControlViewPager>(R.id.vp_exam_work)?.adapter = pagerAdapter
        // An explicit question id from the extras takes priority over the saved resume position.
        if (selectQuestionId != -1) {
            selectQuestionById(selectQuestionId)
        } else {
            applyPosition(lastPosition, lastSubPosition)
        }
        // Runs the last-page check 300 ms later, after the adapter and current item are in place.
        findViewById<ExamControlViewPager>(R.id.vp_exam_work)?.postDelayed({
            showResultOrRun {
                findViewById<TextView>(R.id.tv_go_result).visibility = View.GONE
            }
        }, 300L)
    }

    /**
     * Shows the result button when the current fragment reports the last page and shouldShowResult
     * agrees; otherwise it runs the caller's fallback, which in every call here hides the button.
     */
    private fun showResultOrRun(run: () -> Unit) {
        val fragment = currentFragment()
        if (fragment != null && fragment.isLastPage() && shouldShowResult(currentEntity)) {
            findViewById<TextView>(R.id.tv_go_result).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_go_result).text = if (examMode) "提交" else "查看结果"
        } else {
            run()
        }
    }

    private fun shouldShowResult(question: ExamQuestionEntity?): Boolean {
        // Always true in exam mode. In practice mode it is false while the status is 0 or 4, which
        // this file treats everywhere as not yet answered.
        return !((question?.correct == 0 || currentEntity?.correct == 4) && !examMode)
    }

    private fun currentFragment(): BaseWorkFragment? {
        val vp = findViewById<ExamControlViewPager>(R.id.vp_exam_work)
        // Can return null when the adapter holds no fragment for the current index, and
        // showResultOrRun then takes the fallback.
        return pagerAdapter.getFragment(vp.currentItem)
    }

    override fun showAnswerCard() {
        if (questionList.isEmpty()) {
            return
        }
        val vp = findViewById<ExamControlViewPager>(R.id.vp_exam_work)
        // Guards the cards lookup below, which indexes the list by the pager position.
        if (vp.currentItem > questionList.size - 1) {
            return
        }
        // 更新卡片状态
        val cards: MutableList<ExamCardEntity> = ArrayList(questionList.size)
        // After the loop, this holds the last question in list order whose status is neither 0 nor
        // 4.
        var lastDoneEntity: ExamQuestionEntity? = null
        for (q in questionList) {
            cards.add(ExamCardEntity(q.questionId, q.sequence, q.correct, q.questionType ?: ""))
            if (q.correct != 0 && q.correct != 4) {
                lastDoneEntity = q
            }
        }
        var correctStatus = true
        // correctStatus turns false when that question has sub-questions and at least one of them
        // is still unanswered (status 0 or 4).
        if (hasSubQuestions(lastDoneEntity)) {
            for (sub in lastDoneEntity!!.subQuestions) {
                if (sub.correct == 0 || sub.correct == 4) {
                    correctStatus = false
                    break
                }
            }
        }
        // The cards are built in list order, so the pager index selects the card of the visible
        // question.
        val c = cards[vp.currentItem]
        try {
            ExamAnswerCardDialog(this, cards, c, this, correctStatus, examMode).show()
        } catch (e: Exception) {
        }
    }

    /**
     * 设置收藏状态，收藏 收藏成功 取消收藏
     */
    override fun setFavoriteState(fav: Boolean) {
        if (isPageDestroyed()) {
            return
        }
        // Writes the result into the in-memory question as well, so refreshToolbar shows the right
        // state when the user returns to it.
        currentEntity?.favorite = if (fav) 1 else 0
        findViewById<ExamToolbarView>(R.id.exam_tool_bar).setFavChecked(fav)
    }

    // 空数据提示
    override fun showEmptyState(noData: Boolean) {
        if (isPageDestroyed()) {
            return
        }
        // Hides the guide, result button, pager and toolbar, and shows only the no-data layout
        // without its retry button.
        findViewById<ImageView>(R.id.iv_question_guide).visibility = View.GONE

        findViewById<TextView>(R.id.tv_go_result).visibility = View.GONE
        findViewById<ExamControlViewPager>(R.id.vp_exam_work).visibility = View.GONE
        findViewById<ExamToolbarView>(R.id.exam_tool_bar).visibility = View.GONE
        findViewById<SunlandNoNetworkLayout>(R.id.no_data).visibility = View.VISIBLE
        findViewById<SunlandNoNetworkLayout>(R.id.no_data).setButtonVisible(false)
        // noData true means the load returned no questions; false is used for a failed load.
        val tips = if (noData) "该知识点下暂时没有题，换个知识点练习吧~" else "好像出了点问题，请重新试下~"
        findViewById<SunlandNoNetworkLayout>(R.id.no_data).setNoNetworkTips(tips)
    }

    override fun onPaperRefreshed() {
        // Only exam mode moves on to the result page, and only while the activity is not
        // finishing.
        if (!isFinishing && !isDestroyed && examMode) {
            goToResultPage()
        }
    }

    private fun isPageDestroyed(): Boolean {
        return isFinishing || isDestroyed
    }

    private fun submitPendingAnswers(answerState: String) {
        // The map is cleared before the request is made, so entries are not sent twice even if the
        // request fails. An empty collection makes no request.
        val submitList = SubmitAnswerHelper.collectSubmitAnswers(toSubmitList.values, examMode)
        toSubmitList.clear()
        if (submitList.isNotEmpty()) {
            presenter.submitAnswers(lastLevelNodeId, paperId, answerState, submitList, questionStatus)
        }
    }

    /**
     * 重新练习请求，跳转做题
     */
    private fun restartExercise() {
        // Both homework types relaunch through Navigator with 1 as the last argument. The
        // chapter-style types reopen this activity through ARouter with resetFlag 1. An unknown
        // status launches nothing, but the activity still finishes.
        dispatchByType(
            { Navigator.startGroupWorkPractice(this, roundId, paperCode.toString(), "", groupId, analysisMode, examMode, 1) },
            { Navigator.startSingleWorkPractice(this, paperCode.toString(), teachUnitId, 1, analysisMode, examMode) },
            {
                ARouter.getInstance().build("/course/ExamWorkActivity")
                    .withString("questionStatus", questionStatus)
                    .withInt("lastLevelNodeId", lastLevelNodeId)
                    .withInt("resetFlag", 1)
                    .navigation(this)
            }
        )
        finish()
    }

    /**
     * 跳转到结果页
     */
    private fun goToResultPage() {
        // Each status opens its own result screen with the record id from bindPaperData; an
        // unknown status just closes the activity.
        dispatchByType(
            { Navigator.openExerciseRecord(paperCode, roundId, groupId, paperId) },
            { Navigator.openHomework(this, paperCode.toString(), teachUnitId, paperId, false, true) },
            { Navigator.openFinishedExercise(lastLevelNodeId, questionStatus) }
        )
        finish()
    }

    /**
     * 加载试卷内容
     */
    private fun loadPaperContent() {
        presenter = ExamPresenter(this)
        // 1 means plain practice; exam mode and analysis mode both send 2.
        val isReviewMode = if (!examMode && !analysisMode) 1 else 2
        dispatchByType(
            { presenter.loadGroupPaper(paperCode, roundId, groupId, resetFlag, isReviewMode, "/groupExercise/paperContent", resultCacheKey) },
            { presenter.loadHomeworkPaper(paperCode, teachUnitId, resetFlag, isReviewMode, "/assignments/paperContent", resultCacheKey) },
            { presenter.loadChapterPaper(lastLevelNodeId, resetFlag, questionStatus, resultCacheKey) }
        )
    }

    private fun shouldTriggerBatchSubmit() {
        // Practice answers are flushed in groups: once 10 distinct question ids are pending, they
        // are sent as PARTIAL. Exam mode never flushes here.
        if (!examMode && toSubmitList.size >= 10) {
            submitPendingAnswers("PARTIAL")
        }
    }

    /**
     * Maps questionStatus to one of three actions; any other value, including an empty one, runs
     * none of them.
     */
    private fun dispatchByType(
        onGroupHomework: () -> Unit,
        onExamHomework: () -> Unit,
        onNormal: () -> Unit
    ) {
        when (questionStatus) {
            "QUESTION_GROUP_HOMEWORK" -> onGroupHomework()
            "QUESTION_EXAM_HOMEWORK" -> onExamHomework()
            "CHAPTER_EXERCISE", "STUDY_REPORT", "QUESTION_CHIP_EXERCISE" -> onNormal()
            else -> {}
        }
    }

    /**
     * 初始化UI
     */
    private fun initViews() {
        initQuestionTypeFlags()
        initListeners()
    }

    // 初始化题型标记
    private fun initQuestionTypeFlags() {
        // Every listed type starts as true; the map is passed to QuestionGuide with the current
        // type each time a guide may be shown.
        questionTypeFlags["MULTI_CHOICE"] = true
        questionTypeFlags["ORDER_FILL_BLANK"] = true
        questionTypeFlags["COMPREHENSIVE"] = true
        questionTypeFlags["MANY_TO_MANY"] = true
        questionTypeFlags["ESSAY"] = true
        questionTypeFlags["JUDGE_ESSAY"] = true
    }
    private fun initListeners() {
        // An empty listener makes the guide overlay clickable, so taps on it are consumed instead
        // of reaching the views beneath.
        findViewById<ImageView>(R.id.iv_question_guide).setOnClickListener { }
        findViewById<ExamToolbarView>(R.id.exam_tool_bar).setTitleListener(this)
        findViewById<TextView>(R.id.tv_go_result).setOnClickListener {
            onResultButtonClick()
        }
        findViewById<ImageView>(R.id.iv_setting_guide).setOnClickListener {
            // Dismissing the setting guide is stored, so it is not shown again, and the question
            // guide it was holding back then appears.
            UserUtils.setShowSettingGuide(this, false)
            findViewById<ImageView>(R.id.iv_setting_guide).visibility = View.GONE
            showGuideOrDelay()
        }
        findViewById<ExamControlViewPager>(R.id.vp_exam_work)
            .addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    removeLottieTip()
                }

                override fun onPageSelected(position: Int) {
                    // Assumes sequence equals position + 1; for example, on page 2 a current
                    // sequence of 3 means the question changed, so state is updated.
                    if (currentEntity != null && currentEntity!!.sequence == position + 1) {
                        return
                    }
                    currentEntity = questionList[position]
                    showResultOrRun {
                        findViewById<TextView>(R.id.tv_go_result).visibility = View.GONE
                    }
                    refreshToolbar()
                }
            })
    }

    private fun onResultButtonClick() {
        // Practice mode goes straight to results; exam mode submits through onSubmitEvent.
        if (!examMode) {
            goToResultPage()
            return
        }
        // When isAllNoAnswer returns true the paper is submitted directly; otherwise the user
        // confirms first.
        if (SubmitAnswerHelper.isAllNoAnswer(questionList)) {
            onSubmitEvent(null)
        } else {
            showConfirmDialog("检测到您还有未答的题目，确认是否提交？") {
                onSubmitEvent(null)
            }
        }
    }

    /**
     * 显示是否退出确认
     */
    private fun showConfirmDialog(content: String, block: () -> Unit) {
        // Every caller gets the same title and buttons; only the message and the action on confirm
        // vary.
        val builder = BaseDialog.DialogBuilder(this)
        builder.setTitle("确认退出")
        builder.setMessage(content)
        builder.setNegativeText("取消")
        builder.setPositiveText("确定")
        builder.setPositiveClickListener { block() }
        builder.create().show()
    }

    private fun bindPaperData(paper: ExamRecordEntity) {
        // The record id becomes paperId, which is used for later submissions and result
        // navigation.
        questionList = paper.questionList
        paperId = paper.recordId
        // 更新新的记录 id
        totalCount = questionList.size
        lastPosition = paper.lastPositionSequence
        lastSubPosition = paper.lastPositionSubSequence
    }

    /**
     * 是否有大题小题
     */
    private fun hasSubQuestions(q: ExamQuestionEntity?): Boolean {
        // A null question or a null or empty sub-question list counts as having none.
        return !CollectionUtils.isEmpty(q?.subQuestions)
    }

    private fun refreshToolbar() {
        // Sequence 0 is shown when no question is current.
        findViewById<ExamToolbarView>(R.id.exam_tool_bar).updateIndex(currentEntity?.sequence ?: 0, totalCount)
        findViewById<ExamToolbarView>(R.id.exam_tool_bar).setFavChecked(currentEntity?.favorite == 1)
    }

    /**
     * 在考试模式下控制提交按钮的显示
     */
    fun showSubmitButton(show: Boolean) {
        // Has no effect outside exam mode.
        if (examMode) {
            if (show) {
                findViewById<TextView>(R.id.tv_go_result).text = "提交"
                findViewById<TextView>(R.id.tv_go_result).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_go_result).visibility = View.GONE
            }
        }
    }

    /**
     * 切换到下一题
     */
    fun goToNextQuestion() {
        DensityUtils.hideKeyboard(this, currentFocus)
        var index: Int
        val vp = findViewById<ExamControlViewPager>(R.id.vp_exam_work)
        val status = questionList[vp.currentItem].correct
        // In practice mode the pager advances only after the current question is answered (status
        // not 0 or 4); exam mode always advances.
        if (status != 0 && status != 4 || examMode) {
            index = vp.currentItem + 1
            findViewById<ExamControlViewPager>(R.id.vp_exam_work).setCurrentItem(index)
            // Reads back the index the pager actually settled on, because setCurrentItem on the
            // last page leaves it unchanged.
            index = findViewById<ExamControlViewPager>(R.id.vp_exam_work).currentItem
            currentEntity = questionList[index]
            refreshToolbar()
            showQuestionGuide(0)
            "滑动后的currentItem" + index + ",所有题目的个数" + questionList.size.toString()
            showResultOrRun { findViewById<TextView>(R.id.tv_go_result).visibility = View.GONE }
        }
    }

    /**
     * 移除选项错误提示动画
     */
    fun removeLottieTip() {
        // The field is cleared first, so repeated calls, such as the 5-second timer after a manual
        // removal, return early.
        if (lottieView == null) {
            return
        }
        val gLottieView = lottieView ?: return
        lottieView = null
        // The ValueAnimator driving progress is kept in the view tag and must be cancelled, or it
        // keeps running after the view is gone.
        val animator = gLottieView.tag as? ValueAnimator
        animator?.cancel()
        gLottieView.setTag(null)
        gLottieView.cancelAnimation()
        gLottieView.removeAllUpdateListeners()
        gLottieView.removeAllAnimatorListeners()
        // The view is detached from its parent 50 ms later, after the animation has been
        // cancelled.
        gLottieView.postDelayed({
            val viewGroup = gLottieView.parent as? ViewGroup
            viewGroup?.removeView(gLottieView)
        }, 50L)
    }

    /**
     * 显示选项错误提示动画，5 秒后自动移除
     */
    fun showLottieTip() {
        // Only one tip exists at a time; calls while one is showing do nothing.
        if (lottieView == null) {
            lottieView = LottieAnimationView(applicationContext)
            val colorRes = if (UserUtils.isNightMode(this)) R.color.color_value_t50_ffffff else R.color.color_value_666666
            val colorFilter = SimpleColorFilter(resources.getColor(colorRes))
            val keyPath = KeyPath("**")
            val callback = LottieValueCallback<ColorFilter>(colorFilter)
            lottieView?.setAnimation(R.raw.json_exam_choose_error_option_make_user_scroll_top_tip)
            lottieView?.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback)
            val params = RelativeLayout.LayoutParams(
                DensityUtils.dp2px(this, 25f).toInt(),
                DensityUtils.dp2px(this, 40f).toInt()
            )
            params.bottomMargin = DensityUtils.dp2px(this, 55f).toInt()
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            // The tip is attached only when the content root is a RelativeLayout, at 25 by 40 dp,
            // centered, 55 dp above the bottom.
            val content = findViewById<View>(android.R.id.content) as? ViewGroup
            val root = content?.getChildAt(0) as? RelativeLayout
            root?.addView(lottieView, params)
            // Progress is driven by hand from 0 to 1 every 2000 ms and repeats without end until
            // removeLottieTip cancels it.
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.interpolator = LinearInterpolator()
            animator.repeatCount = ValueAnimator.INFINITE
            animator.duration = 2000L
            lottieView?.tag = animator
            animator.addUpdateListener {
                lottieView?.progress = it.animatedValue as Float
            }
            animator.start()
            Handler().postDelayed({ removeLottieTip() }, 5000L)
        }
    }

    /**
     * 弹出底部框
     *
     * @param position position
     */
    fun showPageDialog(position: Int) {
        try {
            ExamPageDialog(this, position).show()
        } catch (e: Exception) {
        }
    }

    private fun showQuestionGuide(delay: Long) {
        // The guide is shown only for a question that is unanswered (status 0 or 4).
        currentEntity ?: return
        if (currentEntity!!.correct == 0 || currentEntity!!.correct == 4) {
            val typeNormal = currentEntity?.questionType ?: ""
            QuestionGuide.showGuide(findViewById<ImageView>(R.id.iv_question_guide), typeNormal, this, questionTypeFlags, delay)
        }
    }

    fun isExamMode(): Boolean = examMode

    fun isAnalysisMode(): Boolean = analysisMode

    /**
     * Worked example: position 3 with no sub-progress opens index 3, the question after the third;
     * with sub-progress it opens index 2, the partly done third question. A position of 0 or past
     * the end opens index 0.
     */
    private fun applyPosition(position: Int, subQuestionCompleteCount: Int) {
        var targetPosition = position
        if (targetPosition == 0 || targetPosition >= questionList.size) {
            targetPosition = 0
        } else if (subQuestionCompleteCount != 0) {
            targetPosition--
        }
        findViewById<ExamControlViewPager>(R.id.vp_exam_work)?.setCurrentItem(targetPosition, false)
        // 是否显示设置引导
        if (UserUtils.isShowSettingGuide(this)) {
            findViewById<ImageView>(R.id.iv_setting_guide).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_setting_guide).visibility = View.GONE
            showGuideOrDelay()
        }
        currentEntity = questionList[findViewById<ExamControlViewPager>(R.id.vp_exam_work)?.currentItem ?: 0]
        refreshToolbar()
    }

    private fun showGuideOrDelay() {
        // When resuming a saved position, the user gets a toast and the question guide is delayed
        // by 3000 ms.
        if (lastPosition == 0 || lastPosition >= questionList.size) {
            showQuestionGuide(0)
        } else {
            ToastUtils.showShort(this, "已定位至上次做题位置，继续练习")
            showQuestionGuide(3000)
        }
    }

    /** 记录已作答题目，答完最后一题时提交 */
    fun recordAnswer(hasDoneEntity: ExamQuestionEntity) {
        // Merging depends on what is already stored: if the stored entry has sub-questions, the
        // first sub-question of hasDoneEntity replaces the one with the same id or is appended.
        // Otherwise the whole entity is stored, overwriting any earlier answer to that id.
        val details = toSubmitList[hasDoneEntity.questionId]
        val hasSubQuestion = hasSubQuestions(details)
        // 大题判断
        if (hasSubQuestion) {
            val subQuestions = details!!.subQuestions
            var containsItem = false
            for (index in subQuestions.indices) {
                if (subQuestions[index].questionId == hasDoneEntity.subQuestions[0].questionId) {
                    // 当前提交的小题
                    subQuestions[index] = hasDoneEntity.subQuestions[0]
                    containsItem = true
                    break
                }
            }
            if (!containsItem) {
                subQuestions.add(hasDoneEntity.subQuestions[0])
            }
        } else {
            // 记录提交状态
            toSubmitList[hasDoneEntity.questionId] = hasDoneEntity
        }
        // The paper counts as finished when the answered question is the last one and it either
        // has no sub-questions or its last sub-question id matches the last sub-question of that
        // final question.
        val lastQuestion = questionList.last()
        val isLastQuestion = lastQuestion.questionId == hasDoneEntity.questionId
        val isSingleComplete = isLastQuestion && CollectionUtils.isEmpty(hasDoneEntity.subQuestions)
        val isMutilComplete =
            !hasDoneEntity.subQuestions.isNullOrEmpty() &&
                    !lastQuestion.subQuestions.isNullOrEmpty() &&
                    isLastQuestion &&
                    lastQuestion.subQuestions?.last()?.questionId == hasDoneEntity.subQuestions?.last()?.questionId
        if (isSingleComplete || isMutilComplete) {
            if (examMode) {
                // Exam mode only offers the submit button; practice mode shows the result button
                // and sends pending answers as COMPLETE.
                findViewById<TextView>(R.id.tv_go_result).text = "提交"
                findViewById<TextView>(R.id.tv_go_result).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_go_result).visibility = View.VISIBLE
                submitPendingAnswers("COMPLETE")
            }
        } else {
            shouldTriggerBatchSubmit()
        }
    }

    /** 提交单题作答结果 */
    fun submitQuestion(
        resultCode: Int,
        currentId: Int,
        type: Int,
        answerStatus: Int,
        questionType: String,
        answer: String,
        paperType: Int,
        callback: JsonCallback3
    ) {
        // Chapter, report and chip exercises send lastLevelNodeId; both homework types send the
        // caller's resultCode; any other status sends -1.
        val resourceId = when (questionStatus) {
            "CHAPTER_EXERCISE" -> lastLevelNodeId
            "QUESTION_GROUP_HOMEWORK", "QUESTION_EXAM_HOMEWORK" -> resultCode
            "STUDY_REPORT" -> lastLevelNodeId
            "QUESTION_CHIP_EXERCISE" -> lastLevelNodeId
            else -> -1
        }
        presenter.submitSingleAnswer(
            resourceId, currentId, answerStatus, type, questionType,
            answer, paperType, paperId, callback
        )
    }

    private fun bindNightModel() {
        // Sets the content view through data binding; every findViewById in this activity depends
        // on this having run.
        val binding = DataBindingUtil.setContentView<ActivityExamWorkBinding>(this, R.layout.activity_exam_work)
        // The model is scoped to this activity through ViewModelProviders, so it outlives
        // configuration changes.
        nightModel = ViewModelProviders.of(this).get(DayNightModel::class.java)
        binding.setDayNightModel(nightModel)
        // Without a lifecycle owner, the binding would not observe nightModel's LiveData updates.
        binding.lifecycleOwner = this
    }
}
