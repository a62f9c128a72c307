/*
 * Opens the exam screen when a "mock_exam" push message arrives with a non-empty payload and
 * ignores every other message type.
 */
package com.bradaria.course.serviceimpl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.Navigator;
import com.bradaria.router.messageservice.mipushservice.ExamPushService;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/course/ExamPushServiceImpl")
public class ExamPushServiceImpl implements ExamPushService {
    @Override
    public void onMessage(String obj_type, String obj_obj) {
        if (!TextUtils.isEmpty(obj_type) && !TextUtils.isEmpty(obj_obj)) {
            if ("mock_exam".equals(obj_type)) {
                int relId = 0;

                // A payload that fails to parse leaves relId at 0, and the exam screen still opens
                // with that id.
                try {
                    final JSONObject notifyInfo = new JSONObject(obj_obj);
                    relId = notifyInfo.getInt("relId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Navigator.openExam(relId, 0);

            }


        }
    }

    @Override
    public void init(Context context) {

    }
}
