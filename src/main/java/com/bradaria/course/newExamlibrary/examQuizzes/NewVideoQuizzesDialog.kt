/*
 * Runs a quiz as a dialog-styled activity: it loads a quiz paper or a past answer record, pages
 * through the questions, saves each page's answers locally, tracks them on an answer card and
 * submits them. onCreate reads the intent extras and sizes the window as a bottom sheet or a
 * right-side panel. initViewPager then builds the pager and asks ExamPresenter to load data. When
 * the paper arrives in onExamPaperLoaded, the questions, lastQuestionNumber, answer card items and
 * counters are filled, and the pager jumps to a stored question. Navigation, answer-card and
 * submit actions first store the current fragment's answers through submitAnswer, which also
 * refreshes the matching answer card status. Submission compares the stored answer count with
 * itemCount minus essayCount.
 */
package com.bradaria.course.newExamlibrary.examQuizzes

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.bradaria.core.greendao.dao.DownloadStateEntity
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.ToastUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.ExamFragmentActions
import com.bradaria.course.R
import com.bradaria.course.entity.ExamPointLabelEntity
import com.bradaria.course.entity.IntelliPushResultEntity
import com.bradaria.course.entity.WrongQuestionLableEntity
import com.bradaria.course.exam.ExamActivity
import com.bradaria.course.exam.ExamAnswerEntity
import com.bradaria.course.exam.ExamAnswerRequest
import com.bradaria.course.exam.ExamAnswerUtils
import com.bradaria.course.exam.ExamBaseFragment
import com.bradaria.course.exam.ExamHelper
import com.bradaria.course.exam.ExamQuestionEntity
import com.bradaria.course.exam.ExamRecordEntity
import com.bradaria.course.newExamlibrary.AiRobotDialog
import com.bradaria.course.newExamlibrary.AnswerCardItem
import com.bradaria.course.newExamlibrary.AnswerSubmitListener
import com.bradaria.course.ui.vip.exercise.CorrectMistakeDialog
import com.bradaria.course.newExamlibrary.ExamPageListener
import com.bradaria.course.newExamlibrary.NewExamAnswerCardDialog
import com.bradaria.course.newExamlibrary.NewExamTitleView
import com.bradaria.course.newExamlibrary.NewVideoQuizzesBackDialog
import com.bradaria.course.newExamlibrary.QuizzesPresenter
import com.bradaria.course.newExamlibrary.homework.ExamPagerAdapter
import com.bradaria.course.newExamlibrary.questionResult.ExamResultDialog
import com.bradaria.course.ui.video.VideoFloatPresenter
import com.bradaria.course.ui.video.VideoPlayerControl
import com.bradaria.course.ui.vip.homework.HomeworkQuestionViewPager
import kotlinx.android.synthetic.main.item_video_new_quizzes_dialog.*

