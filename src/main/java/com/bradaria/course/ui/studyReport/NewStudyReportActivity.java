/*
 * Shows a study report. onCreate reads the extras and requests the report page, plus the subject
 * analysis only when a subject id is given. Both answers come back through onSuccess and are told
 * apart by their type. A ChapterOutline answer may set the title and starts a mastery load for its
 * first group, whose rows arrive through onScoreListLoaded or onLoadFailed. Tapping a row asks for
 * that node's latest question rate, which onLastNodeDetail shows.
 */
package com.bradaria.course.ui.studyReport;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.entity.ChapterOutline;
import com.bradaria.course.entity.ExamStatistics;
import com.bradaria.course.entity.NodeDetailEntity;
import com.bradaria.course.entity.ReportQuickIncreaseScoreEntity;
import com.bradaria.ucapp.R;

import java.util.List;

/**
 * 学习报告: the package report page, the subject analysis when a subject is given, and the
 * node mastery list of the report's first knowledge tree. Extras ordDetailId, subjectId and
 * subjectName (all absent when opened from the mine tab).
 */
@Route(path = "/course/NewStudyReportActivity")
public class NewStudyReportActivity extends BaseActivity implements ReportDataCallback<Object>,
        QuickPracticeLoader.QuickPracticeListener, QuickPracticeItemListener {

    /**
     * Zero when the extra is absent, as when opened from the mine tab; it is passed unchanged to
     * every load.
     */
    private int ordDetailId;
    /**
     * Zero means no subject: the subject analysis is skipped, and the mastery load later receives
     * 0.
     */
    private int subjectId;
    private TextView summaryView;
    private TextView nodeDetailView;
    private RecyclerView listView;
    private QuickPracticeLoader quickPracticeLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_study_report);
        summaryView = findViewById(R.id.study_report_summary);
        nodeDetailView = findViewById(R.id.study_report_node_detail);
        listView = findViewById(R.id.study_report_list);
        listView.setLayoutManager(new LinearLayoutManager(this));

        ordDetailId = getIntent().getIntExtra("ordDetailId", 0);
        subjectId = getIntent().getIntExtra("subjectId", 0);
        String subjectName = getIntent().getStringExtra("subjectName");
        // An absent or empty name falls back to the generic title; an outline with a title
        // replaces it when it arrives.
        setToolbarTitle(TextUtils.isEmpty(subjectName) ? "学习报告" : subjectName);

        // Created before either page request starts, so the chained mastery load in onSuccess
        // always finds it set.
        quickPracticeLoader = new QuickPracticeLoader(this, this);
        StudyReportPageLoader pageLoader = new StudyReportPageLoader(this);
        // One student id serves both page requests.
        int studentId = UserUtils.getStudentId(this);
        pageLoader.loadStudyReportPage(studentId, ordDetailId);
        if (subjectId != 0) {
            pageLoader.loadSubjectAnalysis(studentId, ordDetailId, subjectId);
        }
    }

    @Override
    public void onSuccess(Object entity) {
        // The page loader answers with more than one entity type through a single Object callback,
        // so each branch checks for its own type.
        if (entity instanceof ChapterOutline) {
            ChapterOutline outline = (ChapterOutline) entity;
            if (!TextUtils.isEmpty(outline.getTitle())) {
                setToolbarTitle(outline.getTitle());
            }
            List<ChapterOutline.ChapterGroup> groups = outline.getGroups();
            // Only the first group's mastery is loaded; an outline with no groups leaves the list
            // empty.
            if (groups != null && !groups.isEmpty()) {
                quickPracticeLoader.loadKnowledgeNodeMastery(groups.get(0).getId(), 0, subjectId, ordDetailId);
            }
        } else if (entity instanceof ExamStatistics) {
            ExamStatistics statistics = (ExamStatistics) entity;
            // Example: 20 questions with 15 right reads "答题20道，答对15道".
            summaryView.setText("答题" + statistics.getTotalQuestions() + "道，答对" + statistics.getCorrectCount() + "道");
        }
    }

    @Override
    public void onError(Exception e) {
        // A failing report request overwrites the summary with the failure text.
        summaryView.setText("学习报告加载失败");
    }

    @Override
    public void onLoadFailed() {
        // Removing the adapter clears rows left by an earlier successful load.
        listView.setAdapter(null);
    }

    @Override
    public void onScoreListLoaded(List<ReportQuickIncreaseScoreEntity> list) {
        // Each result replaces the adapter, so rows never pile up across loads; this activity is
        // the item listener, so taps come back to onItemClick.
        listView.setAdapter(new StudyReportQuickPracticeAdapter(this, list, false, this));
    }

    @Override
    public void onLastNodeDetail(NodeDetailEntity entity) {
        // Example: node "函数" with 4 of 10 questions done shows "函数 4/10".
        nodeDetailView.setText(entity.getLastNodeName() + " " + entity.getDoneQuestionNum() + "/" + entity.getTotalQuestionNum());
    }

    @Override
    public void onItemClick(int nodeId, String nodeName, String exerciseType) {
        // Only the node id is used here; the name and exercise type are ignored.
        quickPracticeLoader.loadLastNodeQuestionRate(nodeId);
    }
}
