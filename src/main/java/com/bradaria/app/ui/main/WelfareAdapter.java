/*
 * Lists welfare announcements, one row per item, with title, description, a shortened date range
 * and an ended badge. Row taps are forwarded to the listener taken from the constructor's context.
 */
package com.bradaria.app.ui.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.greendao.entity.WelfareInfo;
import com.bradaria.ucapp.R;

import java.util.List;

public class WelfareAdapter extends RecyclerView.Adapter<WelfareAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(WelfareInfo info);
    }

    private Context context;
    private List<WelfareInfo> items;
    private OnItemClickListener listener;

    public WelfareAdapter(Context context, List<WelfareInfo> items) {
        this.context = context;
        // The list is stored as passed in, not copied, and getItemCount needs it to be non-null.
        this.items = items;
        // The context must implement OnItemClickListener or this cast throws ClassCastException;
        // WelfareActivity passes itself.
        listener = (OnItemClickListener) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final WelfareInfo info = items.get(position);
        String title = info.getAnnSubject();
        String content = items.get(position).getAnnDescription();
        String timeFrame = formatTimeRange(items.get(position).getStartTime()
                , items.get(position).getEndTime());

        int status = info.getStatus();

        holder.titleView.setText(title);
        holder.contentView.setText(content);
        holder.timeView.setText(timeFrame);

        // Status 0 shows the badge and every other status hides it. Both branches are needed
        // because a recycled holder keeps the previous row's visibility.
        if (status == 0) {
            holder.overBadge.setVisibility(View.VISIBLE);
        } else {
            holder.overBadge.setVisibility(View.GONE);
        }

        // Each bind sets a new listener that captures this row's item, so a recycled view never
        // reports an old item.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(info);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(context, R.layout.welfare_item, null);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        TextView contentView;
        TextView timeView;
        ImageView overBadge;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = (TextView) itemView.findViewById(butterknife.R.id.title);
            contentView = (TextView) itemView.findViewById(R.id.content);
            timeView = (TextView) itemView.findViewById(R.id.tv_welfare_time);
            overBadge = (ImageView) itemView.findViewById(R.id.iv_welfare_over);
        }
    }

    /**
     * Keeps the text before the first whitespace of each time, turns every hyphen into a dot, then
     * joins the two with a hyphen. For example, "A-B-C 10:00" and "D-E-F 18:00" give
     * "A.B.C-D.E.F". A null start or end throws NullPointerException.
     */
    private String formatTimeRange(String start, String end) {
        String[] startArray = start.split("\\s");
        String s = startArray[0];

        String[] endArray = end.split("\\s");
        String e = endArray[0];
        return s.replace("-", ".") + "-" + e.replace("-", ".");
    }
}
