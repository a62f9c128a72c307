/*
 * Lists users to pick for an @-mention, filled by one of two presenters that both report back
 * through this activity as their AtUserView. A blank search box means the recent users from
 * RecentAtUserPresenter; any other text goes to AtUserPresenter.searchUsers, and scrolling to the
 * end asks that presenter for the next page. Paging is controlled by two flags: loadMoreEnabled
 * turns on only through enableLoadMore, and loadingMore stays set from a page request until any
 * result or error callback. Tapping a row returns that user and closes the page.
 */
package com.bradaria.bbs.send;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.R;
import com.bradaria.core.span.at.AtUserEntity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a user to @-mention. It opens with the recent users; typing a keyword searches all users
 * page by page. The picked user goes back as the Parcelable extra "at" with RESULT_OK.
 */
public class RemindingSeeActivity extends BaseActivity implements AtUserView {

    private AtUserPresenter atUserPresenter;
    private RecentAtUserPresenter recentPresenter;
    private final UserAdapter adapter = new UserAdapter();
    private TextView emptyView;
    private EditText searchEdit;
    /**
     * Off until a presenter calls enableLoadMore; every text change and showNoMoreData turn it off
     * again.
     */
    private boolean loadMoreEnabled = false;
    /**
     * Set when a next page is requested and cleared by every presenter callback, so one scroll
     * gesture cannot send several requests.
     */
    private boolean loadingMore = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminding_see);
        setToolbarTitle("选择提醒的人");

        emptyView = findViewById(R.id.reminding_see_empty);
        searchEdit = findViewById(R.id.reminding_see_search);
        RecyclerView list = findViewById(R.id.reminding_see_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The next page of a search is asked for when its last row comes into view.
                if (dy > 0 && loadMoreEnabled && !loadingMore && isSearching()
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    // dy > 0 limits this to downward scrolls; with 20 users, for example, the
                    // request goes out once position 19 is visible.
                    loadingMore = true;
                    atUserPresenter.loadUsers();
                }
            }
        });
        findViewById(R.id.reminding_see_cancel).setOnClickListener(v -> finish());

        atUserPresenter = new AtUserPresenter(this, this);
        recentPresenter = new RecentAtUserPresenter(this, this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit stops paging of the previous query; the trimmed text picks the source,
                // so clearing the box reloads the recent users.
                loadMoreEnabled = false;
                if (isSearching()) {
                    atUserPresenter.searchUsers(s.toString().trim());
                } else {
                    recentPresenter.getData();
                }
            }
        });
        recentPresenter.getData();
    }

    private boolean isSearching() {
        // Whitespace alone counts as no search.
        return searchEdit != null && !TextUtils.isEmpty(searchEdit.getText().toString().trim());
    }

    private void onUserPicked(AtUserEntity user) {
        Intent data = new Intent();
        data.putExtra("at", user);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showUsers(@NonNull List<? extends AtUserEntity> users) {
        loadingMore = false;
        emptyView.setVisibility(View.GONE);
        // setUsers replaces the whole list with the given users.
        adapter.setUsers(users);
    }

    @Override
    public void showSearchError() {
        loadingMore = false;
        ToastUtils.showShort(this, "加载失败，请稍后重试");
    }

    @Override
    public void showEmpty() {
        loadingMore = false;
        // The rows are cleared before the empty view shows, so results of an earlier query do not
        // stay on screen.
        adapter.setUsers(new ArrayList<>());
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoMoreData() {
        loadingMore = false;
        loadMoreEnabled = false;
    }

    @Override
    public void showLoadError() {
        loadingMore = false;
        ToastUtils.showShort(this, "加载失败，请稍后重试");
    }

    @Override
    public void enableLoadMore() {
        loadMoreEnabled = true;
    }

    @Override
    protected void onDestroy() {
        // Both presenters are detached before super.onDestroy runs.
        atUserPresenter.detach();
        recentPresenter.detach();
        super.onDestroy();
    }

    private class UserAdapter extends RecyclerView.Adapter<UserHolder> {
        private final List<AtUserEntity> users = new ArrayList<>();

        void setUsers(List<? extends AtUserEntity> newUsers) {
            users.clear();
            users.addAll(newUsers);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_reminding_see_user, parent, false);
            return new UserHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull UserHolder holder, int position) {
            final AtUserEntity user = users.get(position);
            holder.name.setText(user.getNickName());
            // The click handler captures this row's user, so every bind resets it on a recycled
            // row.
            holder.itemView.setOnClickListener(v -> onUserPicked(user));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    private static class UserHolder extends RecyclerView.ViewHolder {
        final TextView name;

        UserHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.reminding_see_name);
        }
    }
}
