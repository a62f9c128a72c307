/*
 * Shows the result of one homework paper: the score, correct rate, a message chosen by rate, time
 * used and a five-column answer sheet. onCreate reads the paper id and teach unit id from the
 * intent and builds the answer sheet adapter with them. It then creates HomeworkResultPresenter
 * with this activity and asks it for the result and the answer list. showResult fills the summary
 * and keeps the ranking for the header button, which opens HomeworkRankListActivity.
 * showAnswerSheet keeps the question detail that the detail link and the adapter pass to
 * HomeworkDetailActivity.
 */
package com.bradaria.course.ui.vip.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.greendao.entity.HomeworkRanklistEntity;
import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.customView.SunlandLoadingDialog;
import com.bradaria.core.utils.AppState;
import com.bradaria.core.utils.LogUtils;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.ucapp.R;

import java.util.ArrayList;
import java.util.Locale;

public class HomeworkResultActivity extends BaseActivity implements View.OnClickListener {
    private SunlandLoadingDialog loadingDialog;

    private int userId;
    private String paperId;
    /**
     * Read from the intent, with a default of 0 when the extra is absent.
     */
    private int teachUnitId;

    private HomeworkResultPresenter presenter;

    private TextView rightNumText, totalNumText, rightRateText, winRateText,
                     useTimeText, encourageText, detailText;

    private RecyclerView answerSheet;

    /**
     * Stays null until showResult runs. A header tap before then passes null on, and
     * HomeworkRankListActivity then fills nothing.
     */
    private HomeworkRanklistEntity rankList;

    private ArrayList<QuestionDetail.QuestionCard> answerList = new ArrayList<>();

    /**
     * Set by showAnswerSheet; the detail link does nothing while it is null.
     */
    private QuestionDetail result;

    private HomeworkResultAdapter resultAdapter = null;

    private void loadData() {
        userId = UserUtils.getUserIdInt(this);

        presenter = new HomeworkResultPresenter(this);

        // Both requests use the ids read in onCreate, so the extras must be read before loadData
        // runs.
        presenter.loadResult(paperId, teachUnitId, userId);
        presenter.loadAnswerList(paperId, teachUnitId, userId);
    }


    private void initViews() {
        rightNumText = (TextView) findViewById(R.id.activity_homework_result_tv_right_number_concreat);
        totalNumText = (TextView) findViewById(R.id.activity_homework_result_tv_total_number);
        rightRateText = (TextView) findViewById(R.id.activity_homework_result_tv_right_rate);
        winRateText = (TextView) findViewById(R.id.activity_homework_result_tv_win_rate);
        useTimeText = (TextView) findViewById(R.id.activity_homework_result_tv_use_time);
        encourageText = (TextView) findViewById(R.id.activity_homework_result_tv_encourage);
        detailText = (TextView) findViewById(R.id.activity_homework_result_tv_homework_detail);

        answerSheet = (RecyclerView) findViewById(R.id.activity_homework_result_rv_answer_sheet);
        // Five answer cards per row.
        answerSheet.setLayoutManager(new GridLayoutManager(this, 5));
        // paperId and teachUnitId are passed in here, which is why onCreate reads them from the
        // intent before calling initViews.
        resultAdapter = new HomeworkResultAdapter(this, answerList, paperId, teachUnitId);
        answerSheet.setAdapter(resultAdapter);
    }

    private void setListeners() {
        detailText.setOnClickListener(this);
    }

