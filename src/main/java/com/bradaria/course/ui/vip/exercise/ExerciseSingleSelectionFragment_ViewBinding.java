/*
 * Connects an ExerciseSingleSelectionFragment to the views of its inflated layout. The constructor
 * fetches each view by id from the root it is given and assigns it to the fragment's field; unbind
 * assigns null to the same fields. It is built once after inflation and unbound at most once, with
 * the target field telling the two phases apart. Unlike the short-answer and fill-in-blank pages,
 * it binds no text input, but it adds a container for the answer options and a type header id of
 * its own.
 */
package com.bradaria.course.ui.vip.exercise;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

/**
 * Binds the views of an ExerciseSingleSelectionFragment to its fields from the given root view and clears them on
 * unbind. Every lookup is required.
 */
public class ExerciseSingleSelectionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings are gone.
   */
  private ExerciseSingleSelectionFragment target;

  /**
   * Main thread only. A missing id, or a view that is not an instance of the requested class,
   * makes the lookup throw with the quoted field name in the message.
   */
  @UiThread
  public ExerciseSingleSelectionFragment_ViewBinding(ExerciseSingleSelectionFragment target, View source) {
    this.target = target;

    // Plain View binding: presence is required, but its class is not checked.
    target.bottomBar = Utils.findRequiredView(source, R.id.question_bottom_bar, "field 'bottomBar'");
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView_answer_card, "field 'gridView'", GridView.class);
    // The bar's toggle views come in pairs of states, bound here in mixed order; each lookup is
    // independent, so the order has no effect on the result.
    target.llNoFavor = Utils.findRequiredViewAsType(source, R.id.ll_no_favorited, "field 'llNoFavor'", LinearLayout.class);
    target.llRemoveClose = Utils.findRequiredViewAsType(source, R.id.ll_remove_close, "field 'llRemoveClose'", LinearLayout.class);
    target.llFavorited = Utils.findRequiredViewAsType(source, R.id.ll_favorited, "field 'llFavorited'", LinearLayout.class);
    target.llRemoveOpen = Utils.findRequiredViewAsType(source, R.id.ll_remove_open, "field 'llRemoveOpen'", LinearLayout.class);
    target.llCorrectMistakNormal = Utils.findRequiredViewAsType(source, R.id.ll_correct_mistak_normal, "field 'llCorrectMistakNormal'", LinearLayout.class);
    target.llCorrectMistakSelected = Utils.findRequiredViewAsType(source, R.id.ll_correct_mistak_selected, "field 'llCorrectMistakSelected'", LinearLayout.class);
    target.rl_BottomMiddle = Utils.findRequiredViewAsType(source, R.id.rl_bottom_middle, "field 'rl_BottomMiddle'", RelativeLayout.class);
    target.llAnsCardNormal = Utils.findRequiredViewAsType(source, R.id.ll_answer_card_normal, "field 'llAnsCardNormal'", LinearLayout.class);
    target.llAnsCardSelected = Utils.findRequiredViewAsType(source, R.id.ll_answer_card_selected, "field 'llAnsCardSelected'", LinearLayout.class);
    // Short-answer ids are reused for the arrows and the material area on this page.
    target.iv_arrow_up = Utils.findRequiredViewAsType(source, R.id.iv_short_answer_up_icon, "field 'iv_arrow_up'", ImageView.class);
    target.iv_arrow_down = Utils.findRequiredViewAsType(source, R.id.iv_short_answer_down_icon, "field 'iv_arrow_down'", ImageView.class);
    target.rlMaterial = Utils.findRequiredViewAsType(source, R.id.rl_short_answer_material, "field 'rlMaterial'", RelativeLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit_answer, "field 'btnSubmit'", Button.class);
    target.llAnswerRight = Utils.findRequiredViewAsType(source, R.id.ll_answer_result_right, "field 'llAnswerRight'", LinearLayout.class);
    target.llAnswerError = Utils.findRequiredViewAsType(source, R.id.ll_answer_result_error, "field 'llAnswerError'", LinearLayout.class);
    target.llShortAnswerDetail = Utils.findRequiredViewAsType(source, R.id.ll_short_answer_detail, "field 'llShortAnswerDetail'", LinearLayout.class);
    // Typed as ExerciseImageTextLayout, so the view at this id must be that subclass.
    target.imageTextLayout = Utils.findRequiredViewAsType(source, R.id.short_answer_layout_content, "field 'imageTextLayout'", ExerciseImageTextLayout.class);
    target.viewAnswerDetail = Utils.findRequiredView(source, R.id.answer_detail_ll, "field 'viewAnswerDetail'");
    target.tvExamPoint = Utils.findRequiredViewAsType(source, R.id.tv_question_examPoint, "field 'tvExamPoint'", ImageTextLayout.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_question_text_answer_or_keys, "field 'tvAnswer'", ImageTextLayout.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_question_analysis, "field 'tvAnalysis'", ImageTextLayout.class);
    // The container the options go into; only this page binds ll_single_selection.
    target.optionLayout = Utils.findRequiredViewAsType(source, R.id.ll_single_selection, "field 'optionLayout'", LinearLayout.class);
    // question_single_type is this page's own header id.
    target.quesType = Utils.findRequiredViewAsType(source, R.id.question_single_type, "field 'quesType'", ImageTextLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared ahead of the views.
    ExerciseSingleSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the field already null, a repeated unbind stops at the check above.
    this.target = null;

    // Clearing each reference means the fragment no longer points at views of a destroyed layout.
    target.bottomBar = null;
    target.gridView = null;
    target.llNoFavor = null;
    target.llRemoveClose = null;
    target.llFavorited = null;
    target.llRemoveOpen = null;
    target.llCorrectMistakNormal = null;
    target.llCorrectMistakSelected = null;
    target.rl_BottomMiddle = null;
    target.llAnsCardNormal = null;
    target.llAnsCardSelected = null;
    target.iv_arrow_up = null;
    target.iv_arrow_down = null;
    target.rlMaterial = null;
    target.btnSubmit = null;
    target.llAnswerRight = null;
    target.llAnswerError = null;
    target.llShortAnswerDetail = null;
    target.imageTextLayout = null;
    target.viewAnswerDetail = null;
    target.tvExamPoint = null;
    target.tvAnswer = null;
    target.tvAnalysis = null;
    target.optionLayout = null;
    target.quesType = null;
  }
}
