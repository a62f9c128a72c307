/*
 * Asks CouponsApi for all of the user's coupons and shows or hides the coupon entry on
 * HomeMineFragment. The entry is shown only for a non-empty list. An empty or null list, or any
 * failure, hides it.
 */
package com.bradaria.app.ui.setting;

import android.content.Context;

import com.bradaria.app.ui.main.HomeMineFragment;
import com.bradaria.core.greendao.entity.CouponItemEntity;
import com.bradaria.core.utils.UserUtils;

import java.util.List;

/**
 * Decides whether the Mine tab shows the coupon entry: it is shown when the user has any coupon.
 */
public class CouponsPresenter {
    private final HomeMineFragment view;

    public CouponsPresenter(HomeMineFragment view) {
        this.view = view;
    }

    public void loadCoupons() {
        // The fragment has no context while detached, and then no request is made.
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        CouponsApi.load(context, UserUtils.getUserId(context), UserUtils.getToken(context),
                CouponsApi.getStatusFilter(), new CouponsApi.CouponCallback() {
                    @Override
                    public void onSuccess(List<CouponItemEntity> coupons) {
                        if (coupons == null || coupons.isEmpty()) {
                            view.hideCoupons();
                        } else {
                            view.showCoupons();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Errors are not shown to the user, and the entry is simply hidden.
                        view.hideCoupons();
                    }
                });
    }
}