    private void setupActionBar() {
        View actionBarLayout = getSupportActionBar().getCustomView();
        TextView actionbarTitle = actionBarLayout.findViewById(R.id.actionbarTitle);
        actionbarTitle.setText(PreferenceUtils.getInstance(this).getString(AppState.userNameKey, ""));
        ((ImageView) actionBarLayout.findViewById(R.id.headerRightImage))
                .setImageResource(R.drawable.activity_homework_result_right_icom);
        // Gives the icon-only header button a spoken description.
        actionBarLayout.findViewById(R.id.headerRightImage).setContentDescription(getString(R.string.homework_result_rank));
        actionBarLayout.findViewById(R.id.headerRightImage).setVisibility(View.VISIBLE);
        bindHeaderAction(actionBarLayout);
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // runOnUiThread runs this at once when already on the UI thread, as it is from
                // onPause, so the dialog is dismissed before onPause drops the reference.
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_homework_result_tv_homework_detail) {
            if(result != null){
                // Opens the detail screen at question index 0.
                startActivity(HomeworkDetailActivity.createIntent(this, result, 0, paperId, teachUnitId, true));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_homework_result);
        super.onCreate(savedInstanceState);

        paperId = getIntent().getStringExtra("new_paperId");
        teachUnitId = getIntent().getIntExtra("new_teachUnitId", 0);
        initViews();
        loadData();

        setListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideLoading();
        // Drops the dialog so showLoading builds a new one after the pause.
        loadingDialog = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, which also binds the header button's click listener again.
        setupActionBar();
    }

    protected void bindHeaderAction(View headerView) {
        headerView.findViewById(R.id.headerRightImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentToLaunch = HomeworkRankListActivity.createIntent(HomeworkResultActivity.this, rankList);
                startActivity(intentToLaunch);
            }
        });
    }

    public static Intent createIntent(Context context, String paperId, int unitId) {
        Intent intentToLaunch = new Intent();
        intentToLaunch.setClass(context, HomeworkResultActivity.class);
        intentToLaunch.putExtra("new_paperId", paperId);
        intentToLaunch.putExtra("new_teachUnitId", unitId);
        return intentToLaunch;
    }

    private String formatDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long last = seconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, last);
    }

    public void showResult(HomeworkRanklistEntity ranklist) {
        rankList = ranklist;
        int rate = 0;
        try{
            // Integer percent, truncated: 7 correct of 9 gives 700 / 9 = 77. A total of 0 throws
            // ArithmeticException, which is caught, and the rate stays 0.
            rate = ranklist.getQuestionCorrect() * 100 / ranklist.getQuestionTotal();
        }catch (Exception ex){
            ex.printStackTrace();
        }

        rightNumText.setText(ranklist.getQuestionCorrect() + "");
        // Shows the total count and the objective count, which is the total minus short-answer
        // questions: 10 in total with 2 short answers gives 8.
        totalNumText.setText("共" + ranklist.getQuestionTotal() +
                "题，客观题" + (ranklist.getQuestionTotal()
                - ranklist.getShortAnswerNum()) +"道");
        rightRateText.setText(rate + "%");
        // A null level shows as empty text.
        winRateText.setText(ranklist.getCorrectLevel() != null ? ranklist.getCorrectLevel() : "");
        LogUtils.debug("homework_result","usetime" + ranklist.getTotalTime());
        // Uses the same hours:minutes:seconds format as the ranking rows.
        String useTime = formatDuration(ranklist.getTotalTime());

        useTimeText.setText(useTime);

        // Picks the message band by rate: below 20, 20 to 49, 50 to 79, and 80 or more. The 77
        // above falls in the third band, and a total of 0 picks the first.
        if(rate < 20){
            encourageText.setText("您本次太差劲了！！急需努力！");
        }else if(rate < 50){
            encourageText.setText("您本次差强人意，需要加油了！");
        }else if(rate < 80){
            encourageText.setText("您表现不错！下次要更厉害额～");
        }else {
            encourageText.setText("您简直考神附体！继续保持呦～");
        }
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the dialog is already showing, there is nothing to do. A dialog kept from an
                // earlier call is reused rather than rebuilt.
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    return;
                }
                if (null == loadingDialog) {
                    loadingDialog = new SunlandLoadingDialog(HomeworkResultActivity.this);
                }
                loadingDialog.show();
            }
        });
    }

    public void showAnswerSheet(ArrayList<QuestionDetail.QuestionCard> cardList, QuestionDetail questionDetail) {
        result = questionDetail;
        // The adapter keeps questionDetail as well, for its own cell click handler.
        resultAdapter.setData(cardList, questionDetail);
    }
}
