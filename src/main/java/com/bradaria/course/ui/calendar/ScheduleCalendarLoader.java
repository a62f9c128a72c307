/*
 * Loads the class-date list and per-day lesson schedules for NewScheduleActivity over HTTP.
 * loadCalendar supplies the date list to onClassDatesLoaded, either from a five-minute preference
 * cache or from the server. The four load methods then pick windows of indexes into that list, and
 * fetchLessons posts them and returns the results through onScheduleLoaded or onLoadFailed. The
 * activity's monthIndex and weekIndex act as shared cursors for the first and last loaded list
 * positions, so loadPrevious and loadNext extend from whatever loadUpcoming or loadAround last
 * set. Each load method returns without a request while getClassDates is null.
 */
package com.bradaria.course.ui.calendar;

import android.text.TextUtils;

import com.bradaria.core.api.UrlConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.entity.PageDataEntity;
import com.bradaria.course.entity.DateFlagEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 日历日程加载工具类
 * 职责：封装所有日程数据加载逻辑
 */
class ScheduleCalendarLoader {
    
    /**
     * Receives every result and state change, and also serves as the Context for preferences,
     * toasts and the user id.
     */
    private NewScheduleActivity activity;
    
    ScheduleCalendarLoader(NewScheduleActivity activity) {
        super();
        this.activity = activity;
    }
    
    /**
     * 加载之前最多三个日期的数据
     */
    void loadPrevious() throws JSONException {
        // monthIndex is the earliest list position already loaded, and up to three positions
        // before it are requested. Example: monthIndex 5 queries indices 2, 3 and 4 and moves
        // monthIndex to 2; monthIndex 1 queries only index 0; monthIndex 0 queries nothing.
        int moonthIndex = activity.getMonthIndex();
        List<DateFlagEntity> classDates = activity.getClassDates();
        if (classDates == null) {
            return;
        }
        List<LessonQuery> quesry = new ArrayList<>();
        activity.setMonthIndex(moonthIndex);
        int markMonthIndex = moonthIndex;
        // Counting i down from 3 visits the indexes in ascending order, so the first valid index
        // is the smallest and markMonthIndex ends at it.
        for(int i = 3; i>=1;i-- ){
            int index = moonthIndex - i;
            if(index >= 0){
                if(index < markMonthIndex){
                    markMonthIndex = index;
                }
                if(index < classDates.size()){
                    String date = classDates.get(index).getDate();
                    quesry.add(new LessonQuery(date, 2));
                    activity.setMonthIndex(markMonthIndex);
                }
            }
        }
        // Position -1 reaches onScheduleLoaded or onLoadFailed unchanged and marks a backward
        // load. When nothing was queried, the empty array still goes to fetchLessons, which shows
        // the no-more-lessons toast.
        fetchLessons(-1, new JSONArray(new Gson().toJson(quesry)), true);
    }

    /**
     * 加载之后最多三个日期的数据
     */
    void loadNext() throws JSONException {
        // weekIndex is the latest loaded list position; up to three following positions inside the
        // list are requested, and weekIndex advances to the last one. Example: weekIndex 4 with 6
        // dates queries only index 5 and sets weekIndex to 5.
        int weekIndex = activity.getWeekIndex();
        List<DateFlagEntity> classDates = activity.getClassDates();
        if (classDates == null) {
            return;
        }
        List<LessonQuery> quesry = new ArrayList<>();
        activity.setWeekIndex(weekIndex);
        for(int i = 1; i<=3; i++){
            int index = weekIndex+i;
            if(index < classDates.size()){
                if(index < classDates.size()) {
                    String date = classDates.get(index).getDate();
                    quesry.add(new LessonQuery(date, 2));
                    activity.setWeekIndex(index);
                }
            }
        }
        // Position 1 marks a forward load in the activity's callbacks.
        fetchLessons(1, new JSONArray(new Gson().toJson(quesry)), true);
    }
    

