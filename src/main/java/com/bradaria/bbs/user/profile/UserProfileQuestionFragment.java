/*
 * Lists a user's questions and answers in a pager page and loads them only once the page is both
 * visible and attached to a created activity. startLoading builds the adapter and a
 * QuestionListPresenter, which calls back through the QuestionListView methods to replace or
 * extend the list and to set the footer. The reachedEnd flag gates scroll-driven paging, and the
 * footer callbacks and onScroll set and clear it. After each data change the host
 * UserProfileNewActivity is told the page content changed. Praise toggles are sent through the
 * presenter and, on success, applied to the local entity and the row.
 */
package com.bradaria.bbs.user.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradaria.bbs.R;
import com.bradaria.bbs.PostListFooterView;
import com.bradaria.bbs.qa.AnswerDetailActivity;
import com.bradaria.bbs.qa.QuestionDetailActivity;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.greendao.entity.MyDynamicEntity;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.ui.customView.ScrollableHelper;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 答疑 - 提问和回答
 */
public class UserProfileQuestionFragment extends Fragment implements PostRecyclerView.ScrollCallback, QuestionListView, UserProfileQuestionAdapter.ItemActionListener, ScrollableHelper.ScrollableContainer {

    PostRecyclerView recyclerView;
    SunlandNoNetworkLayout viewNoData;
    /**
     * Used in onDestroyView to release the views bound in onCreateView.
     */
    Unbinder unbinder;
    private QuestionListPresenter presenter;
    /**
     * While true, onScroll does not request more pages.
     */
    private boolean reachedEnd;
    private List<MyDynamicEntity> questions;
    /**
     * Starts true and is cleared by startLoading, so the first load runs at most once per fragment
     * instance.
     */
    private boolean isLoadPending = true;
    private PostListFooterView footerView;
    private int teacherId;
    private boolean isVisibleToUser;
    private boolean isActivityReady;

    /**
     * All three must hold; setUserVisibleHint and onActivityCreated can arrive in either order,
     * and each one checks again.
     */
    private boolean shouldLoad() {
        return isVisibleToUser && isActivityReady && isLoadPending;
    }

