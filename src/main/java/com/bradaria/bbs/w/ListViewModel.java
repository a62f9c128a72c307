/*
 * Data-binding view model for a paged post list. It exposes observable footer and loading state,
 * listeners and the adapter to the layout, and forwards page loads and pull refreshes to a
 * PostListPresenter built with this instance. Posts accumulate in one list that is shared with the
 * adapter. The adapter is created on the first appendPosts. Coupons set before that are kept and
 * handed to the adapter when it is created.
 */
package com.bradaria.bbs.w;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.bbs.Callback;
import com.bradaria.bbs.PostActions;
import com.bradaria.bbs.PostAdapter;
import com.bradaria.bbs.PostListPresenter;
import com.bradaria.bbs.section.SectionInfoPostAdapter;
import com.bradaria.core.BaseViewModel;
import com.bradaria.core.greendao.entity.CouponItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <br> ClassName:   ListViewModel
 */

public class ListViewModel implements BaseViewModel {
    /**
     * Footer and pull state grouped for binding; footerVisible is false while a load runs.
     */
    public static class ListState {
        public ObservableBoolean pullEnabled = new ObservableBoolean(false);
        public ObservableField<String> footerText = new ObservableField<>();
        public ObservableBoolean footerVisible = new ObservableBoolean();
        public ObservableBoolean flag = new ObservableBoolean(false);
    }

    public ObservableField<View.OnClickListener> clickListener = new ObservableField<>();

    public ObservableField<PostAdapter> adapter = new ObservableField<>();

    public ObservableInt pageSize = new ObservableInt();

    /**
     * True between startLoading and finishLoading; loadMore ignores requests while it is set.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);

    public ObservableField<Callback> retryListener = new ObservableField<>();

    public ObservableField<PullToRefreshBase.OnRefreshListener> refreshListener = new ObservableField<>();

    /**
     * The adapter is given this same list instance, so appending to it and notifying updates what
     * is shown.
     */
    public ArrayList<JSONObject> posts = new ArrayList<>();

    public ListState state = new ListState();
    private PostListPresenter loader;
    private Context context;
    private List<CouponItemEntity> coupons;

    public ListViewModel(Context context, FragmentManager fm) {
        this.context = context.getApplicationContext();

        // The presenter receives the caller's context, not the application context stored above.
        loader = new PostListPresenter(context, this);

        // A page is five PAGE_UNIT blocks of the section adapter.
        pageSize.set(SectionInfoPostAdapter.PAGE_UNIT * 5);

        // A footer click loads the next page directly, bypassing the loading guard in loadMore.
        clickListener.set(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.loadPage();
            }
        });

        // Retry goes through loadMore, so it is ignored while a load is in progress.
        retryListener.set(new Callback() {
            @Override
            public void onDone() {
                loadMore();
            }
        });

        refreshListener.set(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                loader.refresh();
            }
        });
    }

    public void startLoading() {
        state.footerVisible.set(false);
        loading.set(true);
    }

    public void clearPosts() {
        // The adapter shares this list, so this empties its data too, but the adapter is not
        // notified here.
        posts.clear();
    }

    public void loadMore() {
        if (loading.get()) {
            return;
        }

        loader.loadPage();
    }

    /**
     * Drops pending coupons and, if the adapter exists, resets its coupon index.
     */
    public void clearCoupons() {
        coupons = null;

        if (adapter.get() == null) {
            return;
        }

        adapter.get().resetCouponIndex();
    }

    public void showClickToLoad() {
        state.footerText.set("click");
    }

    public void showLoadEnd() {
        state.footerText.set("end");
    }

    public void showLoadingState() {
        state.footerText.set("loading");
    }

    /**
     * The first call creates the adapter with the accumulated list, an action listener and any
     * pending coupons; later calls only notify, because the adapter already references this.posts.
     */
    public void appendPosts(List<JSONObject> posts) {
        this.posts.addAll(posts);

        PostAdapter adapter = this.adapter.get();
        if (adapter == null) {
            adapter = new PostAdapter(context, "");
            adapter.setItems(this.posts);
            adapter.setActionListener(new PostActions.CallbackPostActions(context, this));
            adapter.setCoupons(coupons);
            this.adapter.set(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stored for an adapter not yet created, and also passed to the current adapter if there is
     * one.
     */
    public void setCoupons(List<CouponItemEntity> coupons) {
        this.coupons = coupons;

        if (adapter.get() == null) {
            return;
        }

        adapter.get().setCoupons(coupons);
    }

    public void finishLoading() {
        state.footerVisible.set(true);
        loading.set(false);
    }
}
