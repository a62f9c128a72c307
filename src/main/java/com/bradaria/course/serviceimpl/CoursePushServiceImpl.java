/*
 * Opens a live lesson player from a push message. The message type and a JSON payload decide which
 * player call is made. Payload fields are read into locals that keep their defaults when parsing
 * stops. FREE_COURSE and VIP_COURSE choose the player by provider name, and HOME_FREE_COURSE opens
 * only talk-fun lessons. Any other type or provider does nothing.
 */
package com.bradaria.course.serviceimpl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.Navigator;
import com.bradaria.router.messageservice.mipushservice.CoursePushService;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/course/CoursePushServiceImpl")
public class CoursePushServiceImpl implements CoursePushService {
    @Override
    public void onMessage(String obj_type, String obj_obj) {
        int hasSmallCourse = 0;
        String quizzesGroupId = "";
        // Messages with an empty type or payload are ignored.
        if (!TextUtils.isEmpty(obj_type) && !TextUtils.isEmpty(obj_obj)) {
            int relId = 0;
            String relName = "";
            String liveProvider = "";
            String liveWebcastId = "";
            try {
                // Fields are read in order, and the first missing or mistyped key throws and skips
                // the rest. For example, without "liveProvider" the provider stays "", and no
                // player opens for any type.
                final JSONObject notifyInfo = new JSONObject(obj_obj);
                relId = notifyInfo.getInt("relId");
                relName = notifyInfo.getString("relName");
                liveProvider = notifyInfo.getString("liveProvider");
                liveWebcastId = notifyInfo.getString("liveWebcastid");
                hasSmallCourse = notifyInfo.getInt("hasSmallCourse");
                quizzesGroupId = notifyInfo.getString("quizzesGroupId");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Free courses always pass group "0", web playback, and no small course, whatever the
            // payload holds.
            if ("FREE_COURSE".equals(obj_type)){
                if (liveProvider == null) {
                    return;
                }

                if (liveProvider.equals("gensee")) {
                    this.startGenseeLive(liveWebcastId, relName, relId, "0", true, 0);
                } else if (liveProvider.equals("talk-fun")) {
                    this.startTalkFunLive(liveWebcastId, relName, relId, "0", true);
                }

            }else if ("VIP_COURSE".equals(obj_type)){
                if (liveProvider == null) {
                    return;
                }

                if (liveProvider.equals("gensee")) {
                    this.startGenseeLive(liveWebcastId, relName, relId, quizzesGroupId, false, hasSmallCourse);
                } else if (liveProvider.equals("talk-fun")) {
                    this.startTalkFunLive(liveWebcastId, relName, relId, quizzesGroupId, false);
                }
            }else if ("HOME_FREE_COURSE".equals(obj_type)){
                // This branch opens only talk-fun lessons, with fixed player options.
                if ("talk-fun".equals(liveProvider)){
                    Navigator.openLessonPlayer(liveWebcastId, relName, relId, quizzesGroupId, true, 0, 1, 0, "16bit", "", "ONLIVE", false, "talk-fun", false);
                }
            }

        }
    }
    private void startGenseeLive(String liveWebcastId, String relName, int relId, String quizzesGroupId, boolean playWeb, int hasSmallCourse) {
            Navigator.openLessonPlayer(liveWebcastId, relName, relId, quizzesGroupId, playWeb, hasSmallCourse, 1, 1, "", "", "ONLIVE", false, "gensee", false);
    }

    private void startTalkFunLive(String liveWebcastId, String relName, int relId, String quizzesGroupId, boolean playWeb) {
            Navigator.openLessonPlayer(liveWebcastId, relName, relId, quizzesGroupId, playWeb, 0, 1, 1, "", "", "ONLIVE", false, "talk-fun", false);

    }

    @Override
    public void init(Context context) {

    }
}
