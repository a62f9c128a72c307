/*
 * Connects HomeworkDetailActivity's view fields to the views of its layout, as ButterKnife.bind in
 * the activity's onCreate expects from a class named after it with this suffix. The constructor
 * looks each view up by id and casts it to the field's type. Utils.findRequiredViewAsType throws
 * an exception naming the field when a view is missing or has another type. unbind reverses this
 * by nulling every field, and a second call throws.
 */
package com.bradaria.course.ui.vip.homework;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class HomeworkDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private HomeworkDetailActivity target;

    /**
     * Each field gets the view with the matching id, so every id here must exist in the activity's
     * layout or construction fails.
     */
    @UiThread

    public HomeworkDetailActivity_ViewBinding(HomeworkDetailActivity homeworkDetailActivity, View view) {
        this.target = homeworkDetailActivity;
        homeworkDetailActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.homework_detail_viewpager, "field 'mViewPager'", HomeworkQuestionViewPager.class);
        homeworkDetailActivity.homeworkEmptyview = Utils.findRequiredViewAsType(view, R.id.homework_emptyview, "field 'homeworkEmptyview'", LinearLayout.class);
        homeworkDetailActivity.tvUseTime = Utils.findRequiredViewAsType(view, R.id.tv_time_homework_detail, "field 'tvUseTime'", TextView.class);
        homeworkDetailActivity.rl_BottomMiddle = Utils.findRequiredViewAsType(view, R.id.rl_bottom_middle, "field 'rl_BottomMiddle'", RelativeLayout.class);
        homeworkDetailActivity.llAnsCardNormal = Utils.findRequiredViewAsType(view, R.id.ll_answer_card_normal, "field 'llAnsCardNormal'", LinearLayout.class);
        homeworkDetailActivity.llAnsCardSelected = Utils.findRequiredViewAsType(view, R.id.ll_answer_card_selected, "field 'llAnsCardSelected'", LinearLayout.class);
        homeworkDetailActivity.llCorrectMistakNormal = Utils.findRequiredViewAsType(view, R.id.ll_correct_mistak_normal, "field 'llCorrectMistakNormal'", LinearLayout.class);
        // The next-step button is bound to btnSubmit and the previous-step button to lastTopic;
        // the activity's onClick tells them apart by these ids.
        homeworkDetailActivity.btnSubmit = Utils.findRequiredViewAsType(view, R.id.btn_next_step, "field 'btnSubmit'", Button.class);
        homeworkDetailActivity.lastTopic = Utils.findRequiredViewAsType(view, R.id.btn_previous_step, "field 'lastTopic'", Button.class);
        // The answer-card grid is a RecyclerView, to which the activity gives a five-column
        // GridLayoutManager.
        homeworkDetailActivity.gridView = Utils.findRequiredViewAsType(view, R.id.gridView_answer_card, "field 'gridView'", RecyclerView.class);
        // This container is both the sheet panel the activity toggles and a click target that
        // closes it.
        homeworkDetailActivity.gridViewLayout = Utils.findRequiredViewAsType(view, R.id.homework_answer_layout, "field 'gridViewLayout'", LinearLayout.class);
        homeworkDetailActivity.noFinishLayout = Utils.findRequiredViewAsType(view, R.id.homework_card_no_finish_layout, "field 'noFinishLayout'", RelativeLayout.class);
        homeworkDetailActivity.finishLayout = Utils.findRequiredViewAsType(view, R.id.homework_card_finish_layout, "field 'finishLayout'", RelativeLayout.class);
    }

    @CallSuper

    @Override // butterknife.Unbinder
    public void unbind() {
        HomeworkDetailActivity homeworkDetailActivity = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (homeworkDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields marks the bindings released for any later call.
        this.target = null;
        homeworkDetailActivity.mViewPager = null;
        homeworkDetailActivity.homeworkEmptyview = null;
        homeworkDetailActivity.tvUseTime = null;
        homeworkDetailActivity.rl_BottomMiddle = null;
        homeworkDetailActivity.llAnsCardNormal = null;
        homeworkDetailActivity.llAnsCardSelected = null;
        homeworkDetailActivity.llCorrectMistakNormal = null;
        homeworkDetailActivity.btnSubmit = null;
        homeworkDetailActivity.lastTopic = null;
        homeworkDetailActivity.gridView = null;
        homeworkDetailActivity.gridViewLayout = null;
        homeworkDetailActivity.noFinishLayout = null;
        homeworkDetailActivity.finishLayout = null;
    }
}
