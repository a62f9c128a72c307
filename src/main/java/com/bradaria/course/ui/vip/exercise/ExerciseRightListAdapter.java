/*
 * Shows per-subject practice progress as list rows: the subject name, its test-point count,
 * finished/total text and a progress bar. Row views are reused through a holder kept in the view
 * tag, and every value is recomputed from the SubjectProgress at the given position.
 */
package com.bradaria.course.ui.vip.exercise;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradaria.core.greendao.entity.SubjectProgress;
import com.bradaria.course.R;

import java.util.List;

public class ExerciseRightListAdapter extends BaseAdapter {
    private LayoutInflater inflater;//得到一个LayoutInfalter对象用来导入布局
    private List<SubjectProgress> items;

    //构造函数
    public ExerciseRightListAdapter(Activity activity, List<SubjectProgress> data) {
        inflater=LayoutInflater.from(activity);
        this.items=data;
    }

    @Override
    public int getCount() {
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ExerciseRightViewHolder holder;
        if(view==null){
            view=inflater.inflate(R.layout.item_exercise_rightlist,viewGroup,false);
                holder=new ExerciseRightViewHolder();
            holder.titleView=(TextView)view.findViewById(R.id.title_exercise_rightlist);
            holder.pointView=(TextView) view.findViewById(R.id.point_exercise_rightlist);
            holder.countView=(TextView)view.findViewById(R.id.num_exercise_rightlist);
            holder.progressBar=(ProgressBar)view.findViewById(R.id.progress_exercise_rightlist);
            view.setTag(holder);
        }else {
            holder=(ExerciseRightViewHolder)view.getTag();
        }

        int completedCount=items.get(position).getFinishedNum();
        int totalCount=items.get(position).getTotalNum();
        holder.titleView.setText(items.get(position).getSubjectName());
        // The test-point count is followed by a fixed suffix, so 12 shows as "12考点".
        holder.pointView.setText(items.get(position).getTestNum()+"考点");
        // For example, 7 finished of 9 total shows "7/9".
        holder.countView.setText(completedCount+"/"+totalCount);
        // A zero total would divide by zero below, so such a subject shows an empty bar.
        if(totalCount != 0){
            // Integer arithmetic truncates the percentage: 7 of 9 gives 700 / 9 = 77, not 78.
            int totalPro=completedCount*100/totalCount;
            holder.progressBar.setProgress(totalPro);
        }else{
            holder.progressBar.setProgress(0);
        }
        return view;
    }

    static class ExerciseRightViewHolder{
        TextView titleView,pointView,countView;
        ProgressBar progressBar;
    }
}
