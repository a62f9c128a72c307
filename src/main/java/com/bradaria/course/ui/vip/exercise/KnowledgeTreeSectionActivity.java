/*
 * Shows one subject's knowledge tree as an expandable list of sections, in either normal or
 * mistake-review mode, and starts a question set when a section is tapped. Each resume asks the
 * presenter for the tree. setNodes then replaces the top-level nodes, and showNodes requests each
 * non-leaf group's children. applyNodeStats and applyGroupStats then attach completed/total counts
 * that the adapter draws. Callbacks that touch nodes or the adapter post their work through
 * runOnUiThread. Tapping a section stores its id and name in preferences and loads questions
 * through ExerciseLoader, which answers through onExerciseSelected; a fully answered section first
 * offers to clear its record.
 */
package com.bradaria.course.ui.vip.exercise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradaria.core.greendao.entity.KnowledgeTreeEntity;
import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.greendao.entity.TreeQuestionCount;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.customView.SunlandLoadingDialog;
import com.bradaria.core.utils.AppState;
import com.bradaria.core.utils.BaseDialog;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.course.R;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeTreeSectionActivity extends BaseActivity implements ExerciseKnowledgeTreeView, ExerciseKnowledgeTreeCallback {

    /**
     * Read from the intent and cleared in onStop, so the history group is expanded only on the
     * first tree load after launch, not after returning from an exercise.
     */
    private boolean isHistory;
    private int historyKnowledgeId;//历史记录的知识点id
    private KnowledgeTreeSectionPresenter presenter;
    private int subjectId;
    private int knowledgeTreeId;
    private KnowledgeTreeEntity selectedNode;
    private SunlandLoadingDialog loadingDialog;
    private boolean isError;//isError ，标志错题强化的使用，默认false
    private String nodeName; //标题栏文字，点击节点后更新为该节点名称
    private int answeredCount = 0; // 当前小节已做完/总题数：answeredCount，根据treecount获取到
    /**
     * Set by onGroupLongClick or by confirming showClearRecordDialog; restartSection later reads
     * it as the page size for the reload.
     */
    private int totalCount = 0;
    /**
     * Becomes true only once applyNodeStats has attached counts; before that a zero total is not
     * taken to mean the section is empty.
     */
    private boolean dataLoaded;

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.custom_actionbar_exercise;
    }

    private TextView titleText;
    private ImageView backButton;
    /**
     * Overwritten on every load with the section's total, or 5000 when the total is unknown;
     * pageIndex stays 1 here, so each load asks for the whole section as one page.
     */
    private int pageSize = 10;
    private int pageIndex = 1;

    @Override
    protected void initActionBar(View actionBarView) {
        // With no custom action bar view, the title and back button are not bound.
        if (actionBarView == null) {
            return;
        }
        titleText = actionBarView.findViewById(R.id.actionbarTitle);
        backButton = actionBarView.findViewById(R.id.actionbarButtonBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private ExpandableListView expandableListView;
    private KnowledgeTreeSectionAdapter adapter;
    private List<KnowledgeTreeEntity> nodes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_knowledge_tree_section);

        super.onCreate(savedInstanceState);
        // Must run before initViews, which puts the intent's nodeName into the title bar.
        readIntentExtras();
        initViews();
        setupListeners();
    }

    private void initViews() {
        expandableListView = findViewById(R.id.knowledge_tree_section_explistview);

        titleText.setText(nodeName);
        setupAdapter();

        // Created in onCreate, so it exists before onResume first calls requestKnowledgeTree.
        presenter = new KnowledgeTreeSectionPresenter(this);

    }

    private void setupListeners() {

        // Returning false leaves expand and collapse to ExpandableListView; only groups with
        // isLastNode == 1 are exercise targets themselves.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                selectedNode = nodes.get(groupPosition);

                int subjectId = selectedNode.getNodeId();
                nodeName = selectedNode.getNodeName();

                // Without a count entity, curTotalCount stays 0, and answeredCount keeps whatever
                // value it last held.
                TreeQuestionCount countEntity = selectedNode.getCountEntity();
                int curTotalCount = 0;
                if (countEntity != null) {
                    answeredCount = countEntity.getCompleteNum();
                    curTotalCount = countEntity.getTotalNum();
                }

                if (null != selectedNode && selectedNode.getIsLastNode() == 1) {

                    String stringFlag = "-------------------------onGroupClick:flag--------------------- " + dataLoaded;
                    // A zero total counts as "no questions" only after counts have loaded; an
                    // earlier tap still loads, with a page size of 5000.
                    if (dataLoaded && curTotalCount == 0) {
                        ToastUtils.showToast(KnowledgeTreeSectionActivity.this, getString(R.string.current_no_question));
                        return false;
                    }

                    // Example: 12/12 answered opens the clear-record dialog, while 5/12 goes on to
                    // load 12 questions.
                    if (answeredCount != 0 && curTotalCount != 0 && answeredCount == curTotalCount) {
                        showClearRecordDialog(nodeName, subjectId, curTotalCount);
                        return false;
                    }
                    saveSectionAndLoad(subjectId, curTotalCount);

                }

                // Reached only when neither the toast nor the dialog returned early, so those
                // paths are not tracked; non-leaf group taps are tracked too.
                if (!isError) {
                    EventTracker.trackEvent(KnowledgeTreeSectionActivity.this, "click_section", "sectionpage", subjectId);
                } else {
                    EventTracker.trackEvent(KnowledgeTreeSectionActivity.this, "click_section", "mymistakes_sectionpage", subjectId);
                }

                return false;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Children are always treated as sections and pass the same empty and completed
                // checks as leaf groups.
                List<KnowledgeTreeEntity> childs = adapter.getChildren(groupPosition);
                selectedNode = childs.get(childPosition);
                int subjectId = selectedNode.getNodeId();
                nodeName = selectedNode.getNodeName();

                TreeQuestionCount countEntity = selectedNode.getCountEntity();
                int curTotalCount = 0;
                if (countEntity != null) {
                    answeredCount = countEntity.getCompleteNum();
                    curTotalCount = countEntity.getTotalNum();
                }

                String stringFlag = "-------------------------onChildClick:flag--------------------- " + dataLoaded;
                if (dataLoaded && curTotalCount == 0) {
                    ToastUtils.showToast(KnowledgeTreeSectionActivity.this, getString(R.string.current_no_question));
                    return false;
                }

                if (answeredCount != 0 && curTotalCount != 0 && answeredCount == curTotalCount) {
                    showClearRecordDialog(nodeName, subjectId, curTotalCount);
                    return false;
                }
                saveSectionAndLoad(subjectId, curTotalCount);

                if (!isError) {

                    EventTracker.trackEvent(KnowledgeTreeSectionActivity.this, "click_knowledge", "sectionpage", subjectId);
                } else {
                    EventTracker.trackEvent(KnowledgeTreeSectionActivity.this, "click_knowledge", "mymistakes_sectionpage", subjectId);
                }


                return false;
            }
        });
    }

    /**
     * Adapter callback that offers to clear any node's record, whatever its progress. Both
     * counters are reset first, so a node without counts shows 0/0.
     */
    @Override
    public void onGroupLongClick(final KnowledgeTreeEntity data) {
        if (data == null) return;

        String stringFlag = "group-------------->" + data.toString();
        final int subjectId = data.getNodeId();

        nodeName = data.getNodeName();

        TreeQuestionCount countEntity = data.getCountEntity();
        answeredCount = 0;
        totalCount = 0;
        if (countEntity != null) {
            answeredCount = countEntity.getCompleteNum();
            totalCount = countEntity.getTotalNum();
        }

        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        // The message is built with <br> breaks, for example name, then "已做 3/10 题", then the
        // clear prompt.
        builder.setMessage(nodeName + "<br>已做 " + answeredCount + "/" + totalCount + " 题<br>重新练习，将会清除以上做题记录，<br>是否清除？");
        builder.setNegativeText("取消");
        builder.setPositiveText("清除");
        builder.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only asks the presenter to reset; totalCount stays as read above, so
                // restartSection can use it for the page size.
                presenter.resetSectionRecord(subjectId);
            }
        });

        builder.create().show();
    }

    //选中知识树中小节进入巩固强化页面
    private void saveSectionAndLoad(int subjectId, int totalCount) {
        // The id and name are saved before loading starts, so they are stored even if the load
        // fails.
        PreferenceUtils.getInstance(this).putInt(AppState.SUBJECT_ID, subjectId);
        PreferenceUtils.getInstance(this).putString(AppState.NODE_NAME, nodeName);

        loadExercises(subjectId, totalCount);
    }

    /**
     * Builds a new loader for each tap and routes its result back through onExerciseSelected.
     */
    private void loadExercises(int subjectId, int totalCount) {

        ExerciseLoader loader = new ExerciseLoader(this);
        loader.setCallback(this);

        // Example: a total of 30 requests 30 questions on page 1; a total of 0 (unknown) falls
        // back to 5000 so the whole section fits in one page.
        if (totalCount != 0) {
            pageSize = totalCount;
        } else {
            pageSize = 5000;
        }
        showLoading();
        // Mistake mode loads only the section's wrong questions, through a separate loader call
        // with the same paging.
        if (isError) {
            loader.loadErrorQuestions(pageSize, pageIndex, 0, subjectId, null);
        } else {
            loader.loadQuestions(pageSize, pageIndex, 0, subjectId, null);
        }
    }

    /**
     * Keeps one dialog for the activity's life, does nothing if it is already showing, and never
     * shows it on a finishing activity.
     */
    @Override
    public void showLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new SunlandLoadingDialog(this);
        }
        if (!this.isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Posted to the UI thread, so it can be called from any thread; onStop calls it to drop a
     * dialog left from a load.
     */
    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Loader callback; the detail screen is started on the UI thread.
     */
    @Override
    public void onExerciseSelected(final QuestionDetail question) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openExerciseDetail(question);
            }
        });
    }

    public void openExerciseDetail(QuestionDetail item) {
        Intent i = ExerciseDetailActivity.newIntent(this, item);
        startActivity(i);
    }

    /**
     * Asks for counts of every top-level node as one comma-joined id string, in the current mode.
     */
    public void syncNodeIds() {
        presenter.requestNodeCounts(joinNodeIds(nodes), isError);
    }

    /**
     * Uses only the first element of data and gives it to the child of group groupIndex with the
     * same node id; groupIndex must be a valid index into nodes.
     */
    public void applyGroupStats(final List<TreeQuestionCount> data, final int groupIndex) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (data == null || data.size() == 0) return;
                final TreeQuestionCount curQuestionCount = data.get(0);
                final KnowledgeTreeEntity node = nodes.get(groupIndex);
                final List<KnowledgeTreeEntity> childList = node.getChildList();

                // Groups whose children have not arrived yet are skipped without a refresh.
                if (childList == null) return;
                for (final KnowledgeTreeEntity child : childList) {
                    if (child.getNodeId() == curQuestionCount.getNodeId()) {
                        child.setCountEntity(curQuestionCount);
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    //设置分组的子节点列表并刷新
    public void setGroupChildren(final List<KnowledgeTreeEntity> list, final int groupIndex) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nodes.get(groupIndex).setChildList(list);

                adapter.notifyDataSetChanged();
            }
        });
    }

    public void readIntentExtras() {
        // Missing extras fall back to 0, false or a null name.
        if (getIntent() == null) return;
        Intent intent = getIntent();
        nodeName = intent.getStringExtra("nodeName");
        subjectId = intent.getIntExtra("subjectId", 0);
        isError = intent.getBooleanExtra("isError", false);
        knowledgeTreeId = intent.getIntExtra("knowledgeTreeId", 0);
        isHistory = intent.getBooleanExtra("isHistory", false);
        // historyKnowledgeId is read only in history mode, matching createHistoryIntent, which is
        // the only factory here that puts it.
        if (isHistory) {
            historyKnowledgeId = intent.getIntExtra("historyKnowledgeId", 0);
        }
    }

    //是否为错题模式
    public boolean isErrorMode() {
        return isError;
    }

    private void setupAdapter() {
        // The adapter gets nodes itself, and the callback makes long presses reach
        // onGroupLongClick.
        expandableListView.setDividerHeight(0);
        adapter = new KnowledgeTreeSectionAdapter(this, nodes);
        expandableListView.setAdapter(adapter);
        adapter.setCallback(this);

    }

    /**
     * Clears and refills the same list object passed to the adapter in setupAdapter, then runs
     * showNodes on the UI thread.
     */
    public void setNodes(final List<KnowledgeTreeEntity> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                nodes.clear();
                nodes.addAll(list);

                showNodes();
            }
        });
    }

    /**
     * Each non-leaf group triggers a children request. needSync never goes back to false, so the
     * last-index check calls syncNodeIds only when every top-level node is a leaf. Example: three
     * leaves sync at i = 2; one group among them stops it. An empty list does neither.
     */
    public void showNodes() {
        boolean needSync = false;
        int groupCount = countQuestionNodes();
        if (groupCount > 0) {
            // The presenter is told how many child requests to expect only when there is at least
            // one.
            presenter.setGroupCount(groupCount);
        }
        for (int i = 0; i < nodes.size(); i++) {
            KnowledgeTreeEntity node = nodes.get(i);
            if (node.getIsLastNode() != 1) {
                presenter.requestGroupChildren(isError, subjectId, node, i);
                //直接查询子节点对应的做题数和总的个数
                needSync = true;
            }

            if (!needSync && i == nodes.size() - 1) {
                syncNodeIds();
            }
        }

        adapter.notifyDataSetChanged();

        // History mode expands the group the user last used, after the list has been refreshed.
        if (isHistory) {
            expandHistoryGroup();
        }
    }

    /**
     * Expands only the first group whose id matches; if none matches, nothing expands.
     */
    private void expandHistoryGroup() {
        for (int i = 0; i < nodes.size(); i++) {
            KnowledgeTreeEntity node = nodes.get(i);
            if (historyKnowledgeId == node.getNodeId()) {
                expandableListView.expandGroup(i);
                break;
            }
        }
    }

    /**
     * Counts the non-leaf nodes, the ones showNodes asks children for.
     */
    private int countQuestionNodes() {
        int ret = 0;
        for (int i = 0; i < nodes.size(); i++) {
            KnowledgeTreeEntity node = nodes.get(i);
            if (node.getIsLastNode() != 1) {
                ++ret;
            }
        }
        return ret;
    }

    /**
     * Leaves a trailing comma, for example ids 4, 7 and 9 give "4,7,9,"; an empty list gives "".
     */
    private String joinNodeIds(List<KnowledgeTreeEntity> nodes) {
        StringBuilder expressionIds = new StringBuilder();
        for (int i = 0; i < nodes.size(); i++) {
            KnowledgeTreeEntity node = nodes.get(i);
            expressionIds.append(node.getNodeId()).append(",");
        }
        return expressionIds.toString();
    }

    /**
     * data is read by position, so it must hold at least nodes.size() entries in the same order as
     * nodes.
     */
    public void applyNodeStats(final List<TreeQuestionCount> data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < nodes.size(); i++) {
                    KnowledgeTreeEntity node = nodes.get(i);
                    node.setCountEntity(data.get(i));

                    //查询子节点的做题记录
                    if (node.getIsLastNode() != 1) {
                        List<KnowledgeTreeEntity> childList = node.getChildList();
                        if (childList == null) continue;
                        for (int j = 0; j < childList.size(); j++) {
                            String nodeId = String.valueOf(childList.get(j).getNodeId());
                            presenter.requestChildCount(nodeId, isError, i);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // Set after the refresh, enabling the "no questions" toast on later taps.
                dataLoaded = true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tree and its counts are fetched again on every resume, so progress shown after
        // returning from an exercise is current.
        presenter.requestKnowledgeTree(isError, subjectId, knowledgeTreeId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared so the next resume neither re-expands the history group nor trusts old counts
        // before new ones arrive.
        isHistory = false;
        dataLoaded = false;
        dismissLoading();
    }

    //重新开始小节练习接口
    public void restartSection(int subjectId) {
        // Uses the totalCount field set just before the reset, by onGroupLongClick or by
        // showClearRecordDialog.
        saveSectionAndLoad(subjectId, totalCount);
    }

    /**
     * Intent for normal entry; it carries no historyKnowledgeId, so passing true for isHistory
     * expands a group only if one has id 0.
     */
    public static Intent createIntent(Context context, boolean isError, int subjectId, String nodeName, int knowledgeTreeId, boolean isHistory) {
        Intent intent = new Intent();
        intent.setClass(context, KnowledgeTreeSectionActivity.class);
        intent.putExtra("isError", isError);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("nodeName", nodeName);
        intent.putExtra("knowledgeTreeId", knowledgeTreeId);
        intent.putExtra("isHistory", isHistory);
        return intent;
    }

    //历史记录进入方式
    public static Intent createHistoryIntent(Context context, boolean isError, int subjectId, String nodeName, int knowledgeTreeId, int historyKnowledgeId, boolean isHistory) {
        Intent intent = new Intent();
        intent.setClass(context, KnowledgeTreeSectionActivity.class);
        intent.putExtra("isError", isError);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("nodeName", nodeName);
        intent.putExtra("knowledgeTreeId", knowledgeTreeId);
        intent.putExtra("historyKnowledgeId", historyKnowledgeId);
        intent.putExtra("isHistory", isHistory);
        return intent;
    }

    /**
     * Shown only when every question in the section is answered.
     */
    private void showClearRecordDialog(String nodeName, int subjectId, int totalCount) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setMessage(nodeName + "<br>全部做完啦<br>可以清除记录，再做一遍，<br>是否清除？");
        builder.setNegativeText("取消");
        builder.setPositiveText("清除");
        builder.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved on confirm only, so cancelling leaves the last stored total as it was.
                KnowledgeTreeSectionActivity.this.totalCount = totalCount;
                presenter.resetSectionRecord(subjectId);
            }
        });

        builder.create().show();
    }
}
