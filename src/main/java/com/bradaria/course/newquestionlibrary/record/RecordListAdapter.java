/*
 * Shows a list of practice records in a RecyclerView built on BaseRecyclerAdapter. Each row is
 * inflated from record_list_item and filled by RecordListHolder.bind, which writes the name with
 * its sequence, the date, a minutes-and-seconds duration and a question count. Row clicks go to
 * the context when it implements OnItemClickListener; otherwise they do nothing.
 */
package com.bradaria.course.newquestionlibrary.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.course.R;
import com.bradaria.course.entity.RecordListEntity;

import java.util.List;

public class RecordListAdapter extends BaseRecyclerAdapter<RecordListAdapter.RecordListHolder> {
    private List<RecordListEntity> items;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    private Context context;

    public RecordListAdapter(Context context, List<RecordListEntity> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        // The listener is chosen once here; a context that does not implement the interface leaves
        // it null and the click handler skips it.
        if (context instanceof OnItemClickListener) {
            listener = (OnItemClickListener) context;
        }
    }

    @Override
    public int getContentItemCount() {
        // A null list counts as empty, so no rows are bound.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.record_list_item, parent, false);
        return new RecordListHolder(itemView);
    }

    @Override
    public void onBindContentViewHolder(RecordListHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    /**
     * Non-static so bind can reach the adapter's context, listener and formatDuration.
     */
    public class RecordListHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDate;
        TextView tvTime;
        TextView tvCount;
        private View itemView;

        public RecordListHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bind(final RecordListEntity record, final int position) {
            // A record named Test with sequence 3 shows as Test-3.
            tvName.setText(record.getRecordName() + "-" + record.getSequence());
            tvDate.setText(record.getRecordDate());
            // The product is an int, so it stays exact only while timeTakes is at most 2147483.
            int times = 1000 * record.getTimeTakes();
            tvTime.setText(formatDuration(times));
            tvCount.setText(context.getString(R.string.question_record_list_count,record.getQuestionNum()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the position captured at bind time, not the holder's current
                        // adapter position.
                        listener.onItemClick(record, position);
                    }
                }
            });

        }
    }

    // Formats a duration as total minutes and seconds ("mm:ss"), days and hours folded into the minutes
    private String formatDuration(long time) {
        long[] millis = DensityUtils.splitDuration(time);
        long day = millis[0];
        long hour = millis[1];
        long minute = millis[2];
        long second = millis[3];
        StringBuilder sb = new StringBuilder();
        // Example: if splitDuration returns 0 days, 1 hour, 2 minutes and 5 seconds, minute
        // becomes 62 and the text is 62:05.
        hour = hour + day * 24;
        minute = minute + hour * 60;
        String sminute = String.valueOf(minute);
        String ssecond = String.valueOf(second);
        // Zero-pads single digits only; minute counts of 100 or more print in full with no upper
        // limit.
        if (minute >= 0 && minute < 10) {
            sminute = "0" + minute;
        }
        if (second >= 0 && second < 10) {
            ssecond = "0" + second;
        }
        sb.append(sminute);
        sb.append(":");
        sb.append(ssecond);
        return sb.toString();
    }

    public interface OnItemClickListener {
        void onItemClick(RecordListEntity record, int position);
    }
}
