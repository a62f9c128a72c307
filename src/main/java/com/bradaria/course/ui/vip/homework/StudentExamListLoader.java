/*
 * Fetches one page of a student's mock exams and reports the rows, the total page count and a load
 * state to a fragment and its adapter. loadExamList hands the paged request to CourseRequestUtils,
 * then parses the reply's "data" object into an exam entity. A null reply, any parsing or
 * arithmetic failure, and a failed request all end in onExamListLoaded(null).
 */
package com.bradaria.course.ui.vip.homework;

import android.app.Activity;
import android.util.Log;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.course.entity.CoursePackageDetailExamEntity;
import com.bradaria.course.entity.CoursePackageDetailExamParser;
import com.bradaria.course.util.CourseRequestUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class StudentExamListLoader {

    private Activity activity;
    private CoursePackageDetailExamFragment fragment;

    public StudentExamListLoader(Activity activity, CoursePackageDetailExamFragment fragment){
        this.activity=activity;
        this.fragment=fragment;
    }


    public void loadExamList(int type, final int page, final int pageSize, final CoursePackageDetailExamAdapter adapter){
        CourseRequestUtils.requestPage(activity, type, page, pageSize, UrlConfig.getServiceBase() + "/rest/mockExam/queryStudentExamList", new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if(null == response){
                    fragment.onExamListLoaded(null);
                    return;
                }

                try {
                    JSONObject data = response.getJSONObject("data");
                    CoursePackageDetailExamEntity entity= CoursePackageDetailExamParser.parseExamPage(data);
                    ArrayList<CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity> inner;
                    if(entity==null||entity.getMockExamList()==null) {
                        inner = null;
                    }else{
                        inner = entity.getMockExamList().getRows();
                    }
                    // When the entity or its list is null, this line throws NullPointerException,
                    // and the catch below then reports null.
                    int totalCount = entity.getMockExamList().getTotal();
                    int perPage = entity.getMockExamList().getPageSize();
                    // Rounds up: 25 exams at 10 per page gives 2 + 1 = 3 pages, and a page size of
                    // 0 throws ArithmeticException, which is caught.
                    int totalPage = totalCount / perPage + (totalCount % perPage == 0 ? 0 : 1);
                    // The adapter gets state 3 on the last page or when there are no pages, and 1 on any other page.
                    if(page == totalPage || totalPage == 0){
                        adapter.setLoadState(3);
                    }else {
                        adapter.setLoadState(1);
                    }
                    // The page count goes to the fragment before the rows.
                    fragment.onPageLoaded(inner,totalPage);
                    fragment.onExamListLoaded(inner);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    fragment.onExamListLoaded(null);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("exam_list", "onError");
                // Unlike the success path, this checks for a null fragment before reporting.
                if (fragment != null) {
                    fragment.onExamListLoaded(null);
                }
            }

            // Only logs the message text.
            public void onMessageResult(String str) {
                Log.e("exam_list", "onMessageResult :" + str);
            }
        });
    }
}
