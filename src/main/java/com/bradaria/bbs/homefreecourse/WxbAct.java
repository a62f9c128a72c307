/*
 * Shows HomeFreeCourseFragment in its layout's container, set up on each creation.
 */
package com.bradaria.bbs.homefreecourse;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bradaria.bbs.R;
import com.bradaria.core.ui.base.BaseActivity;

public class WxbAct extends BaseActivity {

    private void showCourseFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes any fragment already in the container, including one restored after
        // recreation, so only the new one remains.
        ft.replace(R.id.fl_act_wxb, new HomeFreeCourseFragment());
        ft.commit();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        DataBindingUtil.setContentView(this, R.layout.activity_wxb);
        super.onCreate(savedInstanceState);
        showCourseFragment();
    }
}
