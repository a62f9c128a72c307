/*
 * Ties the discuss fragment's view fields to the views in its root by id, and routes taps on the
 * capture view to onViewClicked. The constructor fills every field and the listener. unbind nulls
 * them again and detaches the listener. The two must run in that order, and unbind can run only
 * once.
 */
package com.bradaria.course.newExamlibrary.question;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradaria.course.R;
import com.bradaria.course.exam.question.QuestionTitleView;
import com.bradaria.course.newExamlibrary.NewExamAnalysisView;
import com.bradaria.course.newExamlibrary.NewExamQuestionView;

/**
 * Sets and clears the fragment's view fields by id; the capture button calls onViewClicked.
 */
public class NewDiscussQuestionFragment_ViewBinding implements Unbinder {
  /**
   * The target is null after unbind, and a second unbind uses that to detect repeated clearing.
   */
  private NewDiscussQuestionFragment target;

  /**
   * The capture view is kept only so unbind can remove its click listener.
   */
  private View captureView;

  /**
   * Each lookup is a required one: if an id is missing or has the wrong view type, ButterKnife
   * throws at bind time rather than leaving a null field.
   */
  @UiThread
  public NewDiscussQuestionFragment_ViewBinding(final NewDiscussQuestionFragment target, View source) {
    this.target = target;

    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", QuestionTitleView.class);
    target.questionBody = Utils.findRequiredViewAsType(source, R.id.question_body, "field 'questionBody'", NewExamQuestionView.class);
    target.questionOptions = Utils.findRequiredViewAsType(source, R.id.question_options, "field 'questionOptions'", RecyclerView.class);
    target.questionScrollview = Utils.findRequiredViewAsType(source, R.id.question_scrollview, "field 'questionScrollview'", NestedScrollView.class);
    target.questionAnalysis = Utils.findRequiredViewAsType(source, R.id.question_analysis, "field 'questionAnalysis'", NewExamAnalysisView.class);
    target.discussQuestionInputRelt = Utils.findRequiredViewAsType(source, R.id.discuss_question_input_relt, "field 'discussQuestionInputRelt'", RelativeLayout.class);
    target.discussQuestionInput = Utils.findRequiredViewAsType(source, R.id.discuss_question_input, "field 'discussQuestionInput'", EditText.class);
    target.tvNonsupportAnswerTips = Utils.findRequiredViewAsType(source, R.id.tv_nonsupport_answer_tips, "field 'tvNonsupportAnswerTips'", TextView.class);
    // A single lookup feeds both the tvCapture field and the click handler.
    View view = Utils.findRequiredView(source, R.id.tv_capture, "field 'tvCapture' and method 'onViewClicked'");
    target.tvCapture = Utils.castView(view, R.id.tv_capture, "field 'tvCapture'", TextView.class);
    captureView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so onViewClicked
    // is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.discussQuestionCount = Utils.findRequiredViewAsType(source, R.id.discuss_question_count, "field 'discussQuestionCount'", TextView.class);
    target.discussQuestionCountAll = Utils.findRequiredViewAsType(source, R.id.discuss_question_count_all, "field 'discussQuestionCountAll'", TextView.class);
    target.discussQuestionAnalyLlyt = Utils.findRequiredViewAsType(source, R.id.discuss_question_analy_llyt, "field 'discussQuestionAnalyLlyt'", LinearLayout.class);
    target.discussQuestionAnalyContent = Utils.findRequiredViewAsType(source, R.id.discuss_question_analy_content, "field 'discussQuestionAnalyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDiscussQuestionFragment target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTitle = null;
    target.questionBody = null;
    target.questionOptions = null;
    target.questionScrollview = null;
    target.questionAnalysis = null;
    target.discussQuestionInputRelt = null;
    target.discussQuestionInput = null;
    target.tvNonsupportAnswerTips = null;
    target.tvCapture = null;
    target.discussQuestionCount = null;
    target.discussQuestionCountAll = null;
    target.discussQuestionAnalyLlyt = null;
    target.discussQuestionAnalyContent = null;

    // Removing the listener stops the view from keeping a reference to the fragment after unbind.
    captureView.setOnClickListener(null);
    captureView = null;
  }
}
