/*
 * Shows a static coin instructions screen and sets the action bar title from a string resource.
 */
package com.bradaria.app.ui.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.ucapp.R;

public class SunlandCurrencyInstructionsActivity extends BaseActivity {

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sunland_currency_instructions);
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, since it reads customActionBar from BaseActivity.
        initActionBar();
    }

    private void initActionBar() {
        titleView = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
        titleView.setText(getString(R.string.sunland_currency_instructions));
    }
}
