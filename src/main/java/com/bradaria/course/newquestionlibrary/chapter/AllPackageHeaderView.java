/*
 * Shows a horizontal, single-select strip of AllPackageEntity items inside this LinearLayout and
 * reports the chosen item to an OnChildSelectedListener. The constructors inflate the strip and
 * attach a SubjectHeaderAdapter over the items list. Data arrives through setHeaderData or
 * appendData, which add to that list and then select a position. Taps in the adapter come back
 * through onSubjectClick, which resets every item's selected flag, refreshes the adapter, scrolls
 * to the chosen item and notifies the listener.
 */
package com.bradaria.course.newquestionlibrary.chapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.core.utils.DensityUtils;
import com.bradaria.course.R;
import com.bradaria.course.entity.AllPackageEntity;

import java.util.ArrayList;
import java.util.List;

public class AllPackageHeaderView extends LinearLayout implements SubjectHeaderAdapter.SubjectClickListener {

    private Context context;
    RecyclerView mRecyclerView;
    /**
     * Handed to the adapter once at construction. Entries are only ever added to it, and each
     * addition is followed by notifyDataSetChanged.
     */
    private List<AllPackageEntity> items = new ArrayList<>();
    private SubjectHeaderAdapter adapter;
    /**
     * Computed once in the constructor, so later width changes are not picked up. For example, if
     * 160dp comes to 480px on a 1080px-wide screen, this is (1080 - 480) / 2 = 300.
     */
    private int offset;
    private OnChildSelectedListener childListener;

    public AllPackageHeaderView(Context context) {
        this(context, null);
    }

    // Scroll offset that centers a 160dp wide item on the screen
    private int getOffset() {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int wrapWidth = (int) DensityUtils.dpToPx(context, 160);
        return (width - wrapWidth)/2;
    }

    public void setChildDataListener(OnChildSelectedListener childListener) {
        this.childListener = childListener;
    }

    /**
     * Selects index 0 of the combined list. The listener hears about the first new item only when
     * the list was empty before; otherwise it gets the first entry of the earlier batch again.
     */
    public void setHeaderData(List<AllPackageEntity> entities) {
        appendData(entities, 0);
    }

    public AllPackageHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.all_subject_headerview, this, false);
        // Fills mRecyclerView from the inflated view, and it must come before the recycler is
        // configured below.
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the last adapter position gets the 8dp right inset, which leaves a gap
                // after the final item.
                if (parent.getChildAdapterPosition(view) == (parent.getAdapter().getItemCount() - 1)) {
                    outRect.right = (int)DensityUtils.dpToPx(context, 8);
                }
            }
        });
        adapter = new SubjectHeaderAdapter(context, items);
        adapter.setClickListener(this);
        mRecyclerView.setAdapter(adapter);
        addView(view);
    }

    public AllPackageHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initView and getOffset, since both read it.
        this.context = context;
        initView();
        offset = getOffset();
    }



    /**
     * Entries are added to the existing list and never replace it, so setHeaderData called twice
     * shows both batches. A selectPosition outside the combined list selects nothing and does not
     * notify the listener.
     */
    public void appendData(List<AllPackageEntity> entities, int selectPosition) {
        items.addAll(entities);
        adapter.notifyDataSetChanged();
        onSubjectClick(selectPosition);
    }

    @Override
    public void onSubjectClick(int position) {
        // Afterwards exactly the item at position is selected. A position outside 0..size-1 leaves
        // every item unselected.
        for (int i = 0; i < items.size(); i++) {
            AllPackageEntity entity = items.get(i);
            if (i == position) {
                entity.setSelected(true);
            } else {
                entity.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, offset);
        // The range check keeps an out-of-range position, such as 0 on an empty list, from
        // reaching items.get.
        if (childListener != null && position >= 0 && position < items.size()) {
            childListener.onChildSelected(items.get(position), position);
        }
    }

    public interface OnChildSelectedListener {
        void onChildSelected(AllPackageEntity entity, int position);
    }
}
