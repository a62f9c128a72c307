package com.bradaria.course.exam;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bradaria.course.BasePresenter;

import java.util.List;

/**
 * Exposes one exam question to data binding. bindQuestion copies its sequence, score and type into
 * observable fields and flags whether it has sub-questions. The title and question-field getters
 * build fresh observables from the bound question on every call.
 */
public class ExamQuestionViewModel extends BasePresenter {
    public ObservableInt questionNo = new ObservableInt();
    public ObservableInt answerIndex = new ObservableInt();
    public ObservableField<String> questionType = new ObservableField<>();
    public ObservableDouble score = new ObservableDouble();
    public ObservableBoolean answered = new ObservableBoolean();
    public ObservableBoolean hasChildren = new ObservableBoolean(false);

    private Context appContext;

    public ExamQuestionViewModel(Context context) {
        // Keeps the application context rather than the passed one, so the view model holds no
        // reference to an Activity.
        appContext = context.getApplicationContext();
    }

    public ExamQuestionEntity question;

    /**
     * Binding null stores null but leaves the observable fields at their previous values.
     */
    public void bindQuestion(ExamQuestionEntity question) {
        this.question = question;

        if (this.question == null) {
            return;
        }
        this.questionNo.set(question.sequence);
        this.score.set(question.score);
        this.questionType.set(question.questionType);

        List<ExamQuestionEntity> subQuestions = question.subQuestions;
        this.hasChildren.set(subQuestions != null && !subQuestions.isEmpty());
    }

    /**
     * Returns a new, unshared field on each call, holding the localized type label followed by the
     * score in full-width parentheses. It is empty when no question is bound, and later binds do
     * not update it.
     */
    public ObservableField<String> getTitle() {
        ObservableField<String> title = new ObservableField<>();
        if (this.question == null) {
            return title;
        }
        title.set(appContext.getString(ExamHelper.getQuestionTypeRes(question.questionType))
                + "（" + this.question.score + "）");
        return title;
    }

    public void setAnswerIndex(int answerIndex) {
        this.answerIndex.set(answerIndex);
    }

    /**
     * Wraps the question bound at call time. A later bindQuestion does not change an already
     * returned field.
     */
    public ObservableField<ExamQuestionEntity> getQuestionField() {
        return new ObservableField<>(question);
    }
}
