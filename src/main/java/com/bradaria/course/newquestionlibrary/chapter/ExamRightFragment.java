/*
 * Shows a paged list of real exam papers for the order detail and subject read from the fragment
 * arguments. ExerciseQueryPresenter fetches the pages and ExamRightAdapter draws them. onAttach
 * stores the context, and onCreateView binds the views and builds the adapter with a footer.
 * onActivityCreated then creates the presenter, requests the first page and installs the scroll
 * listener. The presenter answers through showPapers, onLastPage, onSuccess and onFailed, which
 * share the isLoading and noMore flags with that listener. Tapping a paper opens it, and a later
 * REAL_EXAM event updates the tapped row.
 */
package com.bradaria.course.newquestionlibrary.chapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseFragment;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.entity.ChapterEntity;
import com.bradaria.course.entity.ChapterLastExerciseEntity;
import com.bradaria.course.entity.NodeEntity2;
import com.bradaria.course.entity.QuestionStatusEvent;
import com.bradaria.course.entity.RealExamEntity;
import com.bradaria.course.R;
import com.bradaria.course.newExamlibrary.homework.NewHomeworkActivity;
import com.bradaria.course.newExamlibrary.questionResult.NewHomeWorkResultActivity;
import com.bradaria.course.ui.free.lectures.PostListFooterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamRightFragment extends BaseFragment implements ExerciseQueryPresenter.ExerciseQueryView, ExamRightAdapter.OnExamClickListener {
    PostRecyclerView rvExam;
    SunlandNoNetworkLayout viewNoData;

    PostListFooterView footerView;
    /**
     * Set only by onLastPage and never cleared, so once true, scrolling requests no further pages.
     */
    private boolean noMore;
    private Context context;
    private int ordDetailId;
    private int subjectId;
    private ExerciseQueryPresenter presenter;

    private OnSelectionChangeListener selectionListener;

    private ExamRightAdapter adapter;
    private List<RealExamEntity> examList = new ArrayList<>();
    /**
     * Position of the last opened paper, read by questionEventBus to choose which row to update.
     */
    private int clickedPosition;
    private boolean isLoading;

    /**
     * onAttach has already stored the context that initRecyclerView uses. The EventBus
     * registration here is undone in onDestroyView, so events arrive only while the view exists.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.exam_right, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initArguments();
        initRecyclerView();
        return view;
    }

    private void initLoadMore() {
        rvExam.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView postRecyclerView, int first, int visibleChildCount, int totalItemCount, int loadingPosition) {
                if (isLoading) {
                    // 正在加载不执行网络获取操作
                    return;
                }
                if (noMore) {
                    // 列表没有更多的时候，不执行网络获取操作
                    return;
                }
                // Counts content rows below the visible window. Example: 25 items with one footer
                // and no header, first 12 and 8 visible gives 25 - 1 - 0 - 20 = 4, which is below
                // 5, so the next page is requested. With first 10 the result is 6 and nothing
                // happens.
                if ((totalItemCount - adapter.getFooterCount() - adapter.getHeaderCount() - (first + visibleChildCount)) < 5) {
                    // 列表滚动到倒数第5个item
                    loadExams();
                }
            }
        });
    }

    /**
     * getArguments() must be non-null here or this throws. A missing key reads as 0, the default
     * of Bundle.getInt.
     */
    private void initArguments() {
        Bundle arguments = getArguments();
        ordDetailId = arguments.getInt("ordDetailId");
        subjectId = arguments.getInt("subjectId");
    }

    private void initRecyclerView() {
        rvExam.getRefreshableView().setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        adapter = new ExamRightAdapter(context, examList, this);
        footerView = new PostListFooterView(context);
        adapter.addFooter(footerView);
        rvExam.setAdapter(adapter);
    }

    private void loadExams() {
        int userId = UserUtils.getUserIdInt(context);
        presenter.loadRealExamPapers(userId, ordDetailId, subjectId);
    }


    // mark the footer as finished and drop it when it is the only footer
    @Override
    public void onLastPage() {
        // From here on the scroll listener returns early. If another footer is present, this one
        // stays and shows the end text.
        noMore = true;
        footerView.setEnd("没有更多了");
        if (adapter.getFooterCount() == 1) {
            adapter.removeFooter(footerView);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof OnSelectionChangeListener) {
            this.selectionListener = (OnSelectionChangeListener) context;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter exists only from here, so the first load follows it and the scroll
        // listener, which also calls loadExams, is installed last.
        presenter = new ExerciseQueryPresenter(this);
        UserUtils.getUserId(context);
        loadExams();

        initLoadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showFirstLevelNodes(int code, List<ChapterEntity> chapter) {

    }

    @Override
    public void showRightExerciseNodes(List<NodeEntity2> knowledges, int code) {

    }

    @Override
    public void showLastRecord(ChapterLastExerciseEntity model) {

    }

    @Override
    public void showPapers(int code, List<RealExamEntity> exams) {
        // Cleared first so that even an empty page re-enables scroll loading.
        isLoading = false;

        if (selectionListener != null) {
            selectionListener.onStatusChanged(code);
        }

        // A null or empty page shows the empty view only when no rows were loaded before.
        if (exams == null || exams.size() == 0) {
            if (examList.isEmpty()) {
                onSuccess();
            }
            return;
        }
        examList.addAll(exams);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showLoading() {
        // Blocks scroll-triggered loads until showPapers, showNoData or onFailed clears the flag.
        isLoading = true;
        super.showLoading();
    }

    /**
     * Nothing in this class makes the list visible again, so this screen stays for the rest of the
     * view's life.
     */
    private void showNoData(int networkDrawableId, String networkTips) {
        viewNoData.setVisibility(View.VISIBLE);
        rvExam.setVisibility(View.GONE);

        // 无网络显示没有刷新按钮
        viewNoData.setButtonVisible(false);
        viewNoData.setNoNetworkPicture(networkDrawableId);
        viewNoData.setNoNetworkTips(networkTips);

        isLoading = false;
    }

    @Override
    public void onSuccess() {
        if (context != null && isAdded()) {
            showNoData(R.drawable.sunland_empty_pic, getString(R.string.exam_empty_tips));
        }
    }

    @Override
    public void onFailed() {
        isLoading = false;

        if (context == null || !isAdded()) {
            return;
        }
        // Example: if the first page fails, nothing is loaded yet, so the whole screen switches to
        // the error picture. If page 3 fails, the rows already shown stay and only a toast
        // appears.
        if (presenter.pageNo == 1) {
            showNoData(R.drawable.sunland_has_problem_pic, getString(R.string.chapter_no_net_tips));
        } else {
            ToastUtils.showToast(context, getString(R.string.chapter_no_net_tips));
        }
    }

    @Override
    public void onExamClick(RealExamEntity model, int position) {
        EventTracker.trackEvent(context, "click_realPaper", "chapterPracticeList");
        if (model.getStatus() == 0) {
            return;
        }
        clickedPosition = position;

        int hasSubmit = model.getHasSubmit();
        int homeworkId = model.getHomeworkId();
        Intent it;
        // For an unsubmitted paper, a homeworkId of -1 opens it by paper code; any other id
        // reopens that homework with an empty code. Submitted papers open the result screen for
        // homeworkId.
        if (hasSubmit == 0) {
            if (homeworkId == -1) {
                it = NewHomeworkActivity.Companion.newIntent(context, model.getPaperCode(), -1,
                        1, "REAL_EXAM");
            } else {
                it = NewHomeworkActivity.Companion.newIntent(context, "", homeworkId,
                        1, "REAL_EXAM");
            }
        } else {
            it = NewHomeWorkResultActivity.newIntent(context, homeworkId, -1, "REAL_EXAM",
                    "");
        }
        startActivity(it);
    }

    /**
     * Runs on the main thread, so the adapter can be notified directly. Events of other exercise
     * types, such as MODEL_EXAM, are ignored and leave these rows alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void questionEventBus(QuestionStatusEvent event) {
        if (!"REAL_EXAM".equals(event.getExerciseType())) {
            return;
        }
        RealExamEntity entity = examList.get(clickedPosition);
        entity.setHasSubmit(event.getHasSubmit());
        entity.setRecordId(event.getRecordId());

        adapter.notifyDataSetChanged();
    }
}
