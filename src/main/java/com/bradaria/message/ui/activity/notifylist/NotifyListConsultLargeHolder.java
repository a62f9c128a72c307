/*
 * Large consult row: it does all of the small holder's binding, then fills two extra text views
 * with the "data" and "timePeriod" strings from the content JSON through the bindExtra hook.
 */
package com.bradaria.message.ui.activity.notifylist;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.json.JSONObject;

public class NotifyListConsultLargeHolder extends NotifyListConsultSamllHolder {

    TextView notifyItemDate;
    TextView notifyItemTime;

    public NotifyListConsultLargeHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindExtra(JSONObject json) {
        notifyItemDate.setText(json!= null ? json.optString("data") : "");
        notifyItemTime.setText(json!= null ? json.optString("timePeriod") : "");
    }
}
