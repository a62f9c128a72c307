/*
 * RecyclerView adapter, built on BaseRecyclerAdapter, that shows the package name of each
 * CoursePackageEntity3 in courses as a content row. The base class asks for the row count and for
 * content holders through the getContentItemCount, onCreateContentViewHolder and
 * onBindContentViewHolder overrides.
 */
package com.bradaria.course.ui.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.course.R;
import com.bradaria.course.entity.CoursePackageEntity3;

import java.util.List;

public class CoursePackageListAdapter extends BaseRecyclerAdapter<CoursePackageListAdapter.ViewHolder> {
    private Context context;
    private List<CoursePackageEntity3> courses;

    @Override
    public int getContentItemCount() {
        // A null list counts as zero rows, so binding is never asked for an index.
        return courses == null ? 0 : courses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // Inflates using the context field, not the parent's context.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.course_paceage_list, parent, false));
    }

    @Override
    public void onBindContentViewHolder(ViewHolder holder, int position) {
        CoursePackageEntity3 item = courses.get(position);
        holder.courseName.setText(item.getPackageName());
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView courseName;

        public ViewHolder(View view) {
            super(view);
            // Fills courseName through the generated
            // CoursePackageListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

    }
}
