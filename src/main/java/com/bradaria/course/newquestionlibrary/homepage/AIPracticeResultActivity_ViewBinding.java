/*
 * Connects AIPracticeResultActivity to its layout through ButterKnife: the constructor looks up
 * the score markers, texts and guide image by id and assigns them to the activity's
 * package-private fields. It also attaches debounced click handlers to the analysis and continue
 * buttons, and both forward to the activity's onClick. unbind reverses this, clearing the fields
 * and listeners so the activity's views can be released.
 */
package com.bradaria.course.newquestionlibrary.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class AIPracticeResultActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already undone.
   */
  private AIPracticeResultActivity target;

  /**
   * Kept only so unbind can detach the listeners from these two buttons.
   */
  private View continueButtonView;
  private View analysisButtonView;

  @UiThread
  public AIPracticeResultActivity_ViewBinding(final AIPracticeResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an id is missing from the layout or has the wrong
    // view type, so the layout and these fields must change together.
    target.score1 = Utils.findRequiredViewAsType(source, R.id.ai_result_ball1, "field 'score1'", ImageView.class);
    target.score2 = Utils.findRequiredViewAsType(source, R.id.ai_result_ball2, "field 'score2'", ImageView.class);
    target.score3 = Utils.findRequiredViewAsType(source, R.id.ai_result_ball3, "field 'score3'", ImageView.class);
    target.score4 = Utils.findRequiredViewAsType(source, R.id.ai_result_ball4, "field 'score4'", ImageView.class);
    target.score5 = Utils.findRequiredViewAsType(source, R.id.ai_result_ball5, "field 'score5'", ImageView.class);
    target.textScore = Utils.findRequiredViewAsType(source, R.id.ai_result_score, "field 'textScore'", TextView.class);
    target.textTips = Utils.findRequiredViewAsType(source, R.id.ai_result_tips, "field 'textTips'", TextView.class);
    target.ivSequenceGuide = Utils.findRequiredViewAsType(source, R.id.iv_sequence_guide, "field 'ivSequenceGuide'", ImageView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.ai_result_analysis, "method 'onClick'");
    analysisButtonView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap does not open two
    // question screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_result_continue, "method 'onClick'");
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AIPracticeResultActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.score1 = null;
    target.score2 = null;
    target.score3 = null;
    target.score4 = null;
    target.score5 = null;
    target.textScore = null;
    target.textTips = null;
    target.ivSequenceGuide = null;

    // The listeners hold the target, so they are removed before the view references are dropped.
    analysisButtonView.setOnClickListener(null);
    analysisButtonView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
