/*
 * Lists the knowledge-tree nodes of one subject and starts exercises from them. onCreate reads the
 * subject from the intent and builds the presenter; outside error mode it also asks the presenter
 * for the user's last history. Each onResume reloads the nodes. onNodesLoaded then rebuilds the
 * adapter and requests question counts using a comma-joined id string, and onProgressLoaded
 * attaches those counts to the nodes by position. A leaf tap, the history "continue" button and
 * onNodeRedo all save the node id and name to preferences and start an ExerciseLoader.
 * openExerciseDetail opens the detail screen, with the section screen stacked below it when a
 * history path applies. selectedNodeName, doneCount, answeredCount and historyPath are shared by
 * dialogs, callbacks and launches, so the order of those calls decides what is saved.
 */
package com.bradaria.course.ui.vip.exercise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradaria.core.greendao.entity.KnowledgeTreeEntity;
import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.greendao.entity.QuestionHistory;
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

/**
 * @Description: 知识树类
 */
public class ExerciseKnowledgeTreeActivity extends BaseActivity implements ExerciseKnowledgeTreeView, ExerciseKnowledgeTreeCallback {
    //试题科目名
    private String subjectName;
    //是否是错题精解进入此页面
    private boolean isError;
    private TextView titleView;
    private ImageView backButton;
    private ListView listView;
    private ExerciseKnowledgeTreeAdapter adapter;
    //所有可用的父级节点
    private List<KnowledgeTreeEntity> nodes = new ArrayList<>();
    //选中的父级节点
    private KnowledgeTreeEntity selectedNode;
    private KnowledgeTreePresenter presenter;
    private int subjectId;
    //已完成的题目个数
    private int doneCount = 0;
    /**
     * The initial 10 is never read: startExercise always overwrites this value before the loader
     * call. It becomes the node's question total, for example 37 for a node with 37 questions, or
     * 5000 when the total is 0.
     */
    private int timeoutMs = 10;
    //起始加载页码
    private int pageNum = 1;
    //试题数量是否已加载
    private boolean questionsLoaded;
    private SunlandLoadingDialog loadingDialog;
    //页面是否已销毁
    private boolean destroyed;
    //历史选中的二级知识点的名字
    private String historyNodeName;
    //历史选中的二级知识点的id
    private int historyNodeId;
    //历史选中的一级知识点的id
    private int expandNodeId;
    //当前知识点的名称
    private String selectedNodeName;
    //历史做题记录的知识点路径，以逗号分隔
    private String historyPath = null;
    //当前题总数
    private int totalQuestions = 0;
    //长按节点的题目总数
    private int answeredCount = 0;

    /**
     * Appends every node id followed by a comma, keeping the trailing one: nodes 3 and 7 give
     * "3,7,", and an empty list gives "".
     */
    private String joinNodeIds() {
        StringBuilder peerIds = new StringBuilder();
        for (int i = 0; i < nodes.size(); i++) {
            peerIds.append(nodes.get(i).getNodeId() + ",");
        }
        return peerIds.toString();
    }

    /**
     * Needs subjectName, subjectId and isError already read, so onCreate runs it after
     * readIntentExtras. History is requested only outside error mode.
     */
    private void initPresenter() {
        titleView.setText(subjectName);
        presenter = new com.bradaria.course.ui.vip.exercise.KnowledgeTreePresenter(this);
        if (!isError) {
            presenter.loadUserQuestionHistory(subjectId);
        }
    }

    private void findListView() {
        listView = (ListView) findViewById(R.id.listView_knowledge_tree);
    }

