/*
 * Wires a GroupDetailActivity to its inflated layout in the form ButterKnife generates. The
 * constructor copies each view into an activity field by id and attaches one listener per
 * clickable id. Each listener hands its view to the static dispatch, which picks the matching
 * activity handler, and unbind reverses both steps. The binding holds the activity and the clicked
 * views between those calls, so unbind belongs after construction and only once, since a second
 * call throws. Both calls touch views and belong on the main thread.
 */
package com.bradaria.message.ui.chat.group;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bradaria.core.ui.SunlandNoDataLayout;
import com.bradaria.core.ui.customView.switchbutton.SwitchButton;
import com.bradaria.message.R;

/**
 * Binds the group detail's views and clicks. Each clickable view goes through one
 * DebouncingOnClickListener, which drops rapid repeat clicks.
 */
public class GroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it; unbind reads null as
   * the sign that the bindings are already gone.
   */
  private GroupDetailActivity target;

  /**
   * Every view that got a click listener, kept so unbind can detach them; it has one slot per
   * entry in the id array built in the constructor, 22 in all.
   */
  private View[] clickViews;

  /**
   * source is the root searched for every id. Each lookup throws at once if the layout has no view
   * with that id or the view has another type, so a layout change fails here rather than later as
   * a null field.
   */
  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception message when the lookup fails.
    target.mGroupOwnNameTv = Utils.findRequiredViewAsType(source, R.id.m_group_own_name_tv, "field 'mGroupOwnNameTv'", TextView.class);
    // Several views bound as fields, such as this one, deleteBtn, errorPage and the team group
    // rows, are also in the click id list below, so the same view is both held by the activity and
    // routed to a click handler.
    target.mFollowGroupOwnTv = Utils.findRequiredViewAsType(source, R.id.m_follow_group_own_tv, "field 'mFollowGroupOwnTv'", TextView.class);
    target.mGroupOwnSdv = Utils.findRequiredViewAsType(source, R.id.m_group_own_sdv, "field 'mGroupOwnSdv'", SimpleDraweeView.class);
    target.mGroupOwnerTv = Utils.findRequiredViewAsType(source, R.id.m_group_owner_tv, "field 'mGroupOwnerTv'", TextView.class);
    target.mGroupClassTv = Utils.findRequiredViewAsType(source, R.id.m_group_class_tv, "field 'mGroupClassTv'", TextView.class);
    target.mGroupClassIntroWtv = Utils.findRequiredViewAsType(source, R.id.m_group_class_intro_wtv, "field 'mGroupClassIntroWtv'", TextView.class);
    target.mGroupMemsTv = Utils.findRequiredViewAsType(source, R.id.m_group_mems_tv, "field 'mGroupMemsTv'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.m_grid_view, "field 'mGridView'", GridView.class);
    target.mSdyTv = Utils.findRequiredViewAsType(source, R.id.m_sdy_tv, "field 'mSdyTv'", TextView.class);
    target.mGroupDataLl = Utils.findRequiredViewAsType(source, R.id.m_group_data_ll, "field 'mGroupDataLl'", LinearLayout.class);
    target.bulletinTipTv = Utils.findRequiredViewAsType(source, R.id.bulletin_tip_tv, "field 'bulletinTipTv'", TextView.class);
    target.groupLearnReportRl = Utils.findRequiredViewAsType(source, R.id.group_learn_report_rl, "field 'groupLearnReportRl'", RelativeLayout.class);
    target.editTeamImgArror = Utils.findRequiredViewAsType(source, R.id.edit_team_img_arror, "field 'editTeamImgArror'", ImageView.class);
    target.editTeamDescArror = Utils.findRequiredViewAsType(source, R.id.edit_team_desp_arror, "field 'editTeamDescArror'", ImageView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", Button.class);
    target.disturbSb = Utils.findRequiredViewAsType(source, R.id.disturb_sb, "field 'disturbSb'", SwitchButton.class);
    target.groupOnTopSb = Utils.findRequiredViewAsType(source, R.id.group_on_top_sb, "field 'groupOnTopSb'", SwitchButton.class);
    target.teacherSb = Utils.findRequiredViewAsType(source, R.id.teacher_sb, "field 'teacherSb'", SwitchButton.class);
    target.mGroupToolbar = Utils.findRequiredViewAsType(source, R.id.group_detail_toolbar, "field 'mGroupToolbar'", Toolbar.class);
    target.groupDetailSigninImg = Utils.findRequiredViewAsType(source, R.id.group_detail_signin_img, "field 'groupDetailSigninImg'", ImageView.class);
    target.groupDetailSigninText = Utils.findRequiredViewAsType(source, R.id.group_detail_signin_text, "field 'groupDetailSigninText'", TextView.class);
    target.groupHomeworkRl = Utils.findRequiredViewAsType(source, R.id.group_homework_rl, "field 'groupHomeworkRl'", RelativeLayout.class);
    target.groupHomeworkBottomDivision = Utils.findRequiredViewAsType(source, R.id.group_homework_bottom_division, "field 'groupHomeworkBottomDivision'", View.class);
    target.groupStickyRl = Utils.findRequiredViewAsType(source, R.id.group_sticky_rl, "field 'groupStickyRl'", RelativeLayout.class);
    target.groupDataRl = Utils.findRequiredViewAsType(source, R.id.group_data_rl, "field 'groupDataRl'", RelativeLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.group_detail_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.group_detail_collapsing, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nickNameTv'", TextView.class);
    target.teamGroupHeaderImgRl = Utils.findRequiredViewAsType(source, R.id.team_group_header_img_rl, "field 'teamGroupHeaderImgRl'", RelativeLayout.class);
    target.teamGroupImg = Utils.findRequiredViewAsType(source, R.id.team_group_img, "field 'teamGroupImg'", SimpleDraweeView.class);
    target.teamGroupSubjectRl = Utils.findRequiredViewAsType(source, R.id.team_group_subject_rl, "field 'teamGroupSubjectRl'", RelativeLayout.class);
    target.teamGroupSubjectName = Utils.findRequiredViewAsType(source, R.id.team_group_subject_name, "field 'teamGroupSubjectName'", TextView.class);
    target.teamGroupDespRl = Utils.findRequiredViewAsType(source, R.id.team_group_desp_rl, "field 'teamGroupDespRl'", RelativeLayout.class);
    target.groupDismissedLayout = Utils.findRequiredViewAsType(source, R.id.group_dismissed_layout, "field 'groupDismissedLayout'", LinearLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", SunlandNoDataLayout.class);
    target.msgNotDisRl = Utils.findRequiredViewAsType(source, R.id.msg_not_dis_rl, "field 'msgNotDisRl'", RelativeLayout.class);
    target.msgNotDisV = Utils.findRequiredViewAsType(source, R.id.msg_not_dis_v, "field 'msgNotDisV'", View.class);

    // The order of this array only sets the order of clickViews; which handler runs is decided by
    // id in dispatch, not by position.
    int[] ids = {R.id.add_group_btn, R.id.error_page_back, R.id.send_msg_btn, R.id.share_group_btn, R.id.m_circle_percent_rl1, R.id.m_circle_percent_rl2, R.id.m_circle_percent_rl3, R.id.delete_btn, R.id.team_group_desp_rl, R.id.team_group_header_img_rl, R.id.edit_group_name_btn, R.id.m_follow_group_own_tv, R.id.group_bulletin_rl, R.id.group_data_rl, R.id.group_file_rl, R.id.group_homework_rl, R.id.group_learn_report_rl, R.id.m_group_mems_tv, R.id.group_nick_rl, R.id.m_group_own_sdv, R.id.group_detail_signin_ll, R.id.error_page};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // "method" only labels the exception thrown when a click target is missing from the layout.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method");
      // Each view gets its own listener, and each captures target, so the activity stays reachable
      // from these views until unbind removes the listeners.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The clicked view itself is passed on, so one dispatch method serves all 22 ids.
          dispatch(target, v);
        }
      });
    }
  }

  /**
   * Picks the handler by comparing the view's id with each click id in turn; an id not listed
   * falls through every branch and does nothing. Every id registered in the constructor has a
   * branch here.
   */
  private static void dispatch(GroupDetailActivity target, View v) {
    int id = v.getId();
    if (id == R.id.add_group_btn) {
      target.onClickAddGroupBtn();
    } else if (id == R.id.error_page_back) {
      target.onClickErrorPageBack();
    } else if (id == R.id.send_msg_btn) {
      target.onClickSendMsg();
    } else if (id == R.id.share_group_btn) {
      target.onClickShareGroupBtn();
    } else if (id == R.id.m_circle_percent_rl1) {
      target.onCirclePercentClicked(v);
    } else if (id == R.id.m_circle_percent_rl2) {
      target.onCirclePercentClicked(v);
    } else if (id == R.id.m_circle_percent_rl3) {
      target.onCirclePercentClicked(v);
    } else if (id == R.id.delete_btn) {
      target.onDeleteBtnClicked();
    } else if (id == R.id.team_group_desp_rl) {
      target.onEditTeamGroupDesp();
    } else if (id == R.id.team_group_header_img_rl) {
      target.onEditTeamGroupHeaderImg();
    } else if (id == R.id.edit_group_name_btn) {
      target.onEditTeamGroupName();
    } else if (id == R.id.m_follow_group_own_tv) {
      target.onFollowBtnClicked();
    } else if (id == R.id.group_bulletin_rl) {
      target.onGroupBulletinRlClicked();
    } else if (id == R.id.group_data_rl) {
      target.onGroupDataClick();
    } else if (id == R.id.group_file_rl) {
      target.onGroupFilesClick();
    } else if (id == R.id.group_homework_rl) {
      target.onGroupHomeworkClick();
    } else if (id == R.id.group_learn_report_rl) {
      target.onGroupLearn_reportRlClicked();
    } else if (id == R.id.m_group_mems_tv) {
      target.onGroupMoreTvClicked();
    } else if (id == R.id.group_nick_rl) {
      target.onGroupNickRlClicked();
    } else if (id == R.id.m_group_own_sdv) {
      target.onGroupOwnInfoClicked();
    } else if (id == R.id.group_detail_signin_ll) {
      // The sign-in row is routed to gotoSignin rather than to an onClick-style handler.
      target.gotoSignin();
    } else if (id == R.id.error_page) {
      // error_page and error_page_back are separate click ids with separate handlers.
      target.onClickErrorPage();
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivity target = this.target;
    // Copying to a local and failing on null makes a second unbind throw instead of nulling fields
    // of an activity it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its own reference to the activity first.
    this.target = null;

    // Each field set in the constructor is set back to null here, so the activity keeps no views
    // after unbind.
    target.mGroupOwnNameTv = null;
    target.mFollowGroupOwnTv = null;
    target.mGroupOwnSdv = null;
    target.mGroupOwnerTv = null;
    target.mGroupClassTv = null;
    target.mGroupClassIntroWtv = null;
    target.mGroupMemsTv = null;
    target.mGridView = null;
    target.mSdyTv = null;
    target.mGroupDataLl = null;
    target.bulletinTipTv = null;
    target.groupLearnReportRl = null;
    target.editTeamImgArror = null;
    target.editTeamDescArror = null;
    target.deleteBtn = null;
    target.disturbSb = null;
    target.groupOnTopSb = null;
    target.teacherSb = null;
    target.mGroupToolbar = null;
    target.groupDetailSigninImg = null;
    target.groupDetailSigninText = null;
    target.groupHomeworkRl = null;
    target.groupHomeworkBottomDivision = null;
    target.groupStickyRl = null;
    target.groupDataRl = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbar = null;
    target.nickNameTv = null;
    target.teamGroupHeaderImgRl = null;
    target.teamGroupImg = null;
    target.teamGroupSubjectRl = null;
    target.teamGroupSubjectName = null;
    target.teamGroupDespRl = null;
    target.groupDismissedLayout = null;
    target.errorPage = null;
    target.msgNotDisRl = null;
    target.msgNotDisV = null;

    // Removing the listeners breaks the link from each view to the target its listener captured.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Dropping the array releases the clicked views from this binding too.
    clickViews = null;
  }
}
