/*
 * Drives the chapter-practice screen: a left list of first-level chapters, a right list of the
 * chosen chapter's last-level sections, and a banner for resuming the last exercise. When the
 * activity is created, the presenter loads the chapters. showFirstLevelNodes then selects the
 * first chapter and requests its sections, which arrive through showRightExerciseNodes into the
 * shared sectionList read by the right adapter and the title decoration. Each onStart reloads the
 * last-exercise record and, once a chapter is chosen, that chapter's sections. Clicks open
 * exercise pages through Navigator, and EventBus events update done counts in place.
 */
package com.bradaria.course.newquestionlibrary.chapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.core.Navigator;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseFragment;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.core.utils.slog.SlogUserActionStatisticUtil;
import com.bradaria.course.R;
import com.bradaria.course.entity.ChapterEntity;
import com.bradaria.course.entity.ChapterLastExerciseEntity;
import com.bradaria.course.entity.NodeEntity2;
import com.bradaria.course.entity.QuestionDetailEvent;
import com.bradaria.course.entity.QuestionStatusEvent;
import com.bradaria.course.entity.RealExamEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe：专项练习左侧页面
 */

public class ChapterLeftFragment extends BaseFragment implements ExerciseQueryPresenter.ExerciseQueryView, OnNodeClickListener, View.OnClickListener  {

    /**
     * Presenter hook that ends the loading indicator by delegating to the base fragment's
     * dismissLoading.
     */
    @Override
    public void hideLoading() {
        dismissLoading();
    }
    /**
     * View fields filled in by the companion binding class during ButterKnife.bind in
     * onCreateView; they are package-visible so that class can assign them.
     */
    RecyclerView rvLeft;
    RecyclerView rvRight;
    SunlandNoNetworkLayout viewNoData;
    LinearLayout llLast;
    TextView tvRecordName;
    TextView tvContinue;
    private Context context;
    /**
     * These lists are created once and never replaced, only refilled with clear/addAll, because
     * the right adapter keeps the same list reference and redraws from it.
     */
    private List<ChapterEntity> chapterList = new ArrayList<>();
    private List<NodeEntity2> sectionList = new ArrayList<>();
    private ChapterLeftAdapter leftAdapter;
    private ChapterRightAdapter rightAdapter;
    private ExerciseQueryPresenter presenter;
    private OnSelectionChangeListener callback;
    /**
     * Both ids come from the arguments bundle and are passed to the chapter and last-record loads.
     */
    private int ordDetailId;
    private int subjectId;
    /**
     * -1 means no chapter has been chosen yet; onStart skips the section refresh until this and
     * selectedChapter are set.
     */
    private int selectedPosition = -1;
    private ChapterEntity selectedChapter;
    /**
     * Latest record from the presenter, possibly null; onClick reads it to decide which node the
     * banner opens.
     */
    private ChapterLastExerciseEntity lastPractise;
    private TitleItemDecoration titleDecoration;

    /**
     * Expects an arguments bundle carrying both ids; Bundle.getInt returns 0 for a missing key.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        ordDetailId = bundle.getInt("ordDetailId");
        subjectId = bundle.getInt("subjectId");
    }

    /**
     * Must run after the views are bound and after onAttach has stored context, since it uses
     * both.
     */
    private void initRecyclerViews() {
        rvLeft.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        leftAdapter = new ChapterLeftAdapter(context, chapterList, this);
        rvLeft.setAdapter(leftAdapter);
        //两侧点击事件直接通过 OnNodeClickListener 回调
        //点击事件直接作用于右侧页面，当点击二级标题 --- 直接启动新的页面进入提交
        rvRight.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The decoration is built on the same sectionList as the right adapter, so its titles line
        // up with the rows.
        titleDecoration = new TitleItemDecoration(context, sectionList);
        rvRight.addItemDecoration(titleDecoration);
        rightAdapter = new ChapterRightAdapter(context, sectionList, this);
        rvRight.setAdapter(rightAdapter);
    }

    private void initListeners() {
        llLast.setOnClickListener(this);
    }

