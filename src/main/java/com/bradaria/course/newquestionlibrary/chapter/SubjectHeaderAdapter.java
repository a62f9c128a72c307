/*
 * Shows one row per AllPackageEntity with its package name on one of three rotating backgrounds, a
 * selected mark and a frozen or expired label. The content hooks of BaseRecyclerAdapter are
 * implemented here: count, holder creation and binding. Each holder fills its views from the
 * entity and forwards taps on the name to the listener given by setClickListener.
 */
package com.bradaria.course.newquestionlibrary.chapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.course.R;
import com.bradaria.course.entity.AllPackageEntity;

import java.util.List;

public class SubjectHeaderAdapter extends BaseRecyclerAdapter<SubjectHeaderAdapter.SubjectsHeaderHolder> {

    private List<AllPackageEntity> subjects;
    /**
     * Backgrounds cycle by position modulo 3: row 4 gives index 1, the second drawable, and row 5
     * gives the third.
     */
    private Integer[] headerBackgrounds;
    private SubjectClickListener clickListener;
    private LayoutInflater inflater;


    public interface SubjectClickListener {
        void onSubjectClick(int position);
    }

    public SubjectHeaderAdapter(Context context, List<AllPackageEntity> subjects) {
        this.subjects = subjects;
        headerBackgrounds = new Integer[]{R.drawable.subject_header_bg_01,
                R.drawable.subject_header_bg_02,
                R.drawable.subject_header_bg_03};

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getContentItemCount() {
        // A null list counts as empty instead of throwing.
        if (subjects == null) return 0;
        return subjects.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.subject_header_item, parent, false);
        return new SubjectsHeaderHolder(view);
    }

    @Override
    public void onBindContentViewHolder(SubjectsHeaderHolder holder, int position) {
        holder.bind(subjects.get(position), position);
    }

    /**
     * Its three view fields are filled by ButterKnife.bind in the constructor.
     */
    class SubjectsHeaderHolder extends RecyclerView.ViewHolder {
        TextView tvSubjectName;

        ImageView ivSelected;

        ImageView ivStatus;

        public SubjectsHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(AllPackageEntity model, int position) {
            tvSubjectName.setBackgroundResource(headerBackgrounds[position % 3]);
            tvSubjectName.setText(model.getPackageName());
            if (model.isSelected()) {
                ivSelected.setVisibility(View.VISIBLE);
            } else {
                ivSelected.setVisibility(View.GONE);
            }
            updateStatus(model.getStuPackageStatus());

            // The position captured is the one from the latest bind, while clickListener is read
            // at tap time, so setClickListener may be called after rows are bound.
            tvSubjectName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onSubjectClick(position);
                    }
                }
            });
        }

        // 设置状态
        private void updateStatus(String stuPackageStatus) {
            // Only the exact strings FREEZED and EXPIRED show a label. Any other value, including
            // null, hides the icon, so a recycled row drops an earlier label.
            if ("FREEZED".equals(stuPackageStatus)) {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.lable_frozen);
            } else if ("EXPIRED".equals(stuPackageStatus)) {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.lable_invalid);
            } else {
                ivStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * May be left unset; taps on the subject name are then ignored.
     */
    public void setClickListener(SubjectClickListener listener) {
        this.clickListener = listener;
    }
}
