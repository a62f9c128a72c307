/*
 * Resolves the user's province from a device location, then loads free courses for the matching
 * region, reporting each outcome to the HomeFreeCourseFragment given at construction. locateCity
 * reverse-geocodes the coordinates over HTTP and passes the province name to setCityName, or the
 * default 北京市 on any failure. loadCourses turns a city name into a numeric region id through an
 * embedded region table. It posts that id to the course list endpoint and switches the fragment
 * between its empty and content views. The two methods share no state beyond the context and
 * fragment.
 */
package com.bradaria.bbs.homefreecourse;

import android.content.Context;
import android.location.Location;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.bradaria.bbs.ApiUrls;
import com.bradaria.core.api.http.GetRequestBuilder;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.greendao.entity.RankListWrapper;
import com.bradaria.core.greendao.entity.Section;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class FreeCourseRegionLoader {
    private Context context;
    /**
     * Receives every result of both requests; the callbacks call it when the response arrives, not
     * when the method returns.
     */
    private HomeFreeCourseFragment fragment;

    public FreeCourseRegionLoader(Context context, HomeFreeCourseFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * 定位城市
     */
    public void locateCity(final Location location) {
        // Without a location fix no request is sent and the default city is set straight away.
        if (location == null) {
            fragment.setCityName("北京市");
            return;
        }
        // The location parameter puts longitude first, then latitude, joined by a comma.
        String url = "https://restapi.amap.com/v3/geocode/regeo?output=json&location="
                + location.getLongitude() + "," + location.getLatitude()
                + "&key=" + "YOUR_AMAP_KEY";
        GetRequestBuilder requestBuilder = HttpClient.get();
        requestBuilder.url(url);
        requestBuilder.build().execute(new JsonCallback2() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network or parse failure also falls back to the default city, so each path
                // through these callbacks ends in one setCityName call.
                fragment.setCityName("北京市");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                String log = "onResponse: " + response.toString();
                // Only status 1 counts as success; the province is then read from
                // regeocode.addressComponent, and a missing object at any level or an empty
                // province falls back to 北京市.
                int status = response.optInt("status");
                if (status == 1) {
                    JSONObject regeocode = response.optJSONObject("regeocode");
                    if (regeocode != null) {
                        JSONObject addressComponent = regeocode.optJSONObject("addressComponent");
                        if (addressComponent != null) {
                            String province = addressComponent.optString("province");
                            if (province != null && !province.equals("")) {
                                fragment.setCityName(province);
                            } else {
                                fragment.setCityName("北京市");
                            }
                        } else {
                            fragment.setCityName("北京市");
                        }
                    } else {
                        fragment.setCityName("北京市");
                    }
                } else {
                    fragment.setCityName("北京市");
                }
            }
        });
    }

    /**
     * 加载城市课程
     */
    public void loadCourses(String cityName) {
        // Region table embedded as JSON: letter groups, each holding region ids and names; the
        // chosen id is what the course request sends as regionId.
        String contentJs = "{\"datas\":[{\"alifName\":\"A\",\"addressList\":[{\"id\":10,\"name\":\"安徽省\"}]},{\"alifName\":\"B\",\"addressList\":[{\"id\":4,\"name\":\"北京市\"}]},{\"alifName\":\"C\",\"addressList\":[{\"id\":30,\"name\":\"重庆市\"}]},{\"alifName\":\"F\",\"addressList\":[{\"id\":26,\"name\":\"福建省\"}]},{\"alifName\":\"G\",\"addressList\":[{\"id\":13,\"name\":\"广东省\"},{\"id\":14,\"name\":\"广西壮族自治区\"},{\"id\":25,\"name\":\"甘肃省\"},{\"id\":28,\"name\":\"贵州省\"}]},{\"alifName\":\"H\",\"addressList\":[{\"id\":18,\"name\":\"河北省\"},{\"id\":19,\"name\":\"河南省\"},{\"id\":21,\"name\":\"海南省\"},{\"id\":22,\"name\":\"湖北省\"},{\"id\":23,\"name\":\"湖南省\"},{\"id\":34,\"name\":\"黑龙江省\"}]},{\"alifName\":\"J\",\"addressList\":[{\"id\":6,\"name\":\"吉林省\"},{\"id\":16,\"name\":\"江苏省\"},{\"id\":17,\"name\":\"江西省\"}]},{\"alifName\":\"L\",\"addressList\":[{\"id\":29,\"name\":\"辽宁省\"}]},{\"alifName\":\"N\",\"addressList\":[{\"id\":3,\"name\":\"内蒙古自治区\"},{\"id\":9,\"name\":\"宁夏回族自治区\"}]},{\"alifName\":\"Q\",\"addressList\":[{\"id\":32,\"name\":\"青海省\"}]},{\"alifName\":\"S\",\"addressList\":[{\"id\":1,\"name\":\"上海市\"},{\"id\":7,\"name\":\"四川省\"},{\"id\":11,\"name\":\"山东省\"},{\"id\":12,\"name\":\"山西省\"},{\"id\":31,\"name\":\"陕西省\"}]},{\"alifName\":\"T\",\"addressList\":[{\"id\":8,\"name\":\"天津市\"}]},{\"alifName\":\"X\",\"addressList\":[{\"id\":15,\"name\":\"新疆维吾尔自治区\"}]},{\"alifName\":\"Y\",\"addressList\":[{\"id\":2,\"name\":\"云南省\"}]},{\"alifName\":\"Z\",\"addressList\":[{\"id\":20,\"name\":\"浙江省\"}]}]}";
        Gson jsonParser = new Gson();
        // Gson maps the table onto Section, whose groups and options are walked below through
        // getItems, getOptions, getLabel and getId.
        Section regionList = jsonParser.fromJson(contentJs, Section.class);
        List<Section.Group> sections = regionList.getItems();
        int regionId = 0;
        String localRegin;
        // Only the first two characters are compared, so '广东省' becomes '广东' and '内蒙古自治区' becomes
        // '内蒙'. A null name, or one of two characters or fewer, uses 北京 instead, so '上海' (length
        // 2) resolves to Beijing rather than Shanghai.
        if (cityName != null && cityName.length() > 2) {
            localRegin = cityName.substring(0, 2);
        } else {
            localRegin = "北京";
        }
        // Every option whose label contains the prefix overwrites regionId, with no early exit, so
        // when several match, the last one in table order wins.
        for (int i = 0; i < sections.size(); i++) {
            for (int k = 0; k < sections.get(i).getOptions().size(); k++) {
                if (sections.get(i).getOptions().get(k).getLabel().contains(localRegin)) {
                    regionId = sections.get(i).getOptions().get(k).getId();
                }
            }
        }
        // Zero means no label matched; Beijing's id 4 from the table is used instead.
        if (regionId == 0) {
            regionId = 4; // 默认北京
        }


        EventTracker.trackEvent(context, "click_diyu", "diyu_free", regionId);
        // Effectively final copy, so the anonymous callback can hand the chosen id to
        // updateCourses.
        final int finalRegionId = regionId;
        // The POST carries the region id, the current user's id and the shared common parameters.
        RequestBuilder requestBuilder = HttpClient.post();
        requestBuilder.url(ApiUrls.HOME_INFO_LIST_URL);
        requestBuilder.addParam("regionId", regionId);
        requestBuilder.addParam("userId", UserUtils.getUserId(context));
        requestBuilder.addCommonParams(context);

        requestBuilder.build().execute(new JsonArrayCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request shows the empty view and tells the user the connection appears
                // lost.
                fragment.showEmptyView();
                ToastUtils.showToast(context, "似乎已与互联网断开连接");
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                // A null or empty array is treated as no courses, not as an error.
                if (response != null && response.length() != 0) {
                    fragment.showContentView();
                    String log = "onResponse: " + response.toString();
                    Gson jsonParser = new Gson();
                    // TypeToken keeps the generic element type, so Gson builds RankListWrapper
                    // objects instead of generic maps.
                    Type contentType = new TypeToken<List<RankListWrapper>>() {
                    }.getType();
                    List<RankListWrapper> courses;
                    courses = jsonParser.fromJson(response.toString(), contentType);
                    // The list is handed over together with the region id it was requested for.
                    fragment.updateCourses(courses, finalRegionId);
                } else {
                    fragment.showEmptyView();
                }
            }
        });
    }
}
