/*
 * Wires the views of one post content row into the ContentViewHolder fields and clears them again;
 * ContentViewHolder's constructor calls ButterKnife.bind, which reaches this binder. The
 * constructor looks every view up inside the inflated row by id and casts it to the field type, so
 * the layout must hold each id with a matching view class. unbind() may run only once per binder,
 * since it drops its target before clearing the fields.
 */
package com.bradaria.bbs.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.ui.customView.weiboview.WeiboTextView;

public class SectionPostDetailAdapter$ContentViewHolder_ViewBinding implements Unbinder {
    private SectionPostDetailAdapter.ContentViewHolder target;

    @UiThread
    public SectionPostDetailAdapter$ContentViewHolder_ViewBinding(SectionPostDetailAdapter.ContentViewHolder target, View source) {
        this.target = target;
        // Each lookup throws when the id is absent from source or the view has another type; the
        // quoted field name is the text used in that error.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_section_post_detail_content_iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
        target.btnFeed = Utils.findRequiredViewAsType(source, R.id.item_section_post_detail_content_btn_back, "field 'btnFeed'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_section_post_detail_content_tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_section_post_detail_content_tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_section_post_detail_content_tv_content, "field 'tvContent'", WeiboTextView.class);
        target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.item_section_post_detail_content_thumb_num, "field 'tvPraiseCount'", TextView.class);
        target.imVip = Utils.findRequiredViewAsType(source, R.id.item_section_post_detail_vip, "field 'imVip'", ImageView.class);
        target.imTeacher = Utils.findRequiredViewAsType(source, R.id.item_section_post_detail_teacher, "field 'imTeacher'", ImageView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.item_section_post_detail_user_tv_grade, "field 'tvGrade'", TextView.class);
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.item_section_floor_post_detail_comment, "field 'rlComment'", RelativeLayout.class);
        target.vDivider = Utils.findRequiredView(source, R.id.item_section_post_detail_content_divider, "field 'vDivider'");
        target.rlPraise = Utils.findRequiredViewAsType(source, R.id.item_section_floor_post_detail_layout, "field 'rlPraise'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SectionPostDetailAdapter.ContentViewHolder target = this.target;
        // A second unbind() finds target already null and takes this exception branch.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target before the fields is what routes any later call into the check above.
        this.target = null;
        target.ivAvatar = null;
        target.btnFeed = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvContent = null;
        target.tvPraiseCount = null;
        target.imVip = null;
        target.imTeacher = null;
        target.tvGrade = null;
        target.rlComment = null;
        target.vDivider = null;
        target.rlPraise = null;
    }
}
