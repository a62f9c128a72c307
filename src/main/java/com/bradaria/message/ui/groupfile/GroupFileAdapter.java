/*
 * Binds group file records to list rows inside a base adapter that also manages header and footer
 * views. The records come from setFiles, which keeps the caller's list reference and redraws
 * everything. Each view holder fills the upload time, an image from the record's status, the file
 * name and blank owner fields.
 */
package com.bradaria.message.ui.groupfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.greendao.entity.GiftRecordList;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.message.R;
import com.bradaria.message.databinding.ItemGroupFileBinding;
import com.bradaria.message.utils.AvatarBinder;

import java.util.ArrayList;
import java.util.List;

public class GroupFileAdapter extends BaseRecyclerAdapter<GroupFileAdapter.GroupFileViewHolder> {
    /**
     * After the first setFiles call, this is the activity's own list rather than this initial
     * empty one.
     */
    private List<GiftRecordList.GiftRecord> files = new ArrayList<>();
    /**
     * Overwritten by every new holder; each holder keeps its own binding, so this field only
     * refers to the most recent one.
     */
    private ItemGroupFileBinding itemBinding;
    private Context context;
    private long groupId;

    public GroupFileAdapter(Context context, long groupId) {
        this.context = context;
        this.groupId = groupId;
    }

    @Override
    public int getContentItemCount() {
        // A null list counts as zero content rows.
        return files == null ? 0 : files.size();
    }

    /**
     * Keeps the reference rather than copying it, then redraws the whole list.
     */
    public void setFiles(List<GiftRecordList.GiftRecord> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_group_file, parent, false);
        return new GroupFileViewHolder(parent.getContext(), itemBinding);
    }

    @Override
    public void onBindContentViewHolder(GroupFileViewHolder holder, int position) {
        final GiftRecordList.GiftRecord record = files.get(position);
        holder.bind(record);
    }

    public static class GroupFileViewHolder extends RecyclerView.ViewHolder {
        private ItemGroupFileBinding binding;
        private AvatarBinder imageLoader = new AvatarBinder();

        public GroupFileViewHolder(Context context, ItemGroupFileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(GiftRecordList.GiftRecord file) {
            // The id is treated as seconds and scaled to milliseconds for formatting; for example,
            // an id of 5 becomes 5000 ms.
            binding.uploadTime.setText(TimeUtils.formatDate(file.getId() * 1000L));
            // The record's status value is passed straight to the avatar binder as the image
            // source.
            imageLoader.bind(binding.fileImage, file.getStatus());
            binding.fileName.setText(file.getName());
            // Owner fields are cleared so a recycled holder does not keep the previous row's
            // owner. GiftOwner carries no name (its getName always throws), so they stay empty.
            binding.ownerName.setText(null);
            binding.ownerTitle.setText(null);
            binding.ownerRole.setText(null);
            binding.ownerAvatar.setImageURI("");
        }
    }
}
