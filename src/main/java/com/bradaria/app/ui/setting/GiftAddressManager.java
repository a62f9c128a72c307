/*
 * Loads the user's gifts and the province list with each province's cities, and saves a delivery
 * address for a gift, each through its own HTTP request. Province loading fans out: one request
 * fetches the provinces, then one city request per province fills that province's cities. A shared
 * countdown reports the full list once every city request has ended, whether it succeeded or not.
 * Results and errors go to a GiftAddressView set through setListener; with no listener they are
 * dropped.
 */
package com.bradaria.app.ui.setting;

import android.app.Activity;

import com.bradaria.core.api.http.GetRequestBuilder;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.greendao.entity.City;
import com.bradaria.core.greendao.entity.MyGiftEntity;
import com.bradaria.core.greendao.entity.Province;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftAddressManager {

    private static final String TAG = "j";
    /**
     * Replaced by each province response; the same objects then get their cities filled in place.
     */
    private List<Province> provinces = new ArrayList<>();
    /**
     * Number of city requests still outstanding; it counts down to 0 in onCitiesDone.
     */
    private int pendingCities;

    private Activity activity;
    private GiftAddressView listener;

    public GiftAddressManager(Activity activity) {
        this.activity = activity;
    }

    public void loadGifts() {
        RequestBuilder builder = HttpClient.post();
        builder.url("mobile_uc/my_gift/queryGiftList.action");
        builder.addParam("userId", (Object) UserUtils.getUserIdText(activity));
        builder.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray ja, int id) {
                String logText = TAG + "getMyGiftList: " + ja;

                // A null array ends the call silently, with no listener callback.
                if (ja == null)
                    return;

                List<MyGiftEntity> gifts = MyGiftEntity.parseList(ja);
                if (listener != null) {
                    listener.onGiftsLoaded(gifts);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (listener != null) {
                    // Network errors are reported with an empty message.
                    listener.onError("");
                }
            }
        });
    }

    public void loadProvinces() {
        GetRequestBuilder builder = HttpClient.get();
        builder.url("mobile_uc/my_gift/getAllProvince.action");
        builder.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray ja, int id) {
                String logText = TAG + "getAllProvince: " + ja;

                if (ja == null)
                    return;

                provinces = Province.parseList(ja);
                // The counter is set before any city request starts, so each response decrements
                // from the full count. With an empty province list no city request is made and
                // onProvincesLoaded is not called.
                pendingCities = provinces.size();
                // the listener is notified once the cities of every province have arrived
                boolean isLast = false;
                for (int i = 0; i < provinces.size(); i++) {
                    Province p = provinces.get(i);
                    if (i == provinces.size() - 1) {
                        isLast = true;
                    }
                    // The area id must parse as an integer; a non-numeric id throws here.
                    loadCities(Integer.parseInt(p.getAreaId()), p, isLast);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed province request notifies no one.
                super.onError(call, e, id);
            }
        });
    }

    private void loadCities(int provinceId, Province p, boolean isLast) {
        RequestBuilder builder = HttpClient.post();
        builder.url("mobile_uc/my_gift/getAllCityByProvinceId.action");
        builder.addIntParam("provinceId", provinceId);
        builder.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray ja, int id) {
                String logText = TAG + "getAllCityByProvinceId: " + ja;

                if (ja != null) {
                    // The province gets cities only when an array came back; either way the
                    // countdown moves on.
                    p.setCities(City.parseList(ja));
                }
                onCitiesDone();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                onCitiesDone();
            }
        });
    }

    /**
     * The listener is notified once every province's city request has ended; a province whose
     * request failed keeps no cities.
     */
    private void onCitiesDone() {
        // Example: with 3 provinces the counter goes 3, 2, 1, 0, and only the call that reaches 0
        // notifies.
        if (--pendingCities == 0 && listener != null) {
            listener.onProvincesLoaded(provinces);
        }
    }

    public void saveAddress(int ordDetailId, String consignee, int provinceId, int cityId, String address) {
        RequestBuilder builder = HttpClient.post();
        builder.url("mobile_uc/my_gift/saveGiftAddress.action");
        builder.addParam("userId", (Object) UserUtils.getUserIdText(activity));
        builder.addIntParam("ordDetailId", ordDetailId);
        builder.addParam("consignee", (Object) consignee);
        builder.addIntParam("provinceId", provinceId);
        builder.addIntParam("cityId", cityId);
        // District, phone, email and remark are sent as fixed values. Only consignee, province,
        // city and address come from the caller, and the mobile number comes from the stored user.
        builder.addIntParam("districtId", 0);
        builder.addParam("address", (Object) address);
        builder.addParam("mobile", (Object) UserUtils.getMobile(activity));
        builder.addParam("phone", (Object) "");
        builder.addParam("email", (Object) "");
        builder.addParam("remark", (Object) "");
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (listener != null) {
                    listener.onError("提交未成功，请稍后重试！");
                }
            }

            @Override
            public void onResponse(JSONObject jo, int id) {
                String logText = TAG + "saveGiftAddress: " + jo;

                if (jo == null)
                    return;

                try {
                    int rs = jo.getInt("rs");
                    // Both "rs" and "resultMessage" must be present; if either is missing the
                    // exception is printed and the listener is not told.
                    String resultMessage = jo.getString("resultMessage");
                    // Any rs other than 1 reports the same fixed message as a network error.
                    if (rs == 1) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } else {
                        if (listener != null) {
                            listener.onError("提交未成功，请稍后重试！");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void setListener(GiftAddressView listener) {
        this.listener = listener;
    }

    public interface GiftAddressView {
        void onProvincesLoaded(List<Province> provinces);

        void onGiftsLoaded(List<MyGiftEntity> gifts);

        void onError(String errorMsg);

        void onSuccess();
    }
}
