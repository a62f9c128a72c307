/*
 * Copies view references from an inflated layout into the fields of a SectionPostDetailActivity,
 * and later clears them. The constructor looks up each view under source by its id and assigns it
 * to the matching field of target. unbind nulls the same fields and drops the target, so a binding
 * can be unbound only once. Call unbind when the activity's views are torn down, so that the
 * activity keeps no view references after that point.
 */
package com.bradaria.bbs.post;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.EditLayout;
import com.bradaria.bbs.R;
import com.bradaria.bbs.KeyBoardEdittext;
import com.bradaria.core.PostListView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;

/**
 * Implements Butter Knife's Unbinder, so the caller can hold this object and release the filled
 * fields through unbind.
 */
public class SectionPostDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is non-null from construction until unbind and null
   * afterwards, which is how a repeated unbind is detected.
   */
  private SectionPostDetailActivity target;

  /**
   * Must run on the UI thread. Each field is assigned from source by its R.id id, and the class
   * argument gives the type that field expects.
   */
  @UiThread
  public SectionPostDetailActivity_ViewBinding(SectionPostDetailActivity target, View source) {
    // Stored so that unbind can reach the same activity later, since the source view is not kept.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not of the given class, so the layout must contain every id below. The quoted field
    // name appears only in that exception's message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.fragment_section_post_detail_listview, "field 'listView'", PostListView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.include_section_post_editlayout_iv_more, "field 'ivMore'", ImageView.class);
    target.ivAt = Utils.findRequiredViewAsType(source, R.id.include_section_post_editlayout_iv_at, "field 'ivAt'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.include_section_post_editlayout_tv_count, "field 'tvCount'", TextView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.include_section_post_editlayout_btn_send, "field 'btnSend'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.include_section_post_editlayout_rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.include_section_post_editlayout_edittext, "field 'editText'", KeyBoardEdittext.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.fragment_section_post_detail_editlayout, "field 'editLayout'", EditLayout.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.include_section_post_editlayout_iv_emoji, "field 'ivEmoji'", ImageView.class);
    target.ivEmoji2 = Utils.findRequiredViewAsType(source, R.id.include_section_post_editlayout_iv_emoji2, "field 'ivEmoji2'", ImageView.class);
    // The two ViewStubs are bound as the stub objects themselves, not as the layouts they inflate.
    target.viewStubEmoji = Utils.findRequiredViewAsType(source, R.id.include_section_post_editlayout_emoji_viewstub, "field 'viewStubEmoji'", ViewStub.class);
    target.viewStubImage = Utils.findRequiredViewAsType(source, R.id.include_section_post_editlayout_image_viewstub, "field 'viewStubImage'", ViewStub.class);
    target.btn2Top = Utils.findRequiredViewAsType(source, R.id.fragment_section_post_detail_btn_backToTop, "field 'btn2Top'", Button.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.fragment_section_post_detail_null, "field 'llNull'", LinearLayout.class);
    target.viewNoNetwork = Utils.findRequiredViewAsType(source, R.id.view_no_network, "field 'viewNoNetwork'", SunlandNoNetworkLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.fragment_section_post_detail_main, "field 'rlMain'", RelativeLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.fragment_section_post_detail_rl_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.llBottom2 = Utils.findRequiredViewAsType(source, R.id.include_section_post_editlayout_rl_bottom2, "field 'llBottom2'", LinearLayout.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.include_section_post_editlayout_iv_praise, "field 'ivPraise'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.include_section_post_editlayout_iv_share, "field 'ivShare'", ImageView.class);
    target.layoutAvatar = Utils.findRequiredViewAsType(source, R.id.layout_avatar, "field 'layoutAvatar'", RelativeLayout.class);
    target.tIvAvater = Utils.findRequiredViewAsType(source, R.id.toolbar_bbs_iv_user_avater, "field 'tIvAvater'", SimpleDraweeView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tTvUserName = Utils.findRequiredViewAsType(source, R.id.toolbar_bbs_tv_user_name, "field 'tTvUserName'", TextView.class);
    target.tTvFocus = Utils.findRequiredViewAsType(source, R.id.toolbar_bbs_tv_focus, "field 'tTvFocus'", TextView.class);
    target.layoutFocus = Utils.findRequiredViewAsType(source, R.id.layout_focus, "field 'layoutFocus'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling below still has
    // the activity to work on.
    SectionPostDetailActivity target = this.target;
    // A second call finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list must be added
    // to the other, or the activity keeps a view reference after unbind.
    target.listView = null;
    target.ivMore = null;
    target.ivAt = null;
    target.tvCount = null;
    target.btnSend = null;
    target.rlBottom = null;
    target.editText = null;
    target.editLayout = null;
    target.ivEmoji = null;
    target.ivEmoji2 = null;
    target.viewStubEmoji = null;
    target.viewStubImage = null;
    target.btn2Top = null;
    target.llNull = null;
    target.viewNoNetwork = null;
    target.rlMain = null;
    target.layoutBottom = null;
    target.llBottom2 = null;
    target.ivPraise = null;
    target.ivShare = null;
    target.layoutAvatar = null;
    target.tIvAvater = null;
    target.ivVip = null;
    target.tTvUserName = null;
    target.tTvFocus = null;
    target.layoutFocus = null;
  }
}
