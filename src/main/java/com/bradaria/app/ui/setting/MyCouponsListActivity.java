/*
 * Shows the user's coupons in a list, with an empty state and a no-network state that take turns
 * on the screen. onCreate binds views, asks a lazily created presenter to load coupons, and sets
 * up the title and list. The presenter reports back through onCouponsLoaded or onLoadFailed, which
 * switch the visible state and fill the adapter. Helpers that touch views go through
 * runOnUiThread, so results can arrive from any thread. Tapping a coupon opens its detail screen;
 * an inactive coupon is opened for a result, so the list reloads when that screen returns OK.
 */
package com.bradaria.app.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bradaria.core.greendao.entity.CouponItemEntity;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.ucapp.R;
import com.tencent.stat.StatService;

import java.util.List;

public class MyCouponsListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    PullToRefreshListView mListCoupons;
    LinearLayout mEmptyView;
    SunlandNoNetworkLayout viewNoNetwrok;

    private MyCouponsPresenter presenter;
    private CouponListAdapter adapter;

    private List<CouponItemEntity> coupons;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's setup and the ButterKnife
        // binding both find the content view in place.
        this.setContentView(R.layout.activity_my_coupons);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        
        loadCoupons();
        initView();
    }

    private void loadCoupons() {
        getPresenter().loadCoupons();
    }

    /**
     * The presenter is created on first use, so the calls from onCreate, the retry listener and
     * onActivityResult all share one presenter.
     */
    private MyCouponsPresenter getPresenter() {
        if (presenter == null) {
            presenter = new MyCouponsPresenter(this);
        }
        return presenter;
    }

    private void addEmptyHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.layout_coupons_list_empty_header, null);
        // The header and footer both come from the same empty layout. The header shifts every
        // coupon's list position by one, which onItemClick undoes.
        mListCoupons.getRefreshableView().addHeaderView(header);
        mListCoupons.getRefreshableView().addFooterView(LayoutInflater.from(this).inflate(R.layout.layout_coupons_list_empty_header, null));
    }

    private void initView() {
        initTitle();
        addEmptyHeader();
        // Pull-to-refresh is turned off; reloads come only from the retry view or an OK result
        // from the detail screen.
        mListCoupons.setMode(PullToRefreshBase.Mode.DISABLED);
        mListCoupons.setOnItemClickListener(this);
    }

    private void showEmptyState() {
        // Runs directly when already on the main thread and posts otherwise; updateList below
        // follows the same pattern.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showEmptyView();
                }
            });
        } else {
            showEmptyView();
        }
    }

    private void updateList() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshAdapter();
                }
            });
        } else {
            refreshAdapter();
        }
    }

    private void initTitle() {
        TextView title = (TextView) (customActionBar.findViewById(R.id.actionbarTitle));
        title.setText(getResources().getString(R.string.my_coupons_label));
    }

    private void showList() {
        // runOnUiThread runs the block immediately on the main thread and posts it otherwise, so
        // this can be called from the presenter on any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mListCoupons.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                viewNoNetwrok.setVisibility(View.GONE);
            }
        });
    }

    private void showNoNetworkView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mListCoupons.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                viewNoNetwrok.setVisibility(View.VISIBLE);
                // The retry listener is set again each time this view is shown; a refresh reloads
                // through the same presenter.
                viewNoNetwrok.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadCoupons();
                    }
                });
            }
        });
    }

    private void refreshAdapter() {
        // The adapter is created on the first non-empty result and afterwards only handed new
        // lists, so the list keeps a single adapter.
        if (adapter == null) {
            adapter = new CouponListAdapter(this, coupons);
            mListCoupons.setAdapter(adapter);
        } else {
            adapter.setCoupons(coupons);
        }
    }

    public void showEmptyView() {
        mListCoupons.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        viewNoNetwrok.setVisibility(View.GONE);
    }

    public void onLoadFailed() {
        showNoNetworkView();
    }

    public void onCouponsLoaded(List<CouponItemEntity> coupons) {
        // A null or empty result shows the empty view and leaves coupons and the adapter as they
        // were.
        if (coupons == null || coupons.size() <= 0) {
            showEmptyState();
        } else {
            showList();
            // coupons is assigned before updateList, so refreshAdapter reads the new list.
            this.coupons = coupons;
            updateList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one openCouponDetail uses, so only inactive coupons opened from
        // here trigger a reload.
        if (resultCode == RESULT_OK && requestCode == 1) {
            loadCoupons();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StatService.trackCustomEvent(this, "mypage_coupon_couponcard");
        // 第一项是头部，位置需减一
        int inedx = position - 1;
        // The checks clamp the index into range. With three coupons, the header at position 0 maps
        // to index 0, and the footer at position 4 maps to 3, which the second check lowers to 2.
        if (inedx < 0)
            inedx = 0;
        if (inedx >= coupons.size())
            inedx = coupons.size() - 1;
        CouponItemEntity entity = coupons.get(inedx);
        if (entity == null) {
            return;
        }
        // Inactive coupons go through openCouponDetail for a result. All others open the same
        // route without a request code, so returning from them reloads nothing.
        if (TextUtils.equals(entity.getCouponStatus(), "UNACTIVE")) {
            openCouponDetail(coupons.get(inedx));
        } else {
            ARouter.getInstance().build("/home/coupondetail").withParcelable("mCoupon", coupons.get(inedx)).navigation(this);
        }
    }

    /**
     * Opens the coupon detail route with request code 1, the code that onActivityResult checks.
     */
    public void openCouponDetail(CouponItemEntity entity) {
        ARouter.getInstance().build("/home/coupondetail").withParcelable("mCoupon", entity).navigation(this, 1);
    }
}
