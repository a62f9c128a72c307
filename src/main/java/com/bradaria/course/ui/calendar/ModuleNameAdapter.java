/*
 * List adapter that shows one project name per row from a list of ProjectEntity and gives the row
 * at selectedIndex a different colour from the rest. getView reuses recycled rows through a
 * ModuleNameViewHolder stored in the view tag, and bind reads the adapter's selectedIndex to
 * choose the colour. setSelectedIndex redraws the list so the highlight moves.
 */
package com.bradaria.course.ui.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradaria.course.R;
import com.bradaria.course.entity.ProjectEntity;

import java.util.ArrayList;
import java.util.List;

public class ModuleNameAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor argument, which may be null; getCount and getItem treat null as
     * an empty list.
     */
    private List<ProjectEntity> modules = new ArrayList<>();
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex = 0;

    public ModuleNameAdapter(Context context, List<ProjectEntity> moduleNames) {
        this.context = context;
        modules = moduleNames;
    }

    @Override
    public int getCount() {
        return modules == null ? 0 : modules.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return modules == null ? null : modules.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModuleNameViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_schedule_module_name, null);
            viewHolder = new ModuleNameViewHolder();
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ModuleNameViewHolder) convertView.getTag();
        }
        viewHolder.bind(modules, position);

        return convertView;
    }

    /**
     * Unlike getItem, this has no null or range check, so the list must be non-null and the
     * position valid.
     */
    public String getModuleName(int position) {
        return modules.get(position).getProjectName();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Makes the list call getView again for visible rows, which is how bind picks up the new
        // highlight.
        this.notifyDataSetChanged();
    }

    public class ModuleNameViewHolder {

        private TextView nameText;

        public void bindViews(View view) {
            nameText = (TextView) view.findViewById(R.id.item_schedule_module_name);
        }

        public void bind(List<ProjectEntity> moduleNames, int position) {
            // Both branches set a colour because a recycled row keeps the colour from its previous
            // position.
            if (selectedIndex == position) {
                nameText.setTextColor(context.getResources().getColor(R.color.color_value_db3434));
            } else {
                nameText.setTextColor(context.getResources().getColor(R.color.color_value_323232));
            }
            nameText.setText(moduleNames.get(position).getProjectName());
        }
    }
}
