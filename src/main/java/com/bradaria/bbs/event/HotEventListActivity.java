/*
 * Shows a paged list of hot events. onCreate builds the binding, creates a HotEventListLoader
 * bound to this activity, wires up the list and its listeners, then requests the first page. The
 * loader calls back into addItems, clearItems, completeRefresh and the footer methods as responses
 * arrive. The items list is handed to the adapter by reference, so clearing or appending here
 * changes what the adapter shows.
 */
package com.bradaria.bbs.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bradaria.bbs.PostListFooterView;
import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.ActivityHotEventListBinding;
import com.bradaria.core.greendao.entity.ItemList;
import com.bradaria.core.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HotEventListActivity extends BaseActivity {
    private ActivityHotEventListBinding binding;

    private HotEventListLoader loader;
    private HotEventListAdapter adapter;
    private PostListFooterView footerView;

    /**
     * Shared with HotEventListAdapter through its constructor; addItems and clearItems both change
     * this same instance.
     */
    private List<ItemList.Item> items = new ArrayList<>();

    private void loadData() {
        loader.loadPage();
    }

    private void setupList() {
        footerView = new PostListFooterView(this);
        adapter = new HotEventListAdapter(this, items);
        adapter.addFooter(footerView);
        binding.recyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        binding.recyclerView.setOnRefreshListener(loader.refreshListener);
        binding.recyclerView.addScrollListener(loader.scrollListener);
    }

    /**
     * Posts both the clear and the adapter redraw to the UI thread, so it can be called from any
     * thread; the adapter refreshes even when the list is null.
     */
    public void clearItems() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (items != null) {
                    items.clear();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void showFooterLoading() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoading();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        binding =  (ActivityHotEventListBinding) DataBindingUtil.setContentView(this, R.layout.activity_hot_event_list);
        super.onCreate(savedInstanceState);
        // The loader has to exist before bindListeners, which reads its refreshListener and
        // scrollListener fields. setupList has to run before loadData, because responses reach
        // addItems, which uses the adapter.
        loader = new HotEventListLoader(this);
        setupList();
        bindListeners();
        loadData();
    }

    public void completeRefresh() {
        if (binding.recyclerView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.recyclerView.onRefreshComplete();
                }
            });
        }
    }

    public void hideFooter() {
        footerView.setVisibility(View.GONE);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HotEventListActivity.class);
        return intent;
    }

    @Override
    protected void initActionBar(View view) {
        super.initActionBar(view);
        ((TextView)view.findViewById(R.id.actionbarTitle)).setText("热门活动");
    }

    /**
     * Ignores a null or empty page. Otherwise it appends to the shared list and passes that same
     * list back to the adapter, which redraws.
     */
    public void addItems(ItemList list) {
        ArrayList<ItemList.Item> list1 = list.getItems();
        if (list1 == null || list1.size() == 0) return;
        items.addAll(list1);
        adapter.setItems(items);
    }
}
