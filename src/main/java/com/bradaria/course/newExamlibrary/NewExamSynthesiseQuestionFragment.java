package com.bradaria.course.newExamlibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bradaria.course.R;
import com.bradaria.course.exam.ExamActivity;
import com.bradaria.course.exam.ExamAnswerEntity;
import com.bradaria.course.exam.ExamBaseFragment;
import com.bradaria.course.exam.ExamQuestionEntity;
import com.bradaria.course.exam.SplitView;

import java.util.List;

/**
 * A comprehensive question: its material above a pager of its sub-questions, each a page of its
 * own type. It answers for the sub-question in view; a start index opens at that sub-question.
 */
public class NewExamSynthesiseQuestionFragment extends ExamBaseFragment implements ExamBaseFragment.QuestionPageListener {
    private ExamQuestionEntity question;
    private int amount;
    private int selectId;
    private boolean analysis;
    private String questionStatus;
    private ViewPager pager;

    public static NewExamSynthesiseQuestionFragment newInstance(@NonNull ExamQuestionEntity question, int amount, int selectId,
                                                                boolean analysis, String questionStatus) {
        NewExamSynthesiseQuestionFragment fragment = new NewExamSynthesiseQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundleData", question);
        bundle.putInt("bundleDataExt", amount);
        bundle.putInt("synthesiseSelectId", selectId);
        bundle.putBoolean("bundleDataExt1", analysis);
        bundle.putString("questionStatus", questionStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            question = arguments.getParcelable("bundleData");
            amount = arguments.getInt("bundleDataExt");
            selectId = arguments.getInt("synthesiseSelectId");
            analysis = arguments.getBoolean("bundleDataExt1");
            questionStatus = arguments.getString("questionStatus");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.new_fragment_cloze_question, container, false);
        pager = root.findViewById(R.id.cloze_option_viewpager);
        ((SplitView) root.findViewById(R.id.cloze_question_splitview))
                .setupViews(root.findViewById(R.id.exam_synthesise_question_sliding_layout));
        if (question == null) {
            return root;
        }
        ((TextView) root.findViewById(R.id.cloze_question_title_name)).setText(R.string.question_type_comprehensive);
        ((NewExamQuestionView) root.findViewById(R.id.cloze_question_body)).bindQuestion(question, analysis);
        NewExamSynthesiseQuestionAdapter adapter = new NewExamSynthesiseQuestionAdapter(getChildFragmentManager(), getContext(),
                question.subQuestions, amount, analysis, getQuizzesCallback(), questionStatus);
        pager.setAdapter(adapter);
        if (question.subQuestions != null) {
            for (int i = 0; i < question.subQuestions.size(); i++) {
                if (question.subQuestions.get(i).questionId == selectId) {
                    pager.setCurrentItem(i, false);
                }
            }
        }
        return root;
    }

    private ExamBaseFragment currentChild() {
        return pager == null ? null : ExamActivity.findActiveFragment(getChildFragmentManager());
    }

    @Override
    public boolean isAnswerComplete() {
        ExamBaseFragment child = currentChild();
        return child != null && child.isComplete();
    }

    @Override
    public List<ExamAnswerEntity> getAnswerEntities() {
        ExamBaseFragment child = currentChild();
        return child == null ? null : child.getAnswers();
    }

    @Override
    public ExamQuestionEntity getCurrentQuestion() {
        ExamBaseFragment child = currentChild();
        return child == null ? null : child.getQuestion();
    }

    @Override
    public List<ExamAnswerEntity> getAnswers() {
        return getAnswerEntities();
    }

    @Override
    public ExamQuestionEntity getQuestion() {
        return question;
    }
}
