/*
 * Lists the user's signed-up lectures and picks a holder from each entry's status: status 2 uses
 * the living layout, every other status the going layout. Each row binds its entity and, when a
 * listener exists at bind time, reports clicks with the bound position.
 */
package com.bradaria.course.ui.free.lectures;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bradaria.course.R;
import com.bradaria.course.entity.LecturesMyEntity;
import com.bradaria.course.exam.BaseNoHeadRecyclerAdapter;
import com.bradaria.course.ui.free.lectures.holder.LecturesBaseHolder;
import com.bradaria.course.ui.free.lectures.holder.LecturesMyGoingHolder;
import com.bradaria.course.ui.free.lectures.holder.LecturesMyLivingHolder;

public class LecturesListMyAdapter extends BaseNoHeadRecyclerAdapter<LecturesMyEntity,LecturesBaseHolder> {

    public LecturesListMyAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(final LecturesBaseHolder holder, final int position) {
        if (holder == null) return;

        holder.bind(getItem(position));
        // The listener is checked only while binding, so one set later reaches only rows bound
        // after that.
        if (getListener() != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    getListener().onItemClick(holder.itemView,position);
                }
            });
        }
    }

    /**
     * Status 2 maps to type 1, status 1 to type 2 and all others to 0; holder creation tests only
     * for type 1, so types 2 and 0 share the going holder and layout.
     */
    @Override
    public int getItemViewType(int position) {
        LecturesMyEntity my = getItem(position);
        if (my.getStatus() == 2) {
            return 1;
        } else if (my.getStatus() == 1) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public LecturesBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 我的 直播状态
        LecturesBaseHolder holder;
        if (viewType == 1) {
            holder = new LecturesMyLivingHolder(
                    getInflater().inflate(
                            R.layout.item_lectures_my_living,
                            parent, false));
        } else {
            holder = new LecturesMyGoingHolder(
                    getInflater().inflate(
                            R.layout.item_lectures_my_going,
                            parent, false));
        }
        return holder;
    }

}
