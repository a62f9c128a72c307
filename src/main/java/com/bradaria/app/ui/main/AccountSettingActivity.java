/*
 * Shows the installed version name, an optional update row and a sign-out button, all wired in
 * onCreate.
 */
package com.bradaria.app.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradaria.app.ui.launching.SunlandSignInActivity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.ucapp.R;

/**
 * Account settings from the Mine tab: the app version (with the download of a newer one when the
 * "updateBundle" extra carries versionUrl/versionName) and signing out.
 */
public class AccountSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        setToolbarTitle(getString(R.string.mine_setting));
        TextView versionText = findViewById(R.id.tv_account_setting_version);
        versionText.setText(getString(R.string.account_setting_version, DensityUtils.getVersionName(this)));

        Bundle update = getIntent().getBundleExtra("updateBundle");
        TextView updateText = findViewById(R.id.tv_account_setting_update);
        String versionUrl = update == null ? null : update.getString("versionUrl");
        // The update row appears only for a non-empty versionUrl. A missing bundle or key hides
        // it, and a missing versionName shows as an empty string.
        if (TextUtils.isEmpty(versionUrl)) {
            updateText.setVisibility(View.GONE);
        } else {
            updateText.setVisibility(View.VISIBLE);
            updateText.setText(getString(R.string.account_setting_update, update.getString("versionName", "")));
            // Opens the URL with ACTION_VIEW, leaving the download to whichever app handles that
            // link.
            updateText.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionUrl))));
        }

        findViewById(R.id.btn_account_setting_logout).setOnClickListener(v -> {
            UserUtils.logout(this);
            Intent intent = new Intent(this, SunlandSignInActivity.class);
            // Clearing the task after logout leaves sign-in as the only screen, so Back cannot
            // reach signed-in pages.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }
}
