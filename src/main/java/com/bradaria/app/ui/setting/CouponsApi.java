/*
 * Fetches the user's coupons and reports them through CouponCallback. load() sends the user id,
 * token and status filter, then turns every failure into onFailure with a code and message. A null
 * response gives -1, a non-1 rs gives that rs, and a transport error gives -1. Success parses the
 * "coupons" array into entities.
 */
package com.bradaria.app.ui.setting;

import android.content.Context;

import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.greendao.entity.CouponItemEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's coupons. The answer carries them in a "coupons" array; rs other than 1 is a failure
 * with its resultMessage.
 */
public final class CouponsApi {
    static final String COUPON_LIST_URL = "mobile_um/coupon/getUserCoupons";
    /** Every state, so used and expired coupons are listed too. */
    static final String STATUS_ALL = "ALL";

    private CouponsApi() {
    }

    public interface CouponCallback {
        void onSuccess(List<CouponItemEntity> coupons);

        void onFailure(int code, String message);
    }

    public static String getStatusFilter() {
        return STATUS_ALL;
    }

    /**
     * userId and token are passed through to addParam as given. status is usually
     * getStatusFilter().
     */
    public static void load(Context context, Object userId, Object token, String status, final CouponCallback callback) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(COUPON_LIST_URL);
        builder.addParam("userId", userId);
        builder.addParam("token", token);
        builder.addParam("couponStatus", status);
        builder.setContext(context);
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // A response without "rs" counts as success here, because optInt falls back to 1
                // in this check.
                if (response == null || response.optInt("rs", 1) != 1) {
                    // Codes: -1 with no message for a null response, otherwise the rs value
                    // itself. For example, {"rs":0,"resultMessage":"x"} gives onFailure(0, "x").
                    callback.onFailure(response == null ? -1 : response.optInt("rs"),
                            response == null ? null : response.optString("resultMessage"));
                    return;
                }
                JSONArray array = response.optJSONArray("coupons");
                // A missing "coupons" array becomes an empty one, so onSuccess still runs, with
                // whatever fromJsonArray returns for no items.
                callback.onSuccess(CouponItemEntity.fromJsonArray(array == null ? new JSONArray() : array));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport errors share code -1 with a null response, and the message is the
                // exception's.
                callback.onFailure(-1, e == null ? null : e.getMessage());
            }
        });
    }
}
