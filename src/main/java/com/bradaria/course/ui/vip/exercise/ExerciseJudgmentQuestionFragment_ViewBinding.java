/*
 * Binds the views of an inflated judgment-question layout onto the fields of
 * ExerciseJudgmentQuestionFragment, and later clears them. The constructor looks up each id under
 * the given source view through ButterKnife's Utils. The quoted field name is passed along so that
 * a missing view, or a view of the wrong class, can be reported by field name. unbind nulls each
 * field the constructor set, in the same grouping. It may run only once per binding, because a
 * second call throws.
 */
package com.bradaria.course.ui.vip.exercise;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.bradaria.course.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * @Description: 判断题绑定View
 */
public class ExerciseJudgmentQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; unbind uses null here to detect a binding that was
   * already cleared.
   */
  private ExerciseJudgmentQuestionFragment target;

  /**
   * All binding happens in this constructor on the UI thread. Every lookup is a required one, so a
   * layout that lacks any of these ids fails here rather than at the later use of the field.
   */
  @UiThread
  public ExerciseJudgmentQuestionFragment_ViewBinding(ExerciseJudgmentQuestionFragment target,
                                                      View source) {
    this.target = target;

    // The typed lookups also check the view's class. If the XML widget for an id is changed to
    // another class, binding breaks at that id.
    target.quesType = Utils.findRequiredViewAsType(source, R.id.question_judgment_type, "field 'quesType'", ImageTextLayout.class);
    target.llShortAnswerDetail = Utils.findRequiredViewAsType(source, R.id.ll_short_answer_detail, "field 'llShortAnswerDetail'", LinearLayout.class);
    //材料
    target.rlMaterial = Utils.findRequiredViewAsType(source, R.id.rl_short_answer_material, "field 'rlMaterial'", RelativeLayout.class);

    target.imageTextLayout = Utils.findRequiredViewAsType(source, R.id.short_answer_layout_content, "field 'imageTextLayout'", ExerciseImageTextLayout.class);
    target.iv_arrow_up = Utils.findRequiredViewAsType(source, R.id.iv_short_answer_up_icon, "field 'iv_arrow_up'", ImageView.class);
    target.iv_arrow_down = Utils.findRequiredViewAsType(source, R.id.iv_short_answer_down_icon, "field 'iv_arrow_down'", ImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_judgment_selection, "field 'radioGroup'", RadioGroup.class);
    target.rbJudgeA = Utils.findRequiredViewAsType(source, R.id.rb_judgment_A, "field 'rbJudgeA'", RadioButton.class);
    target.rbJudgeB = Utils.findRequiredViewAsType(source, R.id.rb_judgment_B, "field 'rbJudgeB'", RadioButton.class);
    // Uses the untyped lookup, so viewAnswerDetail stays a plain View reference and accepts any
    // widget class in the layout.
    target.viewAnswerDetail = Utils.findRequiredView(source, R.id.answer_detail_ll, "field 'viewAnswerDetail'");
    target.llAnswerRight = Utils.findRequiredViewAsType(source, R.id.ll_answer_result_right, "field 'llAnswerRight'",
            LinearLayout.class);
    target.llAnswerError = Utils.findRequiredViewAsType(source, R.id.ll_answer_result_error, "field 'llAnswerError'",
        LinearLayout.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source,
            R.id.tv_question_text_answer_or_keys, "field 'tvAnswer'",
            ImageTextLayout.class);
    target.tvExamPoint = Utils.findRequiredViewAsType(source,
            R.id.tv_question_examPoint, "field 'tvExamPoint'",
            ImageTextLayout.class);

    target.tvAnalysis = Utils.findRequiredViewAsType(source,
            R.id.tv_question_analysis, "field 'tvAnalysis'",
            ImageTextLayout.class);


    //普通收藏按钮
    target.bottomBar = Utils.findRequiredView(source, R.id.question_bottom_bar,
            "field 'bottomBar'");
    target.llNoFavor = Utils.findRequiredViewAsType(source, R.id.ll_no_favorited,
            "field 'llNoFavor'",
            LinearLayout.class);
    target.llFavorited = Utils.findRequiredViewAsType(source, R.id.ll_favorited,
            "field 'llFavorited'",
            LinearLayout.class);
    target.llRemoveClose = Utils.findRequiredViewAsType(source, R.id.ll_remove_close,
            "field 'llRemoveClose'",
            LinearLayout.class);
    target.llRemoveOpen = Utils.findRequiredViewAsType(source, R.id.ll_remove_open,
            "field 'llRemoveOpen'",
            LinearLayout.class);

    target.llCorrectMistakNormal = Utils.findRequiredViewAsType(source, R.id.ll_correct_mistak_normal, "field 'llCorrectMistakNormal'", LinearLayout.class);
    target.llCorrectMistakSelected = Utils.findRequiredViewAsType(source, R.id.ll_correct_mistak_selected, "field 'llCorrectMistakSelected'", LinearLayout.class);

    target.rl_BottomMiddle = Utils.findRequiredViewAsType(source, R.id.rl_bottom_middle, "field 'rl_BottomMiddle'", RelativeLayout.class);
    target.llAnsCardNormal = Utils.findRequiredViewAsType(source, R.id.ll_answer_card_normal, "field 'llAnsCardNormal'", LinearLayout.class);
    target.llAnsCardSelected = Utils.findRequiredViewAsType(source, R.id.ll_answer_card_selected, "field 'llAnsCardSelected'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit_answer, "field 'btnSubmit'", Button.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView_answer_card, "field 'gridView'", GridView.class);
  }

  /**
   * Subclasses that override unbind must call this version, or the fields below keep their views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below can still
    // reach the fragment after this.target is reset.
    ExerciseJudgmentQuestionFragment target = this.target;
    // A second unbind, or an unbind after the target was cleared, ends here with an exception
    // instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no references to this layout's views, and any
    // later read of these fields yields null.
    target.quesType = null;
    target.llShortAnswerDetail = null;
    //材料
    target.rlMaterial = null;

    target.imageTextLayout = null;
    target.iv_arrow_up = null;
    target.iv_arrow_down = null;

    target.radioGroup = null;
    target.rbJudgeA = null;
    target.rbJudgeB = null;
    target.viewAnswerDetail = null;
    target.llAnswerRight = null;
    target.llAnswerError = null;
    target.tvAnswer = null;
    target.tvExamPoint = null;

    target.tvAnalysis = null;

    //普通收藏按钮
    target.bottomBar = null;
    target.llNoFavor = null;
    target.llFavorited = null;
    target.llRemoveClose = null;
    target.llRemoveOpen = null;

    target.llCorrectMistakNormal = null;
    target.llCorrectMistakSelected = null;

    target.rl_BottomMiddle = null;
    target.llAnsCardNormal = null;
    target.llAnsCardSelected = null;
    target.btnSubmit = null;
    target.gridView = null;
  }
}
