/*
 * Lists the last-level nodes of one card, each with a tag label and a name, and reports a tap to
 * the shared QuickPracticeItemListener. The entity's mastery value drives the tag: in promote mode
 * it maps to a mastery label, otherwise to a frequency label. A tap records an analytics event
 * named for the mode and then passes the node's id and name to the listener with the fixed type
 * "CHAPTER_EXERCISE".
 */
package com.bradaria.course.ui.studyReport;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.course.R;
import com.bradaria.course.entity.LastLevelNodeEntity;

import java.util.List;

public class StudyReportQuickSecondAdapter extends BaseRecyclerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<LastLevelNodeEntity> items;
    private boolean promoteMode;
    /**
     * The same listener instance that the outer adapter received, so taps from every card reach
     * one place.
     */
    private QuickPracticeItemListener listener;

    public StudyReportQuickSecondAdapter(Context context,
                                         List<LastLevelNodeEntity> items,
                                         boolean promoteMode,
                                         QuickPracticeItemListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.promoteMode = promoteMode;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new SecondViewHolder(inflater.inflate(
                R.layout.item_study_report_quick_second_adapter, parent, false));
    }

    @Override
    public int getContentItemCount() {
        // A null node list yields zero rows instead of an exception.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only SecondViewHolder instances are bound; holders of other types are left untouched.
        if (holder instanceof SecondViewHolder) {
            ((SecondViewHolder) holder).bind(items.get(position));
        }
    }

    class SecondViewHolder extends RecyclerView.ViewHolder {

        private TextView headView;
        private TextView courseView;
        private RelativeLayout itemLayout;

        public SecondViewHolder(View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.course_package_item_head);
            courseView = itemView.findViewById(R.id.course_package_item_exam_course);
            itemLayout = itemView.findViewById(R.id.course_package_item_layout);
        }

        public void bind(final LastLevelNodeEntity entity) {
            if (entity == null) {
                return;
            }
            //提分模式下显示掌握程度标签，否则显示频度标签
            headView.setVisibility(View.VISIBLE);
            // The tag was made visible just above because a recycled row may have been hidden by
            // an earlier bind; here mastery 0 gives "薄弱", 1 gives "未掌握", and any other value hides
            // the tag.
            if (promoteMode) {
                if (entity.getMastery() == 0) {
                    headView.setText("薄弱");
                    headView.setTextColor(context.getResources().getColor(R.color.color_value_f5a623));
                    headView.setBackgroundResource(R.drawable.high_level_bg);
                } else if (entity.getMastery() == 1) {
                    headView.setText("未掌握");
                    headView.setTextColor(context.getResources().getColor(R.color.color_value_ff7767));
                    headView.setBackgroundResource(R.drawable.very_high_level_bg);
                } else {
                    headView.setVisibility(View.GONE);
                }
            } else {
                // Outside promote mode the same mastery field selects a frequency label: 0 is
                // middle, 1 is high and 2 is very high. Any other value sets no text, color or
                // background, so the tag stays visible with whatever it showed before.
                if (entity.getMastery() == 0) {
                    headView.setText("中频");
                    headView.setTextColor(context.getResources().getColor(R.color.color_value_bbc6d0));
                    headView.setBackgroundResource(R.drawable.middle_level_bg);
                } else if (entity.getMastery() == 1) {
                    headView.setText("高频");
                    headView.setTextColor(context.getResources().getColor(R.color.color_value_f5a623));
                    headView.setBackgroundResource(R.drawable.high_level_bg);
                } else if (entity.getMastery() == 2) {
                    headView.setText("极高频");
                    headView.setTextColor(context.getResources().getColor(R.color.color_value_ff7767));
                    headView.setBackgroundResource(R.drawable.very_high_level_bg);
                }
            }
            // A null or empty name is shown as an empty string so a recycled row does not keep an
            // old name.
            courseView.setText(TextUtils.isEmpty(entity.getName()) ? "" : entity.getName());
            // A new click listener is set on every bind and replaces the old one, so a tap always
            // uses the entity bound last.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap with no context ends here, before tracking or notifying the listener.
                    if(context == null){
                        return;
                    }
                    // The event name and its value depend on the mode; the call to the listener
                    // that follows is the same in both modes.
                    if(promoteMode){
                        EventTracker.track(context, "click_chapterExcercise_frequentness", "promoteScore");
                    }else{
                        EventTracker.track(context, "click_chapterExcercise_report", "myStudyReport");
                    }
                    // The fixed type "CHAPTER_EXERCISE" is sent for every node, whatever the mode
                    // or the mastery value.
                    listener.onItemClick(entity.getId(), entity.getName(), "CHAPTER_EXERCISE");
                }
            });
        }

    }

}
