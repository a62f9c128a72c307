/*
 * Runs one timed exam sitting from loading to ranking. onCreate binds the views, starts the answer
 * uploader on its own thread and asks the paper loader for examId's paper; showQuestions and
 * startCountdown fill the pager and start the clock. The pager adapter queues a page's answers as
 * that page is left. submit queues the page in view, waits for the uploader to send everything,
 * submits the paper through the loader, and only then loads the report and, after it, the rank
 * list. The loader supplies the record id that the queued requests and the report use.
 */
package com.bradaria.course.exam;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;
import com.bradaria.course.entity.ExamRankListEntity;
import com.bradaria.course.entity.ExamResultEntity;
import com.bradaria.course.entity.ExamStudentAnswerInfoEntity;
import com.bradaria.course.exam.answerSheet.ExamAnswerAdapter;
import com.bradaria.course.exam.question.ChoiceQuestionFragment;
import com.bradaria.course.exam.question.ClozeQuestionFragment;
import com.bradaria.course.exam.question.DiscussQuestionFragment;
import com.bradaria.course.exam.question.QuestionTitleView;
import com.bradaria.course.util.ExamUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The timed mock exam (Navigator.openExam, the mock-exam push): the paper of examId, one question a
 * page, with a countdown from the time left. The answers of a page are queued for upload when the
 * page is left; "交卷" sends the rest, submits the paper and shows the report and the ranking.
 */
@Route(path = "/course/ExamActivity")
public class ExamActivity extends BaseActivity {
    /**
     * Read from the intent with a default of 0; the paper load, the report and the rank list all
     * use it.
     */
    private int examId;
    /**
     * Holds the record id of this sitting and submits the paper; getRecordId gives 0 while it is
     * still null.
     */
    private ExamPaperLoader loader;
    /**
     * Runs on its own thread from onCreate until onDestroy stops it; queueAnswers feeds it one
     * request per page left.
     */
    private ExamAnswerUploader uploader;
    /**
     * Replaced on each startCountdown call and cancelled by submit and onDestroy, so at most one
     * clock runs.
     */
    private CountDownTimer countDownTimer;
    /**
     * Starts empty, so showAnswerSheet before the paper loads builds no cells; the pager adapter
     * reads this field on every call, not a copy.
     */
    private List<ExamQuestionEntity> questions = new ArrayList<>();
    private int currentPage;

    private TextView countdownView;
    private TextView noDataView;
    private TextView resultView;
    private TextView submitView;
    private RecyclerView answerSheetView;
    private ViewPager pager;

