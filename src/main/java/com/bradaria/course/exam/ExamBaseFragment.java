package com.bradaria.course.exam;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;

import com.bradaria.core.greendao.dao.DownloadStateEntity;

import java.util.List;

/**
 * One question page of the answering screens. It hands back its question with the answer written
 * in and the answers to upload. The pages call the same things by several names; each name leads
 * to one call here, and a page overrides the one it knows.
 */
public abstract class ExamBaseFragment extends Fragment {

    /**
     * A page that a container page asks for the question and answers of its current child.
     */
    public interface ItemClickListener {
        ExamQuestionEntity getQuestion();

        List<ExamAnswerEntity> getAnswerList();

        boolean hasAnswer();
    }

    public ExamQuestionEntity getQuestion() {
        return collectQuestion();
    }

    public ExamQuestionEntity collectQuestion() {
        return null;
    }

    public List<ExamAnswerEntity> getAnswers() {
        return collectAnswers();
    }

    public List<ExamAnswerEntity> collectAnswers() {
        return null;
    }

    public List<ExamAnswerEntity> getAnswerList() {
        return getAnswers();
    }

    public boolean hasAnswer() {
        List<ExamAnswerEntity> answers = getAnswers();
        return answers != null && !answers.isEmpty();
    }

    public boolean hasAnswerChanged() {
        return hasUnsavedChanges();
    }

    public boolean hasUnsavedChanges() {
        return false;
    }

    public void navigateToQuestion() {
        jumpToQuestion();
    }

    public void jumpToQuestion() {
    }

    protected Unbinder getUnbinder() {
        return createUnbinder();
    }

    protected Unbinder createUnbinder() {
        return null;
    }

    /**
     * After the views are unbound.
     */
    protected void onRelease() {
    }

    protected void focusBlank() {
    }

    /**
     * The stored answer of a question (subId 0) or of one of its sub-questions or blanks, in the
     * host exam's record.
     */
    protected DownloadStateEntity findDownloadState(int questionId, int subId) {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        return ExamAnswerUtils.findAnswer(context, getRecordId(), questionId, subId);
    }

    protected DownloadStateEntity findAnswerRecord(int questionId, int subId) {
        return findDownloadState(questionId, subId);
    }

    protected DownloadStateEntity findCachedAnswer(int questionId, int subId) {
        return findDownloadState(questionId, subId);
    }

    protected int getRecordId() {
        FragmentActivity activity = getActivity();
        return activity instanceof ExamActivity ? ((ExamActivity) activity).getRecordId() : 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Unbinder unbinder = getUnbinder();
        if (unbinder != null) {
            unbinder.unbind();
        }
        onRelease();
    }
}
