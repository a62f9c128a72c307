package com.bradaria.course.exam;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;

import com.bradaria.core.greendao.dao.DownloadStateEntity;
import com.bradaria.core.utils.NetworkUtils;
import com.bradaria.course.newExamlibrary.examQuizzes.ExamQuizzesListener;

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

        boolean isComplete();

        List<ExamAnswerEntity> getAnswers();

        ExamQuestionEntity getEntity();
    }

    /**
     * A page holding child pages (cloze, many-to-many): it answers for the child in view.
     */
    public interface QuestionPageListener {
        boolean isAnswerComplete();

        List<ExamAnswerEntity> getAnswerEntities();

        ExamQuestionEntity getCurrentQuestion();
    }

    private int recordId;
    private int position;
    private int selectedIndex;
    private boolean readOnly;
    private ExamQuizzesListener quizzesListener;

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setListener(ExamQuizzesListener listener) {
        this.quizzesListener = listener;
    }

    public void setQuizzesCallback(ExamQuizzesListener listener) {
        setListener(listener);
    }

    public ExamQuizzesListener getQuizzesCallback() {
        return quizzesListener;
    }

    /**
     * Leaves this question for the one before or after it, in the host's pager.
     */
    protected void toPreviousQuestion() {
        if (quizzesListener != null) {
            quizzesListener.jumpToPreviousQuestion();
        }
    }

    protected void toNextQuestion() {
        if (quizzesListener != null) {
            quizzesListener.jumpToNextQuestion();
        }
    }

    public boolean isComplete() {
        return hasAnswer();
    }

    public ExamQuestionEntity getEntity() {
        return getQuestion();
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
        return hasChanges();
    }

    public boolean hasChanges() {
        return isAnswerModified();
    }

    public boolean isAnswerModified() {
        return false;
    }

    public void navigateToQuestion() {
        jumpToQuestion();
    }

    public void jumpToQuestion() {
        openQuestion();
    }

    public void openQuestion() {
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
        setupBlankFocus();
    }

    protected void setupBlankFocus() {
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

    protected DownloadStateEntity getLocalAnswer(int questionId, int subId) {
        return findDownloadState(questionId, subId);
    }

    protected DownloadStateEntity getAnswerByAt(int questionId, int subId) {
        return findDownloadState(questionId, subId);
    }

    protected DownloadStateEntity findAnswer(int questionId, int subId) {
        return findDownloadState(questionId, subId);
    }

    protected boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(getContext());
    }

    /**
     * After the page's views are made.
     */
    public void onViewReady() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady();
    }

    protected int getRecordId() {
        FragmentActivity activity = getActivity();
        return activity instanceof ExamActivity ? ((ExamActivity) activity).getRecordId() : recordId;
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
