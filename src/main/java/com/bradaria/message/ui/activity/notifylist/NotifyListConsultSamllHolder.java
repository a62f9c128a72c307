/*
 * Binds a consult-appointment notification row: the time and title come from the item, and the
 * name and phone come from JSON in its content. The detail link row is shown only for displayable
 * items. Subclasses add more fields through bindExtra, which runs only when the content parses.
 */
package com.bradaria.message.ui.activity.notifylist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradaria.core.greendao.entity.Readable;
import com.bradaria.core.greendao.entity.TeacherNotify;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.message.ui.activity.notifyhome.NotifyBaseHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyListConsultSamllHolder extends NotifyBaseHolder {

    TextView notifyTime;
    TextView notifyTitle;
    TextView notifyItemName;
    TextView notifyItemPhone;
    LinearLayout linearLayout;

    public NotifyListConsultSamllHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Readable notify) {
        // Items that are not TeacherNotify leave the row's earlier contents untouched.
        if (notify instanceof TeacherNotify) {
            TeacherNotify teacherNotify = (TeacherNotify) notify;
            notifyTime.setText(TimeUtils.formatTime(teacherNotify.getModifyTime()));
            notifyTitle.setText(teacherNotify.getDisplayText());

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(teacherNotify.getContent());
                // bindExtra sits inside the try, so when parsing fails it is skipped and the name
                // and phone fall back to empty text.
                bindExtra(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 姓名、电话
            notifyItemName.setText(jsonObject != null ? jsonObject.optString("username") : "");
            notifyItemPhone.setText(jsonObject != null ? jsonObject.optString("mobile") : "");

            if (teacherNotify.isDisplayable()) {
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hook for extra JSON fields; empty in this class.
     */
    protected void bindExtra(JSONObject jsonObject) {

    }
}
