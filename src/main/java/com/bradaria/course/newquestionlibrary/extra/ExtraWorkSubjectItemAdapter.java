/*
 * Inner list inside each after-class term row, showing that term's current subjects.
 * ExtraWorkItemAdapter creates one per row and passes it the term's subject list. Each row binds
 * the CurrentSubjectEntity under currentSubject and the context under extraWorkActivity. Binding
 * also writes a firstPosition flag back into the entity, which is true only for the first subject
 * in the list.
 */
package com.bradaria.course.newquestionlibrary.extra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.databinding.ItemAfterSubjectCellBinding;
import com.bradaria.course.entity.AfterClassTermEntity;

import java.util.List;

public class ExtraWorkSubjectItemAdapter extends BaseRecyclerAdapter<ExtraWorkSubjectItemAdapter.MyViewHolder> {
    /**
     * Held by reference, so the firstPosition flags set during binding change the caller's
     * entities.
     */
    private List<AfterClassTermEntity.CurrentSubjectEntity> subjects;
    private Context context;
    private ItemAfterSubjectCellBinding binding;

    public ExtraWorkSubjectItemAdapter(Context context, List<AfterClassTermEntity.CurrentSubjectEntity> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public int getContentItemCount() {
        // A null list counts as zero rows.
        return subjects == null ? 0 : subjects.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated detached from the parent. The field keeps only the most recent binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_after_subject_cell, viewGroup, false);
        return new MyViewHolder(context, binding);
    }

    @Override
    public void onBindContentViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        AfterClassTermEntity.CurrentSubjectEntity subject = subjects.get(i);
        myViewHolder.bindSubject(subject);

        // Only index 0 gets true: for three subjects the flags are true, false, false. The flag is
        // written after bindSubject has already executed pending bindings.
        if (i == 0) {
            subject.setFirstPosition(true);
        } else {
            subject.setFirstPosition(false);
        }


    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ItemAfterSubjectCellBinding binding;

        public MyViewHolder(Context context, @NonNull ItemAfterSubjectCellBinding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding = binding;
        }

        /**
         * A null subject returns early, so the recycled row keeps its previous binding.
         * executePendingBindings fills the row at once rather than on the next frame.
         */
        public void bindSubject(AfterClassTermEntity.CurrentSubjectEntity subject) {
            if (subject == null)
                return;
            binding.setVariable(BindingVariables.currentSubject, subject);
            // The layout's extraWorkActivity variable receives whatever context this adapter was
            // built with.
            binding.setVariable(BindingVariables.extraWorkActivity, context);
            binding.executePendingBindings();
        }
    }
}