    /**
     * 加载近七天数据
     */
    void loadUpcoming(Date date) throws JSONException {
        // Requests the date at todayIndex plus up to six following dates, seven at most. It resets
        // monthIndex to todayIndex and weekIndex to the last date queried, so later previous and
        // next loads extend from this window.
        int todayIndex = activity.getTodayIndex();
        List<DateFlagEntity> classDates = activity.getClassDates();
        if (classDates == null) {
            return;
        }
        List<LessonQuery> quesry = new ArrayList<>();
        // A todayIndex past the end of the list returns without a request or any cursor change.
        if(todayIndex >= classDates.size()){
            return;
        }
        quesry.add(new LessonQuery(classDates.get(todayIndex).getDate(), 2));
        activity.setWeekIndex(todayIndex);
        activity.setMonthIndex(todayIndex);
        for(int i = 1; i<7;i++ ){
            int index = todayIndex+i;
            if(index < classDates.size()){
                String queryDate = classDates.get(index).getDate();
                quesry.add(new LessonQuery(queryDate, 2));
                activity.setWeekIndex(index);
            }
        }
        // Position 0 with checkToday false separates this initial load from the paging loads,
        // which pass true.
        fetchLessons(0, new JSONArray(new Gson().toJson(quesry)), false);
    }
    
    /**
     * 加载中间数据
     */
    void loadAround(Date date) throws JSONException {
        if (date == null) {
            return;
        }
        int todayIndex = activity.getTodayIndex();
        List<DateFlagEntity> classDates = activity.getClassDates();
        if (classDates == null) {
            return;
        }
        List<LessonQuery> quesry = new ArrayList<>();
        if(classDates.size() <= todayIndex){
            return;
        }
        // When the date at todayIndex is the current day, three earlier dates are requested,
        // otherwise two; the comparison uses the activity's date format, so the stored dates must
        // be in that format.
        boolean isToday = classDates.get(todayIndex).getDate().equals(activity.getDateFormat().format(new Date(System.currentTimeMillis())));
        int startIndex = isToday ? 3:2;
        activity.setMonthIndex(todayIndex);
        int markMonthIndex = todayIndex;
        // Example: todayIndex 1 with isToday true skips offsets -2 and -1, queries index 0 and
        // sets monthIndex to 0. The day itself and up to three later dates follow, so at most
        // seven dates are sent.
        for(int i = startIndex; i>=1;i--){
            int index = todayIndex - i;
            if(index >= 0){
                if(index < markMonthIndex){
                    markMonthIndex = index;
                }
                if(index < classDates.size()){
                    String queryDate = classDates.get(index).getDate();
                    quesry.add(new LessonQuery(queryDate, 2));
                    activity.setMonthIndex(markMonthIndex);
                }
            }
        }
        //当天
        quesry.add(new LessonQuery(classDates.get(todayIndex).getDate(), 2));
        // weekIndex starts at the day itself, so it is still set when no later dates exist.
        activity.setWeekIndex(todayIndex);
        //之后几天
        for(int i = 1; i<=3; i++){
            int index = todayIndex+i;
            if(index < classDates.size()) {
                String queryDate = classDates.get(index).getDate();
                quesry.add(new LessonQuery(queryDate, 2));
                activity.setWeekIndex(index);
            }
        }
        fetchLessons(0, new JSONArray(new Gson().toJson(quesry)), false);
    }
    
