/*
 * Shows one term group's subjects as rows in a nested list. Each row binds its SubjectEntity and
 * the context into an item_term_subject data-binding layout. ExtraSubjectListAdapter creates one
 * of these adapters per term row and passes it that term's subject list. Binding a row also writes
 * a started flag back into the entity, which depends on the entity just before it in the list.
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
import com.bradaria.course.databinding.ItemTermSubjectBinding;
import com.bradaria.course.entity.AfterAllTermEntity;

import java.util.List;

public class ExtraSubjectItemAdapter extends BaseRecyclerAdapter<ExtraSubjectItemAdapter.MyViewHolder> {
    /**
     * Held by reference, not copied, so the started flags written during binding land in the
     * caller's entities.
     */
    private List<AfterAllTermEntity.SubjectEntity> subjects;
    private Context context;
    private ItemTermSubjectBinding binding;

    public ExtraSubjectItemAdapter(Context context, List<AfterAllTermEntity.SubjectEntity> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public int getContentItemCount() {
        // A null list counts as zero content items rather than throwing.
        return subjects == null ? 0 : subjects.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, because RecyclerView attaches the root itself.
        // This field only keeps the most recently created binding; each holder keeps its own.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_term_subject, viewGroup, false);
        return new MyViewHolder(context, binding);
    }

    @Override
    public void onBindContentViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        AfterAllTermEntity.SubjectEntity subject = subjects.get(i);
        myViewHolder.bindSubject(subject);
        // the first subject of each term starts a new group
        if(i == 0 || !(subject.getTerm().equals(subjects.get(i -1).getTerm()))){
            subject.setStarted(true);
        }else {
            subject.setStarted(false);
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ItemTermSubjectBinding binding;

        public MyViewHolder(Context context, @NonNull ItemTermSubjectBinding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding = binding;
        }

        /**
         * A null subject returns early, so a recycled row keeps whatever it last showed.
         * executePendingBindings applies both variables at once, so the row is filled before it is
         * drawn.
         */
        public void bindSubject(AfterAllTermEntity.SubjectEntity subject) {
            if (subject == null) {
                return;
            }

            binding.setVariable(BindingVariables.subject, subject);
            binding.setVariable(BindingVariables.context, context);
            binding.executePendingBindings();
        }
    }
}
