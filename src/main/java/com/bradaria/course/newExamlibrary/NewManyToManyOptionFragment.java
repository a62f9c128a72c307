package com.bradaria.course.newExamlibrary;

import androidx.annotation.NonNull;

import com.bradaria.course.exam.ExamOptionEntity;
import com.bradaria.course.exam.ExamQuestionEntity;
import com.bradaria.course.newExamlibrary.question.ChoiceQuestionOldFragment;

import java.util.List;

/**
 * The page of one blank of a many-to-many question: it offers the options that its holder shares
 * among the blanks (OptionCallback), with their state for this blank.
 */
public class NewManyToManyOptionFragment extends ChoiceQuestionOldFragment {

    /**
     * The holder of the option pages: the options with their state for the blank in view.
     */
    public interface OptionCallback {
        List<ExamOptionEntity> getOptionEntities();
    }

    public static NewManyToManyOptionFragment newInstance(@NonNull ExamQuestionEntity question, int total, boolean analysis) {
        return withArguments(new NewManyToManyOptionFragment(), question, total, analysis, null, true);
    }

    @Override
    protected List<ExamOptionEntity> optionsOf(ExamQuestionEntity question) {
        return getParentFragment() instanceof OptionCallback
                ? ((OptionCallback) getParentFragment()).getOptionEntities() : question.optionList;
    }
}
