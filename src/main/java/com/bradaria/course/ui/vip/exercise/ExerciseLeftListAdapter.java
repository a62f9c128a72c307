/*
 * Lists question libraries as rows that show each library's name. A library whose isChecked is
 * true gets one background colour and every other row gets a second colour. Row views are reused
 * through a holder stored in the view tag.
 */
package com.bradaria.course.ui.vip.exercise;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bradaria.core.greendao.entity.QuestionLibrary;
import com.bradaria.course.R;

import java.util.List;

public class ExerciseLeftListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<QuestionLibrary> items;
    public ExerciseLeftListAdapter(Activity activity, List<QuestionLibrary> data) {
        this.activity = activity;
        inflater=LayoutInflater.from(activity);
        this.items = data;
        String log = "CoursePackageExerciseLeftListAdapter: data = " + data;

    }

    @Override
    public int getCount() {
        String log = "getCount() :  = " + items;
        return items == null ? 0 : items.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ExerciseLeftViewHolder holder = null;
        View convertView = view;
        if (convertView == null) {
            holder = new ExerciseLeftViewHolder();
            // The row is inflated against the parent without attaching it, so the layout params
            // from the item layout apply inside the list.
            convertView=inflater.inflate(R.layout.item_exercise_leftlist,viewGroup,false);
            holder.titleText = (TextView) convertView.findViewById(R.id.text_exercise_left);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.reLayout_item_left);
            convertView.setTag(holder);
        } else {
            holder = (ExerciseLeftViewHolder) convertView.getTag();
        }
        // A null list gives a count of zero, so getView is only reached once items holds at least
        // i + 1 entries.
        holder.titleText.setText(items.get(i).getQuestionLibName());
        // Both branches set a background, so a recycled row never keeps the previous row's
        // selection colour. Selection is read from the item each time getView runs.
        if (items.get(i).isChecked()) {
            holder.itemLayout.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.color_value_t0_ffffff));
        } else {
            holder.itemLayout.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.color_value_f2f2f2));
        }


        return convertView;
    }

    static class ExerciseLeftViewHolder {
        TextView titleText;
        RelativeLayout itemLayout;
    }
}
