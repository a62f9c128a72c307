/*
 * Shows each ReportQuickIncreaseScoreEntity as a card with a first-level node name, an estimated
 * score gain and a nested list of its last-level nodes. Each bind creates a
 * StudyReportQuickSecondAdapter for that nested list. The same promoteMode flag and the click
 * listener are passed down to it, so the card and its rows switch between the score layout and the
 * plain layout together. promoteMode shows the score area and hides the separate first-level name;
 * otherwise the reverse.
 */
package com.bradaria.course.ui.studyReport;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.course.R;
import com.bradaria.course.entity.ReportQuickIncreaseScoreEntity;

import java.util.List;

public class StudyReportQuickPracticeAdapter  extends BaseRecyclerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ReportQuickIncreaseScoreEntity> entities;

    private QuickPracticeItemListener listener;
    /**
     * Fixed at construction; it chooses which views each card shows and is passed to every nested
     * adapter.
     */
    private boolean promoteMode;

    public StudyReportQuickPracticeAdapter(Context context,
                                           List<ReportQuickIncreaseScoreEntity> entities,
                                           boolean promoteMode,
                                           QuickPracticeItemListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.entities = entities;
        this.promoteMode = promoteMode;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new PracticeViewHolder(inflater.inflate(
                R.layout.item_study_report_quick_practice_adapter, parent, false));
    }

    @Override
    public int getContentItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only PracticeViewHolder instances are bound; holders of other types are left untouched.
        if(holder instanceof PracticeViewHolder){
            ((PracticeViewHolder) holder).bind(entities.get(position));
        }
    }

    class PracticeViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView firstPackageNameView;
        private TextView scoreView;
        private RecyclerView listView;
        private RelativeLayout layoutView;
        private StudyReportQuickSecondAdapter secondAdapter;

        public PracticeViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.course_package_item_name);
            scoreView = itemView.findViewById(R.id.course_improve_the_score);
            firstPackageNameView = itemView.findViewById(R.id.course_frist_package_name);
            listView = itemView.findViewById(R.id.course_package_item_listview);
            layoutView = itemView.findViewById(R.id.course_package_item_layout);
        }

        public void bind(ReportQuickIncreaseScoreEntity entity) {
            if(entity == null) {
                return;
            }
            // For an estimate of 12 the markup renders as "预计可提升12分", with only the number in the
            // accent color.
            String commendNewsStr = "预计可提升<font color='#ff7767'>" + (entity.getEstimateIncreaseScore()) + "</font>分";
            scoreView.setText(Html.fromHtml(commendNewsStr));
            // A null or empty first-level name is shown as an empty string, so a recycled view
            // never keeps the previous card's name.
            firstPackageNameView.setText(TextUtils.isEmpty(entity.getFirstLevelNodeName()) ? "" : entity.getFirstLevelNodeName());
            // Visibility is set on every bind because recycled holders keep the state of the card
            // they last showed.
            if(promoteMode){
                layoutView.setVisibility(View.VISIBLE);
                firstPackageNameView.setVisibility(View.GONE);
                scoreView.setVisibility(View.VISIBLE);
            }else{
                layoutView.setVisibility(View.GONE);
                firstPackageNameView.setVisibility(View.VISIBLE);
                scoreView.setVisibility(View.GONE);
            }
            // Runs after the mode branch so that a zero estimate hides the score even in promote
            // mode, where the branch had just made it visible.
            if(entity.getEstimateIncreaseScore() == 0){
                scoreView.setVisibility(View.GONE);
            }
            nameView.setText(TextUtils.isEmpty(entity.getFirstLevelNodeName()) ? "" : entity.getFirstLevelNodeName());
            // A new nested adapter is built on every bind, which replaces the rows of whatever
            // entity this recycled holder showed before.
            secondAdapter = new StudyReportQuickSecondAdapter(context,
                    entity.getLastLevelNodeList(), promoteMode, listener);
            listView.setLayoutManager(new LinearLayoutManager(context));
            listView.setAdapter(secondAdapter);
            // Turning off nested scrolling keeps the inner list from scrolling on its own inside
            // the outer list.
            listView.setNestedScrollingEnabled(false);
        }

    }
}
