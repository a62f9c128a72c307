/*
 * Binds GroupWorkItemEntity rows through data binding for the group work and link lists. The
 * adapter holds the caller's list by reference, so callers change its contents and then notify the
 * adapter. Each holder hides its divider on the first row of a tag group. Clicks are forwarded
 * with the bound item to the listener given to setOnItemClickListener.
 */
package com.bradaria.course.newquestionlibrary.extra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.course.databinding.GroupWorkItemBinding;
import com.bradaria.course.entity.GroupWorkItemEntity;

import java.util.List;

public class GroupWorkAdapter extends BaseRecyclerAdapter<GroupWorkAdapter.GroupWorkHolder>
{

    private List<GroupWorkItemEntity> items;
    private LayoutInflater inflater;
    private GroupWorkAdapter.OnItemClickListener listener;
    private GroupWorkItemBinding itemBinding;


    public GroupWorkAdapter(Context context, List<GroupWorkItemEntity> items)
    {
        this.items = items;
        inflater = LayoutInflater.from(context);

    }


    @Override
    public int getContentItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        itemBinding = GroupWorkItemBinding.inflate(inflater,parent, false);
        return new GroupWorkHolder(itemBinding);
    }

    @Override
    public void onBindContentViewHolder(GroupWorkAdapter.GroupWorkHolder holder, int position) {
        holder.bind(items.get(position),position);
    }

    public class GroupWorkHolder extends RecyclerView.ViewHolder {

        private GroupWorkItemBinding binding;

        public GroupWorkHolder(GroupWorkItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final GroupWorkItemEntity item, int position) {
            // Gone divider line for the first of every tag group items
            if (position == 0 || (position < items.size() && item.getTag() != null && !item.getTag().equals(items.get(position - 1).getTag()))) {
                binding.itemLine.setVisibility(View.GONE);
            } else {
                binding.itemLine.setVisibility(View.VISIBLE);
            }

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so a listener set after binding
                    // still receives clicks.
                    if(listener != null)listener.onItemClick(v,item);
                }
            });

            binding.setWorkItem(item);
            binding.executePendingBindings();
        }


    }


    public void setOnItemClickListener(GroupWorkAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(View v, GroupWorkItemEntity item);
    }


}
