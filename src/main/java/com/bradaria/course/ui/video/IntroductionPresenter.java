/*
 * Fetches a lecture's detail and its recommended lectures for the introduction dialog. The static
 * requestDetail is shared with VideoIntroductionPresenter. It posts the course id and user id,
 * parses the lesson, and joins live and past lectures into one list before reporting through
 * DetailCallback. loadData pushes that result into the dialog. setCourseId must come first, or the
 * request is sent with id 0.
 */
package com.bradaria.course.ui.video;

import android.app.Activity;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.LessonDetail2;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.entity.BaseIdEntity;
import com.bradaria.course.entity.LecturesCourseHistoryEntity;
import com.bradaria.course.entity.LecturesCourseLiveEntity;
import com.bradaria.course.ui.video.newVideo.dialog.LectureIntroductionDialog;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Loads a lecture's introduction and the recommended lectures for the sheet over the player.
 */
public class IntroductionPresenter {
    // The path is assumed from the names its callers use.
    static final String LECTURE_DETAIL = ApiUrls.APP_BASE + "lectureDetail";

    private final Activity activity;
    private final LectureIntroductionDialog dialog;
    /**
     * Zero until setCourseId is called.
     */
    private int courseId;

    public IntroductionPresenter(Activity activity, LectureIntroductionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void loadData() {
        requestDetail(activity, courseId, new DetailCallback() {
            @Override
            public void onLoaded(LessonDetail2 lesson, List<BaseIdEntity> recommended) {
                // Any response hides the no-network view, even one without a lesson; the no-data
                // view covers that case.
                dialog.setNoNetworkVisible(false);
                dialog.setNoDataVisible(lesson == null);
                // showCourse and the list update are called with a null lesson too.
                dialog.showCourse(lesson);
                dialog.updateRecommendedList(recommended);
            }

            @Override
            public void onFailed() {
                // Only the no-network view changes; content already shown is left in place.
                dialog.setNoNetworkVisible(true);
            }
        });
    }

    /**
     * Lets the dialog and the introduction page share one request while each fills its own views.
     */
    interface DetailCallback {
        void onLoaded(LessonDetail2 lesson, List<BaseIdEntity> recommended);

        void onFailed();
    }

    /** The lecture ("lesson") and the recommended live and past lectures, in that order. */
    static void requestDetail(Activity activity, int courseId, DetailCallback callback) {
        HttpClient.post().url(LECTURE_DETAIL)
                .addParam("id", courseId)
                .addParam("userId", UserUtils.getUserId(activity))
                .build().execute(new JsonCallback3() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onFailed();
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        // A null body is reported as a failure, the same as a transport error.
                        if (json == null) {
                            callback.onFailed();
                            return;
                        }
                        // optJSONObject gives null when "lesson" is absent or not an object, which
                        // later means no data.
                        JSONObject lesson = json.optJSONObject("lesson");
                        List<BaseIdEntity> recommended = new ArrayList<>();
                        // Live lectures are added first and past ones after, so with 2 live and 3
                        // past the list has 5 rows, the live ones at 0 and 1.
                        List<LecturesCourseLiveEntity> live = JsonUtils.fromJson(String.valueOf(json.optJSONArray("liveLectures")),
                                new TypeToken<List<LecturesCourseLiveEntity>>() {});
                        List<LecturesCourseHistoryEntity> history = JsonUtils.fromJson(String.valueOf(json.optJSONArray("historyLectures")),
                                new TypeToken<List<LecturesCourseHistoryEntity>>() {});
                        // A list that did not parse is skipped, so recommended is never null,
                        // though it may be empty.
                        if (live != null) recommended.addAll(live);
                        if (history != null) recommended.addAll(history);
                        // The lesson is parsed only when present.
                        callback.onLoaded(lesson == null ? null : LessonDetail2.parseLesson(lesson), recommended);
                    }
                });
    }
}
