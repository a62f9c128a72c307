/*
 * Lists real exam papers with a done/total count per row and passes row clicks to
 * OnExamClickListener. The done count comes from resolveCount: a submitted paper counts as
 * complete; otherwise the retries value of a locally stored record is used, capped at the paper's
 * question amount. Every row except the first shows a divider line, and the done part of the count
 * is tinted red.
 */
package com.bradaria.course.newquestionlibrary.chapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.core.greendao.dao.DownloadRecordEntity;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.course.R;
import com.bradaria.course.entity.RealExamEntity;
import com.bradaria.course.exam.ExamAnswerUtils;

import java.util.List;

public class ExamRightAdapter extends BaseRecyclerAdapter<ExamRightAdapter.ExamRightHolder> {
    /**
     * Kept for the local record lookup in resolveCount as well as for inflation.
     */
    private Context context;
    private List<RealExamEntity> exams;
    private OnExamClickListener listener;
    private LayoutInflater inflater;

    public ExamRightAdapter(Context context, List<RealExamEntity> exams, OnExamClickListener listener) {
        this.context = context;
        this.exams = exams;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getContentItemCount() {
        return exams == null ? 0 : exams.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.exam_right_item, parent, false);
        return new ExamRightHolder(view);
    }

    @Override
    public void onBindContentViewHolder(ExamRightHolder holder, final int position) {
        final RealExamEntity exam = exams.get(position);
        holder.bind(exam, position);
    }

    /**
     * Receives the clicked paper and the position captured when the row was bound.
     */
    public interface OnExamClickListener {
        void onExamClick(RealExamEntity paper, int position);
    }

    public class ExamRightHolder extends RecyclerView.ViewHolder {
        View viewLine;
        LinearLayout llItem;
        TextView tvName;
        TextView tvCount;

        public ExamRightHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final RealExamEntity exam, final int position) {
            // The line separates each row from the one above, so the first row has none.
            if (position == 0) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
            String paperName = exam.getPaperName();
            tvName.setText(paperName);
            int questionCount = exam.getQuestionAmount();
            int doneCount = resolveCount(exam, questionCount);
            // A zero amount shows a plain 0 instead of 0/0.
            if (questionCount == 0) {
                tvCount.setText("0");
            } else {
                tvCount.setText(buildCountText(doneCount, questionCount));
            }
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onExamClick(exam, position);
                    }
                }
            });
        }
    }

    /**
     * Runs on every bind, doing one local lookup per unsubmitted row. Examples with amount 30:
     * submitted gives 30; retries 12 gives 12; retries 40 is capped to 30; no record gives 0.
     */
    private int resolveCount(RealExamEntity exam, int amount) {
        if (exam.getHasSubmit() == 1) {
            return amount;
        }
        DownloadRecordEntity record = ExamAnswerUtils.getExamPaper(context, exam.getRecordId());
        int retry = 0;
        if (record != null) {
            retry = record.getRetries();
        }
        return retry >= amount ? amount : retry;
    }

    /**
     * Same format as the chapter list: for example, 12 and 30 give "12/30", with only "12" in red.
     */
    private SpannableString buildCountText(int finish, int total) {
        String startText = String.valueOf(finish);
        String middleText = "/";
        String endText = String.valueOf(total);
        String fullText = startText + middleText + endText;
        SpannableString ss = new SpannableString(fullText);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E54040")), 0, startText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
