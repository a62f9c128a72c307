/*
 * Lists a subject's lessons and mock exams under a header that shows the package name. onCreate
 * reads the subject, order-detail and package ids from the intent, then builds a
 * VipCourseDetailAdapter with the header. It then calls loadLessons, which posts those ids with
 * the user id and fills the adapter from the response's resultMessage array. A failed request, or
 * a missing or empty array, shows the empty-state panel instead.
 */
package com.bradaria.course.ui.vip.vipCourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.databinding.AcitivityVipCourseDetailBinding;
import com.bradaria.course.databinding.HeadviewVipCourseDetailBinding;
import com.bradaria.ucapp.R;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The subject page of the study plan: the subject's lessons and mock exams, opened from
 * NewCourseListActivity.onCourseClick.
 */
public class VipCourseDetailActivity extends BaseActivity {

    private AcitivityVipCourseDetailBinding binding;
    private VipCourseDetailAdapter adapter;
    private int subjectId;
    private int ordDetailId;
    private int packageId;

    /**
     * Each extra is stored under the parameter's own name, and roundIds travels as an int array.
     */
    public static Intent createIntent(Context context, int subjectId, int ordDetailId, int secondProjId, int isExpired,
                                      String packageName, String subjectName, String beginDate, String endDate,
                                      boolean hasExamPlan, int[] roundIds, int packageId) {
        Intent intent = new Intent(context, VipCourseDetailActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("ordDetailId", ordDetailId);
        intent.putExtra("secondProjId", secondProjId);
        intent.putExtra("isExpired", isExpired);
        intent.putExtra("packageName", packageName);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("beginDate", beginDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("hasExamPlan", hasExamPlan);
        intent.putExtra("roundIds", roundIds);
        intent.putExtra("packageId", packageId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated with no parent and then set as the content view, so its root
        // fills the screen.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.acitivity_vip_course_detail, null, false);
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // Missing ids default to 0 and are still sent as request parameters.
        subjectId = intent.getIntExtra("subjectId", 0);
        ordDetailId = intent.getIntExtra("ordDetailId", 0);
        packageId = intent.getIntExtra("packageId", 0);
        String subjectName = intent.getStringExtra("subjectName");
        setToolbarTitle(subjectName);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The header is inflated against the RecyclerView for its layout params but not attached;
        // the adapter adds it as its header row.
        HeadviewVipCourseDetailBinding header = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.headview_vip_course_detail, binding.recyclerView, false);
        header.tvCoursePackageName.setText(intent.getStringExtra("packageName"));
        adapter = new VipCourseDetailAdapter(this, 0, subjectId, subjectName);
        adapter.addHeader(header.getRoot());
        binding.recyclerView.setAdapter(adapter);
        // The request starts only after the adapter is attached, so onResponse always has an
        // adapter to fill.
        loadLessons();
    }

    /**
     * The path of a subject's lessons is assumed, named after the calendar's
     * getLessonAndMockListByDate. Lessons carry teacherName "lesson", mock exams any other value.
     */
    private void loadLessons() {
        // Both callbacks below call hideLoading, so the loader is cleared on success and on
        // failure.
        showLoading();
        HttpClient.newRequest()
                .url(UrlConfig.getCourseUrl() + "/lessonUpgrade/getLessonAndMockListBySubject")
                .addParam("userId", UserUtils.getUserId(this))
                .addParam("ordDetailId", ordDetailId)
                .addParam("subjectId", subjectId)
                .addParam("packageId", packageId)
                .build()
                .execute(new JsonCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        // A failed request shows the same panel as an empty list.
                        showNoData();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        hideLoading();
                        // A null response or a missing key counts as an empty list.
                        JSONArray list = response == null ? null : response.optJSONArray("resultMessage");
                        if (list == null || list.length() == 0) {
                            showNoData();
                            return;
                        }
                        // The TypeToken carries the List<CourseEntity> element type to JsonUtils,
                        // which a plain class literal cannot do.
                        List<CourseEntity> courses = JsonUtils.fromJsonList(list.toString(), new TypeToken<List<CourseEntity>>() {
                        });
                        adapter.setCourses(courses);
                    }
                });
    }

    /**
     * The no-network layout serves as the empty state: its tip text is replaced and its button
     * hidden.
     */
    private void showNoData() {
        binding.noNetworkLayout.setVisibility(View.VISIBLE);
        binding.noNetworkLayout.setNoNetworkTips("暂无课程");
        binding.noNetworkLayout.setButtonVisible(false);
    }
}
