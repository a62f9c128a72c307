/*
 * Outer list of the after-class screen, with one row per AfterClassTermEntity. Each row binds into
 * an activity_after_class_cell layout and holds a nested RecyclerView of that term's current
 * subjects through ExtraWorkSubjectItemAdapter. setData swaps in a new term list and redraws
 * everything. A row's first text view shows only when there is more than one term. The entity's
 * expanded flag is set from whether its subject list is empty.
 */
package com.bradaria.course.newquestionlibrary.extra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.databinding.ActivityAfterClassCellBinding;
import com.bradaria.course.entity.AfterClassTermEntity;

import java.util.List;

public class ExtraWorkItemAdapter extends BaseRecyclerAdapter<ExtraWorkItemAdapter.MyViewHolder> {
    /**
     * Held by reference, so the expanded flags written during binding land in the caller's
     * entities.
     */
    private List<AfterClassTermEntity> terms;
    private Context context;
    private ActivityAfterClassCellBinding binding;

    public ExtraWorkItemAdapter(Context context, List<AfterClassTermEntity> terms) {
        this.context = context;
        this.terms = terms;
    }

    @Override
    public int getContentItemCount() {
        // A null list counts as zero rows rather than throwing.
        return terms == null ? 0 : terms.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated detached from the parent. The field keeps only the latest binding; each holder
        // holds its own.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_after_class_cell, viewGroup, false);
        return new MyViewHolder(context, binding);
    }

    @Override
    public void onBindContentViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // The total count travels with each row so the holder can decide on firstTextView without
        // reaching back into the adapter.
        myViewHolder.bind(terms.get(i), terms.size());
    }

    /**
     * Replaces the reference without copying. notifyDataSetChanged rebinds all rows because there
     * is no diff.
     */
    public void setData(List<AfterClassTermEntity> list) {
        this.terms = list;
        notifyDataSetChanged();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ActivityAfterClassCellBinding binding;

        public MyViewHolder(Context context, @NonNull ActivityAfterClassCellBinding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding = binding;
        }

        /**
         * A null term returns before anything is bound, so a recycled row keeps its previous
         * contents.
         */
        public void bind(AfterClassTermEntity termEntity, int termSize) {
            if (termEntity == null) {
                return;
            }
            binding.setVariable(BindingVariables.afterClassTerm, termEntity);
            // Pending bindings run right away, before the visibility and expanded changes below;
            // those are made afterwards.
            binding.executePendingBindings();

            // With a single term, e.g. a list of size 1, firstTextView is hidden; two or more
            // terms show it on every row.
            if (termSize == 1) {
                binding.firstTextView.setVisibility(View.GONE);
            } else {
                binding.firstTextView.setVisibility(View.VISIBLE);
            }

            //设置item是否显示
            if (CollectionUtils.isEmpty(termEntity.getCurrentSubjectList())) {
                // Expanded is true only when the term has no current subjects. A term with at
                // least one subject gets false.
                termEntity.setExpanded(true);
            } else {
                termEntity.setExpanded(false);
            }

            // A fresh manager and adapter are created on each bind, because the holder may be
            // recycled from a different term.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            binding.recyclerView.setAdapter(new ExtraWorkSubjectItemAdapter(context, termEntity.getCurrentSubjectList()));
        }
    }
}
