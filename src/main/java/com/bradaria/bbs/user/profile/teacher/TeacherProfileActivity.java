/*
 * Builds the teacher page from its launch extras: the id, avatar and teaching unit go into the
 * shared view model at once, so the header can show them before the profile arrives. onCreate then
 * asks the view model for the profile. Its teacherInfo value drives showTabs, which fills the
 * pager with three tabs once, and a failed load only shows a toast. playContinue, onFinish and
 * getVModel are public because the layout gets this activity as a binding variable.
 */
package com.bradaria.bbs.user.profile.teacher;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.ActivityTeacherProfileBinding;
import com.bradaria.bbs.entity.teacher.TeacherInfo;
import com.bradaria.bbs.user.profile.teacher.fragment.TeacherPFilePostFragment;
import com.bradaria.bbs.user.profile.teacher.fragment.TeacherPersonalInfoFragment;
import com.bradaria.bbs.user.profile.teacher.fragment.TeacherQaFragment;
import com.bradaria.bbs.user.profile.teacher.vmodel.TPFileActivityVModel;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A teacher's page, opened with the teacher's mail address and id (PostNavigator.navigateToTeacher):
 * the header with the intro video, then the teacher's posts, questions and personal info as tabs,
 * which are set up once the teacher's profile is in.
 */
@Route(path = "/bbs/teacherprofile")
public class TeacherProfileActivity extends BaseActivity {
    private ActivityTeacherProfileBinding binding;
    private TPFileActivityVModel vModel;
    private String teacherEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_teacher_profile);
        vModel = ViewModelProviders.of(this).get(TPFileActivityVModel.class);
        teacherEmail = getIntent().getStringExtra("teacherEmail");
        vModel.setTeacherId(getIntent().getStringExtra("teacherId"));
        vModel.getAvatarUrl().setValue(getIntent().getStringExtra("avatar"));
        String unitName = getIntent().getStringExtra("teachUnitName");
        // Only a non-empty unit name becomes the header's single info line; otherwise infoTexts
        // stays unset.
        if (!TextUtils.isEmpty(unitName)) {
            vModel.getInfoTexts().setValue(new String[] {unitName});
        }
        // With a lifecycle owner set, the layout's LiveData bindings follow the view model's
        // changes by themselves.
        binding.setLifecycleOwner(this);
        binding.setActivity(this);
        // Both observers are attached before loadTeacherInfo is called, and each new teacherInfo
        // value goes to showTabs.
        vModel.getTeacherInfo().observe(this, this::showTabs);
        vModel.getLoadFailed().observe(this, failed -> ToastUtils.show(this, getString(R.string.teacher_tab_failed_tips)));
        vModel.loadTeacherInfo(teacherEmail);
    }

    @Override
    protected int getToolbarLayoutId() {
        return 0;
    }

    public TPFileActivityVModel getVModel() {
        return vModel;
    }

    private void showTabs(TeacherInfo info) {
        // A null profile is ignored. Once the pager has an adapter, later profile values do
        // nothing, so the tabs are built only once.
        if (info == null || binding.viewPager.getAdapter() != null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getVideoUrl())) {
            binding.videoPlayer.setUp(info.getVideoUrl(), info.getTeacherName());
        }
        // A missing user id becomes "0", and the posts tab receives it as its user id.
        String userId = TextUtils.isEmpty(info.getSunlandUserId()) ? "0" : info.getSunlandUserId();
        List<Fragment> fragments = new ArrayList<>();
        // The strings "0", "1" and "2" given to the three tabs follow their order in this list.
        fragments.add(TeacherPFilePostFragment.Companion.newInstance(userId, "0"));
        // A null mail address becomes an empty string before it reaches the Q&A tab.
        fragments.add(TeacherQaFragment.Factory.newInstance("1", teacherEmail == null ? "" : teacherEmail));
        fragments.add(TeacherPersonalInfoFragment.Factory.newInstance("2"));
        String[] titles = {"动态", "答疑", "个人信息"};
        binding.viewPager.setAdapter(new TeacherPFileVPagerAdapter(fragments, titles, getSupportFragmentManager()));
        // The limit equals the tab count (3), so none of the tabs is destroyed when the user
        // switches between them.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // Links the tab strip to the pager, so tapping a tab and swiping stay in step.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * Plays the intro video after the mobile-network warning.
     */
    public void playContinue() {
        // The warning is hidden before playback starts.
        vModel.getWarnVisible().setValue(false);
        binding.videoPlayer.startVideo();
    }

    public void onFinish() {
        finish();
    }
}
