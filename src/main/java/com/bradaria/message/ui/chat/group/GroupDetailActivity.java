/*
 * Shows a group's detail page (member grid, owner, intro, rank circles and the mute, pin and
 * teacher-only switches) and handles editing, joining, quitting, dismissing and sharing the group.
 * onCreate shows loading, then initData builds the presenter and asks it for the database group,
 * the members, the session and the description. The presenter answers through the GroupView
 * callbacks, which fill shared fields such as group, pageInfo, isTeamGroup, isGroupManager,
 * selfMember and ownerMember, and the refresh methods read those fields to pick a layout. Team
 * groups take roles and texts from the network page info; other groups use the database group. A
 * new team avatar goes from camera or gallery to a forced square crop and then to a background
 * upload, whose URL goes back to the presenter. The static returnToHome flag, set by start or
 * launchFromHome, decides whether back goes home or returns a result saying whether the
 * teacher-only switch changed.
 */
package com.bradaria.message.ui.chat.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.utils.Utils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bradaria.core.ChatType;
import com.bradaria.core.Navigator;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.converter.TopState;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.greendao.imentity.GroupBulletinEntity;
import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.ui.GalleryImageLoader;
import com.bradaria.core.ui.ClickThrottle;
import com.bradaria.core.ui.SunlandNoDataLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.customView.switchbutton.SwitchButton;
import com.bradaria.core.utils.BaseDialog;
import com.bradaria.core.utils.BaseSelectDialog;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.ColorUtils;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ExecutorProvider;
import com.bradaria.core.utils.ImageCaptureUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;
import com.bradaria.message.upload.image.ImageUploadTask;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.MessageType;
import com.bradaria.message.databinding.ActivityGroupDetailLayoutBinding;
import com.bradaria.message.entity.GroupPageInfoEntity;
import com.bradaria.message.entity.GroupRankRequestEntity;
import com.bradaria.message.entity.GroupType;
import com.bradaria.message.im.manager.BackgroundTaskExecutor;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.ui.chat.at.ChatAtActivity;
import com.bradaria.message.ui.chat.groupmember.GroupMemberAdapter;
import com.bradaria.message.ui.chat.signin.GroupSigninActivity;
import com.bradaria.message.ui.groupdata.GroupDataActivity;
import com.bradaria.message.ui.groupfile.GroupFileActivity;
import com.bradaria.message.ui.groupnotice.GroupNoticeActivity;
import com.bradaria.message.ui.grouprank.GroupRankActivity;
import com.bradaria.message.ui.grouprank.RankType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Registered under a router path and implements GroupView so the presenter can push data back;
 * several of those callbacks wrap their UI work in runOnUiThread so it runs on the main thread
 * whatever thread calls them.
 */
@Route(path = "/message/GroupDetailActivity")
public class GroupDetailActivity extends BaseActivity implements GroupView {


    /**
     * 标识是从首页进入本页面的（是的话，返回时直接返回首页）
     */
    private static boolean returnToHome;
    /**
     * initData overwrites this from EXTRA_GROUP_ID and keeps the current value only when that
     * extra is missing, so it is 0 when neither source gives one; files, homework, signin and data
     * actions do nothing while it is not positive.
     */
    @Autowired
    public int groupId;
    /**
     * These four views are looked up in onCreate; the role layouts switch among the not-joined
     * block, the joined blocks and the delete button.
     */
    LinearLayout notIntoGroupLayout;
    LinearLayout myGroupDataLl;
    LinearLayout hasIntoGroupLayout;
    ImageView editGroupNameBtn;

    TextView mGroupOwnNameTv;
    TextView mFollowGroupOwnTv;
    SimpleDraweeView mGroupOwnSdv;
    TextView mGroupOwnerTv;
    TextView mGroupClassTv;
    TextView mGroupClassIntroWtv;
    TextView mGroupMemsTv;
    GridView mGridView;
    TextView mSdyTv;
    LinearLayout mGroupDataLl;
    TextView bulletinTipTv;
    RelativeLayout groupLearnReportRl;
    ImageView editTeamImgArror;
    ImageView editTeamDescArror;
    RelativeLayout lookTeacherRl;
    Button deleteBtn;
    SwitchButton disturbSb;
    SwitchButton groupOnTopSb;
    SwitchButton teacherSb;
    Toolbar mGroupToolbar;
    /**
     * Created and attached in initData, detached in onDestroy.
     */
    private GroupDetailPresenter<GroupView> presenter;
    /**
     * Group row from the local database, set by onGroupLoaded; it stays null until then or if no
     * row is found, and the non-team paths check it before use.
     */
    private GroupEntity group;
    private GroupMemberAdapter memberAdapter;
    /**
     * Announcement handed to GroupNoticeActivity; it comes first from the EXTRA_BULLETIN extra and
     * is reloaded from the database on every onResume.
     */
    private GroupBulletinEntity bulletin;
    /**
     * Owner display name: the owner's group nickname if it is non-empty, else the owner's profile
     * nickname; it is only ever overwritten, so an older value survives a reload that finds
     * neither.
     */
    private String ownerName;
    /**
     * Owner profile taken from the userInfos map, which is keyed by IM id; the avatar, the profile
     * link and follow requests need it and are skipped while it is null.
     */
    private UserInfoEntity ownerUserInfo;
    /**
     * Notify type of the database group at load time (1 means teacher-only on); finishWithResult
     * compares the switch against it.
     */
    private int initialTeacherStatus;
    private ActivityGroupDetailLayoutBinding binding;

    /**
     * 群聊详情界面UI关联的信息实体类
     */
    private GroupPageInfoEntity pageInfo;

    /**
     * 群成员总数
     */
    private int memberCount;

    /**
     * Records for the current user and the owner, filled by resolveMembersFromDb or
     * resolveMembersFromNetwork; a null selfMember means not in the group, both for the team
     * layout and for nickname editing.
     */
    private GroupMemberEntity selfMember = null;
    private GroupMemberEntity ownerMember = null;

    /**
     * 群成员列表标题(可以为群成员/活动成员/班级成员/小组成员)
     */
    private String memberListTitle = "";

    /**
     * 标识是否是小组群
     */
    private boolean isTeamGroup = false;

    /**
     * 标识是否是群主
     */
    private boolean isGroupManager;
    /**
     * From EXTRA_FROM_MY_GROUP_CHAT; in team groups it forces the disband or quit layout, and in
     * other groups it makes onGroupLoaded check the group state instead of loading page info.
     */
    private boolean fromMyGroupChat = false;
    ImageView groupDetailSigninImg;
    TextView groupDetailSigninText;
    RelativeLayout groupHomeworkRl;
    View groupHomeworkBottomDivision;
    RelativeLayout groupStickyRl; // 群置顶这一行
    RelativeLayout groupDataRl;
    AppBarLayout mAppBarLayout;
    CollapsingToolbarLayout mCollapsingToolbar;
    TextView nickNameTv;

    /**
     * 小组群相关的字段
     */
    RelativeLayout teamGroupHeaderImgRl;
    SimpleDraweeView teamGroupImg;
    RelativeLayout teamGroupSubjectRl;
    TextView teamGroupSubjectName;
    RelativeLayout teamGroupDespRl;