    /**
     * Flags only the chapter at position as selected and redraws the whole left list; a position
     * outside the list clears every highlight.
     */
    private void selectChapter(int position) {
        for (int i = 0; i < chapterList.size(); i++) {
            ChapterEntity chapter = chapterList.get(i);
            if (i == position) {
                chapter.setSelected(true);
            } else {
                chapter.setSelected(false);
            }
        }
        leftAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses the banner state from two ids, where -1 means none. No last node and no next node
     * hides the banner. No last node but a next one shows only the start label. A last node shows
     * its name with the continue label. A null record is stored, and the banner stays as it was.
     */
    @Override
    public void showLastRecord(ChapterLastExerciseEntity lastRecord) {
        this.lastPractise = lastRecord;
        if (lastRecord == null) {
            return;
        }
        if (lastRecord.getLastExerciseNodeId() == -1) {
            if (lastRecord.getNextKnowledgeNodeId() == -1) {
                llLast.setVisibility(View.GONE);
            } else {
                llLast.setVisibility(View.VISIBLE);
                tvRecordName.setVisibility(View.GONE);
                tvContinue.setText("开始练习");
            }
        } else {
            llLast.setVisibility(View.VISIBLE);
            tvRecordName.setVisibility(View.VISIBLE);
            String lastExerciseNodeName = lastRecord.getLastExerciseNodeName();
            tvRecordName.setText(lastExerciseNodeName);
            tvContinue.setText("继续练习");
        }
    }

    /**
     * Reports the exercise count to the host first, even for an empty list; an empty list then
     * shows the empty state through onSuccess. Otherwise the first chapter is flagged before the
     * copy so the left list highlights it, and its sections are requested with position 0.
     */
    @Override
    public void showFirstLevelNodes(int exerciseCount, List<ChapterEntity> list) {
        if (callback != null) {
            callback.onExerciseSelected(exerciseCount);
        }
        if (list == null || list.size() == 0) {
            onSuccess();
            return;
        }
        ChapterEntity firstChapter = list.get(0);
        selectedChapter = firstChapter;
        firstChapter.setSelected(true);
        chapterList.clear();
        chapterList.addAll(list);
        leftAdapter.notifyDataSetChanged();
        //默认选中第一个一级标题
        this.selectedPosition = 0;
        //该一级标题下的二级标题列表
        presenter.loadRightExerciseNodes(UserUtils.getUserIdInt(context), firstChapter.getFirstLevelNodeId(), 0);
    }

    /**
     * Left empty because this screen shows chapters, not papers.
     */
    @Override
    public void showPapers(int exerciseCount, List<RealExamEntity> list) {

    }

    /**
     * Drops results that arrive after the fragment is detached. list must be non-null because
     * addAll is called on it. position records which left chapter these sections belong to, so
     * onStart can reload the same one.
     */
    @Override
    public void showRightExerciseNodes(List<NodeEntity2> list, int position) {
        if (context == null || !isAdded()) {
            return;
        }
        sectionList.clear();
        sectionList.addAll(list);
        titleDecoration.setItems(sectionList);
        rightAdapter.notifyDataSetChanged();
        //通过此数字表示当前选中的一级标题 在左侧的角标 下次进入时，需要选中该角标
        this.selectedPosition = position;
    }

    /**
     * The presenter is created here so that onStart, which runs afterward, can use it; chapters
     * load once per activity creation.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new ExerciseQueryPresenter(this);
        int userId = UserUtils.getUserIdInt(context);
        presenter.loadFirstLevelNodes(userId, ordDetailId, subjectId);
    }

    /**
     * context is kept for user-id lookups, toasts and adapters. If the host does not implement
     * OnSelectionChangeListener, the exercise count is simply not reported.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof OnSelectionChangeListener) {
            callback = (OnSelectionChangeListener) context;
        }
    }

    /**
     * Banner click, for example: last=-1 opens the next node. With last=12 and next=15, hasFinish
     * 0 reopens 12, while any other hasFinish moves on to 15. With last=12 and next=-1, it toasts
     * that this is the last knowledge point.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_last_practise) {
            if (lastPractise == null) {
                return;
            }
            int hasFinish = lastPractise.getHasFinish();
            int nextKnowledgeNodeId = lastPractise.getNextKnowledgeNodeId();
            int lastExerciseNodeId = lastPractise.getLastExerciseNodeId();
            if (lastExerciseNodeId == -1) {
                Navigator.openExercise(nextKnowledgeNodeId, 0, "CHAPTER_EXERCISE");
            } else if (nextKnowledgeNodeId!=-1){
                SlogUserActionStatisticUtil.logAction(context, "enter_zjlx_page");
                Navigator.openExercise(hasFinish == 0 ? lastExerciseNodeId : nextKnowledgeNodeId , 0, "CHAPTER_EXERCISE");
            }else {
                ToastUtils.showToast(context, "已经是最后一个知识点了");
            }
        }
    }

    /**
     * Views are bound before initRecyclerViews and initListeners, which use them; the EventBus
     * registration here is paired with the unregister in onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chapter_left, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initArguments();
        initRecyclerViews();
        initListeners();
        return view;
    }

    /**
     * Unregistering here matches the registration in onCreateView, so a recreated view registers
     * again without duplicates.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the problem picture with the no-network tip, but only while the fragment is attached.
     */
    @Override
    public void onFailed() {
        if (context != null && isAdded()) {
            showEmptyState(R.drawable.sunland_has_problem_pic, getString(R.string.chapter_no_net_tips));
        }
    }

    /**
     * Runs each time the screen returns, for example after an exercise page closes, so the banner
     * and the chosen chapter's done counts are reloaded. Before any chapter is chosen, only the
     * record loads.
     */
    @Override
    public void onStart() {
        super.onStart();
        int userId = UserUtils.getUserIdInt(context);
        presenter.loadLastExerciseRecord(userId, ordDetailId, subjectId);
        if (selectedPosition != -1 && selectedChapter != null) {
            presenter.loadRightExerciseNodes(userId, selectedChapter.getFirstLevelNodeId(), selectedPosition);
        }
    }

    /**
     * Used as the empty-data signal: shows the empty picture and tip while attached.
     */
    @Override
    public void onSuccess() {
        if (context != null && isAdded()) {
            showEmptyState(R.drawable.sunland_empty_pic, getString(R.string.chapter_empty_tips));
        }
    }

    /**
     * Opens the exercise for the event's last node on the main thread; the event is ignored before
     * attach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void questionDetailEventBus(QuestionDetailEvent event) {
        if (context == null || event == null) {
            return;
        }
        Navigator.openExercise(event.getLastNodeId(), 0, "CHAPTER_EXERCISE");
    }

    /**
     * Applies exercise progress to the counts, ignoring events from other exercise types. The
     * visible section list is searched first and redrawn on a match. Otherwise, the sections
     * nested in each chapter are patched without a redraw, so they show the new count once loaded.
     * The search stops at the first match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void questionEventBus(QuestionStatusEvent event) {
        if (!"CHAPTER_EXERCISE".equals(event.getExerciseType())) {
            return;
        }
        //查找二级标题列表中 对应的标题
        for (int i = 0; i < sectionList.size(); i++) {
            NodeEntity2 section = sectionList.get(i);
            if (section == null) {
                continue;
            }
            if (section.getLastLevelNodeId() == event.getLastLevelNodeId()) {
                updateSectionCount(event, section);
                rightAdapter.notifyDataSetChanged();
                return;
            }
        }
        for (int i = 0; i < chapterList.size(); i++) {
            ChapterEntity chapter = chapterList.get(i);
            if (chapter == null) {
                continue;
            }
            // This local list is each chapter's own nested sections and shadows the field shown on
            // the right.
            List<NodeEntity2> sectionList = chapter.getLastLevelNodeList();
            if (sectionList == null || sectionList.size() == 0) {
                continue;
            }
            for (int j = 0; j < sectionList.size(); j++) {
                NodeEntity2 section = sectionList.get(j);
                if (section.getLastLevelNodeId() == event.getLastLevelNodeId()) {
                    updateSectionCount(event, section);
                    return;
                }
            }
        }
    }

    /**
     * Clicking the current chapter again does nothing, and a chapter with zero questions toasts
     * and keeps the old selection. selectedPosition itself changes only when the sections arrive
     * in showRightExerciseNodes.
     */
    @Override
    public void onFirstLevelClick(ChapterEntity chapter, int position) {
        if (selectedPosition == position) {
            return;
        }
        //数量为0时，提示吐司 不进入二级页面
        if (chapter.getQuestionCount() == 0) {
            ToastUtils.showToast(context, "该章节下暂无题，请练习其他题目");
            return;
        }
        //高亮选中的标题
        selectChapter(position);
        this.selectedChapter = chapter;
        presenter.loadRightExerciseNodes(UserUtils.getUserIdInt(context), chapter.getFirstLevelNodeId(), position);
    }

    /**
     * The click is tracked before the null check. With zero questions it toasts. A full section,
     * for example 10/10, opens the finished view; 7/10 opens the exercise to continue.
     */
    @Override
    public void onLastLevelClick(NodeEntity2 section, int position) {
        EventTracker.track(context, "click_lastChapter", "chapterPracticeList");
        if (section == null) {
            return;
        }
        if (section.getQuestionCount() == 0) {
            ToastUtils.showToast(context, "该章节下暂无题，请练习其他题目");
            return;
        }
        if (section.getDoneQuestionCount() == section.getQuestionCount()) {
            Navigator.openFinishedExercise(section.getLastLevelNodeId(), "CHAPTER_EXERCISE");
        } else {
            SlogUserActionStatisticUtil.logAction(context, "enter_zjlx_page");
            Navigator.openExercise(section.getLastLevelNodeId(), 0, "CHAPTER_EXERCISE");
        }
    }

    /**
     * Left empty; this screen does not react to reaching the last page.
     */
    @Override
    public void onLastPage() {
    }

    /**
     * hasFinish 1 sets done to the total, for example 20 of 20; any other value copies the event's
     * doneChapterCount.
     */
    private void updateSectionCount(QuestionStatusEvent event, NodeEntity2 section) {
        //完成时已做数量记为全部题数
        if (event.getHasFinish() == 1) {
            section.setDoneQuestionCount(section.getQuestionCount());
        } else {
            section.setDoneQuestionCount(event.getDoneChapterCount());
        }
    }

    /**
     * Hides both lists and the banner and shows the placeholder without its button; nothing in
     * this class makes the lists visible again.
     */
    private void showEmptyState(int picId, String text) {
        viewNoData.setVisibility(View.VISIBLE);
        rvLeft.setVisibility(View.GONE);
        rvRight.setVisibility(View.GONE);
        llLast.setVisibility(View.GONE);
        viewNoData.setButtonVisible(false);
        viewNoData.setNoNetworkPicture(picId);
        viewNoData.setNoNetworkTips(text);
    }
}
