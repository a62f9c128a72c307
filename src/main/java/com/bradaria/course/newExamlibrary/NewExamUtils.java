package com.bradaria.course.newExamlibrary;

import com.bradaria.course.exam.ExamOptionEntity;
import com.bradaria.course.exam.question.ChoiceQuestionFragment;

import java.util.List;

/**
 * The answer helpers of the older engine's pages, the same rules as the exam's choice page.
 */
public final class NewExamUtils {
    private NewExamUtils() {
    }

    public static String toAnswerString(List<ExamOptionEntity> options) {
        return ChoiceQuestionFragment.joinOptionTexts(options);
    }

    public static boolean isSameAnswer(String left, String right) {
        return ChoiceQuestionFragment.isSameString(left, right);
    }

    public static void markSelectedOptions(List<ExamOptionEntity> options, String answer) {
        ChoiceQuestionFragment.markSelectedOptions(options, answer);
    }
}
