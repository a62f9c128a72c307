/*
 * Shows a homework paper as a pager of question pages, with an answer-card grid, navigation
 * buttons, an error-report dialog and a time display. onCreate reads the intent and loads the
 * paper, falling back to a JSON copy cached in preferences when the paper has no question list. It
 * then attaches the pager adapter, starts the time tracker and restores this paper's saved
 * seconds. An answer edit reaches onAnswerChanged, which only marks it pending; the next
 * onPageSelected submits the page just left through AnswerPresenter. Stepping past the last
 * question of an unfinished paper opens HomeworkAnswerSheetActivity, and onDestroy saves the
 * seconds under the paper id.
 */
package com.bradaria.course.ui.vip.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.AppState;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;
import com.bradaria.course.ui.vip.exercise.AnswerPresenter;
import com.bradaria.course.ui.vip.exercise.CorrectMistakeDialog;
import com.bradaria.course.ui.vip.exercise.ExerciseCallback;
import com.bradaria.course.util.ExamUtils;

import java.util.ArrayList;

public class HomeworkDetailActivity extends BaseActivity implements ExerciseCallback,
        HomeworkAnswerListener, HomeworkQuestionViewPager.ChangeViewCallback,
        View.OnClickListener, AnswerPresenter.AnswerStateListener {
    /**
     * These fields are bound by HomeworkDetailActivity_ViewBinding: btnSubmit is the next-step
     * button and lastTopic the previous-step one. All of them are null again after unbind.
     */
    Button btnSubmit;
    Button lastTopic;
    LinearLayout llAnsCardNormal;
    LinearLayout llAnsCardSelected;
    LinearLayout llCorrectMistakNormal;
    RecyclerView gridView;
    LinearLayout gridViewLayout;
    RelativeLayout rl_BottomMiddle;
    RelativeLayout noFinishLayout;
    RelativeLayout finishLayout;
    LinearLayout homeworkEmptyview;

    /**
     * The page the pager opens on, taken from the intent; 0 when the extra is absent.
     */
    private int startIndex = 0;
    /**
     * The last seconds count passed to updateUseTime; onDestroy saves it under paperId and
     * onCreate restores it from there.
     */
    private int useSeconds = 0;

    TextView tvUseTime;

    HomeworkQuestionViewPager mViewPager;

    /**
     * Set by onUserNavigate and previousQuestion, and cleared by every onPageSelected.
     */
    private boolean pageChangedByUser = false;

    /**
     * The page last reported by onPageSelected, starting at startIndex; click handlers and the
     * answer grid use it to find the current question.
     */
    private int currentIndex = 0;
    /**
     * Display text from updateUseTime, passed on to the answer sheet screen.
     */
    private String useTime;

    private QuestionDetail paper;
    private String userId;
    private TextView titleText;
    private ArrayList<QuestionDetail.QuestionListItem> questions;
    private ImageView backButton;

    /**
     * Start of the span charged to the next submitted answer; reset in onStart and after each
     * submission.
     */
    private long startTime = 0;
    private int elapsedSeconds = 0;
    private String paperId;
    private int teachUnitId;
    /**
     * Read-only mode for a finished paper: the grid shows results, answers are not submitted, and
     * next on the last page does not leave the screen.
     */
    private boolean finished;
    private HomeworkDetailFragmentPagerAdapter pagerAdapter;
    /**
     * Read from the same extra as finished. When true, the time display is hidden and loaded
     * answer cards skip the pager refresh; onDestroy also sets it.
     */
    private boolean destroyed;
    private HomeworkTimeTracker presenter;
    /**
     * True between an answer change and the next page change, which submits that answer.
     */
    private boolean pendingPageChange;
    private AnswerPresenter answerSubmitter;
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            paper = (QuestionDetail)intent.getSerializableExtra("intent_key");
            startIndex = intent.getIntExtra("startIndex", 0);
            // Starting at the opening page lets onPageSelected name the page left by the first
            // move.
            currentIndex = startIndex;
            paperId = intent.getStringExtra("paperId");
            teachUnitId = intent.getIntExtra("teachUnitId", 0);
            // Missing extras fall back to index 0, unit 0 and false for both flags; the
            // five-argument createIntent never sets isDestroy.
            finished = intent.getBooleanExtra("isDestroy", false);
            destroyed = intent.getBooleanExtra("isDestroy", false);
        }
    }

    private void refreshAnswerSheet() {
        // Posted to the UI thread; both branches rebuild a five-column grid with a new adapter
        // built on currentIndex, so the highlight matches the page at the moment the sheet opens.
        runOnUiThread(new Runnable() {
            public void run() {
                // A finished paper shows results through HomeworkAnswerResultAdapter; otherwise
                // HomeworkAnswersheetAdapter3 lets a cell tap jump to its question.
                if (finished) {
                    noFinishLayout.setVisibility(View.GONE);
                    finishLayout.setVisibility(View.VISIBLE);
                    gridView.setLayoutManager(new GridLayoutManager(HomeworkDetailActivity.this, 5));
                    HomeworkAnswerResultAdapter answerCardAdapter = new HomeworkAnswerResultAdapter(HomeworkDetailActivity.this,paper.getQuestionCards(), currentIndex);
                    gridView.setAdapter(answerCardAdapter);
                } else {
                    noFinishLayout.setVisibility(View.VISIBLE);
                    finishLayout.setVisibility(View.GONE);
                    gridView.setLayoutManager(new GridLayoutManager(HomeworkDetailActivity.this, 5));
                    HomeworkAnswersheetAdapter3 answerCardAdapter = new HomeworkAnswersheetAdapter3(HomeworkDetailActivity.this, paper.getQuestionCards(), currentIndex);
                    gridView.setAdapter(answerCardAdapter);
                }
            }
        });
    }

    /**
     * Every button and the sheet overlay route to onClick, which tells them apart by view id.
     */
    private void bindListeners() {
        mViewPager.setChangeViewCallback(this);
        llCorrectMistakNormal.setOnClickListener(this);
        rl_BottomMiddle.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        lastTopic.setOnClickListener(this);
        gridViewLayout.setOnClickListener(this);
    }

    /**
     * The normal card icon's visibility is the sheet state: visible means closed, so this branch
     * opens the sheet and rebuilds the grid, and the other branch closes it.
     */
    private void toggleAnswerSheet() {
        if (llAnsCardNormal.getVisibility()==View.VISIBLE) {
            llAnsCardNormal.setVisibility(View.GONE);
            llAnsCardSelected.setVisibility(View.VISIBLE);
            gridViewLayout.setVisibility(View.VISIBLE);
            refreshAnswerSheet();
        } else {
            llAnsCardNormal.setVisibility(View.VISIBLE);
            llAnsCardSelected.setVisibility(View.GONE);
            gridViewLayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getToolbarLayoutId() {
        return R.layout.custom_actionbar_exercise;
    }

    /**
     * Returns early on null, leaving the title and back button unset.
     */
    @Override
    protected void initActionBar(View actionBarView) {
        if (actionBarView == null) {
            return;
        }

        titleText = (TextView)actionBarView.findViewById(R.id.actionbarTitle);
        // The title comes from preferences under AppState.KEY_TITLE and is empty if never stored.
        titleText.setText(PreferenceUtils.getInstance(this).getString(AppState.KEY_TITLE, ""));
        backButton = (ImageView)actionBarView.findViewById(R.id.actionbarButtonBack);
        backButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View view) {
                finish();
            }
        });
    }

    /**
     * true hides the report button and false shows it.
     */
    public void setCorrectMistakeVisible(boolean visible) {
        if (visible) {
            llCorrectMistakNormal.setVisibility(View.GONE);
        } else {
            llCorrectMistakNormal.setVisibility(View.VISIBLE);
        }
    }

    public void loadPaper() {
        if (paper == null) {
            paper= new QuestionDetail();
        }
        if (paper.getQuestionList() == null) {
            // With no question list, the list cached under this preference key is used; an empty
            // cache shows the empty view and leaves questions null.
            String str=PreferenceUtils.getInstance(this).getString("mobile_uc/my_tiku/retrieveWorkQuestionDetailList.action","");
            if (TextUtils.isEmpty(str)) {
                homeworkEmptyview.setVisibility(View.VISIBLE);
                return;
            }
            // The cached question list keeps the answer cards of the current paper
            QuestionDetail cached = new Gson().fromJson(str, QuestionDetail.class);
            cached.setQuestionCards(paper.getQuestionCards());
            paper = cached;
        }
        if (paper != null) {
            questions = paper.getQuestionList();
        }
        // An empty list also shows the empty view, but onCreate still builds the pager on it.
        if (questions == null || questions.size() == 0) {
            homeworkEmptyview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void nextQuestion() {
        // Does nothing before the pager is bound or while the paper has no list.
        if (paper == null || mViewPager == null) {
            return;
        }

        if (paper.getQuestionList() == null) {
            return;
        }

        int current = mViewPager.getCurrentItem();
        // Index of the last question: with 10 questions it is 9, so pages 0 to 8 advance and page
        // 9 ends the paper. With an empty list it is -1 and neither branch runs.
        int numberOfQuestions = paper.getQuestionList().size() -1;
        if (current < numberOfQuestions) {
            mViewPager.setCurrentItem(current + 1);
        }
        // Only an unfinished paper leaves here. The paper is stored through
        // ExamUtils.setExamEntity, the answer sheet opens with paperId, teachUnitId and the
        // display time, and this screen closes. A finished paper stays on its last page.
        if(!finished && current == numberOfQuestions) {
            ExamUtils.setExamEntity(paper);
            Intent intent = HomeworkAnswerSheetActivity.createIntent(this, paperId, teachUnitId, useTime);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Called by HomeworkAnswersheetAdapter3 cell taps; it moves the pager and then closes the
     * sheet with the same visibility changes as toggleAnswerSheet.
     */
    @Override
    public void jumpToQuestion(int i) {
        mViewPager.setCurrentItem(i);
        runOnUiThread(new Runnable() {
            public void run() {
                llAnsCardNormal.setVisibility(View.VISIBLE);
                llAnsCardSelected.setVisibility(View.GONE);
                gridViewLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onQuestionSelected(int i) {

    }

    @Override
    public void onUserNavigate() {
        pageChangedByUser = true;
    }

    /**
     * i must be a valid index, or ArrayList.remove throws. The shortened list goes to the paper
     * and the pager, and removing the last question closes the screen.
     */
    public void removeQuestion(int i) {
        if (questions != null && questions.size() > 0) {
            questions.remove(i);
            paper.setQuestionList(questions);
            pagerAdapter.setDetail(paper);
            if (questions.size() == 0) {
                finish();
            }
        }
    }

    @Override
    public void previousQuestion() {
        // The flag is set before moving, as for any move made by the user.
        pageChangedByUser = true;
        int currentItem = mViewPager.getCurrentItem();
        String str = "lastQuestion : " + currentItem;
        // On the first page a toast is shown instead of moving.
        if (currentItem > 0) {
            mViewPager.setCurrentItem(currentItem - 1);
        }
        if (currentItem == 0) {
            runOnUiThread(new Runnable() {
                public void run() {
                    ToastUtils.show(HomeworkDetailActivity.this, "已经是第一题了");
                }
            });
        }
    }

    /**
     * Keeps the display text for the answer sheet hand-off and the seconds for onDestroy to save.
     */
    public void updateUseTime(String str, int i) {
        tvUseTime.setText(str);
        useTime = str;
        useSeconds = i;
    }

    @Override
    public void onClick(View view) {
        // Every branch but the overlay checks that currentIndex falls inside the question list. It
        // then tracks the event with the question id, or with -1 when the item at that index is
        // null.
        int id = view.getId();
        if (id == R.id.ll_correct_mistak_normal) {
            if (paper == null || paper.getQuestionList() == null) {
                return;
            }
            if (paper.getQuestionList().size() <= currentIndex) {
                return;
            }
            QuestionDetail.QuestionListItem q= paper.getQuestionList().get(currentIndex);
            if (q == null) {
                EventTracker.track(this, "click_mis_report", "assignmentpage", -1);
                return;
            }

            EventTracker.track(this, "click_mis_report", "assignmentpage",
                    paper.getQuestionList().get(currentIndex).getQuestionId());
            // The report button is hidden while the dialog is built and shown, then shown again.
            // Dialog.show returns at once, so the button reappears while the dialog is still open.
            setCorrectMistakeVisible(true);
            CorrectMistakeDialog correctMistakeDialog = new CorrectMistakeDialog(this,
                    R.style.correctMistakDialogTheme, paper.getQuestionList().get(currentIndex).getQuestionId());
            correctMistakeDialog.show();
            setCorrectMistakeVisible(false);
        } else if (id == R.id.rl_bottom_middle) {
            // The sheet toggles before the checks, so it opens or closes even when there is no
            // question to track.
            toggleAnswerSheet();
            if (paper == null || paper.getQuestionList() == null ) {
                return;
            }
            if (paper.getQuestionList().size() <= currentIndex) {
                return;
            }
            QuestionDetail.QuestionListItem q= paper.getQuestionList().get(currentIndex);
            if (q == null) {
                EventTracker.track(this, "click _answersheet", "assignmentpage", -1);
                return;
            }

            EventTracker.track(this, "click _answersheet", "assignmentpage",
                    paper.getQuestionList().get(currentIndex).getQuestionId());
        } else if (id == R.id.btn_next_step) {
            if (paper == null || paper.getQuestionList() == null) {
                return;
            }
            if (paper.getQuestionList().size() <= currentIndex) {
                return;
            }
            // nextQuestion runs before tracking, so the event is still logged after it has
            // finished the activity.
            nextQuestion();
            QuestionDetail.QuestionListItem q = paper.getQuestionList().get(currentIndex);
            if (q == null) {
                EventTracker.track(this, "click_nextline", "assignmentpage", -1);
                return;
            }
            EventTracker.track(this, "click_nextline", "assignmentpage", paper.getQuestionList().get(currentIndex).getQuestionId());
        } else if (id == R.id.btn_previous_step) {
            if (paper == null || paper.getQuestionList() == null) {
                return;
            }
            if (paper.getQuestionList().size() <= currentIndex) {
                return;
            }
            QuestionDetail.QuestionListItem q= paper.getQuestionList().get(currentIndex);
            if (q == null) {
                EventTracker.track(this, "click_previousline", "assignmentpage", -1);
            } else {
                EventTracker.track(this, "click_previousline", "assignmentpage",
                        paper.getQuestionList().get(currentIndex).getQuestionId());
            }
            // Here tracking comes first and uses the page being left.
            previousQuestion();
        } else if (id == R.id.homework_answer_layout) {
            // Tapping the open sheet's container closes it.
            runOnUiThread(new Runnable() {
                public void run() {
                    llAnsCardNormal.setVisibility(View.VISIBLE);
                    llAnsCardSelected.setVisibility(View.GONE);
                    gridViewLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout is set before super.onCreate, and ButterKnife.bind follows it, so the bound
        // views exist before anything below uses them.
        setContentView(R.layout.activity_homework_detail);
        super.onCreate(bundle);
        ButterKnife.bind(this);
        presenter = new HomeworkTimeTracker(this);
        answerSubmitter = new AnswerPresenter();
        // The presenter gets this activity as its listener before any answer can be submitted.
        answerSubmitter.attach(this);
        // readIntent must run before loadPaper, and loadPaper before the pager adapter, which is
        // built on the resulting paper and the finished flag.
        readIntent();
        loadPaper();
        pagerAdapter = new HomeworkDetailFragmentPagerAdapter(getSupportFragmentManager(),paper,finished);
        mViewPager.setAdapter(pagerAdapter);
        userId = UserUtils.getUserId(this);
        presenter.start(paperId, teachUnitId, userId);

        mViewPager.setCurrentItem(startIndex);
        // The seconds saved by onDestroy for this paperId, or 0 on the first visit; a
        // destroyed-mode screen hides the timer instead of restoring them.
        int savedSeconds = PreferenceUtils.getInstance(this).getInt(paperId, 0);
        if (!destroyed) {
            presenter.restore(savedSeconds);
        } else {
            tvUseTime.setVisibility(View.GONE);
        }
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Saves the last seconds from updateUseTime under paperId for the next onCreate to
        // restore.
        PreferenceUtils.getInstance(this).putInt(paperId, useSeconds);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Time tracking pauses while the screen is hidden and resumes in onRestart.
        presenter.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resets the answer timer, so the first answer submitted after coming back counts only
        // from here.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPageSelected(int i) {
        // The page left is the one currentIndex held before this call. Nothing is submitted until
        // onAnswerChanged has set pendingPageChange.
        int leftIndex = currentIndex;
        currentIndex = i;
        // Submit the answer of the page that was just left
        if (pendingPageChange) {
            pendingPageChange = false;
            submitAnswerAt(paper, leftIndex);
        }
        // Every page change, made by the user or not, clears the user-navigation flag.
        pageChangedByUser = false;
    }

    @Override
    public void onQuestionRemoved(int i) {
        removeQuestion(i);
    }

    /**
     * The keys here must match readIntent; this overload omits isDestroy, which the new screen
     * then reads as false.
     */
    public static Intent createIntent(Context context, QuestionDetail detail, int i, String str, int teachUnitId) {
        Intent intent = new Intent();
        intent.setClass(context, HomeworkDetailActivity.class);
        intent.putExtra("intent_key", detail);
        intent.putExtra("startIndex", i);
        intent.putExtra("paperId", str);
        intent.putExtra("teachUnitId", teachUnitId);
        return intent;
    }

    /**
     * isDestroy sets both finished and destroyed in the new screen.
     */
    public static Intent createIntent(Context context, QuestionDetail detail, int i, String str, int teachUnitId, boolean isDestroy) {
        Intent intent = new Intent();
        intent.setClass(context, HomeworkDetailActivity.class);
        intent.putExtra("intent_key", detail);
        intent.putExtra("startIndex", i);
        intent.putExtra("paperId", str);
        intent.putExtra("teachUnitId", teachUnitId);
        intent.putExtra("isDestroy", isDestroy);
        return intent;
    }

    @Override
    public void onAnswerCardsLoaded(ArrayList<QuestionDetail.QuestionCard> answers) {
        // Replaces the paper's answer cards; when destroyed, the pager adapter is not refreshed.
        if (paper!=null) {
            paper.setQuestionCards(answers);
            if (!destroyed) {
                pagerAdapter.setDetail(paper);
            }
        }
    }

    @Override
    public void onAnswerChanged(QuestionDetail paper) {
        // Takes the edited paper and marks its answer for submission on the next page change.
        this.paper = paper;
        pendingPageChange = true;
    }

    @Override
    public void onSubmitFailed() {

    }

    public void submitAnswerAt(QuestionDetail detail, int i) {
        // Skips a null paper, an index outside the question list, a null item or an empty result,
        // so an unanswered page sends nothing.
        if (detail == null || i < 0 || detail.getQuestionList() == null || detail.getQuestionList().size() <= i) {
            return;
        }
        QuestionDetail.QuestionListItem question = detail.getQuestionList().get(i);
        if (question == null) {
            return;
        }
        String questionResult = question.getQuestionResult();
        if (TextUtils.isEmpty(questionResult)) {
            return;
        }
        String questionType = question.getQuestionType();
        // Fill-in-the-blank and short answers that contain emoji are not sent; a toast is shown,
        // and because pendingPageChange is already cleared, nothing is sent again until the answer
        // is edited.
        if (("FILLIN_BLANKS".equals(questionType) || "SHORT_ANSWER".equals(questionType)) && DensityUtils.containsEmoji(questionResult)) {
            ToastUtils.show(this, "暂不支持发送emoji表情哦~");
        } else {
            submitAnswer(question, i);
        }

    }
    public void submitAnswer(QuestionDetail.QuestionListItem questionListItem, int i) {
        // Nothing is submitted for a finished paper.
        if (finished) {
            return;
        }
        // Whole seconds since startTime, truncated: 45,900 ms gives 45.
        int currentTimeMillis = (int) ((System.currentTimeMillis() - startTime) / 1000);
        elapsedSeconds = currentTimeMillis;
        answerSubmitter.submitAnswer(this, questionListItem.getQuestionId(),
                questionListItem.getUserPaperId(), questionListItem.getQuestionResult(), currentTimeMillis, i);
        // Restarting the clock makes each answer's time cover only the span since the previous
        // submission or onStart.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void updateAnswerState(int index, boolean answered) {
        // Ignores an index past the end of the card list.
        if (paper == null || paper.getQuestionCards() == null || index >= paper.getQuestionCards().size()) {
            return;
        }
        QuestionDetail.QuestionCard questionCard = paper.getQuestionCards().get(index);
        // true becomes 1 and false 0; the card is changed in place and set back at the same index.
        int answeredFlag = !answered ? 0 : 1;
        questionCard.setIsAnswered(answeredFlag);
        paper.getQuestionCards().set(index, questionCard);
    }
}
