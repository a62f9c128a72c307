/*
 * Screen behind the "/bbs/section" route that hosts one SectionInfoFragment for the section ids it
 * was launched with. onCreate sets the layout, injects albumId and childAlbumId through ARouter,
 * then places a fragment built from those ids into the content container. The action bar's
 * right-hand text button forwards taps to that fragment's openSectionDetail.
 */
package com.bradaria.bbs.section;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.bbs.R;
import com.bradaria.core.ui.base.BaseActivity;

@Route(path = "/bbs/section")
public class SectionInfoActivityNew extends BaseActivity{

    private SectionInfoFragment sectionInfoFragment;


    private void setListeners() {
        customActionBar.findViewById(R.id.headerRightText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when tapped, so it relies on initFragment having run; before
                // that the field is null.
                sectionInfoFragment.openSectionDetail();
            }
        });
    }


    @Override
    protected void initActionBar(View view) {
        super.initActionBar(view);
        TextView titleView = (TextView)view.findViewById(R.id.actionbarTitle);
        titleView.setText("学院详情");

        final TextView rightView = (TextView)view.findViewById(R.id.headerRightText);
        rightView.setVisibility(View.VISIBLE);
        rightView.setText("发帖");
        rightView.setTextColor(Color.parseColor("#99CE0000"));
        rightView.setTextSize(16);
        setListeners();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        DataBindingUtil.setContentView(this, R.layout.activity_section_info_activity_new);
        super.onCreate(savedInstanceState);

        // Injection must come before initFragment, which reads albumId and childAlbumId; without
        // it both stay 0 and the fragment falls back to its no-section path.
        ARouter.getInstance().inject(this);
        initFragment();
    }


    private void initFragment(){
        sectionInfoFragment = SectionInfoFragment.newInstance(albumId,childAlbumId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.fl_content_act_section_info_new,sectionInfoFragment);

        transaction.commitAllowingStateLoss();

    }

    /**
     * Package-private so the generated injector can assign them directly.
     */
    @Autowired
    int albumId;
    @Autowired
    int childAlbumId;
}
