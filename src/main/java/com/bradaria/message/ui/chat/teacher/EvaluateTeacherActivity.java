/*
 * Collects a star rating and a comment for a teacher and posts them with
 * MessageApi.submitEvaluation. newIntent copies the session's project and family fields and the
 * consult's teacher, consult and order ids into extras. onCreate reads those extras back when the
 * submit button is tapped. Extras that were never set read as 0 or null.
 */
package com.bradaria.message.ui.chat.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bradaria.core.api.http.callback.JsonObjectCallback;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.MessageApi;
import com.bradaria.message.im.consult.model.ConsultInfoModel;
import com.bradaria.ucapp.R;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Rating of the teacher when the user leaves an after-sale consult: stars and a comment go to
 * SUBMIT_EVALUATION; a sent rating answers RESULT_OK, which closes the chat.
 */
public class EvaluateTeacherActivity extends BaseActivity {

    public static Intent newIntent(Context context, SessionEntity session, ConsultInfoModel consultInfo) {
        Intent intent = new Intent(context, EvaluateTeacherActivity.class);
        // Without a session, the project and family extras are left out; familyId is sent as text.
        if (session != null) {
            intent.putExtra("secProjName", session.getSecProjName());
            intent.putExtra("familyId", String.valueOf(session.getFamilyId()));
            intent.putExtra("familyName", session.getFamilyName());
        }
        if (consultInfo != null) {
            // the consult names its teacher by IM id; the user id is that of the teacher's stored
            // user info, 0 while none is stored
            UserInfoEntity teacher = ChatDbHelper.queryUserByImId(context, consultInfo.getTeacherId());
            // teacherId stays the IM id while teacherUserId is the user id, and both go into the
            // request.
            intent.putExtra("teacherUserId", teacher == null ? 0 : teacher.getUserId());
            intent.putExtra("teacherId", consultInfo.getTeacherId());
            intent.putExtra("teacherName", consultInfo.getTeacherName());
            intent.putExtra("consultId", consultInfo.getConsultId());
            intent.putExtra("orderId", consultInfo.getOrderId());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_sale_evaluate);
        setToolbarTitle(getString(R.string.message_sale_evaluate_title));
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.evaluate_teacher_name)).setText(intent.getStringExtra("teacherName"));
        RatingBar ratingBar = findViewById(R.id.evaluate_rating);
        EditText comment = findViewById(R.id.evaluate_comment);
        findViewById(R.id.evaluate_submit).setOnClickListener(v -> {
            // The extras are read at tap time, so each request carries the values that newIntent
            // stored.
            MessageApi.submitEvaluation(this, intent.getIntExtra("teacherId", 0), intent.getIntExtra("teacherUserId", 0), intent.getIntExtra("orderId", 0),
                    intent.getIntExtra("consultId", 0), intent.getStringExtra("secProjName"),
                    intent.getStringExtra("familyId"), intent.getStringExtra("familyName"),
                    comment.getText().toString(), (int) ratingBar.getRating(), 1, new JsonObjectCallback() {
                        @Override
                        public void onResponse(JSONObject response, int id) {
                            // Only a successful answer returns RESULT_OK and closes the screen.
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure the screen stays open with the entered values, so the
                            // user can tap again.
                            ToastUtils.show(EvaluateTeacherActivity.this, getString(R.string.message_sale_evaluate_failed));
                        }
                    });
        });
    }
}
