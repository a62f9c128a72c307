/*
 * Drives the ranking screen. It sends paged requests to the rank list endpoint, turns the
 * resultList JSON into GroupRankEntity lists with Gson, and pushes the results to a GroupRankView.
 * loadFirstPage must run first: it resets pageNo and learns pageCount, which loadNextPage then
 * uses to decide whether another page exists. pageNo, pageCount and isToday are shared by the
 * request callbacks and the display helpers. showRankList handles the first page with the header,
 * footer and completion flag, and appendItems handles later pages. The rank type fixes the title,
 * the time text and the footer text.
 */
package com.bradaria.message.ui.grouprank;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;
import com.bradaria.message.entity.GroupDataEntity;
import com.bradaria.message.entity.GroupRankEntity;
import com.bradaria.message.im.manager.SimpleImManager;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupRankPresenter implements GroupRankActions {
    private GroupRankView view;
    /**
     * Page 1 is the first page. The page number is advanced before each next-page request, and
     * loadFirstPage resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Total pages from the last response. optInt yields 0 when the key is absent, which makes any
     * page count as the last one.
     */
    private int pageCount = 0;
    /**
     * Copied from isSelected on each load. It changes the LIVENESS title and the ATTEND time text
     * in showRankList.
     */
    private boolean isToday = false;
    /**
     * Fixed at construction; it selects the title, the time text and the footer resource.
     */
    private RankType rankType;   //排行榜类型

    public GroupRankPresenter(GroupRankView view, RankType type)
    {
        this.view = view;
        this.rankType = type;
    }

    @Override
    public void loadFirstPage(GroupDataEntity data, int groupId, int pageSize, boolean isSelected) {
        isToday = isSelected;
        pageNo = 1;
        view.showLoading();
        String msg1 = "number = " + data.getRankCount();
        String msg2 = "pageSize = "+pageSize;
        String msg3 = "pageCount = "+pageCount;
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url(ApiUrls.RANK_LIST_URL);
        requestBuilder.addParam("imUserId", SimpleImManager.getInstance().getImUserId());
        requestBuilder.addParam("userId", UserUtils.getUserId(view.getContext()));
        requestBuilder.addParam("groupId", groupId);
        requestBuilder.addParam("pageSize", pageSize);
        // The first request always asks for page 1, matching the reset pageNo.
        requestBuilder.addParam("pageNo", 1);
        requestBuilder.addParam("number", data.getRankCount());
        // The (Object) cast makes Java choose the addParam overload that takes an Object.
        requestBuilder.addParam("queryTime", (Object) data.getQueryTime());
        requestBuilder.addParam("type", data.getType());
        requestBuilder.setContext(view.getContext());
        requestBuilder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // Loading is hidden before the null check, so the spinner is gone on both the
                // empty path and the data path.
                view.hideLoading();
                if (response == null) {
                    view.showEmpty();
                    return;
                }

                // optString and optInt return an empty string or 0 for a missing key, so a missing
                // myRank reaches the header as order 0, shown as no rank.
                String startTime = response.optString("startTime");
                String endTime = response.optString("endTime");
                int myRank = response.optInt("myRank");
                // Stored before display so showRankList can compare pageNo with it; for example,
                // pageCount 1 marks the list complete at once.
                pageCount = response.optInt("pageCount");
                JSONArray jsonArray = response.optJSONArray("resultList");
                Type listType = new TypeToken<List<GroupRankEntity>>(){}.getType();
                List<GroupRankEntity> dataList = new Gson().fromJson(jsonArray.toString(), listType);
                String msg4 = "返回list sixe = " + dataList.size();
                showRankList(startTime, endTime, myRank, dataList);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                String msg4 = "返回list error = " + e.getMessage();
                view.hideLoading();
                view.showEmpty();
            }
        });

    }

    @Override
    public void showTitle(String title) {
        // A non-empty title passed in wins. Otherwise the title follows the rank type, and a type
        // without its own case, such as RANKLIST_EXERCISES_COUNT, gets the attend title.
        if (!TextUtils.isEmpty(title)){
            view.setTitle(title);
        }else{
            switch (rankType){
                case LIVENESS:
                    view.setTitle(view.getContext().getString(R.string.group_detail_liveness_rank));
                    break;
                case AMOUNT:
                    view.setTitle(view.getContext().getString(R.string.group_detail_amount_rank));
                    break;
                case ATTEND:
                    view.setTitle(view.getContext().getString(R.string.group_detail_attend_rank));
                    break;
                case RANKLIST_ESTIMATED_INCREAMENT:
                    view.setTitle(view.getContext().getString(R.string.group_detail_estimated_increament_rank));
                    break;
                case RANKLIST_ESTIMATED_SCORE:
                    view.setTitle(view.getContext().getString(R.string.group_detail_estimated_score_rank));
                    break;
                default:
                    view.setTitle(view.getContext().getString(R.string.group_detail_attend_rank));
                    break;
            }
        }
    }

    @Override
    public void loadNextPage(GroupDataEntity data, int groupId, int pageSize, boolean isSelected) {
        isToday = isSelected;
        // Example with pageCount 3: after the first page pageNo is 1, the next two calls request
        // pages 2 and 3, and any call after that returns here without a request. With pageCount 0
        // every call returns at once.
        if (pageNo >= pageCount){  //完全加载
            return;
        }
        // The page number moves forward before the request is sent. A page that fails is asked
        // for again on the next load.
        pageNo ++;
        String msg1 = "number = " + data.getRankCount();
        String msg2 = "pageSize = "+pageSize;
        String msg3 = "pageNo = "+pageNo;
        String msg4 = "pageCount = "+pageCount;
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url(ApiUrls.RANK_LIST_URL);
        requestBuilder.addParam("imUserId", SimpleImManager.getInstance().getImUserId());
        requestBuilder.addParam("userId", UserUtils.getUserId(view.getContext()));
        requestBuilder.addParam("groupId", groupId);
        requestBuilder.addParam("pageSize", pageSize);
        requestBuilder.addParam("pageNo", pageNo);
        requestBuilder.addParam("number", data.getRankCount());
        requestBuilder.addParam("queryTime", (Object) data.getQueryTime());
        requestBuilder.addParam("type", data.getType());
        requestBuilder.setContext(view.getContext());
        requestBuilder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // A null response is handled like an error: the page number is rolled back and
                // appendItems works out the completion flag again.
                if (response == null) {
                    pageNo --;
                    appendItems(null);
                    return;
                }

                // pageCount is refreshed from every page, so a different total in a later response
                // moves the point where loading stops.
                pageCount = response.optInt("pageCount");
                JSONArray jsonArray = response.optJSONArray("resultList");
                Type listType = new TypeToken<List<GroupRankEntity>>(){}.getType();
                List<GroupRankEntity> dataList = new Gson().fromJson(jsonArray.toString(), listType);
                String msg5 = "返回list sixe = " + dataList.size();
                appendItems(dataList);

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                String msg5 = "getRankInfo onError: " + e.getMessage();
                String msg6 = "返回list error = " + e.getMessage();
                pageNo --;
                appendItems(null);

            }
        });

    }

    @Override
    public void givePraise(int userId, int isPraise) {
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url(ApiUrls.PRAISE_URL);
        requestBuilder.addParam("toUserId", userId);
        requestBuilder.addParam("userId", view.getUserId());
        requestBuilder.addParam("isPraise", isPraise);
        requestBuilder.setContext(view.getContext());
        requestBuilder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                String msg = "givePraise onResponse: "+response;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                String msg = "givePraise onError: "+e.getMessage();
            }
        });
    }

    /**
     * 显示排行榜数据
     * @param startTime 排行榜开始时间
     * @param endTime 排行榜结束时间
     * @param order 用户排名
     * @param rankValues 排行榜数据
     */
    private void showRankList(String startTime, String endTime, int order, List<GroupRankEntity> rankValues) {
        // An empty first page shows the empty state and sets no header, footer or completion flag.
        if (rankValues == null || rankValues.size() == 0) {
            view.showEmpty();
        } else {

            String time = "";
            String rankTitle = "";
            int stringResId = 0;
            switch (rankType){
                case LIVENESS:
                    // For LIVENESS, isToday only changes the title; the time text is the
                    // start-to-end range in both cases.
                    if (isToday){
                        time = view.getContext().getResources().getString(R.string.ranklist_top_time, startTime, endTime);
                        rankTitle = "榜单";
                    }else{
                        time = view.getContext().getResources().getString(R.string.ranklist_top_time, startTime, endTime);
                        rankTitle = "七日榜单";
                    }
                    stringResId = R.string.group_rank_liveness_footer;
                    break;
                case AMOUNT:
                    rankTitle = "榜单";
                    time = "（截止到昨天）";
                    stringResId = R.string.group_rank_amount_footer;
                    break;
                case ATTEND:
                    rankTitle = "榜单";
                    if (isToday){
                        time = view.getContext().getResources().getString(R.string.ranklist_top_time, startTime, endTime);
                    }else{
                        time = "（截止到昨天）";
                    }
                    stringResId = R.string.group_rank_attend_footer;
                    break;
                case RANKLIST_ESTIMATED_INCREAMENT:
                    rankTitle = "榜单";
                    time = view.getContext().getResources().getString(R.string.ranklist_top_time, startTime, endTime);
                    stringResId = R.string.group_rank_estimated_score;
                    break;
                case RANKLIST_ESTIMATED_SCORE:
                    rankTitle = "榜单";
                    time = "（截止到昨天）";
                    stringResId = R.string.group_rank_estimated_score;
                    break;
                case RANKLIST_EXERCISES_COUNT:
                    rankTitle = "榜单";
                    time = view.getContext().getResources().getString(R.string.ranklist_top_time, startTime, endTime);
                    stringResId = R.string.group_rank_exercises_count_footer;
                    break;
            }

            //取出头部（头部是用户自己，则移除，因为用户信息已经在上面）
            GroupRankEntity headerItem = rankValues.get(0);
            int userId = 0;
            // An empty user id string leaves userId at 0 for the comparison.
            if (! TextUtils.isEmpty(UserUtils.getUserIdStr(view.getContext()))){
                userId = Integer.parseInt(UserUtils.getUserIdStr(view.getContext()));
            }
            if (headerItem.getUserId() == userId){   //移除用户自己在榜单中
                rankValues.remove(0);
            }else{
                headerItem = null;
            }
            view.showHeader(rankTitle, time, order, headerItem);

            // pageNo is 1 here, so pageCount 0 or 1 completes the list and shows the footer, while
            // pageCount 2 or more leaves loading open.
            if (pageNo >= pageCount){  //完全加载
                view.setLoadComplete(true);
                view.showFooter(stringResId);
            }else{
                view.setLoadComplete(false);
            }

            // The items are shown after the header and footer calls, without the removed entry for
            // the current user.
            view.showRankItems(rankValues);
        }
    }

    //添加下页加载数据
    private void appendItems(List<GroupRankEntity> dataList){
        // An empty or null page adds nothing, but the completion state below is still updated.
        if (dataList != null && dataList.size() > 0) {
            view.appendRankItems(dataList);
        }

        // The footer text matches the one in showRankList for each type.
        if (pageNo >= pageCount){  //完全加载
            int stringResId = 0;
            switch (rankType){
                case LIVENESS:
                    stringResId = R.string.group_rank_liveness_footer;
                    break;
                case AMOUNT:
                    stringResId = R.string.group_rank_amount_footer;
                    break;
                case ATTEND:
                    stringResId = R.string.group_rank_attend_footer;
                    break;
                case RANKLIST_ESTIMATED_INCREAMENT:
                    stringResId = R.string.group_rank_estimated_score;
                    break;
                case RANKLIST_ESTIMATED_SCORE:
                    stringResId = R.string.group_rank_estimated_score;
                    break;
                case RANKLIST_EXERCISES_COUNT:
                    stringResId = R.string.group_rank_exercises_count_footer;
                    break;
            }

            view.setLoadComplete(true);
            view.showFooter(stringResId);
        }else{
            view.setLoadComplete(false);
        }
    }
}
