/*
 * Shows the user's coin balance above the ways to earn coins. It is reachable by route path and by
 * newIntent(). onCreate sets up the help link and adds SunlandCoinObtainFragment on first creation
 * only. It then calls loadAccount(), which requests the score account and writes
 * totalSunlandAmount into the balance text. Because loadAccount() runs on every onCreate, the
 * balance is fetched again after recreation, while the fragment is restored rather than re-added.
 */
package com.bradaria.app.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.api.crypto.Md5Utils;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.ucapp.R;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The user's learning coins: the current balance at the top and, below it, the ways to earn more
 * (SunlandCoinObtainFragment). A "MY_PAYMENT" push opens it by route.
 */
@Route(path = "/app/sunlandamountrecordactivity")
public class SunlandAmountRecordActivity extends BaseActivity {
    private TextView amountText;

    public static Intent newIntent(Context context) {
        return new Intent(context, SunlandAmountRecordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunland_amount_record);
        amountText = findViewById(R.id.tv_amount_record_total);
        setToolbarTitle(getString(R.string.amount_record_title));
        // The help text opens SunlandCurrencyInstructionsActivity.
        findViewById(R.id.tv_amount_record_help).setOnClickListener(v ->
                startActivity(new Intent(this, SunlandCurrencyInstructionsActivity.class)));
        // Only on first creation, because a restored activity already has the fragment back from
        // the FragmentManager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_amount_record_content, new SunlandCoinObtainFragment())
                    .commit();
        }
        loadAccount();
    }

    private void loadAccount() {
        String userId = UserUtils.getUserId(this);
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_um/score_system/getUserCurrentAccount.action");
        builder.addParam("userId", userId);
        // Same signature as LevelHeaderView: MD5 of the user id string followed by the fixed
        // suffix.
        builder.addParam("encryptStr", Md5Utils.md5(userId + "{[YOUR_SALT]}"));
        builder.setContext(this);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // Ignores an answer that is null or that arrives while the activity is finishing.
                if (response == null || isFinishing()) {
                    return;
                }
                // A missing total shows as "0".
                amountText.setText(String.valueOf(response.optInt("totalSunlandAmount", 0)));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }
}