    /**
     * Posts the user id and searchDate. A non-empty array response is cached raw with its
     * timestamp and parsed into the class-date list; an empty one only shows the no-data view and
     * leaves the cache unchanged.
     */
    private void fetchCalendar(final String searchDate) {
        if (activity != null && activity instanceof BaseActivity) {
            activity.showLoading();
        }

        RequestBuilder httpClient = HttpClient.post();
        httpClient.url(UrlConfig.getBaseUrl() + "/lessonUpgrade/getTeachUnitCalendar");
        httpClient.addParam("userId", (Object) UserUtils.getUserId(activity));
        httpClient.addParam("searchDate", (Object) searchDate);
        httpClient.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                // The response arrives asynchronously, so an activity that is already finishing
                // gets no UI updates.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.hideLoading();
                if (response == null || response.length() == 0) {
                    activity.setNoDataVisible(true);
                    return;
                }
                activity.setNoNetworkVisible(false);
                activity.setNoDataVisible(false);
                // These two keys are the ones loadCalendar reads for its five-minute cache.
                PreferenceUtils.getInstance(activity).putString("calendar_date", response.toString());
                PreferenceUtils.getInstance(activity).putLong("calendar_cache_time", System.currentTimeMillis());
                try {
                    List<DateFlagEntity> entity = DateFlagEntity.fromJsonArray(response);
                    activity.onClassDatesLoaded(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Without an exception object no error UI is shown; otherwise the no-network view
                // and a disconnection toast appear.
                if (e == null) {
                    return;
                }
                activity.setNoNetworkVisible(true);
                ToastUtils.show(activity, "网络断开连接");
                activity.showNoNetwork();
            }
        });
    }
    
    /**
     * position goes unchanged to onScheduleLoaded or onLoadFailed, and checkToday goes only to
     * onScheduleLoaded. params is the Gson-serialized LessonQuery list.
     */
    private void fetchLessons(final int position, JSONArray params, final boolean checkToday) {
        // An empty query shows the toast, and the request is still sent.
        if (params.length() == 0) {
            ToastUtils.show(activity, "没有更多课程了");
        }
        if (activity != null && activity instanceof BaseActivity) {
            activity.showLoading();
        }
        RequestBuilder httpClient = HttpClient.post();
        httpClient.url(UrlConfig.getBaseUrl() + "/lessonUpgrade/getLessonAndMockListByDate");
        httpClient.addParam("userId", (Object) UserUtils.getUserId(activity));
        httpClient.addParam("lessonAndMock", (Object) params);
        httpClient.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                if (response == null || activity == null || activity.isFinishing()) {
                    return;
                }
                try {
                    // Loading is hidden before parsing, so a parse failure, which is only printed,
                    // still clears the indicator.
                    activity.hideLoading();
                    // The array is wrapped in a PageDataEntity, so every load delivers the same
                    // type to the activity.
                    List<PageDataEntity.PageDataItem> itemList =
                        JsonUtils.fromJson(response.toString(), new TypeToken<List<PageDataEntity.PageDataItem>>() {
                        });
                    PageDataEntity entity = new PageDataEntity();
                    entity.setData(itemList);
                    activity.onScheduleLoaded(entity, position, checkToday);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (activity == null) {
                    return;
                }
                // Failures reach the activity with the same position a success would carry.
                activity.onLoadFailed(position, e);
            }
        });
    }

    /**
     * 获取日历数据，缓存五分钟内有效
     */
    void loadCalendar(String searchDate) {
        // The cached list is used only when it is non-empty and was written less than five minutes
        // (300000 ms) ago; a missing timestamp defaults to 0, which always counts as stale.
        // Example: with a list cached at time t, a call at t+4 minutes reads the cache and a call
        // at t+6 minutes fetches again.
        String date = PreferenceUtils.getInstance(activity).getString("calendar_date", "");
        long cacheTime = PreferenceUtils.getInstance(activity).getLong("calendar_cache_time", 0L);
        if (System.currentTimeMillis() - cacheTime > 5 * 60 * 1000) {
            fetchCalendar(searchDate);
        } else {
            // A cached answer ignores searchDate and returns whatever list was stored last.
            if (TextUtils.isEmpty(date)) {
                fetchCalendar(searchDate);
            } else {
                try {
                    // Parse failures are printed, and onClassDatesLoaded is then not called.
                    List<DateFlagEntity> list =
                        (List<DateFlagEntity>) new Gson().fromJson(date, new TypeToken<List<DateFlagEntity>>() {
                        }.getType());
                    activity.onClassDatesLoaded(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Gson writes the date and type fields into each element of the lessonAndMock request array;
     * every query built in this class uses type 2.
     */
    class LessonQuery {
        private String date;
        private int type;

        LessonQuery(String date, int type) {
            this.date = date;
            this.type = type;
        }
    }
}
