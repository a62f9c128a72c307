/*
 * Loads the user's unactivated coupons, hands the list to the view, and keeps the list in step
 * with broadcasts that each remove one coupon. Construction starts the first load. If the network
 * monitor is still pending, a listener is added once and retries the load when the network becomes
 * available. A non-empty response reaches showCoupons through a callback that holds the presenter
 * only weakly. showCoupons then sets the shared flags, registers a receiver, and lets the scroll
 * callback show or hide the coupon button. The receiver stays registered until
 * unregisterCouponReceiver is called.
 */
package com.bradaria.bbs.w;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.databinding.ObservableBoolean;

import com.bradaria.core.BaseViewModel;
import com.bradaria.core.NetworkMonitor;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.RequestHelper;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.greendao.entity.CouponItemEntity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * <br> ClassName:   CouponPresenter
 */

public  class CouponPresenter implements BaseViewModel {
    public interface CouponView {
        void hideCouponButton();
        void showCouponButton();
        void onCouponsExhausted();
        void onCouponListChanged();
        Context getContext();
        void showCouponList(List<CouponItemEntity> coupons);
    }

    /**
     * Broadcasts with this action must carry the removed coupon as a parcelable extra named
     * "coupon", or the receiver ignores them.
     */
    public static String couponAction = "HomepageFragment_Coupon";

    /**
     * Bound flag that is true from showCoupons until a broadcast empties the list.
     */
    public ObservableBoolean hasCoupons = new ObservableBoolean(false);

    private CouponView view;
    private Context context;
    private BroadcastReceiver couponReceiver;

    NetworkMonitor.NetworkListener networkListener = new NetworkMonitor.NetworkListener() {
        @Override
        public void onAvailable() {
            loadCoupons();
        }
    };
    /**
     * Keeps networkListener from being added again on repeated loads while the monitor stays
     * pending.
     */
    private boolean listening = false;

    public CouponPresenter(CouponView v) {
        view = v;
        // Keeps the application context, which outlives the view, for receiver registration and
        // requests.
        context = v.getContext().getApplicationContext();
        loadCoupons();
    }

    private void loadCoupons() {
        NetworkMonitor networkMonitor = NetworkMonitor.getInstance();
        // Wait for the monitor's callback and retry instead of querying now
        if (networkMonitor.isPending()) {
            if (!listening) {
                listening = true;
                networkMonitor.addListener(networkListener);
            }
            return;
        }

        // The callback holds this presenter weakly, so if the presenter is collected before the
        // response arrives, the response does nothing.
        RequestHelper.queryCoupons(context, UserUtils.getUserId(context), "UNACTIVE", new CouponQueryCallback(this));
    }

    /**
     * Mirrors hasCoupons for the scroll callback, which does nothing while this is false.
     */
    private boolean hasCouponList = false;
    /**
     * The list must be mutable because the receiver below removes entries from it in place.
     */
    public void showCoupons(final List<CouponItemEntity> coupons) {
        hasCouponList = true;
        hasCoupons.set(true);
        view.showCouponList(coupons);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(couponAction);
        couponReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CouponItemEntity removed = intent.getParcelableExtra("coupon");

                if (removed == null) {
                    return;
                }

                // Matches on coupon number and removes only the first match, breaking at once so
                // the for-each iterator never advances after the removal, which would otherwise
                // throw ConcurrentModificationException.
                for (CouponItemEntity coupon : coupons) {
                    if (coupon.getCouponNumber().equals(removed.getCouponNumber())) {
                        coupons.remove(coupon);
                        break;
                    }
                }

                // Example: with two coupons, two broadcasts naming each in turn leave the list
                // empty on the second one, which clears both flags and notifies the view.
                if (coupons.size() == 0) {
                    hasCoupons.set(false);
                    hasCouponList = false;
                    view.onCouponsExhausted();
                }
            }
        };

        context.registerReceiver(couponReceiver, intentFilter);
        view.onCouponListChanged();
    }

    public void unregisterCouponReceiver() {
        if (couponReceiver != null) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException;
            // catching it means a repeated call only prints a stack trace.
            try {
                context.unregisterReceiver(couponReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the coupon button while the list is at the top, where scrollHeight is 0 or below, and
     * hides it once scrolled down; for example, a scrollHeight of 120 hides it.
     */
    public PostRecyclerView.ScrollCallback scrollListener = new PostRecyclerView.ScrollCallback() {
        @Override
        public void onScroll(PostRecyclerView view, int first, int visibleCount, int totalCount, int scrollHeight) {
            if (!hasCouponList) {
                return;
            }

            if (scrollHeight <= 0) {
                Log.e("devlog", "showCouponButton: " + scrollHeight);
                if (!hasCouponList) {
                    return;
                }
                CouponPresenter.this.view.showCouponButton();
            } else {
                Log.e("devlog", "hideCouponButton: " + scrollHeight);
                if (!hasCouponList) {
                    return;
                }
                CouponPresenter.this.view.hideCouponButton();
            }
        }
    };

    /**
     * Declared static so it carries no implicit reference to the presenter; the WeakReference
     * alone decides whether the response can still reach it.
     */
    static class CouponQueryCallback extends JsonCallback {
        private String tag = CouponQueryCallback.class.getSimpleName();
        private WeakReference<CouponPresenter> presenterRef;
        private Context context;

        public CouponQueryCallback(CouponPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
            // The context is copied now so onError can still show a toast after the presenter has
            // been collected.
            context = presenter.context;
        }

        @Override
        public void onResponse(JSONObject response, int id) {
            CouponPresenter presenter = presenterRef.get();
            if (response == null) {
                return;
            }

            if (presenter == null) {
                return;
            }

            try {
                JSONArray couponArray = response.getJSONArray("coupons");
                String couponJson = "coupons----->: " + couponArray;

                // A null or empty result stops here, so showCoupons only ever receives at least
                // one coupon and the flags stay false otherwise.
                List<CouponItemEntity> coupons =  CouponItemEntity.fromJsonArray(couponArray);
                if (coupons == null) {
                    return;
                }

                if (coupons.size() < 1) {
                    return;
                }

                presenter.showCoupons(coupons);
            } catch (JSONException e) {
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("devlog", "queryCoupon onError: ");
            // The toast gets a null message when no exception is supplied.
            ToastUtils.show(context, e == null ? null : e.getMessage());
        }
    }
}
