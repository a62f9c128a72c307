/*
 * Loads the current user's coupons for MyCouponsListActivity, taking the user id and token from
 * the NetworkMonitor singleton and the status filter from CouponsApi. It forwards success or
 * failure to the activity.
 */
package com.bradaria.app.ui.setting;

import com.bradaria.core.NetworkMonitor;
import com.bradaria.core.greendao.entity.CouponItemEntity;

import java.util.List;

public class MyCouponsPresenter {

    private MyCouponsListActivity activity;

    public MyCouponsPresenter(MyCouponsListActivity activity) {
        this.activity = activity;
    }

    public void loadCoupons() {
        if (activity == null) {
            return;
        }
        NetworkMonitor networkMonitor = NetworkMonitor.getInstance();
        CouponsApi.load(activity, networkMonitor.getUserId(), networkMonitor.getToken(), CouponsApi.getStatusFilter(), callback);
    }

    /**
     * Set up together with the instance, so it exists before any loadCoupons call; the failure
     * code and message are not passed on.
     */
    private final CouponsApi.CouponCallback callback = new CouponsApi.CouponCallback() {
        @Override
        public void onSuccess(List<CouponItemEntity> coupons) {
            if (activity != null) {
                activity.onCouponsLoaded(coupons);
            }
        }

        @Override
        public void onFailure(int code, String message) {
            if (activity != null) {
                activity.onLoadFailed();
            }
        }
    };
}
