/*
 * Hosts a nested RecyclerView that lists the user's lectures. The constructor binds the list view,
 * attaches one LecturesListMyAdapter and adds 12dp spacing. setEntities and setEntitiesWithOption
 * only change the adapter's items and listener, so the same adapter serves every bind.
 */
package com.bradaria.course.ui.free.lectures.holder;

import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.course.entity.LecturesMyEntity;
import com.bradaria.course.exam.LecturesSpacingDecoration;
import com.bradaria.course.exam.OnExamItemClickListener;
import com.bradaria.course.ui.free.lectures.LecturesListMyAdapter;

import java.util.List;

public class LecturesMyHolder extends RecyclerView.ViewHolder {

    RecyclerView lecturesMyRecycleview;

    private LecturesListMyAdapter adapter;

    public LecturesMyHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        adapter = new LecturesListMyAdapter(itemView.getContext());
        lecturesMyRecycleview.setAdapter(adapter);
        // 12dp is converted to pixels for the screen density, e.g. 24 px at density 2.0; the int
        // cast drops any fraction.
        lecturesMyRecycleview.addItemDecoration(new LecturesSpacingDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                itemView.getResources().getDisplayMetrics())));
        // Stops the inner list from dispatching nested scroll events to its scrolling parents.
        lecturesMyRecycleview.setNestedScrollingEnabled(false);
    }

    public void setEntities(List<LecturesMyEntity> entityList) {
        // A null or empty list returns early and leaves the adapter's previous items on screen.
        if (CollectionUtils.isEmpty(entityList)) {
            return;
        }
        adapter.setItems(entityList);
        adapter.notifyDataSetChanged();
    }

    public void setEntitiesWithOption(List<LecturesMyEntity> entityList, OnExamItemClickListener listener) {
        // The listener is set before the items, so it is already in place when the rows rebind; it
        // is set even when the list turns out to be empty.
        adapter.setListener(listener);
        setEntities(entityList);
    }
}