    /**
     * 格式化"历史做题记录解析的路径"，获取最后一位（二级知识点的id）、倒数第二位（一级知识点的id）
     */
    private boolean parseHistoryPath() {
        // A null path means no history; openExerciseDetail then opens the detail screen alone.
        if (historyPath == null) return false;

        // String.split drops trailing empty strings, so "12,45," splits the same way as "12,45".
        String[] historyPathArr = historyPath.split(",");
        if (historyPathArr != null && historyPathArr.length > 0) {
            // A path with a single id has no parent level. For "12,45,78", historyNodeId is 78 and
            // expandNodeId is 45.
            if (historyPathArr.length == 1) {
                return false;
            } else {
                historyNodeId = Integer.valueOf(historyPathArr[historyPathArr.length - 1]);
                String log = "historyNodeId---> " + historyNodeId;
                // The name is looked up only among the currently loaded nodes, so it is "" when
                // that id is not in the list.
                historyNodeName = getNodeName(historyNodeId);
                log = "getHistoryNodeName()---> " + historyNodeName;

                expandNodeId = Integer.valueOf(historyPathArr[historyPathArr.length - 2]);
                log = "expandNodeId---> " + expandNodeId;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Runs on every node load and builds a fresh adapter over the shared nodes list, with this
     * activity as its callback.
     */
    private void setupAdapter() {
        adapter = new ExerciseKnowledgeTreeAdapter(this, nodes);
        adapter.setCallback(this);
        listView.setAdapter(adapter);
    }

    private void setItemClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter was built from.
                selectedNode = nodes.get(position);
                if (selectedNode == null) return;

                int nodeId = selectedNode.getNodeId();
                selectedNodeName = selectedNode.getNodeName();

                // This local shadows the field of the same name. doneCount keeps whatever value it
                // had before when the node has no count entity.
                int totalQuestions = 0;
                TreeQuestionCount study = selectedNode.getCountEntity();
                if (study != null) {
                    doneCount = study.getCompleteNum();
                    totalQuestions = study.getTotalNum();
                }
                // Example outcomes: an empty node after counts have loaded shows a toast; a leaf
                // at 20/20 asks to clear; a leaf at 5/20 starts at once; a non-leaf opens the
                // section screen.
                if (questionsLoaded && totalQuestions == 0) {
                    ToastUtils.showToast(ExerciseKnowledgeTreeActivity.this, "当前无题目");
                    return;
                } else if (selectedNode.getIsLastNode() == 1) {
                    // The doneCount != 0 check keeps a 0/0 leaf from counting as finished, so it
                    // starts directly.
                    if (doneCount != 0 && totalQuestions != 0 && doneCount == totalQuestions) {
                        showClearDialog(selectedNodeName, nodeId, totalQuestions);
                        return;
                    } else {
                        saveAndStartExercise(nodeId, totalQuestions);
                    }
                } else {
                    startActivity(KnowledgeTreeSectionActivity.createIntent(
                            ExerciseKnowledgeTreeActivity.this,
                            isError,
                            subjectId,
                            selectedNodeName,
                            nodeId,
                            false));
                }
                // Reached only when no branch above returned early, so neither the empty-node
                // toast nor the clear dialog is tracked.
                if (!isError) {
                    EventTracker.trackEvent(ExerciseKnowledgeTreeActivity.this, "click_chapter", "chapterpage", nodeId);
                } else {
                    EventTracker.trackEvent(ExerciseKnowledgeTreeActivity.this, "click_chapter", "mymistakes_chapterpage", nodeId);
                }
            }
        });
    }

    /**
     * Linear scan that skips null entries and returns the first name with a matching id, or ""
     * when no node matches.
     */
    private String getNodeName(int nodeId) {
        String nodeName = "";
        KnowledgeTreeEntity n ;
        for (int i = 0; i < nodes.size(); i++) {
            n = nodes.get(i);
            if (n != null&&nodeId == n.getNodeId()) {
                return n.getNodeName() ;
            }
        }
        return nodeName ;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.custom_actionbar_exercise;
    }

    @Override
    protected void initActionBar(View actionBar) {
        if (null == actionBar)
            return;
        titleView = actionBar.findViewById(R.id.actionbarTitle);
        backButton = actionBar.findViewById(R.id.actionbarButtonBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void dismissLoading() {
        // Skips dismissal while the activity is finishing, as well as when no dialog is showing.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The keys and defaults here mirror newIntent; a missing subjectId reads as 0 and a missing
     * mode as false.
     */
    public void    readIntentExtras() {
        if (getIntent() == null) return;
        Intent intent = getIntent();
        subjectName = intent.getStringExtra("subjectName");
        subjectId = intent.getIntExtra("subjectId", 0);
        isError = intent.getBooleanExtra("isError", false);
    }

    public boolean isErrorMode() {
        return isError;
    }

    /**
     * A null list is ignored, so the previous nodes stay on screen.
     */
    public void onNodesLoaded(final List<KnowledgeTreeEntity> nodes) {
        if (nodes == null) return;
        // The list and the adapter are changed on the UI thread. The field list is refilled in
        // place rather than replaced, and counts are requested only after the adapter exists,
        // because onProgressLoaded updates it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ExerciseKnowledgeTreeActivity.this.nodes.clear();
                ExerciseKnowledgeTreeActivity.this.nodes.addAll(nodes);
                setupAdapter();
                presenter.loadKnowledgeTreeQuestionCount(joinNodeIds(), isError);
            }
        });
    }

    public void onProgressLoaded(final List<TreeQuestionCount> counts) {
        if (counts == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Counts are matched to nodes by index. The response must therefore have at least
                // as many entries, in the same order as the ids from joinNodeIds: counts[0] goes
                // to nodes[0].
                for (int i = 0; i < nodes.size(); i++) {
                    nodes.get(i).setCountEntity(counts.get(i));
                }
                adapter.updateNodes(nodes);
                questionsLoaded = true;
            }
        });
    }

    /**
     * answeredCount is the total stored by the clear dialog that led here: the long-press one or
     * the one for a finished node.
     */
    public void onNodeRedo(int nodeId) {
        saveAndStartExercise(nodeId, answeredCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before initPresenter, because the presenter setup uses subjectId
        // and isError. The list view is found before its click listener is set.
        setContentView(R.layout.activity_exercise_knowledge_tree);
        super.onCreate(savedInstanceState);
        readIntentExtras();
        findListView();
        initPresenter();
        setItemClickListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the nodes and their counts when the user comes back
        // from an exercise.
        presenter.loadKnowledgeTree(isError, subjectId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the path means a later ordinary start does not reuse a previous "continue"
        // route. Counts are treated as unknown until they arrive again.
        historyPath = null;
        questionsLoaded = false;
        dismissLoading();
    }

    /**
     * The subjectId parameter receives a node id from saveAndStartExercise. Error mode picks the
     * error-question load, and the loading dialog is shown before either load is requested.
     */
    private void startExercise(int subjectId, int totalQuestions) {
        ExerciseLoader exerciseLoader = new ExerciseLoader(this);
        exerciseLoader.setCallback(this);
        if (totalQuestions != 0) {
            timeoutMs = totalQuestions;
        } else {
            timeoutMs = 5000;
        }
        showLoading();

        if (this.isError) {
            exerciseLoader.loadErrorQuestions(timeoutMs, pageNum, 0, subjectId, null);
        } else {
            exerciseLoader.loadQuestions(timeoutMs, pageNum, 0, subjectId, null);
        }
    }

    private void saveAndStartExercise(int nodeId, int totalQuestions) {
        // The node id is stored under the SUBJECT_ID key, next to the selected node's name, before
        // loading begins.
        PreferenceUtils.getInstance(this).putInt(AppState.SUBJECT_ID, nodeId);
        PreferenceUtils.getInstance(this).putString(AppState.NODE_NAME, selectedNodeName);
        startExercise(nodeId, totalQuestions);
    }

    @Override
    public void onExerciseSelected(final QuestionDetail paper) {
        presenter.loadQuestionCardInfo(paper);
    }

    @Override
    public void showLoading() {
        // Avoids stacking a second dialog, and does not show one once the activity is finishing.
        if ((loadingDialog != null && loadingDialog.isShowing()) || isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new SunlandLoadingDialog(this);
        }
        loadingDialog.show();
    }

    public static Intent newIntent(Context context, boolean isError,
                                   int subjectId, String subjectName) {
        Intent intent = new Intent();
        intent.setClass(context, ExerciseKnowledgeTreeActivity.class);
        intent.putExtra("isError", isError);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("subjectName", subjectName);
        return intent;
    }

    /**
     * Stores the total only when the user confirms the clear, so onNodeRedo later restarts the
     * node with that many questions.
     */
    private void showClearDialog(String nodeName, int nodeId, int totalQuestions) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setMessage(nodeName + "<br>全部做完啦<br>可以清除记录，再做一遍，<br>是否清除？");
        builder.setNegativeText("取消");
        builder.setPositiveText("清除");
        builder.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answeredCount = totalQuestions;
                presenter.clearUserPaper(nodeId);
            }
        });
        builder.create().show();
    }

    public void openExerciseDetail(final QuestionDetail paper, int indexNoAnswer) {
        String log = "setNoAnswerIndex: " + indexNoAnswer;

        // Without a usable history, indexNoAnswer is forwarded only when a one-id path exists;
        // with no path at all it becomes 0.
        if (!parseHistoryPath()) {
            startActivity(ExerciseDetailActivity.newIntent(this, paper, historyPath == null ? 0 : indexNoAnswer));
        } else {
            final Intent sectionIntent = KnowledgeTreeSectionActivity.createHistoryIntent(
                    ExerciseKnowledgeTreeActivity.this, isError, subjectId,
                    historyNodeName, historyNodeId, expandNodeId, true);
            final Intent detailIntent = ExerciseDetailActivity.newIntent(
                    ExerciseKnowledgeTreeActivity.this, paper, indexNoAnswer);
            // startActivities places the detail screen on top of the section screen, so going back
            // from the detail lands on the section screen with the history node's parent expanded.
            ExerciseKnowledgeTreeActivity.this.startActivities(new Intent[]{sectionIntent, detailIntent});
        }
    }

    public void showHistoryDialog(final QuestionHistory tree) {
        // Ignored after onDestroy, so a late history result does not open a dialog on a destroyed
        // screen.
        if (tree == null || destroyed) {
            return;
        }
        selectedNodeName = tree.getNodeName();
        doneCount = tree.getCompleteNum();
        totalQuestions = tree.getTotalNum();

        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setMessage("上次做到" + selectedNodeName + " " + doneCount + "/" + totalQuestions + "题,<br>是否继续？");
        builder.setNegativeText("取消");
        builder.setPositiveText("继续");
        builder.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nodeId = tree.getNodeId();
                // The path is set before the exercise starts, so the later openExerciseDetail sees
                // it and stacks the section screen. totalQuestions is read from the field when the
                // button is clicked.
                historyPath = tree.getNodeIds();
                saveAndStartExercise(nodeId, totalQuestions);
            }
        });
        builder.create().show();
    }

    @Override
    public void onGroupLongClick(final KnowledgeTreeEntity entity) {
        if (entity == null) return;

        String log = "entity-------------->" + entity.toString();
        final int nodeId = entity.getNodeId();
        selectedNodeName = entity.getNodeName();

        TreeQuestionCount study = entity.getCountEntity();
        if (study != null) {
            doneCount = study.getCompleteNum();
            answeredCount = study.getTotalNum();
        } else {
            doneCount = 0;
            answeredCount = 0;
        }
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setMessage(selectedNodeName + "<br>已做 " + doneCount + "/" + answeredCount + " 题<br>重新练习，将会清除以上做题记录，<br>是否清除？");
        builder.setNegativeText("取消");
        builder.setPositiveText("清除");
        builder.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clearUserPaper(nodeId);
            }
        });
        builder.create().show();
    }
}