    /**
     * The page that the user sees among the fragments of a pager's manager.
     */
    public static ExamBaseFragment findActiveFragment(FragmentManager manager) {
        // Only the fragment that is added and has the user-visible hint counts;
        // FragmentStatePagerAdapter sets that hint on its primary page. Returns null when no page
        // qualifies, and callers skip in that case.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof ExamBaseFragment && fragment.isAdded() && fragment.getUserVisibleHint()) {
                return (ExamBaseFragment) fragment;
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.course_exam_activity);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.course_exam_title));
        countdownView = findViewById(R.id.course_exam_countdown);
        noDataView = findViewById(R.id.course_exam_no_data);
        resultView = findViewById(R.id.course_exam_result);
        submitView = findViewById(R.id.course_exam_submit);
        answerSheetView = findViewById(R.id.course_exam_answer_sheet);
        // Five cells a row; for example, 12 questions give rows of 5, 5 and 2.
        answerSheetView.setLayoutManager(new GridLayoutManager(this, 5));
        pager = findViewById(R.id.course_exam_pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // A missing examId or paperId extra becomes 0.
        examId = getIntent().getIntExtra("examId", 0);
        uploader = new ExamAnswerUploader(this);
        // The uploader thread starts before any page can be left, so the first queued request
        // already has a consumer.
        new Thread(uploader).start();
        loader = new ExamPaperLoader(this);
        showLoading();
        loader.start(examId, getIntent().getIntExtra("paperId", 0), true);
    }

    public int getRecordId() {
        // 0 before onCreate has made the loader; the record id comes from the loader alone.
        return loader == null ? 0 : loader.getRecordId();
    }

    public void startCountdown(int leftSeconds) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The multiplication is done in long: 3,000,000 seconds is 3,000,000,000 ms, which is past
        // the int range. Ticks come every second.
        countDownTimer = new CountDownTimer(leftSeconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The shown seconds are rounded down; for example, 59,999 ms left shows as 59
                // seconds.
                countdownView.setText(getString(R.string.course_exam_left_time,
                        ExamUtils.formatDuration((int) (millisUntilFinished / 1000))));
            }

            @Override
            public void onFinish() {
                // When time runs out, the paper is submitted on the same path as the submit
                // button.
                submit();
            }
        };
        countDownTimer.start();
    }

    public void showNoDataView() {
        noDataView.setVisibility(View.VISIBLE);
        pager.setVisibility(View.GONE);
        submitView.setVisibility(View.GONE);
    }

    public void showQuestions(List<ExamQuestionEntity> list) {
        // Assigned before the empty check, so an empty or null list still replaces the earlier
        // questions.
        questions = list;
        if (list == null || list.isEmpty()) {
            showNoDataView();
            return;
        }
        // The state adapter destroys pages that are far from view and rebuilds them through
        // getItem from questions. This is why queueAnswers writes each answer back into its
        // question.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return newQuestionFragment(questions.get(position), questions.size());
            }

            @Override
            public int getCount() {
                return questions.size();
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                // The page left is still the one shown here, before the pager removes it.
                ExamBaseFragment shown = findActiveFragment(getSupportFragmentManager());
                // At this point the hints have not moved yet, so the page found is the one being
                // left. setPrimaryItem is also called again for the same page; the object check
                // keeps those calls from queueing the same answers twice.
                if (shown != null && shown != object) {
                    queueAnswers(shown);
                }
                super.setPrimaryItem(container, position, object);
            }
        });
    }

    private static ExamBaseFragment newQuestionFragment(ExamQuestionEntity question, int total) {
        // The type checks run in order: fill-blank, then essay, then reading comprehension or
        // many-to-many, and any other type falls through to a choice page.
        if ("ORDER_FILL_BLANK".equals(question.questionType) || "DISORDER_FILL_BLANK".equals(question.questionType)) {
            return ExamFillBlankFragment.newInstance(question, total, false);
        }
        if ("ESSAY".equals(question.questionType) || "JUDGE_ESSAY".equals(question.questionType)) {
            return DiscussQuestionFragment.newInstance(question, total, false);
        }
        if (ClozeQuestionFragment.isReadingComprehension(question) || ClozeQuestionFragment.isManyToMany(question)) {
            return ClozeQuestionFragment.newInstance(question, total, -1, false);
        }
        return ChoiceQuestionFragment.newInstance(question, total, false);
    }

    /**
     * The answer sheet: a cell a question, the one of questionId marked; a tap turns to it.
     */
    public void showAnswerSheet(int questionId) {
        // Each cell carries the question id as its answer id and the question's sequence as its
        // number.
        List<ExamStudentAnswerInfoEntity> cells = new ArrayList<>();
        for (ExamQuestionEntity question : questions) {
            ExamStudentAnswerInfoEntity cell = new ExamStudentAnswerInfoEntity();
            cell.setAnswerId(question.questionId);
            cell.setQuestionNo(question.sequence);
            cells.add(cell);
        }
        answerSheetView.setAdapter(new ExamAnswerAdapter(this, cells, false, questionId, new ExamPageListener() {
            @Override
            public void onPageChanged(int answerId) {
                answerSheetView.setVisibility(View.GONE);
                // A tap hides the sheet and turns the pager to that question; an id that matches
                // no question leaves the page where it is.
                int index = ExamHelper.indexOfQuestion(questions, answerId);
                if (index >= 0) {
                    pager.setCurrentItem(index);
                }
            }
        }));
        answerSheetView.setVisibility(View.VISIBLE);
    }

    private void queueAnswers() {
        queueAnswers(findActiveFragment(getSupportFragmentManager()));
    }

    private void queueAnswers(ExamBaseFragment page) {
        if (page == null) {
            return;
        }
        // writes the page's answer back into its question, for when the page is made again
        page.getQuestion();
        ExamAnswerRequest request = new ExamAnswerRequest();
        request.setAnswers(page.getAnswers());
        // The record id is taken when the request is queued, so requests queued before the loader
        // has one carry 0.
        request.setRecordId(getRecordId());
        request.setUserId(UserUtils.getUserId(this));
        uploader.addRequest(request);
    }

    private void submit() {
        // The timer is cancelled first, so that onFinish cannot start a second submit while this
        // one runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // setPrimaryItem queues a page only when it is left, so the page still in view is queued
        // here.
        queueAnswers();
        showLoading();
        // runOnUiThread runs at once on the UI thread and posts otherwise, so either callback can
        // safely touch views.
        uploader.submitAll(new ExamService.SubmitCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The paper is submitted only after every queued answer upload has
                        // succeeded.
                        submitPaper();
                    }
                });
            }

            @Override
            public void onError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // The submit button stays visible, so the user can try again; the timer is
                        // not restarted.
                        Toast.makeText(ExamActivity.this, R.string.course_exam_submit_failed, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void submitPaper() {
        loader.submitPaper(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                hideLoading();
                showReport();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                hideLoading();
                Toast.makeText(ExamActivity.this, R.string.course_exam_submit_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The question and timer views are hidden; the report text replaces them.
     */
    private void showReport() {
        pager.setVisibility(View.GONE);
        submitView.setVisibility(View.GONE);
        countdownView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        ExamReportLoader reportLoader = new ExamReportLoader(this);
        reportLoader.setListener(new ExamReportLoader.ReportListener() {
            @Override
            public void onReportLoaded(ExamResultEntity entity) {
                // The text is filled with the sitting's score, the paper's full score, the
                // student's rank and the number of students.
                resultView.setText(getString(R.string.course_exam_report,
                        QuestionTitleView.formatScore(entity.getTotalScore()),
                        QuestionTitleView.formatScore(entity.getPaperScore()),
                        entity.getRank(), entity.getTotalStudentNum()));
                // The rank list is requested only after the report arrives, so the report line
                // always comes first in the text.
                ExamRankLoader rankLoader = new ExamRankLoader(ExamActivity.this);
                rankLoader.setRankListener(new ExamRankLoader.RankListener() {
                    @Override
                    public void onRankLoaded(List<ExamRankListEntity> rankList) {
                        // One line per rank entry is appended below the current text; an empty
                        // list leaves the report as it is.
                        StringBuilder text = new StringBuilder(resultView.getText());
                        for (ExamRankListEntity item : rankList) {
                            text.append('\n').append(getString(R.string.course_exam_rank_line, item.getRank(),
                                    item.getStuName(), QuestionTitleView.formatScore(item.getTotalScore())));
                        }
                        resultView.setText(text);
                    }
                });
                rankLoader.loadRankList(examId);
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onSuccess() {
            }
        });
        reportLoader.loadReport(examId, getRecordId());
    }

    @Override
    protected void onDestroy() {
        // The cancel stops onFinish from submitting after the screen is gone, and stop ends the
        // uploader thread.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        uploader.stop();
        super.onDestroy();
    }
}
