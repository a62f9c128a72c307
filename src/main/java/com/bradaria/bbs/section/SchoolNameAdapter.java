/*
 * Binds a list of ConcernedAlbumsEntity items as text labels in a RecyclerView and tracks one
 * selected position, which is drawn in bold. A tap is only handled when there are at least two
 * items. It logs an event, scrolls to the item, moves the selection, tells the
 * OnCollegeSelectListener and rebinds every row so that the bold style moves. setItems swaps in a
 * new list and redraws.
 */
package com.bradaria.bbs.section;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.ItemSchoolNameBinding;
import com.bradaria.core.greendao.dao.ConcernedAlbumsEntity;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class SchoolNameAdapter extends BaseRecyclerAdapter<SchoolNameAdapter.MyViewHolder> {
    private List<ConcernedAlbumsEntity> items = new ArrayList<>();
    private SchoolNameAdapter.OnCollegeSelectListener collegeSelectListener;
    private RecyclerView recyclerView;
    /**
     * Starts at 0, so the first item is bold before any tap.
     */
    private int selectedPosition = 0;

    public SchoolNameAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getContentItemCount() {
        // A null list counts as empty, so no rows are bound.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        ItemSchoolNameBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_school_name, parent, false);
        return new SchoolNameAdapter.MyViewHolder(binding, parent.getContext());
    }

    @Override
    public void onBindContentViewHolder(MyViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    public void setItems(List<ConcernedAlbumsEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface OnCollegeSelectListener {
        void onCollegeSelected(ConcernedAlbumsEntity item);
    }

    public void setOnCollegeSelectListener(SchoolNameAdapter.OnCollegeSelectListener listener) {
        this.collegeSelectListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemSchoolNameBinding binding;
        private Context context;

        public MyViewHolder(ItemSchoolNameBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = context;
        }

        public void bind(final ConcernedAlbumsEntity item, final int position) {
            // The last row gets 50 dp of right padding. Every other row is reset to 0, because
            // holders are reused for different positions.
            if (position == items.size() - 1) {
                binding.tvSchoolName.setPadding(0, 0, (int) DensityUtils.dpToPx(context, 50.0F), 0);
            } else {
                binding.tvSchoolName.setPadding(0, 0, 0, 0);
            }
            if (position == selectedPosition) {
                binding.tvSchoolName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                binding.tvSchoolName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // The label text is whatever getAlbumImage returns for the entity.
            binding.tvSchoolName.setText(item.getAlbumImage());
            // With a single item no click listener is set here, so a tap on it does nothing.
            if (items.size() >= 2) {
                binding.tvSchoolName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored until a listener is registered. The position used is
                        // the one captured when this row was last bound.
                        if (collegeSelectListener != null) {
                            EventTracker.trackEvent(context, "Click_College", "Social_College_Page");
                            recyclerView.smoothScrollToPosition(position);
                            selectedPosition = position;
                            collegeSelectListener.onCollegeSelected(item);
                            // A full rebind is needed because the row that was bold before must be
                            // redrawn in normal style as well.
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }
}
