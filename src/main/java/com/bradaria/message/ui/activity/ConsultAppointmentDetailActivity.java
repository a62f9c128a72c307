/*
 * Shows one consultation appointment. onCreate injects the appointment ID from the launching
 * Intent, finds the detail views, sets the title and sends a detail request for that ID and the
 * current user. The JSON reply goes through requestCallback to bindAppointmentData, which fills
 * the five text views on the UI thread.
 */
package com.bradaria.message.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;

import okhttp3.Call;

import org.json.JSONObject;

@Route(path = "/message/ConsultAppointmentDetailActivity")
public class ConsultAppointmentDetailActivity extends BaseActivity {

    private TextView contactNameTv;
    private TextView contactPhoneTv;
    private TextView contactDateTv;
    private TextView contactTimeTv;
    private TextView contactRemarkTv;

    @Autowired
    int consultId;

    private void initTitleBar() {
        setToolbarTitle(getResources().getString(R.string.txt_label_appointment_detail));
        requestAppointmentDetail();
    }

    private void requestAppointmentDetail() {
        RequestBuilder rb = HttpClient.newRequest();
        rb.url(ApiUrls.CONSULT_APPOINTMENT_DETAIL);
        rb.addParam("userId", (Object) UserUtils.getUserId(this));
        rb.addIntParam("id", consultId);
        rb.tag(this);
        rb.build().execute(requestCallback);
    }

    /**
     * Created with the activity, so it exists before onCreate sends the request; an error goes
     * only to the base callback's handling and leaves the views unchanged.
     */
    private JsonCallback3 requestCallback = new JsonCallback3() {
        @Override
        public void onResponse(JSONObject data, int id) {
            bindAppointmentData(data);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
        }
    };

    private void findViews() {
        contactNameTv = (TextView) findViewById(R.id.value_contact_name);
        contactPhoneTv = (TextView) findViewById(R.id.value_contact_phone);
        contactDateTv = (TextView) findViewById(R.id.value_contact_date);
        contactTimeTv = (TextView) findViewById(R.id.value_contact_time);
        contactRemarkTv = (TextView) findViewById(R.id.value_contact_remark);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.layout_activity_consult_appointment_detail);

        // Injection comes before initTitleBar sends the request, so consultId is set when it is
        // read, and findViews runs first so the callback has its views.
        ARouter.getInstance().inject(this);

        super.onCreate(savedInstanceState);

        findViews();

        initTitleBar();
    }

    private void bindAppointmentData(final JSONObject data) {
        if (data == null) return;

        // Posted to the UI thread so the views are updated there whichever thread delivers the
        // reply; optString gives an empty string for a missing key, so absent fields show blank,
        // and the date is read from key "data".
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                contactNameTv.setText(data.optString("username"));
                contactPhoneTv.setText(data.optString("mobile"));
                contactDateTv.setText(data.optString("data"));
                contactTimeTv.setText(data.optString("timePeriod"));
                contactRemarkTv.setText(data.optString("content"));
            }
        });
    }
}
