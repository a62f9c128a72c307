/*
 * Shows one choice question and reports the options the student picked as its answer. Arguments
 * set by withArguments are read back in onCreate. onCreateView then binds the views and calls
 * bindQuestion, which restores a locally saved answer, marks the options and builds the options
 * adapter. From then on getSelectedAnswer reads the adapter's picks. hasAnswerChanged,
 * getQuestion, getAnswers and hasAnswer all build on that answer, and before the view exists it is
 * empty.
 */
package com.bradaria.course.newExamlibrary.question;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradaria.core.greendao.dao.DownloadStateEntity;
import com.bradaria.course.R;
import com.bradaria.course.exam.ExamAnswerEntity;
import com.bradaria.course.exam.ExamBaseFragment;
import com.bradaria.course.exam.ExamHelper;
import com.bradaria.course.exam.ExamOptionEntity;
import com.bradaria.course.exam.ExamQuestionEntity;
import com.bradaria.course.exam.OnExamItemClickListener;
import com.bradaria.course.exam.question.ChoiceQuestionRecycleAdapter;
import com.bradaria.course.exam.question.OnOptionSelectedListener;
import com.bradaria.course.exam.question.QuestionTitleView;
import com.bradaria.course.newExamlibrary.NewExamAnalysisView;
import com.bradaria.course.newExamlibrary.NewExamQuestionView;
import com.bradaria.course.newExamlibrary.NewExamUtils;
import com.bradaria.course.exam.answerSheet.AnswerSheetListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A choice question (single, multi, judge) of the older engine; the answer is the picked option
 * titles joined in list order. With a name it titles itself so (a cloze's sub-question); hideBody
 * leaves its text to the page that holds it.
 */
public class ChoiceQuestionOldFragment extends ExamBaseFragment
        implements ExamBaseFragment.ItemClickListener, OnExamItemClickListener, AnswerSheetListener {

    /**
     * These five view fields are filled by ButterKnife.bind in onCreateView and are null before
     * that call.
     */
    QuestionTitleView choiceQuestionTitle;
    NewExamQuestionView choiceQuestionBody;
    RecyclerView choiceQuestionOptions;
    NestedScrollView choiceQuestionScrollview;
    NewExamAnalysisView questionAnalysis;

    /**
     * This is the binding handle from onCreateView, handed out through getUnbinder.
     */
    private Unbinder unbinder;
    /**
     * This field and the four after it come only from the arguments in onCreate; with no arguments
     * the question stays null and no view is bound.
     */
    private ExamQuestionEntity question;
    private int questionTotal;
    private boolean analysis;
    private String name;
    private boolean hideBody;
    /**
     * The adapter stays null until bindQuestion runs, and getSelectedAnswer then returns an empty
     * answer.
     */
    private ChoiceQuestionRecycleAdapter optionsAdapter;

    public static ChoiceQuestionOldFragment newInstance(@NonNull ExamQuestionEntity question, int total, boolean analysis) {
        return withArguments(new ChoiceQuestionOldFragment(), question, total, analysis, null, false);
    }

    /**
     * The method is generic so that subclasses such as ChoiceQuestionNewFragment get their own
     * type back. Each bundle key must match the key onCreate reads.
     */
    protected static <T extends ChoiceQuestionOldFragment> T withArguments(T fragment, ExamQuestionEntity question, int total,
                                                                 boolean analysis, String name, boolean hideBody) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundleData", question);
        bundle.putInt("bundleDataExt", total);
        bundle.putBoolean("bundleDataExt1", analysis);
        bundle.putString("bundleDataExt2", name);
        bundle.putBoolean("bundleDataExt3", hideBody);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            question = arguments.getParcelable("bundleData");
            questionTotal = arguments.getInt("bundleDataExt");
            analysis = arguments.getBoolean("bundleDataExt1");
            name = arguments.getString("bundleDataExt2");
            hideBody = arguments.getBoolean("bundleDataExt3");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.new_fragment_choice_question, container, false);
        unbinder = ButterKnife.bind(this, root);
        // The title view reports answer-sheet events to this fragment.
        choiceQuestionTitle.setAnswerSheetsListener(this);
        if (question != null) {
            bindQuestion(question);
        }
        return root;
    }

    /**
     * A non-empty saved label overwrites studentAnswer. This has to happen before
     * markSelectedOptions so the restored picks show as selected.
     */
    private void bindQuestion(ExamQuestionEntity question) {
        DownloadStateEntity state = getLocalAnswer(question.questionId, 0);
        if (state != null && !TextUtils.isEmpty(state.getLabel())) {
            question.studentAnswer = state.getLabel();
        }
        NewExamUtils.markSelectedOptions(optionsOf(question), question.studentAnswer);
        // A non-empty name replaces the title made from the question type.
        if (!TextUtils.isEmpty(name)) {
            choiceQuestionTitle.setCurQuestionNameTxt(name);
        } else {
            choiceQuestionTitle.setCurQuestionName(ExamHelper.getQuestionTypeRes(question.questionType));
        }
        choiceQuestionTitle.setCurQuestionSequence(question.sequence);
        choiceQuestionTitle.setCurQuestionTotal(questionTotal);
        choiceQuestionTitle.setCurQuestionScore(question.score);
        // The body is removed from layout, not just hidden, so it takes no space.
        if (hideBody) {
            choiceQuestionBody.setVisibility(View.GONE);
        } else {
            choiceQuestionBody.bindQuestion(question, analysis);
        }
        optionsAdapter = new ChoiceQuestionRecycleAdapter(getContext(), question.questionType, analysis);
        optionsAdapter.setItems(optionsOf(question));
        optionsAdapter.setListener(this);
        choiceQuestionOptions.setAdapter(optionsAdapter);
        // Turning off nested scrolling lets the options scroll with the outer NestedScrollView
        // instead of on their own.
        choiceQuestionOptions.setNestedScrollingEnabled(false);
        // The analysis view gets the question only in analysis mode.
        if (analysis) {
            questionAnalysis.setQuestion(question);
        }
    }

    /**
     * The options that the page offers: the question's own.
     */
    protected List<ExamOptionEntity> optionsOf(ExamQuestionEntity question) {
        return question.optionList;
    }

    private String getSelectedAnswer() {
        // With no adapter yet, the answer is empty.
        return optionsAdapter == null ? "" : NewExamUtils.toAnswerString(optionsAdapter.getSelectedOptions());
    }

    @Override
    public boolean hasAnswerChanged() {
        // This is false until both the adapter and the question exist. The comparison goes through
        // NewExamUtils.isSameAnswer rather than plain string equality.
        return optionsAdapter != null && question != null
                && !NewExamUtils.isSameAnswer(question.studentAnswer, getSelectedAnswer());
    }

    @Override
    public ExamQuestionEntity getQuestion() {
        // This writes the current picks into studentAnswer, but only when they differ, so reading
        // the question can change it.
        if (hasAnswerChanged()) {
            question.studentAnswer = getSelectedAnswer();
        }
        return question;
    }

    @Override
    public List<ExamAnswerEntity> getAnswers() {
        // With no question there is no list at all. Otherwise the list always holds exactly one
        // answer, which may be empty.
        if (question == null) {
            return null;
        }
        List<ExamAnswerEntity> answers = new ArrayList<>();
        ExamAnswerEntity answer = new ExamAnswerEntity();
        answer.setAnswer(getSelectedAnswer());
        answer.setQuestionId(question.questionId);
        answer.setQuestionType(question.questionType);
        answer.setSequence(question.sequence);
        answers.add(answer);
        return answers;
    }

    @Override
    public boolean hasAnswer() {
        return !TextUtils.isEmpty(getSelectedAnswer());
    }

    @Override
    public void onItemClick(View view, int position) {
        // A tapped option is passed on only when the parent fragment implements
        // OnOptionSelectedListener. The adapter is set by then, since it is the source of the
        // clicks.
        if (getParentFragment() instanceof OnOptionSelectedListener) {
            ((OnOptionSelectedListener) getParentFragment()).onOptionSelected(optionsAdapter.getItem(position));
        }
    }

    @Override
    protected Unbinder getUnbinder() {
        return unbinder;
    }
}
