/*
 * Looks up each view field of DiscussQuestionFragment by id in the inflated root view and assigns
 * it to the fragment, then clears every one of those fields again in unbind. The fragment keeps
 * the resulting Unbinder and returns it from getUnbinder.
 */
package com.bradaria.course.exam.question;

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
import butterknife.internal.Utils;

import com.bradaria.course.R;
import com.bradaria.course.exam.ExamAnalysisView;
import com.bradaria.course.exam.ExamQuestionView;

public class DiscussQuestionFragment_ViewBinding implements Unbinder {
    private DiscussQuestionFragment target;

    @UiThread
    public DiscussQuestionFragment_ViewBinding(DiscussQuestionFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so the layout must contain all ten ids.
        target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", QuestionTitleView.class);
        target.questionBody = Utils.findRequiredViewAsType(source, R.id.question_body, "field 'questionBody'", ExamQuestionView.class);
        target.questionOptions = Utils.findRequiredViewAsType(source, R.id.question_options, "field 'questionOptions'", RecyclerView.class);
        target.questionScrollview = Utils.findRequiredViewAsType(source, R.id.question_scrollview, "field 'questionScrollview'", NestedScrollView.class);
        target.discussQuestionInput = Utils.findRequiredViewAsType(source, R.id.discuss_question_input, "field 'discussQuestionInput'", EditText.class);
        target.discussQuestionInputRelt = Utils.findRequiredViewAsType(source, R.id.discuss_question_input_relt, "field 'discussQuestionInputRelt'", RelativeLayout.class);
        target.discussQuestionCount = Utils.findRequiredViewAsType(source, R.id.discuss_question_count, "field 'discussQuestionCount'", TextView.class);
        target.questionAnalysis = Utils.findRequiredViewAsType(source, R.id.question_analysis, "field 'questionAnalysis'", ExamAnalysisView.class);
        target.discussQuestionAnalyContent = Utils.findRequiredViewAsType(source, R.id.discuss_question_analy_content, "field 'discussQuestionAnalyContent'", TextView.class);
        target.discussQuestionAnalyLlyt = Utils.findRequiredViewAsType(source, R.id.discuss_question_analy_llyt, "field 'discussQuestionAnalyLlyt'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscussQuestionFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields null, getInputText returns an empty string and updateInputCount does
        // nothing.
        target.questionTitle = null;
        target.questionBody = null;
        target.questionOptions = null;
        target.questionScrollview = null;
        target.discussQuestionInput = null;
        target.discussQuestionInputRelt = null;
        target.discussQuestionCount = null;
        target.questionAnalysis = null;
        target.discussQuestionAnalyContent = null;
        target.discussQuestionAnalyLlyt = null;
    }
}
