/*
 * Shows a paged list of notifications for one messageType, fetched through a
 * ServiceNotifyPresenter. The presenter answers through the NotifyListView methods, which fill the
 * list or switch to the empty layout or the no-network layout. messageType comes from the
 * arguments Bundle and is passed to every presenter call and to the adapter. The first page is
 * requested once the fragment is both resumed and visible with nothing shown; scrolling near the
 * end requests the next page. isLoadingMore blocks repeat requests until a footer callback or a
 * later-page failure clears it.
 */
package com.bradaria.message.ui.fragment.messagenotify;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.greendao.entity.TeacherNotify;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseFragment;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.ui.customView.SunlandLoadingDialog;
import com.bradaria.message.R;
import com.bradaria.message.ui.activity.MessageNotifyHomeActivity;
import com.bradaria.message.ui.activity.messagenotifylist.ServiceNotifyPresenter;
import com.bradaria.message.ui.activity.notifylist.NotifyListPresenter;
import com.bradaria.message.ui.activity.notifylist.NotifyListView;
import com.bradaria.message.ui.adapter.MessageNotifyListAdapter;
import com.bradaria.message.utils.RecycleViewLineDivider;
import com.bradaria.message.widget.PostListFooterView;

import java.util.List;

@Route(path = "/message/MessageNotifyFragment")
public class MessageNotifyFragment extends BaseFragment implements NotifyListView {

    /**
     * Assigned by MessageNotifyFragment_ViewBinding inside ButterKnife.bind; package-private so
     * that class can write them.
     */
    PostRecyclerView msgRecyclerView;
    LinearLayout notifyNoDate;
    SunlandNoNetworkLayout notifyNoNetwork;
    private MessageNotifyListAdapter adapter;
    private PostListFooterView footerView;
    private NotifyListPresenter presenter;

    @Autowired
    int messageType;
    private boolean userVisible;
    private boolean resumed;
    private boolean isLoadingMore = false;
    /**
     * Null until initViews runs; the loading paths request data only once it exists.
     */
    private SunlandLoadingDialog loadingDialog = null;

    private void initScrollListener(){
        msgRecyclerView.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView view, int firstVisibleItemPosition, int visibleItemCount, int totalItemCount, int lastVisibleItemPosition) {
                RecyclerView recyclerView = view.getRefreshableView();
                if (recyclerView == null){
                    return;
                }
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (!(adapter instanceof BaseRecyclerAdapter)){
                    return;
                }
                BaseRecyclerAdapter recyclerAdapter = (BaseRecyclerAdapter) adapter;

                // Reports to the host activity whether the list has scrolled past its first row;
                // the cast assumes MessageNotifyHomeActivity is the host.
                if (lastVisibleItemPosition <= 0){
                    ((MessageNotifyHomeActivity)getActivity()).setScrolled(false);

                }else {
                    ((MessageNotifyHomeActivity)getActivity()).setScrolled(true);

                }


                // No request while one is pending, or while the adapter has nothing but header and
                // footer rows.
                if (isLoadingMore || totalItemCount <= recyclerAdapter.getHeaderCount()+recyclerAdapter.getFooterCount()){
                    return;
                }
                // Example: 40 total, first visible 33 and 4 visible leaves 3 rows, fewer than 5,
                // so the next page is requested.
                int diff = totalItemCount - firstVisibleItemPosition - visibleItemCount;
                if (diff >= 5){
                    return;
                }
                isLoadingMore = true;
                presenter.loadMore(messageType);
            }
        });
    }

    private void initViews(){
        loadingDialog = new SunlandLoadingDialog(getActivity());
        // The no-network layout's retry shows the list area and the dialog, then asks for page one
        // of this messageType again.
        notifyNoNetwork.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showList();
                if (loadingDialog != null){
                    loadingDialog.show();
                    presenter.loadFirstPage(messageType);
                }
            }
        });
        // The adapter gets messageType here, which works because onCreateView has already read it.
        adapter = new MessageNotifyListAdapter(getActivity(),messageType);
        footerView = new PostListFooterView(getActivity());
        adapter.addFooter(footerView);
        hideFooter();
        msgRecyclerView.getRefreshableView().setAdapter(adapter);
        // The divider height is 10dp converted to pixels for this screen.
        msgRecyclerView.getRefreshableView().addItemDecoration(new RecycleViewLineDivider(getActivity(), LinearLayoutManager.VERTICAL,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics())
                , getResources().getColor(R.color.color_value_t100_000000)));
        initScrollListener();
    }

    //加载数据的检查
    private void loadDataIfReady(){
        if (!userVisible) return;
        if (!resumed) return;
        // An adapter with content rows, or an already shown no-data view, counts as loaded. A
        // no-network state does not count, so it is retried on resume.
        boolean hasList = (adapter != null && adapter.getContentItemCount() > 0) || notifyNoDate.getVisibility() == View.VISIBLE;
        if (!hasList){
            showList();
            if (loadingDialog != null){
                loadingDialog.show();
                presenter.loadFirstPage(messageType);
            }
        }
    }

    @Override
    public void showList() {
        notifyNoDate.setVisibility(View.GONE);
        notifyNoNetwork.setVisibility(View.GONE);
        msgRecyclerView.setVisibility(View.VISIBLE);

    }

    @Override
    public void appendNotifies(List<TeacherNotify> notifies) {
        // Appends the next page; the first page goes through setNotifies, which replaces the rows.
        adapter.addItems(notifies);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingMore() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoading();
        // Cleared so the next scroll near the end can ask for another page.
        isLoadingMore = false;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void hideFooter() {
        // INVISIBLE hides the footer but keeps its row height.
        footerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNoNetwork(boolean isFirstPage) {
        // A later-page failure only unblocks paging; the no-network layout appears only when the
        // first page fails.
        if (!isFirstPage || getActivity() == null){
            isLoadingMore = false;
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        notifyNoDate.setVisibility(View.GONE);
        notifyNoNetwork.setVisibility(View.VISIBLE);
        msgRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setNotifies(List<TeacherNotify> notifies) {
        if (getActivity() == null){
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        // Swaps in the first page; the list was already made visible before the request.
        adapter.replaceItems(notifies);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadFinished() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showFinished();
        isLoadingMore = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_message_notify, container ,false);
        // getArguments() must not be null here, so this fragment needs an arguments Bundle with
        // "messageType".
        messageType = getArguments().getInt("messageType");
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        loadDataIfReady();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // Created before initViews, whose retry and scroll listeners call the presenter.
        presenter = new ServiceNotifyPresenter(this);
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Handles becoming visible after the fragment has resumed; onResume handles the reverse
        // order.
        loadDataIfReady();
    }

    @Override
    public void showNoData() {
        if (getActivity() == null){
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        notifyNoDate.setVisibility(View.VISIBLE);
        notifyNoNetwork.setVisibility(View.GONE);
        msgRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Dismisses only the dialog; the visible layout stays as it is.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
