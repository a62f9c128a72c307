/*
 * Lists a fixed 100 rows in a BaseRecyclerAdapter. Each row is inflated from
 * tscript_fragment_list_item and shows only its own position number.
 */
package com.bradaria.course.ui.transcript.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.course.R;
import com.bradaria.course.databinding.TscriptFragmentListItemBinding;

public class TranscriptFragmentAdapter extends BaseRecyclerAdapter<TranscriptFragmentAdapter.TranscriptItemHolder> {

    /**
     * Taken from the parent when the first holder is created; null before then.
     */
    private Context context;

    @Override
    public TranscriptItemHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view =
                LayoutInflater.from(context).inflate(R.layout.tscript_fragment_list_item, parent, false);
        return new TranscriptItemHolder(view);
    }

    @Override
    public void onBindContentViewHolder(TranscriptItemHolder holder, int position) {
        // Row text is the position as a string, so rows read 0 through 99.
        holder.binding.titleText.setText(String.valueOf(position));
    }

    @Override
    public int getContentItemViewType(int position) {
        return super.getContentItemViewType(position);
    }

    @Override
    public int getContentItemCount() {
        // Constant count, independent of any data.
        return 100;
    }

    class TranscriptItemHolder extends RecyclerView.ViewHolder {

        TscriptFragmentListItemBinding binding;

        public TranscriptItemHolder(@NonNull View itemView) {
            super(itemView);
            // Binds to the row view already inflated instead of inflating a new one.
            binding = TscriptFragmentListItemBinding.bind(itemView);
            LinearLayout itemContainer = binding.scoreContainer;
        }
    }
}
