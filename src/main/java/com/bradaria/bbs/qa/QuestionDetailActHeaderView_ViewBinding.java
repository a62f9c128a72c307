/*
 * Assigns the header view's twelve view fields from the inflated layout in its constructor, and
 * sets all twelve back to null in unbind. ButterKnife.bind(this, view) in the header view creates
 * this binding, passing the inflated root as source, so every ID must exist inside
 * headerview_question_detail. unbind may run only once per binding.
 */
package com.bradaria.bbs.qa;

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
import com.bradaria.bbs.section.SectionInfoPostImageLayout;

/**
 * Connects the header view's fields to views in its inflated layout, using resource IDs from
 * R.id.
 */
public class QuestionDetailActHeaderView_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; that null is how a second unbind is detected.
     */
    private QuestionDetailActHeaderView target;

    @UiThread
    public QuestionDetailActHeaderView_ViewBinding(QuestionDetailActHeaderView target, View source) {
        this.target = target;

        // The IDs come from two prefixes, item_question_detail_info_post_user and
        // headerview_question_detail, and both sets must be in the one layout passed as source.
        target.ivAvater = Utils.findRequiredViewAsType(source, R.id.item_question_detail_info_post_user_iv_avater, "field 'ivAvater'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_question_detail_info_post_user_tv_name, "field 'tvName'", TextView.class);
        target.ivCoin = Utils.findRequiredViewAsType(source, R.id.item_question_detail_info_post_user_iv_coin, "field 'ivCoin'", ImageView.class);
        target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.item_question_detail_info_post_user_tv_coin_num, "field 'tvCoinNum'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.item_question_detail_info_post_user_tv_grade, "field 'tvGrade'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.item_question_detail_info_post_user_tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.headerview_question_detail_answer_num, "field 'tvAnswerNum'", TextView.class);
        target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.headerview_question_detail_update_time, "field 'tvUpdateTime'", TextView.class);
        target.rlAnswerAndTime = Utils.findRequiredViewAsType(source, R.id.headerview_question_detail_answerandtime, "field 'rlAnswerAndTime'", RelativeLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.headerview_question_detail_tv_content, "field 'tvContent'", TextView.class);
        target.sivPics = Utils.findRequiredViewAsType(source, R.id.headerview_question_detail_pics, "field 'sivPics'", SectionInfoPostImageLayout.class);
        target.ivIdentity = Utils.findRequiredViewAsType(source, R.id.item_question_detail_info_post_user_iv_identity, "field 'ivIdentity'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The field is copied to a local and cleared before the views are released, so any later
        // unbind hits the null check and throws.
        QuestionDetailActHeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the header view's fields are null, so its setHeaderData and click handling
        // must not run again.
        target.ivAvater = null;
        target.tvName = null;
        target.ivCoin = null;
        target.tvCoinNum = null;
        target.tvGrade = null;
        target.tvCreateTime = null;
        target.tvAnswerNum = null;
        target.tvUpdateTime = null;
        target.rlAnswerAndTime = null;
        target.tvContent = null;
        target.sivPics = null;
        target.ivIdentity = null;
    }
}
