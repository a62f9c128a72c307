/*
 * Declares the binding type for the fill-in-the-blank exam layout. It holds public handles to the
 * layout's analysis, question and title views, plus the bindable ExamQuestionViewModel that the
 * subclass renders. The static inflate methods inflate R.layout.fragment_exam_fillblank without a
 * parent.
 */
package com.bradaria.course.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;
import com.bradaria.course.exam.ExamAnalysisView;
import com.bradaria.course.exam.ExamQuestionViewModel;
import com.bradaria.course.exam.question.QuestionTitleView;
import com.bradaria.course.newExamlibrary.NewExamQuestionView;

public abstract class FragmentExamFillblankBinding extends ViewDataBinding {

    @NonNull
    public final ExamAnalysisView examAnalysisView;
    @NonNull
    public final NewExamQuestionView newExamQuestionView;
    @NonNull
    public final QuestionTitleView questionTitleView;

    /**
     * Written only through setViewModel in the subclass, which also schedules the rebind; the
     * Bindable annotation lets notifyPropertyChanged refer to it.
     */
    @Bindable
    protected ExamQuestionViewModel mViewModel;

    protected FragmentExamFillblankBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ExamAnalysisView examAnalysisView
        , NewExamQuestionView newExamQuestionView
        , QuestionTitleView questionTitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.examAnalysisView = examAnalysisView;
        this.newExamQuestionView = newExamQuestionView;
        this.questionTitleView = questionTitleView;
    }
    public abstract void setViewModel(@Nullable ExamQuestionViewModel ViewModel);

    @NonNull
    public static FragmentExamFillblankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExamFillblankBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        // The parent is null and attachToRoot is false, so the caller must add the returned root
        // view itself.
        return (FragmentExamFillblankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exam_fillblank, null, false, bindingComponent);
    }
}
