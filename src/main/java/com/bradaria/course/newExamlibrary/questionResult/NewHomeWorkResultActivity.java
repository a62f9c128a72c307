/*
 * Shows a submitted paper's result and the ranking list, using ids passed in the intent. onCreate
 * reads the extras, sets up the rank list and the analysis button, then starts two independent
 * loads. The result load is chosen by questionStatus and the rank load goes by recordId. Each
 * loader calls back onResult, onRankList or onFailed, and each callback is skipped once the
 * activity is finishing. paperCode is shared between onResult, which may fill it in, and the
 * analysis button, which reads it when tapped.
 */
package com.bradaria.course.newExamlibrary.questionResult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.Navigator;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.course.R;
import com.bradaria.course.entity.NewHomeworkRankListEntity;
import com.bradaria.course.entity.NewHomeworkResultEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a submitted paper (mock exam, real exam, group exercise or homework) with the class
 * ranking. questionStatus picks the result query; "view analysis" reopens the paper in its
 * analysis mode.
 */
@Route(path = "/course/NewHomeWorkResultActivity")
public class NewHomeWorkResultActivity extends BaseActivity
        implements HomeworkResultLoader.HomeworkResultListener, HomeworkRankLoader.HomeworkRankListener {

    /**
     * These extra keys are shared by newIntent and onCreate and must match.
     */
    private static final String EXTRA_RECORD_ID = "recordId";
    private static final String EXTRA_TEACH_UNIT_ID = "teachUnitId";
    private static final String EXTRA_QUESTION_STATUS = "questionStatus";
    private static final String EXTRA_PAPER_CODE = "paperCode";

    private int recordId;
    private int teachUnitId;
    private String questionStatus;
    private String paperCode;
    /**
     * The rank list is the adapter's only data. onRankList replaces its contents in place, and the
     * list object itself is never swapped.
     */
    private final List<NewHomeworkRankListEntity> rankList = new ArrayList<>();
    private RankAdapter rankAdapter;

    public static Intent newIntent(Context context, int recordId, int teachUnitId, String questionStatus,
                                   String paperCode) {
        Intent intent = new Intent(context, NewHomeWorkResultActivity.class);
        intent.putExtra(EXTRA_RECORD_ID, recordId);
        intent.putExtra(EXTRA_TEACH_UNIT_ID, teachUnitId);
        intent.putExtra(EXTRA_QUESTION_STATUS, questionStatus);
        intent.putExtra(EXTRA_PAPER_CODE, paperCode);
        return intent;
    }

    /**
     * This returns exactly the intent that newIntent builds.
     */
    public static Intent createIntent(Context context, int recordId, int teachUnitId, String questionStatus,
                                      String paperCode) {
        return newIntent(context, recordId, teachUnitId, questionStatus, paperCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_homework_result);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing extras fall back to a recordId of 0 and a teachUnitId of -1.
        recordId = intent.getIntExtra(EXTRA_RECORD_ID, 0);
        teachUnitId = intent.getIntExtra(EXTRA_TEACH_UNIT_ID, -1);
        questionStatus = intent.getStringExtra(EXTRA_QUESTION_STATUS);
        paperCode = intent.getStringExtra(EXTRA_PAPER_CODE);
        setToolbarTitle("答题结果");

        RecyclerView rankView = findViewById(R.id.rv_homework_rank);
        rankView.setLayoutManager(new LinearLayoutManager(this));
        rankAdapter = new RankAdapter();
        rankView.setAdapter(rankAdapter);
        findViewById(R.id.tv_homework_result_analysis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // paperCode is read when the button is tapped, not at setup, so a code filled in
                // later by onResult is the one used.
                Navigator.openHomework(NewHomeWorkResultActivity.this, paperCode, teachUnitId, recordId, false, true);
            }
        });
        loadResult();
    }

    /**
     * The two requests are independent and may finish in either order.
     */
    private void loadResult() {
        HomeworkResultLoader resultLoader = new HomeworkResultLoader(this, this);
        resultLoader.setListener(this);
        // The constant-first equals accepts a null questionStatus, which falls through to the
        // homework query.
        if ("MODEL_EXAM".equals(questionStatus)) {
            resultLoader.loadMockExamResult(recordId);
        } else if ("REAL_EXAM".equals(questionStatus)) {
            resultLoader.loadRealExamResult(recordId);
        } else if ("QUESTION_GROUP_HOMEWORK".equals(questionStatus) || "GROUP_EXERCISE".equals(questionStatus)) {
            resultLoader.loadGroupExerciseResult(recordId);
        } else {
            resultLoader.loadHomeworkResult(recordId);
        }
        HomeworkRankLoader rankLoader = new HomeworkRankLoader(this);
        rankLoader.setListener(this);
        rankLoader.loadRankList(recordId);
    }

    @Override
    public void onResult(NewHomeworkResultEntity entity) {
        if (isFinishing()) {
            return;
        }
        // A paper code from the result replaces an empty one from the intent.
        if ((paperCode == null || paperCode.isEmpty()) && entity.getPaperCode() != null) {
            paperCode = entity.getPaperCode();
        }
        ((TextView) findViewById(R.id.tv_homework_result_name)).setText(entity.getHomeworkName());
        ((TextView) findViewById(R.id.tv_homework_result_score)).setText(
                formatScore(entity.getTotalScore()) + "/" + formatScore(entity.getPaperScore()));
        ((TextView) findViewById(R.id.tv_homework_result_time)).setText(formatTime(entity.getAnswerTime()));
        ((TextView) findViewById(R.id.tv_homework_result_rate)).setText(entity.getScoreRate());
        ((TextView) findViewById(R.id.tv_homework_result_ranking)).setText(entity.getRanking());
    }

    @Override
    public void onRankList(List<NewHomeworkRankListEntity> lists) {
        if (isFinishing()) {
            return;
        }
        // A null list empties the ranking instead of leaving the old rows.
        rankList.clear();
        if (lists != null) {
            rankList.addAll(lists);
        }
        rankAdapter.notifyDataSetChanged();
    }

    /**
     * Both loaders report failures here; the toast shows once per failed load.
     */
    @Override
    public void onFailed() {
        // Each failed request shows its own toast, so two failures give two toasts.
        if (!isFinishing()) {
            ToastUtils.showToast(this, "获取数据失败");
        }
    }

    private static String formatScore(double score) {
        // A score equal to its long cast is a whole number: 90.0 gives "90", while 92.5 gives
        // "92.5".
        if (score == (long) score) {
            return String.valueOf((long) score);
        }
        return String.valueOf(score);
    }

    /**
     * Seconds as minutes and seconds, e.g. 125 gives "2分5秒".
     */
    private static String formatTime(int seconds) {
        return (seconds / 60) + "分" + (seconds % 60) + "秒";
    }

    /**
     * RankAdapter is an inner class so it can read the activity's rankList directly.
     */
    private class RankAdapter extends RecyclerView.Adapter<RankHolder> {
        @NonNull
        @Override
        public RankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_homework_rank, parent, false);
            return new RankHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RankHolder holder, int position) {
            holder.bind(rankList.get(position));
        }

        @Override
        public int getItemCount() {
            return rankList.size();
        }
    }

    /**
     * RankHolder is static because it uses only the static formatScore and formatTime helpers.
     */
    private static class RankHolder extends RecyclerView.ViewHolder {
        private final TextView numView;
        private final TextView nameView;
        private final TextView scoreView;
        private final TextView timeView;

        RankHolder(View itemView) {
            super(itemView);
            numView = itemView.findViewById(R.id.tv_homework_rank_num);
            nameView = itemView.findViewById(R.id.tv_homework_rank_name);
            scoreView = itemView.findViewById(R.id.tv_homework_rank_score);
            timeView = itemView.findViewById(R.id.tv_homework_rank_time);
        }

        void bind(NewHomeworkRankListEntity entity) {
            // The rank number is turned into a string first, because an int passed to setText
            // would be taken as a resource id.
            numView.setText(String.valueOf(entity.getNum()));
            nameView.setText(entity.getUserName());
            scoreView.setText(formatScore(entity.getScore()));
            timeView.setText(formatTime(entity.getAnswerTime()));
        }
    }
}
