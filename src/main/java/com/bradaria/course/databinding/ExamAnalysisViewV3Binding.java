/*
 * Declares typed view references and two bindable variables for exam_analysis_view_v3, while a
 * concrete generated subclass supplies the views and implements setEntity and setModel. Creation
 * goes through inflate. The three-argument form forwards to the four-argument form with the
 * default binding component. That form passes the layout id to inflateInternal, which inflates the
 * layout and builds the matching subclass. Callers then set the entity and model and reach the
 * views through the public final fields.
 */
package com.bradaria.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.course.R;
import com.bradaria.course.exam.ExamQuestionEntity;
import com.bradaria.course.questionbank.baseview.DayNightModel;
import com.bradaria.course.questionbank.baseview.ExamTitleView;

/**
 * Base for exam_analysis_view_v3: the analysis block under an answered question. The entity picks
 * the result icon and colour, the model's night mode the colours of the rest.
 */
public abstract class ExamAnalysisViewV3Binding extends ViewDataBinding {
    /**
     * All view fields are final and assigned once from constructor arguments; the base never looks
     * views up itself, so the subclass decides which view fills each slot.
     */
    @NonNull
    public final LinearLayout answerBottomLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ExamTitleView etvAnalysisContent;
    @NonNull
    public final TextView tvFromContent;
    @NonNull
    public final ExamTitleView etvReferenceAnswer;
    @NonNull
    public final TextView tvRelevantContent;
    @NonNull
    public final RelativeLayout playVideoLayout;
    @NonNull
    public final ImageView ivUseful;
    @NonNull
    public final ImageView ivUseless;
    @NonNull
    public final ImageView ivAnswerState;
    @NonNull
    public final ImageView ivShortVideoPlay;
    @NonNull
    public final LinearLayout layoutScoreAnswer;
    @NonNull
    public final LinearLayout layoutStudentAnswer;
    @NonNull
    public final View optionDivideLine;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout referenceAnswerLayout;
    @NonNull
    public final TextView tvPlayShortVideo;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvSubmitError;
    @NonNull
    public final TextView tvMainTitle;
    @NonNull
    public final TextView tvNormalTitle;
    @NonNull
    public final TextView tvFromTitle;
    @NonNull
    public final TextView tvResult;
    @NonNull
    public final TextView tvSecondTitle;
    @NonNull
    public final TextView tvHighlight;
    @NonNull
    public final TextView tvRelevantName;
    @NonNull
    public final TextView tvRelevantLabel;
    @NonNull
    public final TextView tvRelevantFrequency;
    @NonNull
    public final TextView tvThirdTitle;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final View thirdDivider;

    /**
     * Both variables stay null until their setter is called, and the setters accept null, so code
     * reading them must allow for it.
     */
    @Bindable
    protected ExamQuestionEntity mEntity;
    @Bindable
    protected DayNightModel mModel;

    /**
     * Only a subclass can call this, after it has mapped the layout's views; it must pass the
     * arguments in the declared order, because swapping two of the same type would quietly put the
     * wrong view in a field.
     */
    protected ExamAnalysisViewV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout answerBottomLayout, LinearLayout contentLayout, ExamTitleView etvAnalysisContent,
            TextView tvFromContent, ExamTitleView etvReferenceAnswer, TextView tvRelevantContent,
            RelativeLayout playVideoLayout, ImageView ivUseful, ImageView ivUseless, ImageView ivAnswerState,
            ImageView ivShortVideoPlay, LinearLayout layoutScoreAnswer, LinearLayout layoutStudentAnswer,
            View optionDivideLine, LinearLayout rootLayout, LinearLayout referenceAnswerLayout,
            TextView tvPlayShortVideo, RecyclerView recyclerView, TextView tvSubmitError, TextView tvMainTitle,
            TextView tvNormalTitle, TextView tvFromTitle, TextView tvResult, TextView tvSecondTitle,
            TextView tvHighlight, TextView tvRelevantName, TextView tvRelevantLabel, TextView tvRelevantFrequency,
            TextView tvThirdTitle, View firstDivider, View secondDivider, View thirdDivider) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // watch for changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.answerBottomLayout = answerBottomLayout;
        this.contentLayout = contentLayout;
        this.etvAnalysisContent = etvAnalysisContent;
        this.tvFromContent = tvFromContent;
        this.etvReferenceAnswer = etvReferenceAnswer;
        this.tvRelevantContent = tvRelevantContent;
        this.playVideoLayout = playVideoLayout;
        this.ivUseful = ivUseful;
        this.ivUseless = ivUseless;
        this.ivAnswerState = ivAnswerState;
        this.ivShortVideoPlay = ivShortVideoPlay;
        this.layoutScoreAnswer = layoutScoreAnswer;
        this.layoutStudentAnswer = layoutStudentAnswer;
        this.optionDivideLine = optionDivideLine;
        this.rootLayout = rootLayout;
        this.referenceAnswerLayout = referenceAnswerLayout;
        this.tvPlayShortVideo = tvPlayShortVideo;
        this.recyclerView = recyclerView;
        this.tvSubmitError = tvSubmitError;
        this.tvMainTitle = tvMainTitle;
        this.tvNormalTitle = tvNormalTitle;
        this.tvFromTitle = tvFromTitle;
        this.tvResult = tvResult;
        this.tvSecondTitle = tvSecondTitle;
        this.tvHighlight = tvHighlight;
        this.tvRelevantName = tvRelevantName;
        this.tvRelevantLabel = tvRelevantLabel;
        this.tvRelevantFrequency = tvRelevantFrequency;
        this.tvThirdTitle = tvThirdTitle;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
    }

    /**
     * The generated subclass decides how a new entity reaches the views; null is a permitted
     * value.
     */
    public abstract void setEntity(@Nullable ExamQuestionEntity entity);

    public abstract void setModel(@Nullable DayNightModel model);

    @NonNull
    public static ExamAnalysisViewV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns whatever was registered with
        // setDefaultComponent, or null when nothing was, and a null component is accepted.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated; the three-argument form covers the default-component case.
     */
    @Deprecated
    @NonNull
    public static ExamAnalysisViewV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params. The cast holds because exam_analysis_view_v3 is a data-binding
        // layout whose generated class extends this one.
        return (ExamAnalysisViewV3Binding) inflateInternal(inflater, R.layout.exam_analysis_view_v3,
                root, attachToRoot, component);
    }
}
