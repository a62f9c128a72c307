/*
 * Assigns the activity's eleven view fields in its constructor, and sets all eleven back to null
 * in unbind, which may run only once. ButterKnife.bind(this) on an Activity creates this binding
 * with the window's decor view as source, so toolbar and content IDs are looked up together.
 */
package com.bradaria.bbs.qa;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.bbs.R;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; that null is how a repeated unbind is detected.
     */
    private QuestionDetailActivity target;

    @UiThread
    public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.toolbar_question_detail_iv_back, "field 'ivBack'", ImageView.class);
        target.tvTile = Utils.findRequiredViewAsType(source, R.id.toolbar_question_detail_tv_title, "field 'tvTile'", TextView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.toolbar_question_detail_delete, "field 'ivDelete'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.toolbar_question_detail_share, "field 'ivShare'", ImageView.class);
        target.postListView = Utils.findRequiredViewAsType(source, R.id.activity_question_detail_listview, "field 'postListView'", PostRecyclerView.class);
        target.rlAnswer = Utils.findRequiredViewAsType(source, R.id.activity_question_detail_rl_answer, "field 'rlAnswer'", RelativeLayout.class);
        target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.activity_question_detail_tv_answer, "field 'tvAnswer'", TextView.class);
        target.llNull = Utils.findRequiredViewAsType(source, R.id.activity_question_detail_null, "field 'llNull'", LinearLayout.class);
        // view_no_network carries no activity prefix, unlike the other IDs, so it must still be
        // unique within this window.
        target.viewNoNetwork = Utils.findRequiredViewAsType(source, R.id.view_no_network, "field 'viewNoNetwork'", SunlandNoNetworkLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.activity_question_detail_main, "field 'rlMain'", RelativeLayout.class);
        target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.activity_question_detail_iv_answer, "field 'ivAnswer'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local and cleared first, so a second unbind throws instead of
        // clearing twice.
        QuestionDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the activity's click handling and show methods must not run again.
        target.ivBack = null;
        target.tvTile = null;
        target.ivDelete = null;
        target.ivShare = null;
        target.postListView = null;
        target.rlAnswer = null;
        target.tvAnswer = null;
        target.llNull = null;
        target.viewNoNetwork = null;
        target.rlMain = null;
        target.ivAnswer = null;
    }
}
