/*
 * Empty-state screen shown at an ARouter route, telling the user there is no head teacher because
 * no course has been bought. It reuses the no-network layout with its own picture and tips and
 * with the button hidden.
 */
package com.bradaria.message.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.message.R;

@Route(path = "/message/TeacherEmptyActivity")
public class TeacherEmptyActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate.
     */
    SunlandNoNetworkLayout viewNoNetwork;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_teacherlist);
        super.onCreate(savedInstanceState);
        // Binds after setContentView, so viewNoNetwork can be found. The three calls below need it
        // to be non-null.
        ButterKnife.bind(this);
        setToolbarTitle("我的班主任");
        viewNoNetwork.setNoNetworkPicture(R.drawable.sunland_empty_pic);
        viewNoNetwork.setNoNetworkTips("您还未购买课程，暂无班主任");
        viewNoNetwork.setButtonVisible(false);
    }
}
