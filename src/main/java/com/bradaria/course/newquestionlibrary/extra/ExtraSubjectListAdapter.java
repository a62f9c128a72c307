/*
 * Outer list of the all-subjects screen, with one row per AfterAllTermEntity. Each row shows a
 * nested RecyclerView of that term's subjects through a new ExtraSubjectItemAdapter. setData swaps
 * in a new term list and redraws every row. Binding a row decides whether its title shows from the
 * total term count, and sets the entity's checked flag from whether its subject list is empty.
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
import com.bradaria.course.R;
import com.bradaria.course.databinding.ItemAllSubjectBinding;
import com.bradaria.course.entity.AfterAllTermEntity;

import java.util.List;

/**
 * 总科目
 */

public class ExtraSubjectListAdapter extends BaseRecyclerAdapter<ExtraSubjectListAdapter.SubjectListViewHolder> {
    /**
     * Replaced wholesale by setData. A null list shows no rows.
     */
    private List<AfterAllTermEntity> terms;
    private Context context;
    private ItemAllSubjectBinding binding;

    public ExtraSubjectListAdapter(Context context, List<AfterAllTermEntity> terms){
        this.context = context;
        this.terms = terms;
    }

    @Override
    public int getContentItemCount() {
        return terms == null ? 0 :terms.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup viewGroup, int i) {
        // Inflated detached from the parent. The field is overwritten on every create; each holder
        // keeps its own binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_all_subject, viewGroup, false);
        return new SubjectListViewHolder(context, binding);
    }

    @Override
    public void onBindContentViewHolder(SubjectListViewHolder subjectListViewHolder, int i) {
        // Passes the total term count so each row can decide on its own title.
        subjectListViewHolder.bind(terms.get(i), terms.size());
    }

    /**
     * Keeps the given reference rather than a copy. notifyDataSetChanged rebinds all rows because
     * no diff is computed.
     */
    public void setData(List<AfterAllTermEntity> terms){
        this.terms = terms;
        notifyDataSetChanged();
    }

    /**
     * Non-static, so each holder keeps a reference to the adapter instance.
     */
    class SubjectListViewHolder extends RecyclerView.ViewHolder{
        private Context context;
        private ItemAllSubjectBinding binding;

        public SubjectListViewHolder(Context context, @NonNull ItemAllSubjectBinding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding = binding;
        }

        public void bind(AfterAllTermEntity entity, int termSize){
            if(entity == null){
                return;
            }

            binding.setTerm(entity);

            // A single term needs no header: a list of size 1 hides titleView, while size 2 or
            // more shows it on every row.
            if (termSize == 1){
                binding.titleView.setVisibility(View.GONE);
            }else {
                binding.titleView.setVisibility(View.VISIBLE);
            }

            //设置item是否显示
            if (CollectionUtils.isEmpty(entity.getTermList())){
                // The flag is the inverse of having subjects: an empty list gives true and any
                // subject gives false. It is written after setTerm has bound the entity.
                entity.setChecked(true);
            }else {
                entity.setChecked(false);
            }

            // A new layout manager and adapter are created on every bind, because a recycled
            // holder may last have shown another term's subjects.
            binding.termList.setLayoutManager(new LinearLayoutManager(context));
            binding.termList.setAdapter(new ExtraSubjectItemAdapter(context, entity.getTermList()));
        }

    }

}