    /**
     * 群成员监听器
     */
    SimpleImManager.GroupMemberListLoadListener groupMemberListener = new SimpleImManager.GroupMemberListLoadListener() {

        // Registered in bindListeners; on the main thread it hands the loaded list to
        // refreshMembers, and a null or empty list leaves the grid as it is.
        @Override
        public void onMemberListLoaded(final List<GroupMemberEntity> members) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if (members != null && !members.isEmpty()) {
                        memberAdapter.refreshMembers(members);
                    }
                }
            });
        }
    };

    /**
     * 群成员更新监听器
     */
    SimpleImManager.GroupMemberListUpdateListener memberChangeListener = new SimpleImManager.GroupMemberListUpdateListener() {

        // When members quit, the passed list goes to refreshMembers, the same call the loader
        // above uses; null or empty lists are ignored.
        @Override
        public void onMembersQuit(final List<GroupMemberEntity> members) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (members != null && !members.isEmpty()) {
                        memberAdapter.refreshMembers(members);
                    }
                }
            });
        }
    };

    /**
     * 群成员添加监听器
     */
    SimpleImManager.GroupMemberJoinListener memberAddListener = new SimpleImManager.GroupMemberJoinListener() {

        // Wraps the single changed member in a one-element list for updateMembers; it does nothing
        // if the adapter has not been built yet or the member is null.
        @Override
        public void onMemberInfoChanged(final GroupMemberEntity member) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if (memberAdapter == null) {
                        return;
                    }

                    if (member == null) {
                        return;
                    }

                    memberAdapter.updateMembers(Collections.singletonList(member));
                }
            });
        }
    };

    /**
     * 群成员更新监听器
     */
    SimpleImManager.GroupMemberUpdateListener memberRemoveListener = new SimpleImManager.GroupMemberUpdateListener() {

        // Registered in bindListeners; it sends the updated member to updateMembers as a
        // one-element list and skips a null member or a missing adapter.
        @Override
        public void onMemberUpdated(final GroupMemberEntity member) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (memberAdapter == null) {
                        return;
                    }

                    if (member == null) {
                        return;
                    }
                    List<GroupMemberEntity> temp = new ArrayList<>();
                    temp.add(member);
                    memberAdapter.updateMembers(temp);
                }
            });
        }
    };

    /**
     * Built with 1500; onFollowBtnClicked ignores taps that it reports as fast.
     */
    private ClickThrottle clickThrottle = new ClickThrottle(1500);

    /**
     * Passed as the preselected list to the gallery, the post-camera editor and the crop configs.
     */
    private List<PhotoInfo> selectedPhotos = new ArrayList<>();

    /**
     * Shared result handler for the gallery, the editor and the crop screen, which it tells apart
     * by the request code each was opened with.
     */
    private GalleryResultHandler galleryCallback = new GalleryResultHandler(this);
    /**
     * A finished upload's real URL is sent to the presenter as the new group portrait.
     */
    private ImageUploadTask.ImageUploadListener uploadCallback = new ImageUploadTask.ImageUploadListener() {

        @Override
        public void onSuccess(ImageLink imageLink) {
            String message = "上传成功 url : " + imageLink.getRealUrl();
            presenter.updateGroupPortrait(imageLink.getRealUrl());
        }

        @Override
        public void onFailure() {
        }
    };

    /**
     * Target file of the last camera capture; openCamera sets it and onActivityResult reads it for
     * request 1.
     */
    private File cameraPhotoFile;

    /**
     * Null or empty text is replaced by a default tip string; the text is set as SPANNABLE so
     * getText can be cast to Spannable, and DensityUtils then formats that spannable.
     */
    private void setClassIntro(String classIntro) {
        if (TextUtils.isEmpty(classIntro)) {
            classIntro = getString(R.string.group_class_default_tip);
        }

        mGroupClassIntroWtv.setText(classIntro, TextView.BufferType.SPANNABLE);
        DensityUtils.formatSpannable(this, (Spannable) mGroupClassIntroWtv.getText());
    }

    /**
     * Shows the title with the current count in brackets, e.g. "小组成员" with memberCount 5 gives
     * 小组成员(5), and stores the title so onMembersLoaded can redraw it when the count changes; an
     * empty title changes nothing.
     */
    private void setMemberTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }

        mGroupMemsTv.setText(title + "(" + memberCount + ")");
        memberListTitle = title;
    }

    /**
     * The name is a fixed prefix, the current time in milliseconds and .jpg, so two captures in
     * the same millisecond get the same name.
     */
    private String createCameraFileName() {
        String tamp = "IMG_CAMERA_PHOTO";
        StringBuffer sb = new StringBuffer();

        sb.append(tamp);
        sb.append(System.currentTimeMillis());
        sb.append(".jpg");
        return sb.toString();
    }

    /**
     * 检查并进行修改昵称操作
     */
    private void checkAndEditNickname() {
        // Non-team path: it needs both the user's member record and the database group and returns
        // without a message when either is missing.
        if (selfMember == null) {
            return;
        }

        if (group == null) {
            return;
        }

        if (group.getGroupStatus() == 2) {
            // 2表示群聊已解散, 1表示群聊正常
            ToastUtils.show(this, "本群已解散，不能修改昵称啦~");
            return;
        }

        // 成员状态为2或3(已不在本群)时不能修改昵称
        if ((group.getMemberStatus() == 2) || (group.getMemberStatus() == 3)) {
            ToastUtils.show(this, "你已不在本群，不能修改昵称啦~");
            return;
        }

        showNicknameEditDialog(group);
    }

    /**
     * 小组群修改昵称
     */
    private void editNicknameForManager() {
        // Builds a temporary GroupEntity from page info, mapping the dismissed flag to status 2
        // and otherwise 1, so the dismissed check and the dialog work without the database group.
        GroupEntity groupEntity = new GroupEntity();
        groupEntity.setGroupId((long) groupId);
        groupEntity.setCreatorId(pageInfo.getCreaterImId());
        groupEntity.setGroupName(pageInfo.getGroupName());
        groupEntity.setGroupStatus(pageInfo.getIsGroupDismissed() ? 2 : 1);

        if (groupEntity.getGroupStatus() == 2) {
            // 2表示群聊已解散, 1表示群聊正常
            ToastUtils.show(this, "本群已解散，不能修改昵称啦~");
            return;
        }

        // Unlike the non-team path, a missing member record here is reported to the user as having
        // left the group.
        GroupMemberEntity member = selfMember;
        if (member == null) {
            ToastUtils.show(this, "你已不在本群，不能修改昵称啦~");
            return;
        }

        showNicknameEditDialog(groupEntity);
    }

    /**
     * 打开摄像头
     */
    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);   // 指定开启系统相机的Action
        String imgPath = createCameraFileName();

        // The photo is written to the external storage root, and the file is kept in
        // cameraPhotoFile so onActivityResult can find it after the camera returns.
        cameraPhotoFile = new File(Environment.getExternalStorageDirectory(), imgPath);
        Uri uri = ImageCaptureUtils.Companion.getUriForFile(GroupDetailActivity.this, cameraPhotoFile);
        ImageCaptureUtils.Companion.grantUriPermissions(GroupDetailActivity.this, cameraIntent);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 1 is handled in onActivityResult, which opens the editor on the captured
        // file.
        startActivityForResult(cameraIntent, 1);
    }

    private void hideDismissedLayout() {
        groupDismissedLayout.setVisibility(View.GONE);
    }

    /**
     * The adapter is set on the grid and the presenter attached before the load requests, so the
     * callbacks that use memberAdapter and this view find them in place.
     */
    private void initData() {
        // EXTRA_GROUP_ID takes priority; the value already in the field is only the fallback.
        groupId = getIntent().getIntExtra(EXTRA_GROUP_ID, groupId);
        fromMyGroupChat = getIntent().getBooleanExtra(EXTRA_FROM_MY_GROUP_CHAT, false);
        // Null when the caller passed no bulletin; onResume replaces it from the database.
        bulletin = (GroupBulletinEntity) getIntent().getSerializableExtra(EXTRA_BULLETIN);
        memberAdapter = new GroupMemberAdapter(this, R.layout.item_group_detail_member_layout, true);
        mGridView.setAdapter(memberAdapter);
        presenter = new GroupDetailPresenter<GroupView>(this, groupId);
        presenter.attachView(this);
        presenter.loadGroupFromDb();
        presenter.loadGroupMembers();
        presenter.loadSession();
        presenter.loadGroupDesc(groupId);
    }

    /**
     * 数据监听器
     */
    private void bindListeners() {
        // 注册群成员信息的监听
        SimpleImManager.getInstance().registerGroupListener(groupMemberListener);

        // 注册群成员更新的监听
        SimpleImManager.getInstance().registerGroupListener(memberRemoveListener);

        // Switches the back icon and the signin icon and text colour: white on the expanded
        // header, red on the collapsed bar; other states keep the last look.
        mAppBarLayout.addOnOffsetChangedListener(new OffsetChangedListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
                if (state == AppBarState.EXPANDED) {
                    //展开状态
                    mGroupToolbar.setNavigationIcon(R.drawable.actionbar_button_back_white);
                    groupDetailSigninImg.setImageResource(R.drawable.group_detail_signin_btn);
                    groupDetailSigninText.setTextColor(ColorUtils.getColor(GroupDetailActivity.this, R.color.color_value_t0_ffffff));
                } else if (state == AppBarState.COLLAPSED) {
                    //折叠状态
                    mGroupToolbar.setNavigationIcon(R.drawable.actionbar_button_back);
                    groupDetailSigninImg.setImageResource(R.drawable.group_detail_signin_red_btn);
                    groupDetailSigninText.setTextColor(ColorUtils.getColor(GroupDetailActivity.this, R.color.color_value_ce0000));
                }
            }
        });


        // 点击设置免打扰
        disturbSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventTracker.track(GroupDetailActivity.this, "click_nodisturbing", "groupchatdetailpage", groupId);
                // Checked sends disturb status 2, the same value onGroupLoaded reads as muted;
                // unchecked sends 1.
                if (isChecked) {
                    presenter.setDisturbStatus(2);
                } else {
                    presenter.setDisturbStatus(1);
                }
            }
        });

        // 设置会话置顶
        groupOnTopSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Pinning is sent as TopState values; onSessionLoaded sets this switch from the
                // session's top state.
                if (isChecked) {
                    EventTracker.track(GroupDetailActivity.this, "promotegroup", "groupdetailpage", groupId);
                    presenter.setTopState(TopState.ON_TOP);
                } else {
                    EventTracker.track(GroupDetailActivity.this, "cancelpromote", "groupdetailpage", groupId);
                    presenter.setTopState(TopState.CANCEL_ON_TOP);
                }
            }
        });

        teacherSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventTracker.track(GroupDetailActivity.this, "click_justwatchlecturer", "groupchatdetailpage", groupId);
                // Checked sends 1 and unchecked 0, the same values onGroupLoaded reads as notify
                // type and finishWithResult compares.
                if (isChecked) {
                    presenter.setJustShowTeacher(1);
                } else {
                    presenter.setJustShowTeacher(0);
                }
            }
        });

        // 群用户列表Item点击事件
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupMemberEntity member = memberAdapter.getItem(position);
                if (member == null) {
                    return;
                }

                // The last cell is an action: in a team group it shares the invite card,
                // otherwise, when the grid has more than one cell, it opens the full member list;
                // any other cell opens that member's profile. Example: a team group with 2 members
                // gets a blank third cell from onMembersLoaded, and tapping position 2 shares the
                // card.
                if (isTeamGroup && (position == (memberAdapter.getCount() - 1))) {
                    inviteByShareCard(groupId);
                } else if (memberAdapter.getCount() > 1 && position == (memberAdapter.getCount() - 1)) {
                    openMemberList(groupId);
                } else {
                    final GroupMemberEntity temp = member;
                    // The user is looked up by IM id; a profile whose user id is 0 or below shows
                    // a failure toast, while a null profile does nothing.
                    SimpleImManager.getInstance().requestUserInfoByImId(temp.getUserImId(), new SimpleImManager.UserInfoCallback() {
                        @Override
                        public void onSuccess(UserInfoEntity userInfo) {
                            if (userInfo != null) {
                                int userId = userInfo.getUserId();
                                if (userId > 0) {
                                    openUserProfile(userId);
                                } else {
                                    ToastUtils.show(GroupDetailActivity.this, "获取该用户信息失败了");
                                }
                            }
                        }

                        @Override
                        public void onFailed(int errorCode, String msg) {
                            ToastUtils.show(GroupDetailActivity.this, "获取该用户信息失败了");
                        }
                    });
                }
            }
        });
    }

    /**
     * 刷新小组群布局
     */
    private void refreshTeamGroupUi() {
        // Team groups only; it reads pageInfo, so before onGroupInfoLoaded copies the network data
        // in it shows empty values, and both onGroupLoaded and onGroupInfoLoaded call it.
        if (!isTeamGroup) {
            return;
        }


        setMemberTitle("小组成员");
        teamGroupHeaderImgRl.setVisibility(View.VISIBLE);
        teamGroupSubjectRl.setVisibility(View.VISIBLE);

        mGroupClassTv.setText("小组简介");
        mGroupOwnerTv.setText("组长信息");

        mCollapsingToolbar.setTitle(pageInfo.getGroupName());

        // 显示昵称
        if (isGroupManager) {
            // Only the manager's nickname is known here, as the creator's nickname; other members
            // get theirs through onNickNameUpdated.
            nickNameTv.setText(pageInfo.getCreaterNickName());
        }

        setClassIntro(pageInfo.getGroupDesp());

        mGroupOwnNameTv.setText(pageInfo.getCreaterNickName());
        mGroupOwnSdv.setImageURI(pageInfo.getCreaterPortrait());
        teamGroupImg.setImageURI(pageInfo.getGroupPortrait());
        teamGroupSubjectName.setText(pageInfo.getSubjectName());
    }

    /**
     * 置顶按钮的刷新
     */
    private void refreshStickyUi() {

        // 返回按钮
        mGroupToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Non-managers viewing a new-class group see the pin row only when the group is dismissed
        // or their member status is 2; every other case shows it. If the database group has not
        // loaded yet, group is null and the row shows.
        if (!UserUtils.hasManagePermission(this)
                && group != null && group.getGroupType() == GroupType.NEWLY_CLASS_GROUP.getType()) {
            if (group.getGroupStatus() == 2    // 2表示群聊已解散, 1表示群聊正常
                    || group.getMemberStatus() == 2) {
                groupStickyRl.setVisibility(View.VISIBLE);
            } else {
                groupStickyRl.setVisibility(View.GONE);
            }
        } else {
            groupStickyRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 带着Activity结果返回父级Activity
     */
    private void finishWithResult() {
        // The result carries whether the switch now differs from the loaded notify type, e.g.
        // loaded 1 and now unchecked gives true; the result code is always RESULT_OK.
        int teacherStatus = teacherSb.isChecked() ? 1 : 0;
        boolean isTeacherStatusUnchanged = initialTeacherStatus == teacherStatus;

        Intent data = new Intent();
        data.putExtra(EXTRA_JUST_SHOW_TEACHER_CHANGED, !isTeacherStatusUnchanged);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Full-page overlay holding errorPage, used for both the no-access and the dismissed states.
     */
    LinearLayout groupDismissedLayout;
    SunlandNoDataLayout errorPage;
    RelativeLayout msgNotDisRl;
    View msgNotDisV;
    /**
     * 解散按钮显示
     */
    private void showDisbandButton() {


        // Owner layout of a team group opened from my-group chat or from home: edit arrows shown,
        // both join blocks hidden, the delete button labelled as disband, and the mute and pin
        // rows shown.
        editGroupNameBtn.setVisibility(View.VISIBLE);
        editTeamImgArror.setVisibility(View.VISIBLE);
        editTeamDescArror.setVisibility(View.VISIBLE);
        notIntoGroupLayout.setVisibility(View.GONE);
        hasIntoGroupLayout.setVisibility(View.GONE);
        deleteBtn.setVisibility(View.VISIBLE);
        deleteBtn.setBackground(getResources().getDrawable(R.drawable.btn_team_group_share_bg));
        deleteBtn.setText("解散群聊");

        deleteBtn.setTextColor(getResources().getColor(R.color.color_value_ce0000));
        msgNotDisRl.setVisibility(View.VISIBLE);
        groupStickyRl.setVisibility(View.VISIBLE);
    }

    /**
     * 显示成员群布局
     */
    private void showMemberGroupLayout() {
        // Joined-member layout: the joined blocks show, the delete button keeps its space but is
        // invisible, and the mute and pin rows are hidden; only the manager gets the edit arrows.
        notIntoGroupLayout.setVisibility(View.GONE);
        hasIntoGroupLayout.setVisibility(View.VISIBLE);
        myGroupDataLl.setVisibility(View.VISIBLE);
        deleteBtn.setVisibility(View.INVISIBLE);
        msgNotDisRl.setVisibility(View.GONE);
        msgNotDisV.setVisibility(View.GONE);
        groupStickyRl.setVisibility(View.GONE);

        /**
         * 群主才显示编辑入口
         */
        if (isGroupManager) {

            editGroupNameBtn.setVisibility(View.VISIBLE);
            editTeamImgArror.setVisibility(View.VISIBLE);
            editTeamDescArror.setVisibility(View.VISIBLE);
        } else {

            editGroupNameBtn.setVisibility(View.GONE);
            editTeamImgArror.setVisibility(View.GONE);
            editTeamDescArror.setVisibility(View.GONE);
        }
    }

    /**
     * 打开对应的排行榜
     */
    private void openRank(int position) {
        String eventName = "";
        // position indexes classAffect (0 to 2 from onCirclePercentClicked); a null pageInfo, an
        // empty list or an index past its end does nothing.
        if (pageInfo == null
                || CollectionUtils.isEmpty(pageInfo.getClassAffect())
                || pageInfo.getClassAffect().size() <= position) {
            return;
        }
        GroupPageInfoEntity.DistributeEntity circleInfo = pageInfo.getClassAffect().get(position);
        String title = "";
        RankType type = null;
        // The entry's type picks the title, event name and RankType, and unknown types return
        // without opening anything; the exercises-count branch sets no event name, so it is
        // tracked with the empty string.
        if (circleInfo.getType() == RankType.LIVENESS.getValue()) {
            title = getString(R.string.group_detail_liveness_rank);
            eventName = "click_activity_chart";
            type = RankType.LIVENESS;
        } else if (circleInfo.getType() == RankType.AMOUNT.getValue()) {
            title = getString(R.string.group_detail_amount_rank);
            eventName = "click_sdyuan_chart";
            type = RankType.AMOUNT;
        } else if (circleInfo.getType() == RankType.RANKLIST_ESTIMATED_SCORE.getValue()) {
            title = getString(R.string.group_detail_estimated_score_rank);
            eventName = "click_score_chart";
            type = RankType.RANKLIST_ESTIMATED_SCORE;
        } else if (circleInfo.getType() == RankType.ATTEND.getValue()) {
            title = getString(R.string.group_detail_attend_rank);
            eventName = "click_time_chart";
            type = RankType.ATTEND;
        } else if (circleInfo.getType() == RankType.RANKLIST_EXERCISES_COUNT.getValue()) {
            title = getString(R.string.group_detail_exercises_count_rank);
            type = RankType.RANKLIST_EXERCISES_COUNT;
        } else {
            return;
        }
        EventTracker.track(GroupDetailActivity.this, eventName, "groupmainpage", groupId);
        // The rank request carries the chosen type, group id, title and page-info group type, plus
        // fixed values for the other constructor arguments.
        startActivity(GroupRankActivity.getStartIntent(this,
                new GroupRankRequestEntity(type, groupId, 100, "", title, 0, pageInfo.getGroupType())));

    }


    /**
     * Member layout for a team group opened from my-group chat: like the disband layout, but the
     * edit arrows are hidden and the button reads as quit.
     */
    private void showQuitGroupButton() {
        editGroupNameBtn.setVisibility(View.GONE);
        editTeamImgArror.setVisibility(View.GONE);
        editTeamDescArror.setVisibility(View.GONE);
        notIntoGroupLayout.setVisibility(View.GONE);
        hasIntoGroupLayout.setVisibility(View.GONE);
        deleteBtn.setVisibility(View.VISIBLE);
        deleteBtn.setBackground(getResources().getDrawable(R.drawable.btn_team_group_share_bg));
        deleteBtn.setText("删除并退出群聊");

        deleteBtn.setTextColor(getResources().getColor(R.color.color_value_ce0000));
        msgNotDisRl.setVisibility(View.VISIBLE);
        groupStickyRl.setVisibility(View.VISIBLE);
    }

    /**
     * 显示未加入群布局
     */
    private void showNotIntoGroupLayout() {
        // Visitor layout: the join block shows, the data block is hidden and the delete button is
        // invisible.
        notIntoGroupLayout.setVisibility(View.VISIBLE);
        hasIntoGroupLayout.setVisibility(View.GONE);
        myGroupDataLl.setVisibility(View.GONE);
        deleteBtn.setVisibility(View.INVISIBLE);

        /**
         * 群主才显示编辑入口
         */
        if (isGroupManager) {
            editGroupNameBtn.setVisibility(View.VISIBLE);
            editTeamImgArror.setVisibility(View.VISIBLE);
            editTeamDescArror.setVisibility(View.VISIBLE);

        } else {

            editGroupNameBtn.setVisibility(View.GONE);
            editTeamImgArror.setVisibility(View.GONE);
            editTeamDescArror.setVisibility(View.GONE);
        }
    }

    /**
     * 根据角色刷新小组群布局
     */
    private void refreshLayoutByRole() {

        // Picks one team layout in order: owner from chat or home gets disband, anyone else from
        // chat gets quit, then a dismissed group gets the overlay, then selfMember decides joined
        // or visitor. Example: a non-owner opened from home, in a live group, with selfMember set,
        // gets the joined layout.
        if (!isTeamGroup) {
            return;
        }

        if ((fromMyGroupChat || returnToHome) && isGroupManager) {
            showDisbandButton();
        } else if (fromMyGroupChat) {
            showQuitGroupButton();
        } else if (pageInfo.getIsGroupDismissed()) {
            showDismissed();
        } else {
            hideDismissedLayout();
            if (selfMember != null) {
                showMemberGroupLayout();
            } else {
                showNotIntoGroupLayout();
            }
        }
    }

    private void showNoAccess() {
        // Reuses the dismissed overlay with the no-access image and text; onLoadStateChanged calls
        // it.
        groupDismissedLayout.setVisibility(View.VISIBLE);
        errorPage.setNoDataImg(R.drawable.group_no_access);
        errorPage.setNoDataText(R.string.team_group_no_access);
    }

    private void showDismissed() {
        groupDismissedLayout.setVisibility(View.VISIBLE);
        errorPage.setNoDataImg(R.drawable.group_dismissed_icon);
        errorPage.setNoDataText(R.string.team_group_dismissed);
    }

    public void onClickAddGroupBtn() {
        presenter.joinGroup(groupId);
    }

    public void onClickErrorPageBack() {
        finish();
    }

    /**
     * 点击发消息, 进入群会话
     */
    public void onClickSendMsg() {
        String message = "点击发消息 - groupID = " + groupId;
        // Uses the saved session if there is one; for a team group without one it builds a group
        // session from the id so chat can still open, while other groups without a session do
        // nothing.
        SessionEntity session = ChatDbHelper.querySessionById(this, (long) groupId);
        if (session == null && isTeamGroup) {
            session = new SessionEntity();
            session.setSessionId(groupId);
            session.setSessionType(ChatType.GROUP.ordinal());
        }
        if (session != null) {
            Navigator.toChat(session);
        }
    }

    public void onClickShareGroupBtn() {
        shareGroupCard();
    }

    /**
     * 分享小组名片
     */
    private void shareGroupCard() {
        // The card payload is JSON holding only the group id, and the text uses the page-info
        // group name, so a share before page info arrives uses whatever name pageInfo holds then.
        JSONObject content = new JSONObject();
        try {

            content.put("groupId", groupId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String shareTxt = getResources().getString(R.string.team_group_share_card_content_txt, pageInfo.getGroupName());
        PostNavigator.shareCard(MessageType.TEAMGROUP.getValue(), 16, content.toString(), "邀请你加入学习小组", shareTxt);
    }

    private void openGallery() {
        // Single-pick gallery with the camera allowed; the library's global config is
        // re-initialised on every open, and the pick returns to galleryCallback with code 1001,
        // which passes it on to cropping.
        GalleryImageLoader imageLoader = new GalleryImageLoader(this);
        //配置功能
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        builder.setMutiSelectMaxSize(1);
        builder.setEnableRotate(true);
        builder.setRotateReplaceSource(true);
        builder.setEnableCamera(true);
        builder.setSelected(selectedPhotos);

        FunctionConfig functionConfig = builder.build();
        //配置imageloader
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, ExecutorProvider.getDefault())
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(null)
                .setNoAnimcation(true)
                .setCanSelectOriginPic(false)
                .build();

        GalleryFinal.init(coreConfig);
        GalleryFinal.openGalleryMuti(1001, functionConfig, galleryCallback);
    }

    /**
     * 弹框让用户选择图片来源(拍照或者从相册里面选择图片)
     */
    public void showPhotoSourceDialog() {
        BaseSelectDialog.SelectDialogListener listener = new BaseSelectDialog.SelectDialogListener() {

            @Override
            public void onItemSelected(int position) {

                // Item 0 is the camera entry, the first one given to setItems, and it goes through
                // the permission check; any other item opens the gallery.
                if (position == 0) {
                    openSystemPhotoPicker();
                } else {
                    openGallery();
                }
            }

            @Override
            public void onDismiss() {

            }
        };

        BaseSelectDialog.SelectDialogBuilder builder = new BaseSelectDialog.SelectDialogBuilder(GroupDetailActivity.this);
        builder.setCancelText(getString(R.string.register_dialog_cancel));
        builder.setItems(getString(R.string.dialog_menu_camera), getString(R.string.dialog_menu_gallery));
        builder.setListener(listener);
        builder.create().show();
    }

    public void openSystemPhotoPicker() {

        // GroupPermissionHelper handles the permission check before the camera opens.
        GroupPermissionHelper.takePhotoWithPermissionCheck(this);
    }

    /**
     * 引导用户去设置中开启相册及拍照权限
     */
    void showPhotoPermissionDialog() {
        // Confirming opens the settings screen with request code 1001; onActivityResult then calls
        // openSystemPhotoPicker again, so coming back from settings repeats the permission check.
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setTitle("请允许获取相册及拍照权限");
        builder.setMessage("由于示例应用无法获取相册及拍照的权限，不能正常运行，请开启权限后再使用示例应用。<br>设置路径：系统设置->示例应用->权限 ");
        builder.setMessageGravity(Gravity.START);
        builder.setPositiveText("确定");
        builder.setPositiveListener(v -> startActivityForResult(ImageCaptureUtils.Companion.createSettingsIntent(this), 1001));
        builder.setNegativeText("取消");
        BaseDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 说明为何需要相册及拍照权限, 由用户决定是否继续申请
     */
    void showCameraPermissionRationale(permissions.dispatcher.PermissionRequest request) {
        // Confirm and cancel pass the user's choice back to the pending permission request.
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setTitle("请允许获取相册及拍照权限");
        builder.setMessage("我们需要获取相册及拍照的权限，为您拍摄照片及显示图片；否则您将无法正常使用示例应用");
        builder.setMessageGravity(Gravity.START);
        builder.setPositiveText("确定");
        builder.setPositiveListener(v -> request.proceed());
        builder.setNegativeText("取消");
        builder.setNegativeListener(v -> request.cancel());
        BaseDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 查看群公告
     */
    public void openAnnouncement() {
        EventTracker.track(this, "view_announcement", "groupchatdetailpage", groupId);

        // Team groups pass an entity built from page info (dismissed maps to status 2); other
        // groups need the database group and do nothing without it.
        if (isTeamGroup) {
            GroupEntity groupEntity = new GroupEntity();
            groupEntity.setGroupId((long) groupId);
            groupEntity.setCreatorId(pageInfo.getCreaterImId());
            groupEntity.setGroupName(pageInfo.getGroupName());
            groupEntity.setGroupStatus(pageInfo.getIsGroupDismissed() ? 2 : 1);

            startActivity(GroupNoticeActivity.createIntent(GroupDetailActivity.this, groupEntity.getGroupId(), isGroupManager, groupEntity, bulletin));
        } else {
            if (group != null) {
                startActivity(GroupNoticeActivity.createIntent(GroupDetailActivity.this, group.getGroupId(), isGroupManager, group, bulletin));
            }
        }

    }

    public void openGroupFiles() {
        // Non-positive ids do nothing; homework below tracks the tap before its id check, files
        // only after.
        if (groupId > 0) {
            EventTracker.track(this, "viewgroupfile", "groupdetailpage", groupId);
            Intent intent = GroupFileActivity.createIntent(GroupDetailActivity.this, groupId);

            startActivity(intent);
        }
    }

    public void openGroupHomework() {
        EventTracker.track(this, "viewgrouppaper", "groupdetailpage", groupId);

        if (groupId > 0) {
            Navigator.toGroupHomework(groupId);
        }
    }

    void takePhoto() {
        openCamera();
    }

    /**
     * 是否班级类的群(新群/新班级群/旧班级群/课程群)
     */
    public boolean isClassGroupType(int groupType) {
        // True for the four class-like types; onGroupInfoLoaded uses it to show the data block and
        // the class titles.
        return groupType == GroupType.NEWLY_GROUP.getType()
                || groupType == GroupType.NEWLY_CLASS_GROUP.getType()
                || groupType == GroupType.OLD_CLASS_GROUP.getType()
                || groupType == GroupType.COURSE_GROUP.getType();
    }

    public void inviteByShareCard(int groupId) {
        shareGroupCard();
    }

    public void openMemberList(int groupId) {
        EventTracker.track(this, "view_moregroupmember", "groupchatdetailpage", groupId);
        // Passes the page-info group type and the manager flag to the member list screen.
        ChatAtActivity.start(this, -1, groupId, false, 2, pageInfo.getGroupType(), isGroupManager);
    }

    public void gotoSignin() {
        if (groupId > 0) {
            EventTracker.track(this, "click_sign_button", "groupmainpage", groupId);
            startActivity(GroupSigninActivity.Companion.createIntent(this, groupId));
        }
    }

    public void openUserProfile(int userId) {
        // Tracks with the viewed user's id instead of the group id, then routes to the user page
        // with it as otherUserId.
        EventTracker.track(this, "clickavatar", "groupchatdetailpage", userId);
        ARouter.getInstance().build("/bbs/user")
                .withInt("otherUserId",
                        userId).navigation();
    }

    private void showNicknameEditDialog(final GroupEntity group) {
        EventTracker.track(this, "view_mygroupnickname", "groupchatdetailpage", groupId);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("我在本群的昵称");
        View layout = getLayoutInflater().inflate(R.layout.dialog_edit_group_nick_name, null);
        builder.setView(layout);

        // Prefills the current nickname and puts the cursor at its end, capped at 15: a
        // 20-character name puts it at 15.
        final EditText nickEdit = (EditText) layout.findViewById(R.id.m_nick_edit);
        String nickName = "";
        if (selfMember != null && !TextUtils.isEmpty(selfMember.getNickName())) {
            nickName = selfMember.getNickName();
            nickEdit.setText(nickName);
            nickEdit.setSelection(nickName.length() <= 15 ? nickName.length() : 15);
        }
        final String finalNickName = nickName;

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        EventTracker.track(GroupDetailActivity.this, "cancel_mygroupnickname", "groupchatdetailpage", groupId);
                    }
                });
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventTracker.track(GroupDetailActivity.this, "confirm_ mygroupnickname", "groupchatdetailpage", groupId);
                        String newNickName = nickEdit.getText().toString().trim();
                        // Empty or whitespace-only input shows a toast and closes the dialog.
                        if (TextUtils.isEmpty(newNickName)) {
                            ToastUtils.show(GroupDetailActivity.this, "新昵称不能为空哦~");
                            dialog.dismiss();
                        } else {
                            GroupMemberEntity member = selfMember;
                            if (member == null) {
                                dialog.dismiss();
                                return;
                            }

                            // The change check and the request below both use the trimmed text.
                            if (!TextUtils.equals(finalNickName, newNickName)) {

                                // 开启ProgressDialog
                                showLoading();
                                // Loading stays up until onNickNameUpdated gets a non-zero code;
                                // an unchanged name sends nothing and the dialog just closes.
                                presenter.updateMemberNickName(selfMember, newNickName);
                            }
                            dialog.dismiss();
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onNickNameUpdated(GroupMemberEntity member, int code) {
        GroupMemberEntity finalMember = member;
        int finalCode = code;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Code 0 is the local redraw that onMembersLoaded uses and only sets the nickname
                // text; any other code comes from an update reply and hides loading first: -100
                // counts as success, 5 as a sensitive-word refusal, and anything else as failure.
                if (finalCode != 0) {

                    // 关闭ProgressDialog
                    hideLoading();
                    if (finalCode == -100) {
                        ToastUtils.show(GroupDetailActivity.this, "更新昵称成功!");
                        if (finalMember != null && !TextUtils.isEmpty(finalMember.getNickName())) {
                            nickNameTv.setText(finalMember.getNickName());
                        }
                    } else if (finalCode == 5) {
                        ToastUtils.show(GroupDetailActivity.this, "您的昵称中包含敏感词，请修改后重新起名哟~");
                    } else {
                        ToastUtils.show(GroupDetailActivity.this, "更新昵称失败!");
                    }
                } else {
                    if (finalMember != null && !TextUtils.isEmpty(finalMember.getNickName())) {
                        nickNameTv.setText(finalMember.getNickName());
                    }
                }
            }
        });
    }

    @Override
    public void onDismissFailed(final Dialog dialog) {
        // The confirm dialog given to the presenter comes back here and is closed on the main
        // thread with a failure toast.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dialog.dismiss();
                ToastUtils.show(GroupDetailActivity.this, "解散操作失败，请去运营后台看下吧");
            }
        });
    }

    @Override
    public void onDisbandSuccess(final Dialog dialog) {
        // After a disband only the delete button is hidden; the rest of the layout stays until the
        // page reloads.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dialog.dismiss();
                ToastUtils.show(GroupDetailActivity.this, "群已解散成功");
                deleteBtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void setGroupSettingView(final String groupDesp) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Description text goes through setClassIntro, so an empty one shows the default
                // tip.
                setClassIntro(groupDesp);
            }
        });
    }

    @Override
    public void updateTeamImage(final String avatar) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                teamGroupImg.setImageURI(avatar);
            }
        });
    }

    @Override
    public void onJoinGroupSuccess(final int imGroupId) {
        String message = "加入小组群成功 - groupID = " + imGroupId;

        // Waits 500 ms, then reads the session from the database and opens chat only if a session
        // exists by then.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                SessionEntity session = ChatDbHelper.querySessionById(GroupDetailActivity.this, (long) imGroupId);
                if (session != null) {
                    Navigator.toChat(session);
                }
            }
        }, 500);
    }

    @Override
    public void onQuitGroupResult(final boolean isSuccess) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Success routes home with WhetherPush true and closes this page; failure only
                // shows a toast.
                if (isSuccess) {
                    ToastUtils.show(GroupDetailActivity.this, "退群成功");
                    ARouter.getInstance().build("/app/homeactivity")
                            .withBoolean("WhetherPush", true)
                            .navigation();

                    finish();
                } else {
                    ToastUtils.show(GroupDetailActivity.this, "退群失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 1 camera, 1001 back from settings, 1002 name edit, 1003 description edit.
        // A successful capture whose file exists opens the library editor on it with code 1001, so
        // it follows the same crop and upload path as a gallery pick.
        if (requestCode == 1) { // 操作返回(拍照)

            if (resultCode == RESULT_OK) {
                if (cameraPhotoFile != null) {
                    String path = cameraPhotoFile.getPath();
                    if (new File(path).exists()) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        // The PhotoInfo gets a random id drawn with bounds 10000 and 99999.
                        photoInfo.setPhotoId(Utils.getRandom(10000, 99999));
                        photoInfo.setPhotoPath(path);

                        GalleryImageLoader imageLoader = new GalleryImageLoader(GroupDetailActivity.this);

                        FunctionConfig.Builder builder = new FunctionConfig.Builder();
                        builder.setMutiSelectMaxSize(1);
                        builder.setEnableRotate(true);
                        builder.setRotateReplaceSource(true);
                        builder.setEnableCamera(true);
                        builder.setSelected(selectedPhotos);
                        builder.setEnableOrigin(false);
                        FunctionConfig functionConfig = builder.build();

                        CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, ExecutorProvider.getDefault())
                                .setFunctionConfig(functionConfig)
                                .setPauseOnScrollListener(null)
                                .setNoAnimcation(true)
                                .setCanSelectOriginPic(false)
                                .build();
                        GalleryFinal.init(coreConfig);
                        GalleryFinal.openEdit(1001, path, galleryCallback);
                    }
                }

            }
        } else if (requestCode == 1001) {
            openSystemPhotoPicker();
        } else if (requestCode == 1002) {
            // Edit screens return the new text under groupInfo, and a missing extra leaves the
            // view as it is; the intro here is set directly, without setClassIntro's default text
            // or span formatting.
            if (data != null && data.getStringExtra("groupInfo") != null) {
                mCollapsingToolbar.setTitle(data.getStringExtra("groupInfo"));
            }
        } else if (requestCode == 1003) {
            if (data != null && data.getStringExtra("groupInfo") != null) {
                mGroupClassIntroWtv.setText(data.getStringExtra("groupInfo"));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // returnToHome is static and set by start or launchFromHome, so it holds whichever
        // launcher ran last; when set, back goes home and no result is returned.
        if (returnToHome) {
            ARouter.getInstance().build("/app/homeactivity").navigation();
            finish();
        } else {

            finishWithResult();
        }
    }

    public void onCirclePercentClicked(View view) {
        // The three circle views map to classAffect indexes 0, 1 and 2.
        if (view.getId() == R.id.m_circle_percent_rl1) {
            openRank(0);
        } else if (view.getId() == R.id.m_circle_percent_rl2) {
            openRank(1);
        } else if (view.getId() == R.id.m_circle_percent_rl3) {
            openRank(2);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_detail_layout);
        ButterKnife.bind(this);
        // A fresh pageInfo is bound to the layout; onGroupInfoLoaded copies fields into this same
        // object instead of replacing it, so the binding keeps showing it.
        pageInfo = new GroupPageInfoEntity();
        binding.setPageInfo(pageInfo);
        notIntoGroupLayout = findViewById(R.id.not_into_group_layout);
        myGroupDataLl = findViewById(R.id.my_group_data_ll);
        hasIntoGroupLayout = findViewById(R.id.has_into_group_layout);
        editGroupNameBtn = (ImageView) findViewById(R.id.edit_group_name_btn);
        lookTeacherRl = (RelativeLayout) findViewById(R.id.look_teacher_rl);
        // Loading is hidden by onGroupInfoLoaded or by the no-access path in onLoadStateChanged.
        showLoading();   // 显示加载框

        // initData must run first: the listeners bound next use memberAdapter and the presenter.
        initData();
        bindListeners();
        refreshStickyUi();
    }

    protected void onInitView() {

    }

    protected void onInitData() {

    }

    protected void onInitListener() {

    }

    public void onDeleteBtnClicked() {
        EventTracker.track(this, "exit_groupchat", "groupchatdetailpage", groupId);
        String message = getString(R.string.quit_group_tips);
        String confirmTxt = "退出";
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        // One dialog serves both roles: if the current IM user created the database group it
        // becomes a dismiss prompt, team or normal, otherwise a quit prompt.
        boolean isOwner = false;
        if (group != null && SimpleImManager.getInstance().getImUserId() == group.getCreatorId()) {
            isOwner = true;
            message = getString(R.string.group_own_dismiss_group_tip);
            confirmTxt = "确定";
        }

        final boolean owner = isOwner;
        builder.setMessage(message);
        builder.setPositiveText(confirmTxt);
        builder.setPositiveDialogListener(new BaseDialog.DialogClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                if (owner) {

                    if (isTeamGroup) {
                        // The dialog is passed along so it can be closed when the dismiss result
                        // arrives.
                        presenter.dismissTeamGroup(groupId, dialog);
                    } else {
                        presenter.dismissGroup(groupId, dialog);
                    }
                    EventTracker.track(GroupDetailActivity.this, "click_dissolve", "groupdetailpage", groupId);
                } else {
                    // Quit rereads the group and the user's member row from the database and
                    // refuses when the group is dismissed (status 2) or the row is gone.
                    GroupEntity group = ChatDbHelper.queryGroupById(GroupDetailActivity.this, groupId);
                    if (group != null && group.getGroupStatus() == 2) {
                        // 2表示群聊已解散, 1表示群聊正常
                        ToastUtils.show(GroupDetailActivity.this, getString(R.string.group_dismiss_when_quit_tip));
                    } else {
                        GroupMemberEntity member = ChatDbHelper.queryGroupMember(GroupDetailActivity.this, groupId, SimpleImManager.getInstance().getImUserId());
                        if (member != null) {
                            presenter.quitGroup();
                        } else {
                            ToastUtils.show(GroupDetailActivity.this, getString(R.string.member_kick_when_quit_tip));
                        }
                    }
                }
            }
        });

        builder.setNegativeText("取消");
        BaseDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter that initData attached.
        presenter.detachView();
        super.onDestroy();
    }

    public void onEditTeamGroupDesp() {
        // Edit actions return without a message for non-managers; the description result comes
        // back as 1003 and the name as 1002 in onActivityResult.
        if (!isGroupManager) {
            return;
        }
        startActivityForResult(TeamGroupEditUserInfoActivity.createIntent(this, TeamGroupEditUserInfoActivity.EDIT_TYPE_DESC, groupId), 1003);
    }

    public void onEditTeamGroupHeaderImg() {
        if (!isGroupManager) {
            return;
        }
        showPhotoSourceDialog();
    }

    public void onEditTeamGroupName() {
        if (!isGroupManager) {
            return;
        }
        startActivityForResult(TeamGroupEditUserInfoActivity.createIntent(this, TeamGroupEditUserInfoActivity.EDIT_TYPE_NAME, groupId), 1002);
    }

    public void onFollowBtnClicked() {
        // Throttled taps are ignored. isConcern 0 means not following, so a tap sends 1 to follow
        // and otherwise 0 to unfollow; without owner info nothing is sent, but the event is still
        // tracked.
        if (clickThrottle.isFastClick()) {
            return;
        }
        if (pageInfo == null) {
            ToastUtils.show(this, "数据获取失败");
            return;
        }
        if (pageInfo.getIsConcern() == 0) {
            if (ownerUserInfo != null) {
                presenter.setFollowState(pageInfo, ownerUserInfo.getUserId(), 1);
            }
            EventTracker.track(this, "view_concern", "groupdetailpage", groupId);
        } else {
            if (ownerUserInfo != null) {
                presenter.setFollowState(pageInfo, ownerUserInfo.getUserId(), 0);
            }
            EventTracker.track(this, "view_unconcern", "groupdetailpage", groupId);
        }
    }

    public void onGroupBulletinRlClicked() {
        openAnnouncement();
    }

    public void onGroupDataClick() {
        if (groupId > 0) {
            EventTracker.track(this, "click_groupdata", "groupmainpage", groupId);
            Intent intent = GroupDataActivity.createIntent(GroupDetailActivity.this, groupId, pageInfo.getGroupType());

            startActivity(intent);
        }
    }

    public void onGroupFilesClick() {

        openGroupFiles();
    }

    public void onGroupHomeworkClick() {

        openGroupHomework();
    }

    /**
     * 查看学习报告
     */
    public void onGroupLearn_reportRlClicked() {
        // The study-report URL is UrlConfig's base URL plus a fixed path with groupId in the
        // fragment query, opened in the app's web screen.
        String url = UrlConfig.getLuntanUrl() + "/community-pc-war/m/index.html#/learnGroupRank?groupId=" + groupId;
        String message = "=============== h5 ============= " + url;

        ARouter.getInstance().build("/app/SunlandWebActivity")
                .withString("url", url)
                .navigation();
    }

    /**
     * 更多群成员Tv
     */
    public void onGroupMoreTvClicked() {
        openMemberList(groupId);
        EventTracker.track(this, "view_moremember", "groupdetailpage", groupId);
    }

    public void onGroupNickRlClicked() {
        // Team groups check status from page info; other groups need the database group and the
        // member status.
        if (isTeamGroup) {
            editNicknameForManager();
        } else {
            checkAndEditNickname();
        }
    }

    public void onGroupOwnInfoClicked() {
        if (ownerUserInfo == null) {
            return;
        }

        openUserProfile(ownerUserInfo.getUserId());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands permission results to the helper so a pending camera request can continue.
        GroupPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bulletin is reread on each resume so the notice screen gets the latest saved copy;
        // managers of team groups also reload the member list.
        bulletin = ChatDbHelper.queryGroupBulletin(this, (long) groupId);

        if (isTeamGroup && isGroupManager) {
            presenter.loadGroupMembers();
        }
    }

    @Override
    public void onLoadStateChanged() {
        // Without admin or manage permission the page shows the no-access overlay and stops;
        // otherwise it clears the overlay and asks for page info.
        if (!UserUtils.hasAdminPermission(this)
                && !UserUtils.hasManagePermission(this)) {
            // 无权限查看
            showNoAccess();
            hideLoading();
            return;
        }
        hideDismissedLayout();
        presenter.loadGroupPageInfo();
    }

    public static void start(Context context, int groupId, int requestCode, GroupBulletinEntity bulletin, Boolean fromMyGroupChat) {
        // Clears the static returnToHome before launching for a result; context must be an
        // Activity for the cast to succeed.
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_BULLETIN, bulletin);
        intent.putExtra(EXTRA_FROM_MY_GROUP_CHAT, fromMyGroupChat);
        returnToHome = false;
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 从本地数据中找出群主及当前用户的群成员信息
     */
    private void resolveMembersFromDb(List<GroupMemberEntity> members, SparseArray<UserInfoEntity> userInfos) {

        /**
         * 遍历找出群主的群成员信息
         */
        for (GroupMemberEntity groupMemberEntity : members) {
            // The owner is found by matching each member's IM id to the database group's creator
            // id, and the first match wins.
            if (groupMemberEntity.getUserImId() == group.getCreatorId()) {

                ownerMember = groupMemberEntity;
                String message = "getGroupMemberInfoFromDB ==== 找到群主信息(接口) ======= " + ownerMember.toString();
                break;
            }
        }
        if (ownerMember == null) {

            // Falls back to the database when no loaded member matched.
            ownerMember = ChatDbHelper.queryGroupMember(this, groupId, group.getCreatorId());
            if (ownerMember != null) {
                String message = "getGroupMemberInfoFromDB ==== 找到群主信息(DB) ======= " + ownerMember.toString();
            }
        }
        // On this path the current user's record comes only from the database, so a user missing
        // there counts as not in the group.
        selfMember = ChatDbHelper.queryGroupMember(this, groupId, SimpleImManager.getInstance().getImUserId());
        if (selfMember != null) {
            String message = "getGroupMemberInfoFromDB ==== 找到我的信息(DB) ======= " + selfMember.toString();
        }
        // userInfos is keyed by IM id, so the creator id picks the owner's profile.
        ownerUserInfo = userInfos.get(group.getCreatorId());

        refreshLayoutByRole();
    }

    public static void launchFromHome(Context context, int groupId, int requestCode, GroupBulletinEntity bulletin, Boolean fromMyGroupChat) {
        // Same as start but sets returnToHome, so back goes home and a team-group owner gets the
        // disband layout even when not coming from my-group chat.
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_BULLETIN, bulletin);
        intent.putExtra(EXTRA_FROM_MY_GROUP_CHAT, fromMyGroupChat);
        returnToHome = true;
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onGroupInfoLoaded(final GroupPageInfoEntity pageInfo) {
        // 关闭ProgressDialog
        hideLoading();

        if (pageInfo == null) {
            return;
        }

        // Copies each field into the bound pageInfo instead of replacing it; the later steps read
        // this object, not the parameter.
        this.pageInfo.setGroupType(pageInfo.getGroupType());
        this.pageInfo.setImageUrl(pageInfo.getImageUrl());
        this.pageInfo.setClassAffect(pageInfo.getClassAffect());
        this.pageInfo.setIsConcern(pageInfo.getIsConcern());
        this.pageInfo.setMember(pageInfo.getMember());
        this.pageInfo.setIsShowStudyReport(pageInfo.getIsShowStudyReport());

        this.pageInfo.setGroupName(pageInfo.getGroupName());
        this.pageInfo.setGroupDesp(pageInfo.getGroupDesp());
        this.pageInfo.setGroupPortrait(pageInfo.getGroupPortrait());
        this.pageInfo.setSubjectName(pageInfo.getSubjectName());

        this.pageInfo.setMemberList(pageInfo.getMemberList());
        this.pageInfo.setIsGroupDismissed(pageInfo.getIsGroupDismissed());

        this.pageInfo.setCreaterImId(pageInfo.getCreaterImId());
        this.pageInfo.setCreaterNickName(pageInfo.getCreaterNickName());
        this.pageInfo.setCreaterPortrait(pageInfo.getCreaterPortrait());

        // This replaces the team flag set from the database group, so the network group type wins
        // once page info arrives.
        isTeamGroup = (this.pageInfo.getGroupType() == GroupType.TEAM_GROUP.getType());


        /**
         * 小组群不显示只看老师的设置
         */
        if (isTeamGroup) {
            lookTeacherRl.setVisibility(View.GONE);
            // Team-group manager is the page-info creator; this replaces the value onGroupLoaded
            // took from the database.
            isGroupManager = (this.pageInfo.getCreaterImId() == SimpleImManager.getInstance().getImUserId());
            String message = "isGroupManager(net) = " + isGroupManager;
        } else {

            /**
             * 非小组群, 支持设置老师显示
             */
            lookTeacherRl.setVisibility(View.VISIBLE);
        }

        int groupType = pageInfo.getGroupType();
        Log.e("detail-gt", "cur group type is : " + groupType);
        // Class-like types show the data block and class titles; the chain below sets activity,
        // club or plain titles for the rest. Example: OPERATION_GROUP is not class-like, so the
        // data block hides and the titles become 活动简介 and 活动成员.
        if (isClassGroupType(groupType)) {
            mGroupDataLl.setVisibility(View.VISIBLE);
            mGroupClassTv.setText("班级简介");
            setMemberTitle("班级成员");
        } else {
            mGroupDataLl.setVisibility(View.GONE);
        }

        if (groupType == GroupType.OPERATION_GROUP.getType()) {
            mGroupClassTv.setText("活动简介");
            setMemberTitle("活动成员");
        } else if (groupType == GroupType.CLUB_GROUP.getType()) {
            mGroupClassTv.setText("社团简介");
            setMemberTitle("社团成员");
        } else if (groupType == GroupType.OTHER_GROUP.getType()) {
            mGroupClassTv.setText("群简介");
            setMemberTitle("群成员");
        } else if (!isClassGroupType(groupType)) {
            mGroupClassTv.setText("群简介");
            setMemberTitle("群成员");
        }
        // For team groups this overwrites the titles set above with the team ones.
        refreshTeamGroupUi();
        refreshLayoutByRole();

        // The study-report row shows only when the flag is 1.
        if (this.pageInfo.getIsShowStudyReport() == 1) {
            groupLearnReportRl.setVisibility(View.VISIBLE);
        } else {
            groupLearnReportRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMembersLoaded(List<GroupMemberEntity> members, SparseArray<UserInfoEntity> userInfos, int totalMember, GroupMemberEntity owner) {

        // The count is stored first and the current title redrawn with it.
        memberCount = totalMember;
        setMemberTitle(memberListTitle);

        /**
         * 小组群成员少于4个时追加一个空位作为邀请入口
         */
        if (isTeamGroup && members.size() < 4) {
            // The blank entry becomes the last grid cell, which the item click handler treats as
            // the invite action; a team list of 3 members becomes 4 cells.
            members.add(new GroupMemberEntity());
        }

        // Non-team groups with no members return here without touching the grid.
        if (common.lib.android.base.utils.CollectionUtils.isEmpty(members)) {
            if (isTeamGroup) {
                resolveMembersFromNetwork(members, userInfos, owner);
            }
            return;
        }

        /**
         * 将群成员放到GridView上显示
         */
        memberAdapter.setTeamGroup(isTeamGroup);
        memberAdapter.setMembers(members, userInfos);

        // Team groups take roles from the loaded list and the owner argument; other groups need
        // the database group and use the database.
        if (isTeamGroup) {

            resolveMembersFromNetwork(members, userInfos, owner);
        } else {
            if (group == null) {
                return;
            }
            resolveMembersFromDb(members, userInfos);
        }

        // The owner's group nickname comes before the profile nickname.
        if (ownerMember != null && !TextUtils.isEmpty(ownerMember.getNickName())) {
            ownerName = ownerMember.getNickName();
        }

        if (TextUtils.isEmpty(ownerName) && ownerUserInfo != null) {
            ownerName = ownerUserInfo.getNickName();
        }

        if (ownerUserInfo != null) {
            // The avatar URL is built from the owner's user id, not taken from the member record.
            mGroupOwnSdv.setImageURI(Uri.parse(UserUtils.getAvatarUrl(ownerUserInfo.getUserId())));
        }

        mGroupOwnNameTv.setText(ownerName);
        // 显示我在本群的昵称
        onNickNameUpdated(selfMember, 0);
    }

    /**
     * Finds the current user in the loaded list by IM id; if not there but the owner argument is
     * the current user, the owner record stands in. Owner info is looked up with the page-info
     * creator IM id, and since this path is team-only, refreshLayoutByRole then picks the layout.
     */
    private void resolveMembersFromNetwork(List<GroupMemberEntity> members, SparseArray<UserInfoEntity> userInfos, GroupMemberEntity owner) {
        /**
         * 遍历找出当前用户的群成员信息
         */
        for (GroupMemberEntity groupMemberEntity : members) {
            if (groupMemberEntity.getUserImId() == SimpleImManager.getInstance().getImUserId()) {

                selfMember = groupMemberEntity;
                String message = "getGroupMemberInfoFromNetWork ==== 找到我的信息(接口) ======= " + selfMember.toString();
                break;
            }
        }

        if (owner != null) {

            ownerMember = owner;
            String message = "getGroupMemberInfoFromNetWork ==== 找到群主信息(接口) ======= " + ownerMember.toString();
            if (selfMember == null
                    && owner.getUserImId() == SimpleImManager.getInstance().getImUserId()) {

                selfMember = owner;
                String message1 = "getGroupMemberInfoFromNetWork ==== 我就是群主(接口) ======= " + selfMember.toString();
            }
        }

        ownerUserInfo = userInfos.get(pageInfo.getCreaterImId());
        refreshLayoutByRole();
    }

    /**
     * Intent keys shared by start, launchFromHome and initData; EXTRA_JUST_SHOW_TEACHER_CHANGED is
     * the result key that finishWithResult sets.
     */
    static final String EXTRA_GROUP_ID = "EXTRA_GROUP_ID";
    static final String EXTRA_BULLETIN = "EXTRA_BULLETIN";
    static final String EXTRA_JUST_SHOW_TEACHER_CHANGED = "JustShowTeacherChanged";
    static final String EXTRA_FROM_MY_GROUP_CHAT = "EXTRA_FROM_MY_GROUP_CHAT";

    @Override
    public void onSessionLoaded(SessionEntity session) {
        // The switch is checked only for ON_TOP, and session must not be null here.
        groupOnTopSb.setChecked(session.getTopState() == TopState.ON_TOP);
    }

    @Override
    public void onGroupLoaded(GroupEntity group) {
        // A null group leaves all state as it is.
        if (group == null) {
            return;
        }
        this.group = group;
        // 加载群组信息
        isTeamGroup = (this.group.getGroupType() == GroupType.TEAM_GROUP.getType());
        // Non-team groups opened from my-group chat check the group state first; every other case
        // asks for page info directly.
        if (!isTeamGroup && fromMyGroupChat) {
            presenter.checkGroupState();
        } else {
            presenter.loadGroupPageInfo();
        }

        // Manager flag from the database creator id; for team groups onGroupInfoLoaded later
        // replaces it.
        isGroupManager = (this.group.getCreatorId() == SimpleImManager.getInstance().getImUserId());
        String message = "isGroupManager(db) = " + isGroupManager;

        if (this.group.getDisturbState() == 2) {// 设置了免打扰
            disturbSb.setChecked(true);
        } else {
            disturbSb.setChecked(false);
        }

        // The loaded notify type is kept so finishWithResult can tell whether the teacher-only
        // switch changed.
        initialTeacherStatus = this.group.getNotifyType();
        if (this.group.getNotifyType() == 1) {
            teacherSb.setChecked(true);
        } else {
            teacherSb.setChecked(false);
        }

        // New-class groups hide the delete button and show the data row; every other type does the
        // reverse.
        if (this.group.getGroupType() == GroupType.NEWLY_CLASS_GROUP.getType()) {
            deleteBtn.setVisibility(View.INVISIBLE);
            groupDataRl.setVisibility(View.VISIBLE);


        } else {
            groupDataRl.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.VISIBLE);
        }

        mCollapsingToolbar.setTitle(this.group.getGroupName());
        setClassIntro(this.group.getGroupDesc());

        // 群作业：课程群才显示
        if (this.group.getGroupType() == GroupType.COURSE_GROUP.getType()) {
            groupHomeworkBottomDivision.setVisibility(View.VISIBLE);
            groupHomeworkRl.setVisibility(View.VISIBLE);
        }

        if (isTeamGroup) {
            refreshTeamGroupUi();
            refreshLayoutByRole();
        } else {
            // Owners of normal groups get a white-text disband button unless the group is already
            // dismissed, and the follow-owner button is hidden for them.
            if (isGroupManager) {

                if (this.group.getGroupStatus() == 2) {
                    // 2表示群聊已解散, 1表示群聊正常
                    deleteBtn.setVisibility(View.INVISIBLE);
                } else {
                    deleteBtn.setText("解散群聊");
                    deleteBtn.setVisibility(View.VISIBLE);
                    deleteBtn.setBackground(getResources().getDrawable(R.drawable.quit_group_btn_bg));
                    deleteBtn.setTextColor(getResources().getColor(R.color.white));
                }
                mFollowGroupOwnTv.setVisibility(View.GONE);
            }
        }
    }

    public void onClickErrorPage() {

    }

    /**
     * Receives results from the library screens: code 1001 (gallery pick or post-camera edit)
     * reopens the first photo in a forced square crop with code 1002, and code 1002 (crop done)
     * starts a background upload of the cropped file. Empty results and a null activity are
     * ignored, and failures show the library's message.
     */
    class GalleryResultHandler implements GalleryFinal.OnHanlderResultCallback {

        private GroupDetailActivity activity;

        GalleryResultHandler(GroupDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

            if (activity == null) {
                return;
            }
            ToastUtils.show(activity, errorMsg);
        }

        @Override
        public void onHanlderSuccess(int photoType, final List<PhotoInfo> resultList, boolean isReplace) {

            if (null == resultList || resultList.size() == 0) {
                return;
            }

            if (activity == null) {
                return;
            }

            // 裁剪后的图片路径
            final String imgPath = resultList.get(0).getPhotoPath();
            Log.e("iii", "照片地址 = " + imgPath);

            if (photoType == 1001) {
                GalleryImageLoader imageLoader = new GalleryImageLoader(activity);

                FunctionConfig.Builder builder = new FunctionConfig.Builder();
                builder.setMutiSelectMaxSize(1);
                builder.setEnableRotate(true);
                builder.setRotateReplaceSource(true);
                builder.setEnableCamera(true);
                builder.setSelected(activity.selectedPhotos);
                builder.setHidenCropPreview(true);
                builder.setForceCrop(true);
                builder.setForceCropEdit(false);
                builder.setCropSquare(true);
                FunctionConfig functionConfig = builder.build();

                CoreConfig coreConfig = new CoreConfig.Builder(activity, imageLoader, ExecutorProvider.getDefault())
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(null)
                        .setNoAnimcation(true)
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openCrop(1002, functionConfig, imgPath, activity.galleryCallback);
            } else if (photoType == 1002) {
                String message = "上传照片到服务器(不压缩) : " + imgPath;
                // The upload runs on the background executor, and its listener sends the resulting
                // URL to the presenter as the new portrait.
                BackgroundTaskExecutor.getInstance().execute(new ImageUploadTask(1, imgPath, GroupDetailActivity.this.uploadCallback));
            }
        }
    }
}
