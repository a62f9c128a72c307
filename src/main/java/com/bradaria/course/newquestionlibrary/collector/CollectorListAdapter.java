/*
 * Holds the question rows that BaseRecyclerAdapter shows between its header and footer rows. The
 * activity loads a first page with replaceData, later pages with appendData, and empties the list
 * with clearItems; other entry points also pass the list through ExamUtils. Each ListVH binds one
 * row's answer counts, wrong and favourite labels, type text, question content and collection
 * date. Clicks on the row or any of its child views are sent to OnQuestionClickListener with the
 * holder's position and the question id.
 */
package com.bradaria.course.newquestionlibrary.collector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.course.R;
import com.bradaria.course.entity.QuestionListEntity;
import com.bradaria.course.exam.ExamHelper;
import com.bradaria.course.newExamlibrary.NewExamQuestionView;
import com.bradaria.course.util.ExamUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>功能描述: 题目列表的Adapter</p>
 */
public class CollectorListAdapter extends BaseRecyclerAdapter<CollectorListAdapter.ListVH> {

    private QuestionListEntity currentData;
    /**
     * replaceData and setDataWithCounters put the response's own list here, so later appends,
     * clears and setItems calls change that list in place.
     */
    private List<QuestionListEntity.QuestionItemEntity> items = new ArrayList<>();
    private Context context;
    private OnQuestionClickListener clickListener;

    public CollectorListAdapter(Context context) {
        this.context = context;
    }

    public void setClickListener(OnQuestionClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Implemented by the activity, which opens the homework screen for the tapped question.
     */
    interface OnQuestionClickListener {
        void onQuestionClick(int position, int id);
    }

    class ListVH extends RecyclerView.ViewHolder {
        TextView type;
        TextView label1;
        TextView label2;
        TextView label3;
        TextView time;
        NewExamQuestionView questionView;
        /**
         * Updated on every bind and read at click time, so a recycled holder reports the position
         * it was bound to most recently.
         */
        private int position;

        public ListVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            this.position = position;
            // position indexes items directly, so it must be a content position without the header
            // offset.
            final QuestionListEntity.QuestionItemEntity item = items.get(position);
            String questionType = item.getQuestionType();
            int wrongFlag = item.getWrongQuestionFlag();
            int favFlag = item.getFavorQuestionFlag();
            String collTime = item.getCollectionTime();
            int wrongTimes = item.getWrongTimes();
            int answerTimes = item.getAnswerTimes();
            String questionContent = item.getQuestionContent();
            String questionAnswer = item.getQuestionAnswer();


            // Collection time is parsed as slash-separated year/month/day and shown dot-separated;
            // if parsing fails the time text is cleared.
            SimpleDateFormat src = new SimpleDateFormat("yyyy/MM/dd");

            // With 5 answers and 2 wrong, this reads "本题作答5次,做错2次".
            String wrongNum = "本题作答" + answerTimes + "次,做错" + wrongTimes + "次";
            label1.setText(wrongNum);
            // Only a flag value of exactly 1 shows the wrong or favourite label; any other value
            // hides it.
            label2.setVisibility(wrongFlag == 1 ? View.VISIBLE : View.GONE);
            label3.setVisibility(favFlag == 1 ? View.VISIBLE : View.GONE);
            int typeRes = ExamHelper.getQuestionTypeRes(questionType);
            // A type with no resource (0) leaves the type text empty.
            type.setText(typeRes != 0 ? type.getContext().getString(typeRes) : "");

            questionView.setQuestionText(questionContent);
            // Blanks in the list preview are made read-only.
            questionView.setBlankEditable(false);
            questionView.setInterceptToChildView(true);
            questionView.setContentPadding(0,0,0,0);
            try {
                Date date = src.parse(collTime);
                SimpleDateFormat des = new SimpleDateFormat("yyyy.MM.dd");
                String datetime = des.format(date);
                time.setText(datetime);
            } catch (ParseException e) {
                time.setText("");
                e.printStackTrace();
            }

            // The row and each of its child views get the same listener, so a tap anywhere on the
            // row opens the question.
            bindClick(item, itemView, questionView, time, label1, label2, label3, type);
        }

        void bindClick(final QuestionListEntity.QuestionItemEntity item, View... views) {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is dropped when no listener was set.
                    if (CollectorListAdapter.this.clickListener != null) {
                        CollectorListAdapter.this.clickListener.onQuestionClick(position, item.getQuestionId());
                    }
                }
            };
            for (View view : views) {
                view.setOnClickListener(clickListener);
            }
        }
    }


    /**
     * 追加数据后，交给 ExamUtils 处理整个列表
     * @param data
     */
    public void appendSortedData(QuestionListEntity data) {
        // Unlike appendData, this runs ExamUtils.restoreExamQuestions over the whole accumulated
        // list after appending, not only over the new page.
        if (data == null) {
            return;
        }
        this.currentData = data;
        List<QuestionListEntity.QuestionItemEntity> tmp = this.currentData.getQuestionList();
        items.addAll(tmp);
        ExamUtils.restoreExamQuestions(items);
        notifyDataSetChanged();
    }

    public void appendData(QuestionListEntity data) {
        if (data == null) {
            return;
        }
        this.currentData = data;
        List<QuestionListEntity.QuestionItemEntity> tmp = this.currentData.getQuestionList();
        // items can only be null here if an earlier replaceData stored a null question list.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(tmp);
        notifyDataSetChanged();
    }

    public void clearItems() {
        // After replaceData this empties the response's own list, since that list is the one held
        // in items.
        items.clear();
        notifyDataSetChanged();
    }

    public List<QuestionListEntity.QuestionItemEntity> getItems() {
        return items;
    }

    @Override
    public int getContentItemCount() {
        // Only the content rows are counted; BaseRecyclerAdapter accounts for the header and
        // footer.
        return items == null ? 0 : items.size();
    }

    public void replaceData(QuestionListEntity data) {
        if (data == null) {
            return;
        }
        this.currentData = data;
        // The list is replaced by reference rather than copied, so the adapter and the entity
        // share it from then on.
        this.items = this.currentData.getQuestionList();
        notifyDataSetChanged();
    }

    @Override
    public ListVH onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new ListVH(LayoutInflater.from(context).inflate(R.layout.col_list_item, parent, false));
    }

    @Override
    public void onBindContentViewHolder(ListVH holder, int position) {
        holder.bind(position);
    }

    /**
     * Replaces the rows the same way as replaceData, then passes them through ExamUtils and stores
     * the response's totals there.
     */
    public void setDataWithCounters(QuestionListEntity data) {
        if (data == null) {
            return;
        }
        this.currentData = data;
        this.items = this.currentData.getQuestionList();
        ExamUtils.restoreExamQuestions(items);
        ExamUtils.setCounters(data.getTotal(), data.getTotalSubQuestionNum(), data.getFavorQuestionCount(), data.getWrongQuestionCount());
        notifyDataSetChanged();
    }

    public void setItems(List<QuestionListEntity.QuestionItemEntity> data) {
        // Copies the given rows into the current list instead of keeping the caller's list.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }
}
