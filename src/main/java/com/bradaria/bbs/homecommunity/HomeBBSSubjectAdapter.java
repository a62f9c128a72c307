/*
 * Adapter for the subject rows between the base adapter's headers and footers. It holds the
 * subjects in one list that pages either replace or extend. Each row binds a subject and a
 * two-digit rank label to its item layout. Tapping a row records a tracking event and opens that
 * subject by id.
 */
package com.bradaria.bbs.homecommunity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.databinding.ItemHomebbsSubjectBinding;
import com.bradaria.bbs.entity.BBSSubjectEntity;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class HomeBBSSubjectAdapter extends BaseRecyclerAdapter<HomeBBSSubjectAdapter.SubjectViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<BBSSubjectEntity> subjects = new ArrayList<>();

    public HomeBBSSubjectAdapter(Context context) {
        // The application context is kept for event tracking. The inflater is built from the
        // context passed in.
        this.context = context.getApplicationContext();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Always clears the list, even when the new list is null or empty. Rows are then redrawn in
     * full.
     */
    public void replaceItems(List<BBSSubjectEntity> entities) {
        subjects.clear();
        if (entities != null && !CollectionUtils.isEmpty(entities)) subjects.addAll(entities);
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored and does not trigger a redraw.
     */
    public void addItems(List<BBSSubjectEntity> entities) {
        if (entities != null && !CollectionUtils.isEmpty(entities)) {
            subjects.addAll(entities);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getContentItemCount() {
        return subjects.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup viewGroup, int i) {
        return new SubjectViewHolder(ItemHomebbsSubjectBinding.inflate(inflater, viewGroup, false));
    }

    @Override
    public void onBindContentViewHolder(SubjectViewHolder subjectViewHolder, int position) {
        // The position is used directly as an index into subjects, so it counts content rows only.
        subjectViewHolder.bind(subjects.get(position), position);
    }

    /**
     * Binding adapter for the layout attribute setNum. A null view or subject leaves the text as
     * it is.
     */
    @BindingAdapter("setNum")
    public static void bindChatNum(TextView view, BBSSubjectEntity entity) {
        if (view == null || entity == null) return;
        String text = BBSSubjectEntity.getChatNumText(view.getContext(), entity);
        view.setText(text);

    }

    class SubjectViewHolder extends RecyclerView.ViewHolder{
        private ItemHomebbsSubjectBinding binding;
        /**
         * Observable label passed to the row layout as its note. It holds the 1-based rank of the
         * row.
         */
        public ObservableField<String> indexText = new ObservableField<>();

        public SubjectViewHolder(ItemHomebbsSubjectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(BBSSubjectEntity subject, int position) {
            setIndexText(position);
            binding.setSubject(subject);
            binding.setNote(indexText);
            binding.executePendingBindings();
            // The listener is set again on every bind because holders are reused for other
            // subjects.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onEvent(context, "click subject", "chosenpage", subject.getSubjectId());
                    PostNavigator.openSubject(subject.getSubjectId());
                }
            });
        }

        /**
         * Turns the 0-based position into a 1-based label padded to two digits. Position 0 gives
         * "01", position 9 gives "10", and position 120 gives "121".
         */
        private void setIndexText(int position) {
            int num = position + 1;
            if (num < 0) {
                indexText.set("00");
            } else if (num < 10) {
                indexText.set("0" + num);
            } else if (num < 100) {
                indexText.set(String.valueOf(num));
            } else {
                indexText.set(String.valueOf(num));
            }
        }
    }
}
