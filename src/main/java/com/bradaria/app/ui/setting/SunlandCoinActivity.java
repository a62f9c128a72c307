package com.bradaria.app.ui.setting;

import android.content.Context;
import android.content.Intent;

/**
 * Entry of the coin mall deep link ("coinmall"): the coin balance with the ways to earn coins,
 * shared with SunlandAmountRecordActivity.
 */
public class SunlandCoinActivity extends SunlandAmountRecordActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, SunlandCoinActivity.class);
    }
}
