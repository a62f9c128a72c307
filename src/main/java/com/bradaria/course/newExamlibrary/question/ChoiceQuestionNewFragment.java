package com.bradaria.course.newExamlibrary.question;

import androidx.annotation.NonNull;

import com.bradaria.course.exam.ExamQuestionEntity;

/**
 * A sub-question page of a cloze or reading question: a choice page titled by name whose text
 * (hideBody) the holding page shows.
 */
public class ChoiceQuestionNewFragment extends ChoiceQuestionOldFragment {

    public static ChoiceQuestionNewFragment newInstance(@NonNull ExamQuestionEntity question, int total, boolean analysis,
                                                        String name, boolean hideBody) {
        return withArguments(new ChoiceQuestionNewFragment(), question, total, analysis, name, hideBody);
    }
}
