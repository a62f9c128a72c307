/*
 * Shows favourite questions in a RecyclerView and keeps a selection of row positions for edit
 * mode. Rows read their type label and title from the current QuestionDetail. Taps on a row, its
 * check box and its delete button are turned into adapter positions, which either change the
 * selection or go to the listeners. Replacing the data or switching edit mode empties the
 * selection, since old positions would point at other rows. The adapter never removes rows itself;
 * deleting is left to the listener.
 */
package com.bradaria.course.ui.vip.exercise;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.course.util.ExamUtils;
import com.bradaria.ucapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite questions, one row each (type and title); a row slides open to a delete button,
 * and in edit mode each row has a box to select it.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.Holder> {

    public interface OnItemDeleteListener {

        void onItemDelete(int position);
    }

    private final LayoutInflater inflater;
    private QuestionDetail favorites;
    private ItemClickListener clickListener;
    private OnItemDeleteListener deleteListener;
    private boolean editMode;
    /**
     * Row positions, each at most once, in the order they were checked.
     */
    private final List<Integer> selected = new ArrayList<>();

    public FavoriteAdapter(Context context, QuestionDetail favorites) {
        this.inflater = LayoutInflater.from(context);
        this.favorites = favorites;
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setData(QuestionDetail favorites) {
        this.favorites = favorites;
        selected.clear();
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * Select-all adds every position from 0 to the count minus one; false just empties the
     * selection.
     */
    public void setAllSelected(boolean allSelected) {
        selected.clear();
        if (allSelected) {
            for (int i = 0; i < getItemCount(); i++) {
                selected.add(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * In ascending order.
     */
    public List<Integer> getSelectedPositions() {
        // Sorted on a copy, so the stored order stays as checked: checking rows 3, 0 and 2 gives
        // [0, 2, 3].
        List<Integer> positions = new ArrayList<>(selected);
        java.util.Collections.sort(positions);
        return positions;
    }

    @Override
    public int getItemCount() {
        return favorites == null || favorites.getQuestionList() == null ? 0 : favorites.getQuestionList().size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_course_exercise_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        QuestionDetail.QuestionListItem question = favorites.getQuestionList().get(position);
        holder.type.setText(ExamUtils.questionTypeLabel(question.getQuestionType()));
        // fromHtml then toString drops the markup and keeps only the text; a null title shows as
        // empty.
        holder.title.setText(question.getTitle() == null ? "" : Html.fromHtml(question.getTitle()).toString());
        holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The old listener is removed before setChecked; otherwise restoring a recycled box would
        // record a change for the row it showed before.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(selected.contains(position));
        holder.check.setOnCheckedChangeListener((button, checked) -> {
            // Read when the box changes, not at bind time, so moves since binding are followed;
            // boxing it makes remove below drop the value rather than the element at that index.
            Integer at = holder.getAdapterPosition();
            if (checked) {
                if (!selected.contains(at)) {
                    selected.add(at);
                }
            } else {
                selected.remove(at);
            }
        });
        holder.content.setOnClickListener(v -> {
            if (editMode) {
                // In edit mode a tap toggles the box, whose listener then updates the selection.
                holder.check.toggle();
            } else if (clickListener != null) {
                clickListener.onItemClick2(holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onItemDelete(holder.getAdapterPosition());
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final View content;
        final CheckBox check;
        final TextView type;
        final TextView title;
        final View delete;

        Holder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.ll_course_exercise_favorite_content);
            check = itemView.findViewById(R.id.cb_course_exercise_favorite);
            type = itemView.findViewById(R.id.tv_course_exercise_favorite_type);
            title = itemView.findViewById(R.id.tv_course_exercise_favorite_title);
            delete = itemView.findViewById(R.id.tv_course_exercise_favorite_delete);
        }
    }
}
