/*
 * Shows the people the user follows in a list that loads more as it is scrolled, and lets one of
 * them be picked as a share target. AddrBookPresenterImpl is asked for pages of 20, and its
 * callbacks either append friends to the users list or switch the footer between loading, retry
 * and no-more. The shared loading flag stops a new page being requested while one is still in
 * flight. Tapping a friend opens the share page and, if share content came in the Intent, shows a
 * share dialog; a completed send shows a toast and closes the activity.
 */
package com.bradaria.message.ui.addrbook;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.entity.Friend;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.customView.preload.PreloadFooterView;
import com.bradaria.core.ui.customView.preload.PreloadListView;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.message.R;
import com.bradaria.message.chat.util.MessageCallback;
import com.bradaria.message.chat.util.MessageSender;
import com.bradaria.message.chat.util.ShareDialog;
import com.bradaria.message.im.manager.SimpleImManager;
import common.infra.android.app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/message/InterestedUserListActivity")
public class InterestedUserListActivity extends BaseActivity {

    private PreloadListView listView;
    private PreloadFooterView footerView;
    /**
     * Set true when a page is requested or the loading footer appears; set false when a page
     * arrives or the last page is reached.
     */
    private boolean loading;
    private AddrBookPresenterImpl presenter;
    private RelativeLayout emptyLayout;
    private TextView emptyText;

    /**
     * Filled from the Intent by the ARouter injector; an empty value means rows open the share
     * page but show no share dialog.
     */
    @Autowired
    String mShareContent;
    @Autowired
    int mShareType;
    private List<Friend> users = new ArrayList<>();
    private InterestedUserListAdapter adapter;

    private View.OnClickListener retryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Requests the same page size as the first load and the scroll preload.
            presenter.loadFriendPage(20, presenterCallback);
        }

    };
    private AddrBookPresenterImpl.FriendPageListener presenterCallback = new AddrBookPresenterImpl.FriendPageListener() {

        @Override
        public void onLoaded(List<Friend> list) {
            appendUsers(list);
        }

        @Override
        public void onLoading() {
            showLoadingFooter();
        }

        @Override
        public void onError() {
            showRetryFooter();
        }

        @Override
        public void onLastPage() {
            showNoMoreFooter();
        }

    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // ListView positions count header views, so they are subtracted to get an index into
            // users; taps on the footer or a header fall outside 0 to size-1 and are ignored.
            int index = position - listView.getRefreshableView().getHeaderViewsCount();
            if (index < 0 || index >= users.size()) {
                return;
            }
            Friend user = users.get(index);
            if (user == null) {
                return;
            }
            MessageSender.openSharePage(InterestedUserListActivity.this, ChatType.SINGLE, mShareType, "choose_friend");
            if(!TextUtils.isEmpty(mShareContent)){
                shareToFriend(user);
            }
        }

    };

    private View.OnClickListener shareClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof Friend) {
                // The dialog hands over the chosen Friend as the clicked view's tag; clicks from
                // views without one are ignored.
                MessageSender.shareToFriend(InterestedUserListActivity.this, (Friend) v.getTag(), mShareContent, shareCallback);
            }
        }

    };

    private MessageCallback shareCallback = new MessageCallback() {

        @Override
        public void onComplete() {
            showSentToast();
        }

        // Errors without a message are not shown; with a message the toast appears and the
        // activity stays open.
        @Override
        public void onError(final int code, String message) {
            if (!TextUtils.isEmpty(message)) {
                showToastThenMaybeFinish(message, false);
            }
        }

    };

    private PreloadListView.PreloadScrollListener scrollListener = new PreloadListView.PreloadScrollListener() {

        @Override
        public void onPreloadScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int state) {
            // A page is loaded when no load is running, the list does not fit on one screen, and
            // fewer than 5 items lie below the visible ones. For example, with total 40, first 32
            // and visible 6, 40-32-6 = 2 is below 5, so it loads.
            boolean shouldLoad = !loading && visibleItemCount != totalItemCount && totalItemCount - firstVisibleItem -
                    visibleItemCount < 5;
            if (shouldLoad) {
                loading = true;
                presenter.loadFriendPage(20, presenterCallback);
            }
        }

    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before the base class's onCreate runs, and the views are looked up
        // only after both.
        setContentView(R.layout.layout_activity_interested_user_list);
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.txt_my_interested));
        findViews();
        setupList();
    }

    private void setupList() {
        footerView = new PreloadFooterView(this);
        // The footer is added before setAdapter, so the ListView starts with its footer in place.
        listView.getRefreshableView().addFooterView(footerView);
        adapter = new InterestedUserListAdapter(this, users);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setPreloadScrollListener(scrollListener);
        presenter = new AddrBookPresenterImpl<>(this);
        // First page request; later pages come only from the scroll listener or the retry footer.
        presenter.loadFriendPage(20, presenterCallback);
    }

    private void findViews() {
        listView = (PreloadListView) findViewById(R.id.list_interested_user);
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_interested_user_empty);
        emptyText = (TextView) findViewById(R.id.txt_user_empty);
    }

    public void showLoadingFooter() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoading();
        loading = true;
    }

    public void showRetryFooter() {
        footerView.setVisibility(View.VISIBLE);
        footerView.setClick(retryListener);
    }

    /**
     * On the last page the footer is removed from the list, loading is cleared, and a toast says
     * there are no more.
     */
    public void showNoMoreFooter() {
        footerView.setVisibility(View.GONE);
        ListView lv = listView.getRefreshableView();
        if (lv.getFooterViewsCount() > 0) {
            lv.removeFooterView(footerView);
        }
        loading = false;
        showToast(getResources().getString(R.string.msg_no_more_interested));
    }

    private void appendUsers(List<Friend> list) {
        loading = false;
        // The empty view appears only when this page is empty and nothing was loaded before; an
        // empty later page just leaves the list as it is.
        if (ListUtils.isEmpty(list) && ListUtils.isEmpty(users)) {
            showEmptyState();
            return;
        }
        users.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText(getString(R.string.my_follow_empty_tips));
    }

    private void shareToFriend(Friend friend) {
        // When the IM manager's forbidden state is 2, sharing stops with a failure toast and no
        // dialog.
        if (SimpleImManager.getInstance().getForbiddenState() == 2) {
            showToastThenMaybeFinish(getResources().getString(R.string.txt_share_failed_forbidden), false);
        } else {
            ShareDialog.showShareDialog(this, mShareType, friend, shareClickListener);
        }
    }

    private void showSentToast() {
        showToastThenMaybeFinish(getResources().getString(R.string.txt_sent), true);
    }

    private void showToastThenMaybeFinish(final String msg, final boolean close) {
        // The share callback may run off the main thread, so the toast and finish are posted to
        // the UI thread in that case and run directly otherwise.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(msg);
                    if (close) {
                        finish();
                    }
                }
            });
        } else {
            showToast(msg);
            if (close) {
                finish();
            }
        }
    }

    private void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

}
