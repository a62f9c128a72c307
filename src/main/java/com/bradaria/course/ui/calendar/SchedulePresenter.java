/*
 * Loads schedule data over HTTP for NewScheduleFragment and pushes the results back into it: the
 * project filter list, the lesson days by year, and the lessons of one month. Each call sends a
 * request with the user id, and every callback dismisses the fragment's loading indicator; the two
 * lesson calls also turn the no-network view on for errors and off for responses. JSON parse
 * failures are only printed, so the fragment keeps whatever data it had.
 */
package com.bradaria.course.ui.calendar;

import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.greendao.dao.DateBaseEntity;
import com.bradaria.core.json.DateListJsonParser;
import com.bradaria.course.coursedata.CourseJsonParser;
import com.bradaria.course.entity.ProjectEntity;

import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SchedulePresenter {

    private NewScheduleFragment fragment;

    public SchedulePresenter(NewScheduleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Does not call showLoading itself, yet dismisses loading on both outcomes.
     */
    public void loadSecondProjects(int userId) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_uc/my_lesson/getSecondProjectList");
        builder.addIntParam("userId", userId);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onError(Call call, Exception e, int id) {
                fragment.dismissLoading();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                fragment.dismissLoading();
                try {
                    ProjectEntity allCourse = new ProjectEntity();
                    allCourse.setProjectId(0);
                    allCourse.setProjectName("全部课程");
                    List<ProjectEntity> courseEntities = ProjectEntity.parseList(response.getJSONArray("projectList"));
                    // The added all-courses entry with id 0 goes first, so index 0 is the
                    // unfiltered choice; loadLessonsByMonth sends an empty secondProjectId for id
                    // 0.
                    courseEntities.add(0, allCourse);
                    fragment.setScheduleDays(courseEntities);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadLessonsByYear(int userId) {
        if (fragment == null) {
            return;
        }

        fragment.showLoading();
        Calendar c = Calendar.getInstance();
        // 月份从0开始,这里不加1
        String date = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH)) + "-" + c.get(Calendar.DAY_OF_MONTH);
        fragment.setPageSource(date);
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_uc/my_lesson/getLessonListByYear");
        builder.addIntParam("userId", userId);
        builder.addParam("date", (Object) date);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onError(Call call, Exception e, int id) {
                fragment.setNoNetworkVisible(true);
                fragment.dismissLoading();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                fragment.dismissLoading();
                fragment.setNoNetworkVisible(false);
                // A null response stops after the loading and no-network states have been cleared.
                if (response == null) {
                    return;
                }
                try {
                    List<DateBaseEntity> entities = DateListJsonParser.parseDates(response.getJSONArray("lessonList"));
                    fragment.setClassDates(entities);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadLessonsByMonth(int userId, int second, int year, int month, int day) {
        if (fragment == null) {
            return;
        }

        fragment.showLoading();
        // Here the month argument is zero-based and raised by one: month 2 and day 9 give
        // year-3-9.
        String date = year + "-" + (month + 1) + "-" + day;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_uc/my_lesson/getLessonListByMonth");
        builder.addIntParam("userId", userId);
        builder.addParam("date", (Object) date);
        // Project id 0 means all projects and is sent as an empty string.
        builder.addParam("secondProjectId", second == 0 ? "" : (Object) Integer.valueOf(second));
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onError(Call call, Exception e, int id) {
                fragment.setNoNetworkVisible(true);
                fragment.dismissLoading();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                fragment.dismissLoading();
                fragment.setNoNetworkVisible(false);
                try {
                    List<CourseEntity> courseEntities = CourseJsonParser.parseCourses(response.getJSONArray("lessonList"));
                    fragment.setCourseEntities(courseEntities);
                    // Only an empty result touches the no-task view and its text; a non-empty
                    // result leaves them as they were.
                    if (courseEntities.size() == 0) {
                        fragment.setNoTaskVisible(courseEntities.size() == 0);
                        fragment.setEmptyText("本月没有课程了哟");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