@Route(path = "/course/NewVideoQuizzesDialog")
class NewVideoQuizzesDialog: BaseActivity(), ExamQuizzesCallback, NewExamTitleView.ExamTitleListener,
    HomeworkQuestionViewPager.ChangeViewCallback, VideoPlayerControl,
        AnswerSubmitListener, ExamFavoriteListener, ExamPageListener, ExamQuizzesListener {
    // Record id from the intent; applyExamInfo later replaces it with the loaded record's id, and
    // it keys local answer storage, the pager adapter and submission.
    private var reocrdId:Int = 0
    private var orientation:Int = 0//0:竖屏  1:横屏
    // Defaults to 1 when the extra is absent; initViewPager loads nothing for values other than 1
    // or 2.
    private var from:Int = 0//1:随练 2:查看我的解答
    private var teachUnitId:Int = 0
    private var paperCode:String?= null
    private var examId:Int = 0
    private var courseName:String?= null
    private var relId:String?= null
    private var isOnlive = true
    private var selectQuestionId:Int = 0
    // Stays 0 and is compared with orientation in onCreate to choose between the bottom-sheet and
    // side-panel window layouts.
    private var portraitOrientation = 0
    // When true, the guide overlay stays hidden, answer card requests are ignored, back and finish
    // skip the exit dialog, and tracking uses the answerOfQuestion category.
    private var answerMode = false
    private var presenter: QuizzesPresenter? = null
    private var mistakeDialog: CorrectMistakeDialog? = null
    private var isNewQuizzes:Boolean=false
    private var pagerAdapter: ExamPagerAdapter? = null
    private var showTitle = false
    private var orientationListener:OrientationEventListener?= null
    private var orientationHelper: VideoFloatPresenter?= null
    private var aiRobotDialog:AiRobotDialog?=null
    private var showExitDialog = true
    // Filled by addAll in onExamPaperLoaded and shared by reference with the pager adapter;
    // currentIndex indexes into it.
    private var questions = arrayListOf<ExamQuestionEntity>()
    // Set from the pager in onPageSelected; the favorite, wrong-mark and correction actions act on
    // the question at this index.
    private var currentIndex = 0
    private var answerCardItems = arrayListOf<AnswerCardItem>()
    // Number of answer card entries: one per simple question and one per sub-question of a group
    // question.
    private var questionCount = 0
    // Number of answerable units: blanks, JUDGE_ESSAY children and single questions each count 1,
    // so one question can add several.
    private var itemCount = 0
    // Counts ESSAY questions with canAnswer 0. The expected stored answer count is itemCount minus
    // essayCount.
    private var essayCount = 0
    // Sequence of the last question, or of its last sub-question when it has any; passed to the
    // pager adapter.
    private var lastQuestionNumber = 0
    private var examPresenter:ExamPresenter?= null
    // Reloaded from local storage by loadSavedAnswers and sent as-is by submitAnswers.
    private var answers = arrayListOf<ExamAnswerEntity>()

    // The no-title window feature is requested before setContentView because Android rejects
    // feature requests once content has been added.
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.item_video_new_quizzes_dialog)
        super.onCreate(savedInstanceState)
        readIntentExtras()
        val window = window
        val lp = window.attributes
        // Portrait (orientation 0) gives a 455dp-high sheet anchored to the bottom at full width;
        // any other value gives a 375dp-wide panel on the right at full height.
        if (orientation == portraitOrientation) {
            window.setGravity(Gravity.BOTTOM)
            lp.height = DensityUtils.dip2px(this, 455f).toInt()
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            window.setGravity(Gravity.RIGHT)
            lp.width = DensityUtils.dip2px(this, 375f).toInt()
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        answerMode = false
        // The changed attributes take effect only once they are assigned back to the window.
        window.attributes = lp
        presenter = QuizzesPresenter.getInstance()
        // Runs after readIntentExtras, because the adapter and the load call use from, paperCode,
        // teachUnitId and the record id.
        initViewPager()
    }
    // Defaults are used when extras are missing: from becomes 1, isOnlive true and isNewQuizzes
    // false; the string extras may stay null.
    private fun readIntentExtras(){
        val intent = intent
        reocrdId = intent.getIntExtra("recordId", 0)
        orientation = intent.getIntExtra("orientation", 0)
        from = intent.getIntExtra("from", 1)
        teachUnitId = intent.getIntExtra("teachUnitId", 0)
        intent.getIntExtra("teacherId", 0)
        paperCode = intent.getStringExtra("paperCode")
        courseName = intent.getStringExtra("courseName")
        relId = intent.getStringExtra("relId")
        isOnlive = intent.getBooleanExtra("isOnlive", true)
        selectQuestionId = intent.getIntExtra("selectQuestionId", 0)
        isNewQuizzes=intent.getBooleanExtra("isNewQuizzes", false)
    }
    // Rebuilds answers from the rows stored for the record, skipping rows whose rank is 1. If
    // storage returns null, it returns early and the previous contents of answers stay. Example:
    // stored ranks [0, 1, 0] give two answers.
    private fun loadSavedAnswers() {
        val captureAnswerStores: List<DownloadStateEntity> =
            ExamAnswerUtils.getAnswerStores(this, reocrdId)?:return
        answers.clear()
        for (i in captureAnswerStores.indices) {
            if (captureAnswerStores[i].rank != 1) {
                answers.add(netAnswerResFatch2Entity(captureAnswerStores[i]))
            }
        }
    }
    // True only when the stored answer count equals itemCount minus essayCount and every answer
    // text is non-empty. Example: itemCount 5 and essayCount 1 need exactly four non-empty stored
    // answers.
    private fun isAllAnswered(): Boolean {
        loadSavedAnswers()
        if (answers.isNullOrEmpty() || answers.size != itemCount - essayCount) {
            return false
        }
        for (i in answers.indices) {
            if (TextUtils.isEmpty(answers[i].getAnswer())) {
                return false
            }
        }
        return true
    }
    // Copies the stored row's fields into a new ExamAnswerEntity; a null row yields an empty
    // entity rather than null.
    private fun netAnswerResFatch2Entity(
        captureAnswerStore: DownloadStateEntity?
    ): ExamAnswerEntity {
        val entity = ExamAnswerEntity()
        if (null == captureAnswerStore) {
            return entity
        }
        entity.mUrlKey=captureAnswerStore.label
        entity.mRank=captureAnswerStore.index
        entity.mFileCount=captureAnswerStore.count
        entity.mCreateTime=captureAnswerStore.title
        entity.mRespList=captureAnswerStore.flags
        return entity
    }
    // Forwards raw orientation angles to orientationHelper. onStart creates this lazily, and
    // orientationHelper is assigned in initViewPager, so the safe call covers angles that arrive
    // before it exists.
    private fun initOrientationListener() {
        orientationListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientationNew: Int) {
                orientationHelper?.onOrientationChanged(orientationNew)
            }
        }
    }
    // The adapter starts with the still-empty questions list; onExamPaperLoaded later fills the
    // list and calls updateQuestions. from 2 loads the saved answer record, and from 1 loads
    // either the new or the old quiz format depending on isNewQuizzes.
    private fun initViewPager() {
        examPresenter = ExamPresenter(this, this);
        pagerAdapter = ExamPagerAdapter(
            questions,
            lastQuestionNumber,
            from,
            selectQuestionId,
            reocrdId,
            this,
            getSupportFragmentManager(),"QUESTION_EXAM_QUIZZES"
        )
        dialog_new_quizzes_viewpager.adapter = pagerAdapter
        dialog_new_quizzes_title.setup(true, from, showTitle, this)
        dialog_new_quizzes_viewpager.apply { setChangeViewCallback(this@NewVideoQuizzesDialog) }
        if (from == 2) {
            examPresenter?.loadAnswerRecord(reocrdId, "QUESTION_EXAM_QUIZZES")
        } else if (from == 1) {
            if (isNewQuizzes) {
                examPresenter?.loadNewQuizzes(paperCode, teachUnitId)
            } else {
                examPresenter?.loadQuizzes(paperCode, teachUnitId)
            }
        }
        orientationHelper = VideoFloatPresenter(this)
        initClickListeners()
    }
    // Deletes every locally stored answer for the record, so a freshly loaded paper starts with no
    // saved responses.
    private fun clearStoredAnswers(recordId: Int) {
        ExamAnswerUtils.deleteAnswers(this,recordId)
    }
    // Builds answerCardItems and adds to questionCount, itemCount and essayCount. The counters are
    // added to, never reset. Questions with an empty or unrecognised type get no card.
    private fun buildAnswerCards() {
        if (CollectionUtils.isEmpty(questions)) {
            return
        }
        questions.toString()
        var examQuestionExam: ExamQuestionEntity
        var questionType: String?
        for (i in questions.indices) {
            examQuestionExam = questions[i]
            questionType = examQuestionExam.questionType
            if (TextUtils.isEmpty(questionType)) {
                continue
            }
            // Group types get one card per sub-question. itemCount adds one per sub-question,
            // except COMPREHENSIVE, where each sub-question is expanded by its own type.
            if ("MANY_TO_MANY".equals(questionType)
                ||
                "READING_COMPREHENSION"
                    .equals(questionType)
                ||
                "COMPREHENSIVE".equals(questionType)
            ) {

                val subAnswerItems = buildSubAnswerItems(examQuestionExam)
                if (subAnswerItems != null) {
                    // Example: a COMPREHENSIVE question with a single choice, a fill-blank with 2
                    // blanks and a JUDGE_ESSAY with 3 children adds 6 to itemCount, 3 to
                    // questionCount and 3 cards.
                    if ("COMPREHENSIVE".equals(questionType)) {
                        val subQuestions = examQuestionExam.subQuestions ?: continue

                        for (y in subQuestions.indices) {
                            if (subQuestions[y] == null) {
                                continue
                            }
                            val subQuestionType = subQuestions[y].questionType
                            // Sub-questions whose type is null still get a card but add nothing to
                            // itemCount.
                            if (subQuestionType != null) {
                                if ("JUDGE_ESSAY" == subQuestionType) {
                                    val childSubAnswerItems =
                                        subQuestions[y].subQuestions
                                    if (childSubAnswerItems != null) {
                                        itemCount += childSubAnswerItems.size
                                    }
                                    continue
                                }
                                if ("ORDER_FILL_BLANK" == subQuestionType
                                    ||
                                    "DISORDER_FILL_BLANK" == subQuestionType
                                ) {
                                    val blankList = subQuestions[y].blankList
                                    if (blankList != null) {
                                        itemCount += blankList.size
                                    }
                                    continue
                                }
                                itemCount++
                            }
                        }
                    } else {
                        itemCount +=subAnswerItems.size
                    }
                    questionCount += subAnswerItems.size
                    answerCardItems.addAll(subAnswerItems)
                }
                
            }else if ("SINGLE_CHOICE".equals(questionType)
                ||
                "MULTI_CHOICE"
                    .equals(questionType)
                ||
                "JUDGE_CHOICE".equals(questionType)
                ||(
                    "DISORDER_FILL_BLANK".equals(questionType)
                            ||
                            "ORDER_FILL_BLANK".equals(questionType))
                ||
                "JUDGE_ESSAY".equals(questionType)||"ESSAY".equals(questionType)
            ) {
                // Among simple types, JUDGE_ESSAY counts its children and fill-blanks count their
                // blanks; each other type counts 1. Every simple question adds exactly one card.
                if ("JUDGE_ESSAY".equals(questionType)) {
                    val childSubAnswerItems = examQuestionExam.subQuestions
                    if (childSubAnswerItems != null) {
                        itemCount += childSubAnswerItems.size
                    }
                } else if (("ORDER_FILL_BLANK" == questionType) || ("DISORDER_FILL_BLANK".equals(questionType))) {
                    val blankList = examQuestionExam.blankList
                    if (blankList != null) {
                        itemCount += blankList.size
                    }
                } else {
                    itemCount++
                }
                questionCount++
                val answerCardItem = AnswerCardItem()
                answerCardItem.setCanAnswer(1)
                // An ESSAY that cannot be answered (canAnswer 0) is shown as status 2 and is left
                // out of the expected answer count through essayCount.
                if("ESSAY".equals(questionType)){
                    if(examQuestionExam.canAnswer==0) essayCount++
                    answerCardItem.setStatus( if(examQuestionExam.canAnswer==0) 2 else examQuestionExam.correct)
                    answerCardItem.setCanAnswer(examQuestionExam.canAnswer)
                }else{
                    answerCardItem.setStatus(examQuestionExam.correct)
                }
                answerCardItem.setQuestionId(examQuestionExam.questionId)
                answerCardItem.setSequence(examQuestionExam.sequence)
                answerCardItems.add(answerCardItem)
            }
        }
    }
    // Returns null when the question has no sub-questions. Otherwise it returns one card per
    // sub-question, using the sub-question's id and sequence with the parent's correct and
    // canAnswer values.
    private fun buildSubAnswerItems(question: ExamQuestionEntity): List<AnswerCardItem>? {
        val subQuestions = question.subQuestions ?: return null
        val list = ArrayList<AnswerCardItem>()
        var card: AnswerCardItem
        for (x in subQuestions.indices) {
            card = AnswerCardItem()
            if("ESSAY".equals(question.questionType)){
                card.setCanAnswer(question.canAnswer)
                card.setStatus( if(question.canAnswer==0) 2 else question.correct)
            }else{
                card.setCanAnswer(1)
                card.setStatus(question.correct)
            }
            card.setQuestionId(subQuestions[x].questionId)
            card.setSequence(subQuestions[x].sequence)
            list.add(card)
        }
        return list
    }

    // Passes the live answerCardItems list and this activity as listener; the card cannot be
    // dismissed with back, so it is left through its own controls.
    private fun showAnswerCard() {
        val dialog = NewExamAnswerCardDialog(this, R.style.shareDialogTheme, answerCardItems,this);
        dialog.setCancelable(false)

        dialog.show()

    }

    // Two-step guide overlay: tapping the first step reveals the second, and tapping the second
    // hides it and records that the guide was shown, so later launches skip it.
    private fun initClickListeners() {
        if (UserUtils.isQuizzesGuideShown(this) || answerMode) {
            dialog_new_quizzes_one.visibility = View.GONE
        }
        dialog_new_quizzes_one.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog_new_quizzes_one.visibility = View.GONE
                dialog_new_quizzes_two.visibility = View.VISIBLE
            }
        })

        dialog_new_quizzes_two.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog_new_quizzes_two.visibility = View.GONE
                UserUtils.setQuizzesGuideShown(this@NewVideoQuizzesDialog)
            }
        })

    }
    // Stores the current page's answers before opening the card, so the card status reflects what
    // is on screen.
    override fun onAnswerCardRequested(){
        if (answerMode) {
            return
        }
        val fragment = pagerAdapter?.getFragment(dialog_new_quizzes_viewpager.currentItem)
        if (null != fragment&& fragment is ExamBaseFragment) {
            submitAnswer(fragment.question, fragment.answers.orEmpty())
        }
        showAnswerCard();
    }

    // Creates the robot dialog once and reuses it; it is not shown while the activity is finishing
    // or when already visible.
    override fun showAiRobot() {
        if(aiRobotDialog!=null && aiRobotDialog!!.isShowing) return
        if(aiRobotDialog==null){
            aiRobotDialog = AiRobotDialog(this, R.style.aiRobotTheme);
        }
        if (!this.isFinishing && !aiRobotDialog!!.isShowing) {
            aiRobotDialog!!.show()
        }
    }

    // A null record or an empty question list shows the empty state and stops.
    override fun onExamPaperLoaded(examRecord: ExamRecordEntity?) {
        if(examRecord==null || CollectionUtils.isEmpty(examRecord.questionList)){
            showEmptyState(false)
            return
        }
        // applyExamInfo runs first so that reocrdId, paperCode and examId match the loaded record
        // before stored answers are cleared and the adapter is updated.
        applyExamInfo(examRecord);
        dialog_new_quizzes_title.refresh()
        clearStoredAnswers(examRecord.recordId);
        questions.addAll(examRecord.questionList)
        val size = questions.size
        val entity = questions[size - 1]
        val subQuestions = entity.subQuestions
        // Example: if the last question has sub-questions with sequences 9 and 10,
        // lastQuestionNumber is 10; with no sub-questions it is that question's own sequence.
        lastQuestionNumber = if (null == subQuestions || subQuestions.size <= 0) {
            questions[size - 1].sequence
        } else {
            subQuestions[subQuestions.size - 1].sequence
        }
        dialog_new_quizzes_viewpager.setItemNum(questions.size)
        pagerAdapter?.updateQuestions(questions, lastQuestionNumber,from,selectQuestionId,reocrdId)
        // Cards are built after the adapter update, and jumping comes last, so the stored question
        // id can be resolved against the full list.
        buildAnswerCards();
        jumpToSelectedQuestion()
    }

    // Moves relative to currentIndex, which onPageSelected keeps in step with the pager.
    override fun jumpToPreviousQuestion(){
        if(dialog_new_quizzes_viewpager.currentItem==0) return
        dialog_new_quizzes_viewpager.setCurrentItem(
            currentIndex - 1
        )
    }

    override fun jumpToNextQuestion(){
        // On the last page, the answer card opens instead of advancing.
        if(dialog_new_quizzes_viewpager.currentItem == questions.size - 1) {
            ToastUtils.showToast(this, "当前已是最后一题")
            val fragment: Fragment? =
                pagerAdapter?.getFragment(dialog_new_quizzes_viewpager.currentItem)
            if (null != fragment && fragment is ExamBaseFragment) {
                submitAnswer(fragment.question, fragment.answers.orEmpty())
            }
            showAnswerCard()
            return
        }
        // Once every expected answer is stored, moving on opens the answer card instead of
        // advancing a page.
        if(isAllAnswered()) {
            val fragment: Fragment? =
                pagerAdapter?.getFragment(dialog_new_quizzes_viewpager.currentItem)
            if (null != fragment && fragment is ExamBaseFragment) {
                submitAnswer(fragment.question, fragment.answers.orEmpty())
            }
            showAnswerCard()
            return
        }
        dialog_new_quizzes_viewpager.setCurrentItem(
            currentIndex + 1
        )
    }

    // Outside answer mode, the target comes from the state stored for the record, replacing any id
    // from the intent. An id of 0 means no jump, and an id not in the list falls back to the first
    // page.
    private fun jumpToSelectedQuestion(){
        if (!answerMode) {
            selectQuestionId = ExamHelper.getAnswerState((this),reocrdId);
        }
        if (0 == selectQuestionId) {
            return
        }
        var pos = ExamHelper.indexOfQuestion(questions, selectQuestionId)
        if (-1 == pos) {
            pos = 0
        }
        dialog_new_quizzes_viewpager.setCurrentItem(pos, false)
        dialog_new_quizzes_title.setFavorite(questions[pos].favorite==1);
    }
    // number is a question id and is mapped to a pager position. The active fragment also gets the
    // id when it implements ExamFragmentActions.
    override fun onAnswerNumberClicked(number: Int) {
        selectQuestionId = number;
        EventTracker.trackEvent(this, "click_answerSheetNumber", "doClassWork")
        val pos = ExamHelper.indexOfQuestion(questions, number)
        val viewPager = dialog_new_quizzes_viewpager
        if (null != viewPager) {
            viewPager!!.setCurrentItem(pos, false)
            val fragment: ExamBaseFragment? = ExamActivity.findActiveFragment(supportFragmentManager)
            if (null != fragment && fragment.isAdded && fragment is ExamFragmentActions) {
                (fragment as ExamFragmentActions).setSelectedId(number)
            }
        }
    }

    // Behaves like jumpToNextQuestion without the toast: on the last page, or when all answers are
    // stored, it saves the current page and opens the card, and otherwise it advances from the
    // pager's current item.
    fun onNextClicked() {
        val viewPager = dialog_new_quizzes_viewpager
        val position = dialog_new_quizzes_viewpager.currentItem
        if (position == questions.size - 1) {
            val fragment: Fragment? =
                pagerAdapter?.getFragment(dialog_new_quizzes_viewpager.currentItem)
            if (null != fragment && fragment is ExamBaseFragment) {
                submitAnswer(fragment.question, fragment.answers.orEmpty())
            }
            showAnswerCard()
            return
        }
        if(isAllAnswered()) {
            val fragment: Fragment? =
                pagerAdapter?.getFragment(dialog_new_quizzes_viewpager.currentItem)
            if (null != fragment && fragment is ExamBaseFragment) {
                submitAnswer(fragment.question, fragment.answers.orEmpty())
            }
            showAnswerCard()
            return
        }
        viewPager.setCurrentItem(
            viewPager.currentItem + 1
        )
    }

    // Nothing happens on the first page. When every answer is already stored, it opens the answer
    // card rather than going back.
    fun onPreviousClicked() {
        val position = dialog_new_quizzes_viewpager.currentItem
        if (position == 0) {
            return
        }
        if(isAllAnswered()) {
            val fragment: Fragment? =
                pagerAdapter?.getFragment(dialog_new_quizzes_viewpager.currentItem)
            if (null != fragment && fragment is ExamBaseFragment) {
                submitAnswer(fragment.question, fragment.answers.orEmpty())
            }
            showAnswerCard()
            return
        }
        dialog_new_quizzes_viewpager.setCurrentItem(position-1)
    }

    // Example: with itemCount 6 and essayCount 1, five stored answers submit directly. Any other
    // count opens a confirmation dialog whose listener is this activity, so confirming reaches
    // submitAnswers.
    override fun onSubmitAnswers() {
        EventTracker.trackEvent(this, "click_saveAnswerSheet", "doClassWork");
        loadSavedAnswers()
        if(answers.size==itemCount - essayCount){
            submitAnswers();
        }else{
            var newQuizzesSubmitAnswerDialog = NewQuizzesSubmitAnswerDialog(this, R.style.commonDialogTheme, this);
            newQuizzesSubmitAnswerDialog.setCancelable(false);
            newQuizzesSubmitAnswerDialog.show();
            newQuizzesSubmitAnswerDialog.setConfirmText("确认提交");
        }
        return
    }

    // Sends the answers list as last loaded from storage, so callers reload it first through
    // loadSavedAnswers.
    override fun submitAnswers(){
        examPresenter?.submitAnswers(answers, reocrdId, "QUESTION_EXAM_QUIZZES")
    }

    // Saves the responses locally for the record and the current student, then updates the answer
    // card. If nothing converts to stored rows it returns before touching the card, and a null
    // question skips only the card update.
    fun submitAnswer(question: ExamQuestionEntity?, responses: List<ExamAnswerEntity>) {
        var request = ExamAnswerRequest();
        request.setAnswers(responses);
        request.setRecordId(reocrdId);
        request.setUserId(UserUtils.getStudentId(this).toString());
        var storeEntities = ExamAnswerUtils.buildAnswerStores(request)?:return
        val length = storeEntities.size
        if (length < 1) {
            return
        }
        for (i in 0 until length) {
            ExamAnswerUtils.upsertAnswer(this, storeEntities[i])
        }
        if (question == null) {
            return
        }
        val questionType = question.questionType
        // Group questions update each sub-question's own card.
        if("MANY_TO_MANY".equals(questionType)||"READING_COMPREHENSION"
                .equals(questionType)||"COMPREHENSIVE".equals(questionType)){
            val subQuestions = question.subQuestions
            val len2 = subQuestions.size
            for (k in 0 until len2) {
                updateAnswerCardStatus(
                    subQuestions[k].questionId,
                    subQuestions[k].studentAnswer, question.canAnswer
                )
            }
        }else if("JUDGE_ESSAY" == questionType){
            val subQuestions = question.subQuestions
            var len2 = subQuestions.size
            for (i in 0 until len2) {
                updateAnswerCardStatus(
                    question.questionId,
                    subQuestions[i].studentAnswer, question.canAnswer
                )
            }
        }else if("ORDER_FILL_BLANK".equals(questionType)||"DISORDER_FILL_BLANK".equals(questionType)){
            var blankList = question.blankList
            var len2 = blankList.size
            for (j in 0 until len2) {
                updateAnswerCardStatus(
                    question.questionId,
                    blankList[j].answer, question.canAnswer
                )
            }
        }else{
            updateAnswerCardStatus(question.questionId,question.studentAnswer, question.canAnswer)
        }
    }


    override fun submitSuccess() {

    }

    // The presenter is told the quiz finished, keyed by examId for new quizzes or paperCode
    // otherwise. The result dialog is skipped if the activity is finishing or destroyed, because a
    // dialog cannot attach to a dead window.
    override fun showResultDialog() {
        if (isNewQuizzes) {
            presenter?.onQuizzesFinished(examId.toString(), reocrdId)
        } else {
            presenter?.onQuizzesFinished(paperCode, reocrdId)
        }
        if (this.isFinishing || isDestroyed) return
        val dialog = ExamResultDialog(this, R.style.reportShareDialogTheme, reocrdId, teachUnitId, true, courseName, relId, isOnlive, "QUESTION_EXAM_QUIZZES");
        dialog.show();
    }

    // Ignored when currentIndex is outside the list. Otherwise it updates the title icon and the
    // local favorite flag (1 or 0) of the current question.
    override fun updateCurrentFavorite(favorite: Boolean){
        if (questions.size <= currentIndex) {
            return
        }

        dialog_new_quizzes_title.setFavorite(favorite)
        questions[currentIndex].favorite=if(favorite) 1 else 0
    }

    // Acts on the current question whatever questionId is passed.
    override fun clearCurrentFavorite(questionId: Int){
        updateCurrentFavorite(false)
    }

    // Both cases show the placeholder layout; only the non-error case also swaps in the
    // empty-content image and text.
    override fun showEmptyState(hasError: Boolean){
        if(hasError){
            activity_new_homework_nodata_layout.visibility = View.VISIBLE
        }else{
            activity_new_homework_nodata_layout.visibility = View.VISIBLE
            iv_no_network_picture.setImageResource(R.drawable.sunland_empty_pic)
            tv_no_network_tips.text = "该分类下暂时还没有内容哦~"
        }
    }
    // A new correction dialog is built for each click, carrying the current question id, answer
    // mode and window orientation, and it cannot be closed by touching outside.
    override fun onWrongButtonClicked() {
        if (questions.size <= currentIndex) return
        if (answerMode) {
            EventTracker.trackEvent(
                this,
                "click_wrongButton",
                "answerOfQuestion"
            )
        } else {
            EventTracker.trackEvent(
                this,
                "click_wrongButton",
                "doClassWork"
            )
        }
        if (mistakeDialog != null) {
            mistakeDialog = null
        }
        val style = R.style.correctMistakDialogTheme
        val intValue = questions[currentIndex].questionId
        mistakeDialog = CorrectMistakeDialog(this, style, intValue, answerMode,0,orientation);
        mistakeDialog!!.setCanceledOnTouchOutside(false)
        mistakeDialog!!.show()
    }

    // Tags the current question as WRONG, passing its index so the result can be applied to that
    // page.
    override fun markCurrentWrong(){
        if (examPresenter != null && questions.size > currentIndex) {
            if (questions[currentIndex] == null) {
                return
            }
            examPresenter!!.updateQuestionTag("WRONG", questions[currentIndex].questionId, currentIndex)
        }
    }


    // Like onAnswerCardRequested but without the answer-mode check, and it records a tracking
    // event.
    override fun onAnswerSheetClick() {
        EventTracker.trackEvent(this, "click_answerSheet", "doClassWork");
        val fragment = pagerAdapter?.getFragment(dialog_new_quizzes_viewpager.currentItem)
        if (null != fragment && fragment is ExamBaseFragment) {
            submitAnswer(fragment.question, fragment.answers.orEmpty())
        }
        showAnswerCard();
    }

    override fun onBackConfirmed() {
        EventTracker.trackEvent(this, "click_backButtonYes", "doClassWork");
        finish();
    }
    // With the exit dialog enabled and outside answer mode, leaving needs confirmation, which
    // arrives back through onBackConfirmed.
    override fun onFinish(){
        EventTracker.trackEvent(this, "click_backButton", "doClassWork");
        if(answerMode || !showExitDialog){
            finish()
        }else{
            var newQuizzesBackDialog = NewVideoQuizzesBackDialog(this, R.style.commonDialogTheme, this,0);
            newQuizzesBackDialog.setCancelable(false);
            newQuizzesBackDialog.show();
        }
    }
    // Back is consumed (true) while the confirmation dialog is shown; after finishing directly it
    // returns false. Other keys go to the default handling.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(answerMode || !showExitDialog){
                finish()
                return false
            }else{
                var newQuizzesBackDialog = NewVideoQuizzesBackDialog(this, R.style.commonDialogTheme, this,0);
                newQuizzesBackDialog.setCancelable(false);
                newQuizzesBackDialog.show();
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    // running mirrors the visible lifetime, from onStart to onStop, and the orientation listener
    // only receives angles during that time.
    override fun onStart() {
        super.onStart()
        running=true
        if(orientationListener == null) {
            initOrientationListener()
        }
        orientationListener?.enable()
    }
    override fun onStop() {
        super.onStop()
        running=false
        orientationListener?.disable()
    }
    override fun onCloseClick() {

    }
    override fun onUserNavigate() {

    }
    override fun onFloatClick() {

    }
    override fun playVideo(){

    }
    override fun onNextVideo(){

    }
    override fun showControls(){

    }
    // Finishes only when the activity's own requested orientation is landscape.
    override fun setOrientation(orientation: Int){
        if(requestedOrientation==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            finish()
        }
    }
    override fun hideControls(){

    }
    override fun seekTo(position:Int){

    }

    // isFavorite is the state before the toggle: a favorite question is sent a FAVORITE tag update
    // with its index, and a non-favorite one is saved as a favorite.
    override fun onFavoriteToggled(isFavorite: Boolean){
        if (examPresenter == null || questions.size <= currentIndex) {
            return
        }
        if (isFavorite) {
            if (answerMode) {
                EventTracker.trackEvent(
                    this,
                    "click_unsaveButton",
                    "answerOfQuestion"
                )
            } else {
                EventTracker.trackEvent(
                    this,
                    "click_unsaveButton",
                    "doClassWork"
                )
            }
            examPresenter!!.updateQuestionTag("FAVORITE", questions[currentIndex].questionId, currentIndex)
        } else {
            if (answerMode) {
                EventTracker.trackEvent(
                    this,
                    "click_saveButton",
                    "answerOfQuestion"
                )
            } else {
                EventTracker.trackEvent(
                    this,
                    "click_saveButton",
                    "doClassWork"
                )
            }
            examPresenter!!.saveFavorite(questions[currentIndex].questionId)
        }

    }
    // dismiss is skipped while finishing or destroyed. An IllegalArgumentException, which the
    // window manager throws for a window no longer attached, is swallowed.
    override fun dismissAiRobot(){
        if (!this@NewVideoQuizzesDialog.isFinishing && !this@NewVideoQuizzesDialog.isDestroyed) {
            if (aiRobotDialog != null && aiRobotDialog!!.isShowing) {
                try {
                    aiRobotDialog!!.dismiss()
                } catch (e: IllegalArgumentException) {
                    return
                }

            }
        }
    }
    override fun start(){

    }
    override fun pause(){

    }
    override fun isPlaying():Boolean{
        return false
    }

    override fun onWrongQuestionLabel(entity: WrongQuestionLableEntity){

    }

    override fun isFullScreen(): Boolean {
        return false
    }



    override fun onExamPointLabel(entity: ExamPointLabelEntity){

    }
    override fun onPlayerPrepared(){

    }
    override fun exitFullScreen(){

    }
    override fun onExamRecord(examRecord: ExamRecordEntity){

    }
    override fun setPlayIcon(icon: Int){

    }
    // Keeps currentIndex on the visible page and syncs the title's favorite icon with that
    // question's flag.
    override fun onPageSelected(position: Int){
        if (questions.size <= currentIndex) {
            return
        }
        currentIndex = position;
        dialog_new_quizzes_title.setFavorite(questions[position].favorite==1);
    }

    override fun onProgressChanged(progress: Int){

    }

    override fun onIntelliPushResult(entity: IntelliPushResultEntity){

    }
    override fun onVideoCompleted(){

    }
    override fun onRetry(){

    }
    // Copies the record's id, paper code and paper id; examId is later the key showResultDialog
    // uses for new quizzes.
    override fun applyExamInfo(examRecord: ExamRecordEntity?){
        if(examRecord==null){
            showEmptyState(false)
            return
        }
        this.reocrdId = examRecord.recordId;
        this.paperCode = examRecord.paperCode
        this.examId = examRecord.paperId
    }
    // Marks the answer card entry of the question as answered (2) or unanswered (0)
    private fun updateAnswerCardStatus(questionId:Int,answer:String?,canAnswer:Int){
        // Only the first card with a matching question id is changed. canAnswer 0 always gives
        // status 2, and otherwise an empty answer gives 0 and a non-empty one gives 2.
        if (CollectionUtils.isEmpty(answerCardItems)) {
            return
        }
        var item:AnswerCardItem?
        for(i in answerCardItems.indices){
            item = answerCardItems[i]
            if(item != null && item.getQuestionId() == questionId ){
                if(canAnswer==0){
                    item.setStatus(2)
                }else {
                    if (TextUtils.isEmpty(answer)) {
                        item.setStatus(0)
                    } else {
                        item.setStatus(2)
                    }
                }
                return
            }
        }
    }
    // running is stored on the class, so isRunning reports whether any instance is between onStart
    // and onStop.
    companion object {
        private var running:Boolean=false
        fun isRunning():Boolean{
            return running
        }
    }


}