    private void setupRecyclerView() {
        footerView = new PostListFooterView(getActivity());
        UserProfileQuestionAdapter adapter = new UserProfileQuestionAdapter(getActivity());
        adapter.addFooter(footerView);
        // The adapter starts empty until the presenter delivers the first page.
        adapter.setData(null);
        ((SimpleItemAnimator) recyclerView.getRefreshableView().getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        adapter.setItemActionListener(this);
        recyclerView.addScrollListener(this);
    }

    private void startLoading() {
        // The flag is cleared before any work, so a later visibility change cannot start a second
        // load.
        isLoadPending = false;
        setupRecyclerView();
        presenter = new QuestionListPresenterImpl(getActivity(), this);
        // The presenter is created here, so it is null until the page has first become visible.
        presenter.refreshList(teacherId, 2);
    }

    public static UserProfileQuestionFragment newInstance(int teacherId) {
        UserProfileQuestionFragment fragment = new UserProfileQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("teacherId", teacherId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showRefreshedList(List<MyDynamicEntity> questions) {
        UserProfileQuestionAdapter adapter = (UserProfileQuestionAdapter) recyclerView.getRefreshableView().getAdapter();
        // A copy is stored so appendList can add to it without changing the presenter's list.
        this.questions = new ArrayList<>(questions);
        refreshAdapter(adapter);
    }

    @Override
    public void appendList(List<MyDynamicEntity> questions) {
        // Relies on showRefreshedList having run first to create the list.
        this.questions.addAll(questions);
        UserProfileQuestionAdapter adapter = (UserProfileQuestionAdapter) recyclerView.getRefreshableView().getAdapter();
        refreshAdapter(adapter);
    }

    @Override
    public View getScrollView() {
        if (recyclerView != null) {
            return recyclerView.getRefreshableView();
        }
        return null;
    }

    @Override
    public void showEmptyView() {
        footerView.setVisibility(View.VISIBLE);
        footerView.setEnd("还没有提问或者回答过问题哦~");
        // Blocks paging once the empty message is shown.
        reachedEnd = true;
    }

    @Override
    public void showLoadError() {
        ToastUtils.showToast(getContext(), getResources().getString(R.string.network_unavailable));
    }

    @Override
    public void showNoMoreData() {
        footerView.setVisibility(View.GONE);
        // Hides the footer and clears the flag, so scrolling may request a page again.
        reachedEnd = false;
    }

    @Override
    public void showLoading() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoading();
        // Blocks further scroll-triggered requests while a load is in progress.
        reachedEnd = true;
    }

    @Override
    public void showLoadMore() {
        footerView.setVisibility(View.VISIBLE);
        footerView.setEnd("没有更多数据了");
        reachedEnd = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // teacherId defaults to 0, and the fragment counts as ready only when arguments were
        // supplied.
        if (bundle != null) {
            teacherId = bundle.getInt("teacherId", 0);
            isActivityReady = true;
            if (shouldLoad()) {
                startLoading();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmrnt_single_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; callbacks that touch footerView or recyclerView after this point
        // have no views to update.
        unbinder.unbind();
    }

    @Override
    public void setRefreshing(final boolean reload) {
        // Turns the footer into a retry control; reload decides whether a tap refreshes the whole
        // list or fetches only the next page.
        reachedEnd = true;
        footerView.setVisibility(View.VISIBLE);
        footerView.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reload) {
                    //刷新整个界面
                    presenter.refreshList(teacherId, 2);
                } else {
                    presenter.loadMore(teacherId, 2);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can arrive before onActivityCreated, so loading waits in shouldLoad until both
        // conditions hold.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (shouldLoad()) {
            startLoading();
        }
    }

    private void refreshAdapter(UserProfileQuestionAdapter adapter) {
        adapter.setData(questions);
        adapter.notifyDataSetChanged();

        // Posting defers the host notification until after the pending layout pass; the runnable
        // returns if the fragment has lost its activity.
        recyclerView.getRefreshableView().post(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                ((UserProfileNewActivity)activity).onPageContentChanged(1);
            }
        });
    }

    @Override
    public void onScroll(PostRecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int firstVisibleItemOffset) {
        // When the whole list fits on screen, scrolling cannot approach the end, so the next page
        // is requested at once.
        if (!reachedEnd && visibleItemCount == totalItemCount) {
            presenter.loadMore(teacherId, 2);
            return;
        }
        if (reachedEnd) {
            return;
        }
        // Example: 20 items, first visible 12 and 4 visible leave 4 below the screen; since 4 is
        // under 5, the flag is set and one request is made.
        int leftItemCount = totalItemCount - firstVisibleItem - visibleItemCount;
        if (leftItemCount < 5) {
            reachedEnd = true;
            presenter.loadMore(teacherId, 2);
        }
    }

    @Override
    public void onPraiseClick(final MyDynamicEntity itemData, final int position, final View praiseView) {
        int answerId = itemData.getRelId();
        // With isPraise 1 the request sends -1 to undo the praise; any other value sends 1.
        final int plusOrMinus = itemData.getIsPraise(); // 1 : 已点赞
        //是否提交点赞 -1: 取消点赞 1: 点赞
        int cancelOrConfirm = plusOrMinus == 1 ? -1 : 1;
        presenter.praiseAnswer(answerId, cancelOrConfirm, new DataCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                //已点赞
                itemData.setIsPraise(plusOrMinus == 1 ? 0 : 1);
                //点赞数
                itemData.setPraiseCount(plusOrMinus == 1 ? itemData.getPraiseCount() - 1 : itemData.getPraiseCount() + 1);
                //刷新图标
                DensityUtils.refreshPraiseIcon(plusOrMinus, getContext(), praiseView);
                //刷新item
                BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) recyclerView.getRefreshableView().getAdapter();
                // Notifies the row at the header count plus position, so it rebinds with the new
                // praise state.
                adapter.notifyItemChanged(adapter.getHeaderCount() + position);
            }

            @Override
            public void onError(Exception e) {
                // A null context means the fragment is detached, so no toast is shown.
                if (getContext() != null) {
                    showLoadError();
                }
            }
        });
    }

    /**
     * 列表item事件回调
     */
    @Override
    public void onItemClick(MyDynamicEntity itemData) {
        // relType 3 opens the question detail and 4 opens the answer detail, each with an
        // analytics event; other values do nothing.
        int relType = itemData.getRelType();
        if (relType == 3) { // 提问 - 问题详情
            int questionId = itemData.getRelId();
            startActivity(QuestionDetailActivity.createIntentWithId(getContext(), questionId));
            EventTracker.trackEvent(getContext(), "Click question", "My dynamic", questionId);
        } else if (relType == 4) { // 回答 - 回答详情
            int answerId = itemData.getRelId();
            startActivity(AnswerDetailActivity.createIntent(getContext(), answerId));
            EventTracker.trackEvent(getContext(), "Click answer", "My dynamic", answerId);
        }
    }
}
