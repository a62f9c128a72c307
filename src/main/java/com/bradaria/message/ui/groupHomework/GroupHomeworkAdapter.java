/*
 * Supplies the homework rows to the list on top of BaseRecyclerAdapter, whose addFooter and header
 * and footer counts the activity also uses. The item list is held by reference: setItems adopts
 * the caller's list, while addItems and clearItems change it in place, so any other holder of that
 * list sees the same entries. Each row shows the paper name and a completed or not-completed
 * label. A tap is forwarded to the adapter's context when that context implements
 * GroupHomeworkView.
 */
package com.bradaria.message.ui.groupHomework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.message.R;
import com.bradaria.message.entity.GroupHomeworkNewEntity;

import java.util.List;

public class GroupHomeworkAdapter extends BaseRecyclerAdapter<GroupHomeworkAdapter.GroupHomeworkViewHolder> {
    private List<GroupHomeworkNewEntity> items;
    private Context context;
    private LayoutInflater inflater;

    public GroupHomeworkAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getContentItemCount() {
        // Before the first setItems there are no content rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new GroupHomeworkViewHolder(inflater.inflate(R.layout.item_group_homework_adapter, parent,
                false));
    }

    @Override
    public void onBindContentViewHolder(GroupHomeworkViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    public void setItems(List<GroupHomeworkNewEntity> entities) {
        // The caller's list is stored as is, not copied, so later changes by either side affect
        // both.
        items = entities;
        notifyDataSetChanged();
    }

    public void addItems(List<GroupHomeworkNewEntity> entities) {
        items.addAll(entities);
        notifyDataSetChanged();
    }

    public void updateStatus(int position, int status, int recordId) {
        // Positions at or past the list size are ignored; for example, position 5 in a five-item
        // list changes nothing.
        if (position >= items.size()) {
            return;
        }
        items.get(position).setCompleteStatus(status);
        items.get(position).setRecordId(recordId);
        notifyItemChanged(position);
    }

    public void clearItems() {
        // Does nothing until setItems has supplied a list.
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public class GroupHomeworkViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private RelativeLayout layout;
        private TextView statusView;

        public GroupHomeworkViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_group_homework_name);
            layout = itemView.findViewById((R.id.item_group_homework_layout));
            statusView = itemView.findViewById((R.id.item_group_homework_status));
        }

        public void bind(GroupHomeworkNewEntity entity, int position) {
            if (entity == null) {
                return;
            }

            nameView.setText(entity.getPaperName());
            // Status 2 shows the completed text and the selected state, and every other value
            // shows the not-completed text.
            if (entity.getCompleteStatus() == 2){
                statusView.setText("已完成");
                statusView.setSelected(true);
            } else {
                statusView.setText("未完成");
                statusView.setSelected(false);
            }
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // entity and position are captured when the row is bound and are passed to the
                    // screen's onHomeworkClick.
                    if (context == null || !(context instanceof GroupHomeworkView)) {
                        return;
                    }

                    ((GroupHomeworkView)context).onHomeworkClick(entity, position);
                }
            });
        }
    }
}
