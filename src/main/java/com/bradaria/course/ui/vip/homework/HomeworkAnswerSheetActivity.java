/*
 * Shows a homework paper's answer sheet as a five-column grid of question cards, with the time
 * used, and submits the paper. onCreate takes the paper already held by ExamUtils, if there is
 * one, fills the grid from it, and then asks HomeworkAnswerSheetPresenter to load the question
 * list. showCardList and bindPaper pass new card lists to the adapter afterwards. Submitting reads
 * the answer time stored in PreferenceUtils under the paper id and sends it, with the paper, to
 * the presenter. onAnswerSubmitted then opens the result page and closes this one.
 */
package com.bradaria.course.ui.vip.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.util.ExamUtils;
import com.bradaria.ucapp.R;

import java.util.ArrayList;

/**
 * The homework's answer sheet: one cell per question (a tap opens that question), the time used,
 * and the button that submits the paper and opens its result.
 */
public class HomeworkAnswerSheetActivity extends BaseActivity {

    private HomeworkAnswerSheetPresenter presenter;
    private HomeworkAnswersheetAdapter adapter;
    private String paperId;
    private int teachUnitId;
    private QuestionDetail paper;

    /**
     * useTime is shown unchanged in the time label, so callers pass text that is already
     * formatted.
     */
    public static Intent createIntent(Context context, String paperId, int teachUnitId, String useTime) {
        Intent intent = new Intent(context, HomeworkAnswerSheetActivity.class);
        intent.putExtra("paperId", paperId);
        intent.putExtra("teachUnitId", teachUnitId);
        intent.putExtra("useTime", useTime);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_homework_answer_sheet);
        super.onCreate(savedInstanceState);
        paperId = getIntent().getStringExtra("paperId");
        // A missing teachUnitId becomes 0 and is still passed to the adapter and the presenter.
        teachUnitId = getIntent().getIntExtra("teachUnitId", 0);
        ((TextView) findViewById(R.id.tv_homework_answer_sheet_time)).setText(getIntent().getStringExtra("useTime"));
        // The paper answered on the detail pages; null when the sheet opens first.
        paper = ExamUtils.getExamEntity();

        RecyclerView grid = findViewById(R.id.rv_homework_answer_sheet);
        grid.setLayoutManager(new GridLayoutManager(this, 5));
        // With no cached paper the adapter starts with a null card list and a null paper.
        // updateData fills both in later.
        adapter = new HomeworkAnswersheetAdapter(this, paper == null ? null : paper.getQuestionCards(),
                paperId, teachUnitId, paper);
        grid.setAdapter(adapter);

        presenter = new HomeworkAnswerSheetPresenter(this);
        findViewById(R.id.btn_homework_answer_sheet_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer time is read with the paper id itself as the key, and is 0 when
                // nothing was stored for it.
                int answerTime = PreferenceUtils.getInstance(HomeworkAnswerSheetActivity.this).getInt(paperId, 0);
                // Sends the paper held at the moment of the tap: the one from ExamUtils, or else
                // the one bindPaper kept.
                presenter.submitAnswer(paperId, teachUnitId, UserUtils.getUserIdInt(HomeworkAnswerSheetActivity.this),
                        paper, answerTime);
            }
        });
        presenter.loadWorkQuestions(paperId, teachUnitId, UserUtils.getUserIdInt(this));
    }

    public void showCardList(ArrayList<QuestionDetail.QuestionCard> cards) {
        // Only the cards change here; the adapter keeps the paper this activity already holds.
        adapter.updateData(cards, paper);
    }

    /**
     * Keeps the loaded paper under its request key, where the detail page reads it when it is
     * opened without one.
     */
    public void bindPaper(ArrayList<QuestionDetail.QuestionCard> cards, QuestionDetail loaded) {
        // The whole loaded paper is written as JSON and replaces whatever was stored under the
        // same key.
        PreferenceUtils.getInstance(this).putString("mobile_uc/my_tiku/retrieveWorkQuestionDetailList.action",
                new Gson().toJson(loaded));
        // A paper taken from ExamUtils is kept in place of the loaded one, so the answers given on
        // the detail pages stay on the sheet.
        if (paper == null) {
            paper = loaded;
        }
        adapter.updateData(cards, paper);
    }

    public void onAnswerSubmitted() {
        startActivity(HomeworkResultActivity.createIntent(this, paperId, teachUnitId));
        // Finishing here means going back from the result page skips this sheet.
        finish();
    }
}
