/*
 * Shows teacher notifications in a RecyclerView list that has header rows before its content, with
 * each row bound by a ClassMessageListHolder. The caller fills the list through replaceItems or
 * appendItems, and neither method calls a notify method itself. Binding gives every row a 10dp
 * side margin and gives only the first row a top margin. It then installs a click handler that
 * marks the item read, refreshes that row, logs two tracking events and opens the notice page
 * through ARouter with extra query parameters.
 */
package com.bradaria.message.ui.activity.messagenotifylist;

import android.app.Activity;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.greendao.entity.NotifyBase;
import com.bradaria.core.greendao.entity.TeacherNotify;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;
import com.bradaria.message.ui.activity.notifyhome.NotifyBaseHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassMessageAdapter extends BaseRecyclerAdapter<NotifyBaseHolder> {
    /**
     * The declared type is NotifyBase, but only TeacherNotify lists are ever added, and the cast
     * in the click handler relies on that.
     */
    private List<NotifyBase> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity activity;

    public ClassMessageAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    private NotifyBase getItem(int position) {
        return items.get(position);
    }

    /**
     * A null or empty list returns early and leaves the current items in place instead of clearing
     * them.
     */
    public void replaceItems(List<? extends TeacherNotify> list) {
        if (CollectionUtils.isEmpty(list))
            return;
        items.clear();
        items.addAll(list);
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    /**
     * Adds the new items after the existing ones; null or empty input is ignored.
     */
    public void appendItems(List<? extends TeacherNotify> list) {
        if (CollectionUtils.isEmpty(list))
            return;
        items.addAll(list);
    }

    @Override
    public NotifyBaseHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new ClassMessageListHolder(inflater.inflate(R.layout.item_class_message_list, parent, false));
    }

    @Override
    public void onBindContentViewHolder(NotifyBaseHolder holder, int position) {
        holder.bindData(getItem(position));
        if (position == 0) {
            // Building from the existing params keeps the inflated width and height and changes
            // only the margins.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(holder.itemView.getLayoutParams());
            // Converts 10dp to pixels with the screen density; for example, a density of 2.0 gives
            // 20px.
            int margin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics());
            layoutParams.setMargins(margin, margin, margin, 0);
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            // Rows after the first get no top margin, so they sit directly under the previous row
            // while keeping the same side margins.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(holder.itemView.getLayoutParams());
            int margin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics());
            layoutParams.setMargins(margin, 0, margin, 0);
            holder.itemView.setLayoutParams(layoutParams);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound, and the cast holds
                // because only TeacherNotify items are stored.
                TeacherNotify notify = (TeacherNotify) getItem(position);
                // The read flag is set on the in-memory item, so the rebind triggered just below
                // draws the row with the read colours from ClassMessageListHolder.
                notify.setReadFlag(true);
                // adapter positions are shifted by the header rows
                notifyItemChanged(position + getHeaderCount());
                EventTracker.track(activity, "click_classinfo", "infohelper_page", notify.getRelId());
                // The notice link keeps its own query, and isTeacher=1, the current user id and
                // the message id are appended to it.
                Uri.Builder uriBuilder = Uri.parse(notify.getLinkUrl()).buildUpon();
                uriBuilder.appendQueryParameter("isTeacher", "1");
                uriBuilder.appendQueryParameter("userId", UserUtils.getUserId(activity));
                uriBuilder.appendQueryParameter("messageId", String.valueOf(notify.getMessageId()));

                // Request code 17 lets the launching activity tell this result apart; the url is
                // already complete, and dontAppend is passed as true with it.
                ARouter.getInstance().build("/app/SunlandWebActivity")
                        .withString("url", uriBuilder.toString())
                        .withBoolean("dontAppend", true)
                        .withString("title", "通知详情")
                        .navigation(activity, 17);
                EventTracker.track(activity, "click_enter_notice_deteal", "headteacher_notice_list_page", notify.getRelId());
            }
        });
    }
}
