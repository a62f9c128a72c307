package com.bradaria.app.ui.setting.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.ucapp.R;

/**
 * Debug-build screen (the Mine tab shows its entry only in debug builds) to point the running app
 * at another server. The setting holds for this process; addresses kept in constants read it at
 * their class load.
 */
public class SunlandTestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunland_test);
        setToolbarTitle(getString(R.string.mine_test));
        TextView current = findViewById(R.id.tv_test_server);
        EditText input = findViewById(R.id.et_test_server);
        current.setText(UrlConfig.getServer());
        findViewById(R.id.btn_test_server_apply).setOnClickListener(v -> {
            String server = input.getText().toString().trim();
            if (TextUtils.isEmpty(server) || !(server.startsWith("http://") || server.startsWith("https://"))) {
                ToastUtils.show(this, getString(R.string.test_server_invalid));
                return;
            }
            System.setProperty(UrlConfig.SERVER_PROPERTY, server);
            current.setText(UrlConfig.getServer());
        });
    }
}
