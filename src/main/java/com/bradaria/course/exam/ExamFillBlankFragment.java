/*
 * A fragment that shows one fill-in-the-blank question and reports the answers typed into it.
 * onCreate reads the arguments packed by newInstance and copies each blank's saved answer record
 * into blank.answer, which must happen before onCreateView hands the question to the view model.
 * onCreateView inflates the data binding, builds the view model, and registers a listener that
 * writes the saved labels back into the question view whenever it reports an answer change.
 * getAnswers reads from the view, and hasUnsavedChanges compares those answers with the blank
 * answers loaded at creation.
 */
package com.bradaria.course.exam;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.Unbinder;

import com.bradaria.core.greendao.dao.DownloadStateEntity;
import com.bradaria.course.databinding.FragmentExamFillblankBinding;
import com.bradaria.course.exam.answerSheet.AnswerSheetListener;
import com.bradaria.course.newExamlibrary.NewExamQuestionView;
import com.bradaria.course.newExamlibrary.OnAnswerChangedListener;

import java.util.List;

public class ExamFillBlankFragment extends ExamBaseFragment implements
        ExamBaseFragment.ItemClickListener,AnswerSheetListener {
    private static final String TAG = ExamFillBlankFragment.class.getSimpleName();

    private Context context;
    private int questionAmount;
    private boolean analysis;
    private ExamQuestionEntity question;

    public ExamQuestionViewModel viewModel;
    private FragmentExamFillblankBinding binding;

    /**
     * Without arguments the question stays null and loadBlankTexts returns at once.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            question = args.getParcelable("questionEntity");
            questionAmount = args.getInt("questionAmount");
            analysis = args.getBoolean("isAnalysis");
        }
        loadBlankTexts();
    }

    /**
     * For each blank with a saved record and a non-empty label, the label is written into the
     * matching blank of the question view by index. Blanks without a record are left as the view
     * has them.
     */
    private void restoreSavedAnswers() {
        if (question == null) {
            return;
        }

        List<ExamBlankEntity> blanks = question.blankList;
        if (blanks == null) {
            return;
        }

        int size = blanks.size();

        if (size < 1) {
            return;
        }
        for (int index = 0; index < size; index++) {

            ExamBlankEntity blank = blanks.get(index);
            if (blank == null) {
                continue;
            }

            DownloadStateEntity downloadState = findAnswerRecord(question.questionId, blank.id);
            if (downloadState == null) {
                continue;
            }

            if (TextUtils.isEmpty(downloadState.getLabel())) {
                continue;
            }

            binding.newExamQuestionView.setBlankText(index, downloadState.getLabel());
        }
    }

    /**
     * Unlike restoreSavedAnswers, an empty saved label is copied too. These values become the
     * baseline that hasUnsavedChanges compares against.
     */
    private void loadBlankTexts() {
        if (question == null) {
            return;
        }

        List<ExamBlankEntity> blanks = question.blankList;
        if (blanks == null) {
            return;
        }

        int size = blanks.size();

        for (int index = 0; index < size; index++) {

            ExamBlankEntity blank = blanks.get(index);
            int blankId = blank.id;
            DownloadStateEntity downloadState = findAnswerRecord(question.questionId, blankId);
            if (downloadState == null) {
                continue;
            }

            blank.answer = downloadState.getLabel();
        }
    }

    /**
     * The argument keys must match the ones readArguments reads.
     */
    public static ExamFillBlankFragment newInstance(ExamQuestionEntity question,
                                                    int questionAmount, boolean isAnalysis) {
        ExamFillBlankFragment fiFr = new ExamFillBlankFragment();
        Bundle args = new Bundle();
        args.putParcelable("questionEntity", question);
        args.putInt("questionAmount", questionAmount);
        args.putBoolean("isAnalysis", isAnalysis);
        fiFr.setArguments(args);
        return fiFr;
    }

    @Override
    @Nullable
    public List<ExamAnswerEntity> getAnswers() {
        // Returns null until onCreateView has created the binding.
        if (binding != null) {
            NewExamQuestionView questionView = binding.newExamQuestionView;
            if (questionView != null) {
                return questionView.getAnswer();
            }
        }
        return null;
    }

    @Override
    public ExamQuestionEntity getQuestion() {
        return null;
    }

    @Override
    public void jumpToQuestion() {
        if (context != null && context instanceof ExamActivity) {
            ((ExamActivity) context).showAnswerSheet(question.questionId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the view model built in onCreateView and for the answer-sheet jump.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView: ");
        binding = FragmentExamFillblankBinding.inflate(inflater);

        viewModel = new ExamQuestionViewModel(context);
        // The question must already be read by onCreate; the answer index is the questionAmount
        // argument, and analysis mode marks the view model as answered.
        viewModel.bindQuestion(question);
        viewModel.setAnswerIndex(questionAmount);
        viewModel.answered.set(analysis);
        binding.setViewModel(viewModel);
        binding.questionTitleView.setAnswerSheetsListener(this);
        binding.newExamQuestionView.addListener(new OnAnswerChangedListener() {
            @Override
            public void onAnswerChanged() {
                restoreSavedAnswers();
            }
        });
        return binding.getRoot();
    }

    @Override
    protected Unbinder createUnbinder() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "setUserVisibleHint: " + isVisibleToUser);
    }

    @Override
    public boolean hasUnsavedChanges() {
        if (question == null || question.blankList == null) {
            return false;
        }
        List<ExamAnswerEntity> answers = getAnswers();
        if (answers == null) {
            return false;
        }

        // The view gives one answer per blank, in blank order.
        for (int i = 0; i < answers.size(); i++) {
            if (!TextUtils.equals(answers.get(i).getAnswer(), question.blankList.get(i).answer)) {
                return true;
            }
        }
        return false;
    }

}
