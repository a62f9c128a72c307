/*
 * After ButterKnife binds the views, onCreate decides whether the page shows the viewer's own
 * profile, then starts three presenter loads whose answers come back through the UserProfileView
 * methods. Teacher status drives the rest: showTeacherStatus stores the identity, shows the
 * teacher-only rows, and requests the follow relation. The relation is requested only from there.
 * The relation that showRelation stores decides what the follow button asks for in onViewClicked.
 */
package com.bradaria.bbs.user.profile;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.bbs.R;
import com.bradaria.core.FragmentAdapter;
import com.bradaria.core.Navigator;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.greendao.entity.PersonDetailEntity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.customView.CustomViewPager;
import com.bradaria.core.ui.customView.SuspendedLayout;
import com.bradaria.core.ui.customView.viewpagerindicator.ViewPagerIndicatorLayout;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * A user's public page ("otherUserId"): avatar, name, rank counts, the follow button and the
 * chat entry, and below them the user's questions and answers.
 */
@Route(path = "/bbs/user")
public class UserProfileNewActivity extends BaseActivity implements UserProfileView {
    /**
     * Filled from the intent extra by the injector; 0 when none was passed.
     */
    @Autowired
    int otherUserId;

    ImageView back;
    TextView edit;
    SimpleDraweeView headerImage;
    ImageView headerMark;
    TextView userNickname;
    TextView userLevel;
    TextView realName;
    ImageView sexMark;
    TextView school;
    TextView introduce;
    TextView signature;
    LinearLayout layoutFirstCount;
    LinearLayout layoutSecondCount;
    View lineBelongThirdCount;
    LinearLayout layoutThirdCount;
    View lineBelongFourthCount;
    LinearLayout layoutFourthCount;
    View linePresent;
    LinearLayout layoutPresent;
    Button sendMessage;
    Button follow;
    ViewPagerIndicatorLayout indicator;
    CustomViewPager viewPager;
    SuspendedLayout scrollContainer;

    private ProfilePresenter presenter;
    private int identity;
    /**
     * The last relation reported by showRelation; 0 means not following, which is also the
     * starting value.
     */
    private int relation;

    @Override
    protected int getToolbarLayoutId() {
        // Returns 0 as the toolbar layout id; the back and edit views in the page's own layout are
        // handled in onViewClicked.
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_profile_new);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // The edit entry is for your own page and the follow button for other users' pages: when
        // both ids are 7, edit shows and follow is hidden.
        boolean self = otherUserId == UserUtils.getIntUserId(this);
        edit.setVisibility(self ? View.VISIBLE : View.GONE);
        follow.setVisibility(self ? View.GONE : View.VISIBLE);
        // Hidden until showRelation reports a nonzero chat type.
        sendMessage.setVisibility(View.GONE);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),
                UserProfileQuestionFragment.newInstance(otherUserId)));

        presenter = new ProfilePresenterImpl(this, this);
        presenter.loadPersonalInfo(otherUserId, false);
        presenter.loadRankInfo(otherUserId);
        presenter.loadTeacherStatus(otherUserId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    /**
     * Dispatches clicks by view id. Follow does nothing for a viewer who is not logged in.
     * Otherwise it asks for the opposite of the stored relation: 0 sends 1, and any other value,
     * such as 2, sends 0.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.edit) {
            ARouter.getInstance().build("/bbs/personalsettingactivity").navigation();
        } else if (id == R.id.header_image) {
            ArrayList<String> avatar = new ArrayList<>();
            // The avatar URL is built from otherUserId and shown alone in the photo viewer,
            // starting at index 0.
            avatar.add(UserUtils.getAvatarUrl(otherUserId));
            PostNavigator.openPhotoViewer(this, avatar, 0);
        } else if (id == R.id.user_level) {
            Navigator.openLevel(otherUserId);
        } else if (id == R.id.layout_present) {
            ARouter.getInstance().build("/gift/list").withInt("userId", otherUserId).navigation();
        } else if (id == R.id.follow) {
            if (!UserUtils.isLogin(this)) {
                return;
            }
            presenter.toggleAttention(otherUserId, relation == 0 ? 1 : 0);
        }
    }

    /** The question list below changed its height; the page measures again. */
    public void onPageContentChanged(int page) {
        viewPager.requestLayout();
    }

    @Override
    public void showTeacherStatus(int[] status) {
        // status needs at least two entries: [0] is the teacher flag, where 1 means teacher, and
        // [1] is the identity passed on to the later requests.
        identity = status[1];
        boolean teacher = status[0] == 1;
        layoutThirdCount.setVisibility(teacher ? View.VISIBLE : View.GONE);
        lineBelongThirdCount.setVisibility(teacher ? View.VISIBLE : View.GONE);
        layoutPresent.setVisibility(teacher ? View.VISIBLE : View.GONE);
        linePresent.setVisibility(teacher ? View.VISIBLE : View.GONE);
        headerMark.setVisibility(teacher ? View.VISIBLE : View.GONE);
        if (teacher) {
            headerMark.setImageResource(R.drawable.teacher);
            // The teacher count is requested only for teachers; showTeacherInfo then fills the
            // third count.
            presenter.loadTeacherInfo(otherUserId, null, identity);
        }
        presenter.refreshRelation(otherUserId, identity, 0);
    }

    @Override
    public void showRankInfo(String[] info) {
        // info needs three entries, which fill the first, second and fourth counts; the third
        // count belongs to teachers and comes from showTeacherInfo.
        setCount(layoutFirstCount, info[0]);
        setCount(layoutSecondCount, info[1]);
        setCount(layoutFourthCount, info[2]);
    }

    @Override
    public void showTeacherInfo(String[] info) {
        setCount(layoutThirdCount, info[0]);
    }

    /**
     * Each count layout must hold a TextView as its first child; that view receives the text.
     */
    private static void setCount(LinearLayout layout, String count) {
        ((TextView) layout.getChildAt(0)).setText(count);
    }

    @Override
    public void showRelation(int relation, int chatType) {
        this.relation = relation;
        // Any nonzero relation shows the followed label.
        follow.setText(relation == 0 ? "+ 关注" : "已关注");
        sendMessage.setVisibility(chatType != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPersonalInfo(PersonDetailEntity data, boolean hasMore) {
        if (data == null) {
            return;
        }
        headerImage.setImageURI(Uri.parse(UserUtils.getAvatarUrl(data.getUserId())));
        userNickname.setText(data.getNickname());
        // Grade 3 shows as LV3.
        userLevel.setText("LV" + data.getGradeCode());
        school.setText(data.getGraduateAcademy());
        introduce.setText(data.getAscription());
        signature.setText(data.getSignature());
        // The constant comes first, so a null sex matches neither branch; any other value leaves
        // the sex mark unchanged.
        if ("MALE".equals(data.getSex())) {
            sexMark.setImageResource(R.drawable.img_sex_man);
        } else if ("FEMALE".equals(data.getSex())) {
            sexMark.setImageResource(R.drawable.img_sex_woman);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }
}
