/*
 * Lists ChapterEntity rows. For each row it sets the connector line, the end spacing and the
 * selected background, and it passes taps to an OnNodeClickListener. It fills the content hooks of
 * BaseRecyclerAdapter. Each ChapterLeftHolder reads the adapter's entries, context and listener to
 * bind its row.
 */
package com.bradaria.course.newquestionlibrary.chapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.course.R;
import com.bradaria.course.entity.ChapterEntity;

import java.util.List;

public class ChapterLeftAdapter extends BaseRecyclerAdapter<ChapterLeftAdapter.ChapterLeftHolder> {

    /**
     * Kept as given. A null list counts as zero rows.
     */
    private List<ChapterEntity> entries;
    private Context context;
    private OnNodeClickListener listener;
    private LayoutInflater inflater;

    public ChapterLeftAdapter(Context context, List<ChapterEntity> entries, OnNodeClickListener listener) {
        this.context = context;
        this.entries = entries;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getContentItemCount() {
        return entries == null ? 0 : entries.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.chapter_left_item, parent, false);
        return new ChapterLeftHolder(view);
    }

    @Override
    public void onBindContentViewHolder(@NonNull ChapterLeftHolder holder, int position) {
        holder.bind(entries.get(position), position);
    }

    public class ChapterLeftHolder extends RecyclerView.ViewHolder {
        View viewLine;
        LinearLayout llItem;
        TextView tvOrder;
        TextView tvCount;
        TextView tvName;
        Space viewSpace;

        public ChapterLeftHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ChapterEntity entity, int position) {
            // Both branches set visibility because a recycled holder keeps whatever its previous
            // row set.
            if (position == 0) {
                viewLine.setVisibility(View.GONE);
            }
            else {
                viewLine.setVisibility(View.VISIBLE);
            }
            // With 5 entries, only position 4 passes 4 >= 4 and shows the trailing space. Position
            // 0 is the only row without the line above it.
            if (position >= entries.size() - 1) {
                viewSpace.setVisibility(View.VISIBLE);
            } else {
                viewSpace.setVisibility(View.GONE);
            }
            // Selected rows get the ffffff background and all others f9f9f9. The flag is only read
            // here, not changed.
            if (entity.isSelected()) {
                llItem.setBackgroundColor(ContextCompat.getColor(context, R.color.color_value_t0_ffffff));
            } else {
                llItem.setBackgroundColor(ContextCompat.getColor(context, R.color.color_value_f9f9f9));
            }
            tvOrder.setText(entity.getFirstLevelNodeSequence());
            tvCount.setText(context.getString(R.string.chapter_exercise_count, entity.getQuestionCount()));
            tvName.setText(entity.getFirstLevelNodeName());
            // A new listener on each bind captures that bind's entity and position. When no
            // listener was given, taps are ignored.
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFirstLevelClick(entity, position);
                    }
                }
            });
        }
    }
}
