/*
 * Binds each view field of the adapter's ViewHolder to its view in a row layout by resource id,
 * and clears those fields again on unbind. The constructor runs once per holder, reached from the
 * ViewHolder constructor through ButterKnife.bind. Every listed id must therefore exist in the
 * inflated impression_detail_item layout, with a matching view type. After unbind the holder's
 * view fields are null and the binding no longer refers to the holder.
 */
package com.bradaria.bbs.user.impression;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.bbs.section.SectionInfoPostImageLayout;
import com.bradaria.core.ui.customView.weiboview.WeiboTextView;

public class ImpressionDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private ImpressionDetailAdapter.ViewHolder target;

  @UiThread
  public ImpressionDetailAdapter$ViewHolder_ViewBinding(ImpressionDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given type.
    // The quoted text names the field in that error. A failure leaves the later fields unset.
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", SectionInfoPostImageLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_section_post_detail_content_iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.item_section_post_detail_content_btn_delete, "field 'btnDelete'", ImageView.class);
    target.btnFeed = Utils.findRequiredViewAsType(source, R.id.item_section_post_detail_content_btn_back, "field 'btnFeed'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_section_post_detail_content_tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_section_post_detail_content_tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_section_post_detail_content_tv_content, "field 'tvContent'", WeiboTextView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.item_section_post_detail_content_thumb_num, "field 'tvPraiseCount'", TextView.class);
    target.imVip = Utils.findRequiredViewAsType(source, R.id.item_section_post_detail_vip, "field 'imVip'", ImageView.class);
    target.imTeacher = Utils.findRequiredViewAsType(source, R.id.item_section_post_detail_teacher, "field 'imTeacher'", ImageView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.item_section_post_detail_user_tv_grade, "field 'tvGrade'", TextView.class);
    target.slaveLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'slaveLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImpressionDetailAdapter.ViewHolder target = this.target;
    // Unbinding twice is treated as an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so the holder must not
    // be used to fill a row after this.
    target.imageLayout = null;
    target.ivAvatar = null;
    target.btnDelete = null;
    target.btnFeed = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvPraiseCount = null;
    target.imVip = null;
    target.imTeacher = null;
    target.tvGrade = null;
    target.slaveLayout = null;
  }
}
