/*
 * Drives the introduction page. requestData reuses IntroductionPresenter.requestDetail and hands
 * the lesson and recommendations to the fragment. changeApplyStatus posts a sign-up or cancel and
 * passes the state and returned link to the fragment. setCourseId must come before requestData, or
 * id 0 is sent.
 */
package com.bradaria.course.ui.video;

import android.app.Activity;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.LessonDetail2;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.entity.BaseIdEntity;

import org.json.JSONObject;

import java.util.List;

import okhttp3.Call;

/**
 * Loads a lecture's introduction for the introduction page and signs up for it or cancels.
 */
public class VideoIntroductionPresenter {
    // The path is assumed from the names its callers use.
    static final String LECTURE_SIGN_UP = ApiUrls.APP_BASE + "lectureSignUp";

    private final Activity activity;
    private final VideoIntroductionFragment fragment;
    /**
     * Zero until setCourseId is called.
     */
    private int courseId;

    public VideoIntroductionPresenter(Activity activity, VideoIntroductionFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void requestData() {
        IntroductionPresenter.requestDetail(activity, courseId, new IntroductionPresenter.DetailCallback() {
            @Override
            public void onLoaded(LessonDetail2 lesson, List<BaseIdEntity> recommended) {
                // Same handling as the dialog: any response hides the no-network view, and a
                // missing lesson shows the no-data view.
                fragment.setNoNetworkVisible(false);
                fragment.setNoDataVisible(lesson == null);
                fragment.bindCourseInfo(lesson);
                fragment.setRecommendedCourses(recommended);
            }

            @Override
            public void onFailed() {
                // Only the no-network view changes; content already shown is left in place.
                fragment.setNoNetworkVisible(true);
            }
        });
    }

    /** state 1 signs up, 0 cancels; the answer's "link" goes into the calendar event. */
    public void changeApplyStatus(int lectureId, int state) {
        // The current user's id is sent with the lecture id and the requested state.
        HttpClient.post().url(LECTURE_SIGN_UP)
                .addParam("lectureId", lectureId)
                .addParam("status", state)
                .addParam("userId", UserUtils.getUserId(activity))
                .build().execute(new JsonCallback3() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The failure text follows the state asked for: 1 gets the sign-up text,
                        // and any other value gets the cancel text.
                        ToastUtils.show(activity, state == 1 ? "报名失败" : "取消报名失败");
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        // A null body still reports the change, with an empty link; a missing
                        // "link" key also gives an empty string through optString.
                        fragment.handleSignChange(state, json == null ? "" : json.optString("link"));
                    }
                });
    }
}
