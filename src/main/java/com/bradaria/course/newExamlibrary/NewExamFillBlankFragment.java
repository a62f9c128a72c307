/*
 * Shows one fill-in-the-blank exam question and tracks whether the learner's entries differ from
 * what was saved. The question reaches the fragment through the shared AppCache: newInstance
 * stores it under a generated key, and onCreate reads it back through loadArguments, which also
 * copies previously saved answers into each blank's answer field. onCreateView builds a view model
 * and the data-binding layout, and registers a listener that writes saved labels back into the
 * question view each time that view rebinds its text. collectQuestion then uses hasChanges to
 * compare the view's entries with the blank answers, and returns the updated question, or null
 * when nothing changed.
 */
package com.bradaria.course.newExamlibrary;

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
import com.bradaria.core.utils.AppCache;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.course.databinding.NewFragmentExamFillblankBinding;
import com.bradaria.course.exam.ExamActivity;
import com.bradaria.course.exam.ExamAnswerEntity;
import com.bradaria.course.exam.ExamBaseFragment;
import com.bradaria.course.exam.ExamBlankEntity;
import com.bradaria.course.exam.ExamQuestionEntity;
import com.bradaria.course.exam.ExamQuestionViewModel;
import com.bradaria.course.exam.answerSheet.AnswerSheetListener;
import com.bradaria.course.questionbank.ExamCacheKeyFactory;

import java.util.List;

public class NewExamFillBlankFragment extends ExamBaseFragment implements ExamBaseFragment.ItemClickListener, AnswerSheetListener {

    private static final String TAG = NewExamFillBlankFragment.class.getSimpleName();
    /**
     * Read from AppCache in loadArguments; it stays null when the key is absent or nothing is
     * cached under it, and most methods below check for that.
     */
    private ExamQuestionEntity question;
    private NewFragmentExamFillblankBinding binding;
    /**
     * Set from the questionAmount argument and handed to the view model's setAnswerIndex.
     */
    private int amount;
    /**
     * Set from the isAnalysis argument and pushed into the view model's answered flag.
     */
    private boolean analysis;
    /**
     * The host saved in onAttach; used to build the view model and, when it is an ExamActivity, to
     * open the answer sheet.
     */
    private Context context;
    public ExamQuestionViewModel viewModel;

    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key is replaced by an empty string rather than passing null to the cache
            // lookup.
            String cacheKey = arguments.getString("bundleDataExt4");
            this.question = (ExamQuestionEntity) AppCache.CacheManager.getInstance()
                    .get(cacheKey != null ? cacheKey : "");
            this.amount = arguments.getInt("questionAmount");
            this.analysis = arguments.getBoolean("isAnalysis");
        }
        // Runs even without arguments, since it returns early on a null question. Saved answers go
        // into the model here, before any view exists, so hasChanges later treats them as the
        // baseline rather than as new edits.
        this.attachSavedAnswers();
    }

    /**
     * Writes each saved label into the blank at the same list index in the question view. Unlike
     * attachSavedAnswers it skips empty labels. It needs binding to be inflated, which holds
     * because it only runs from the listener registered in onCreateView.
     */
    private void fillSavedAnswers() {
        if (this.question == null) {
            return;
        }
        List<ExamBlankEntity> blanks = this.question.blankList;
        if (blanks != null) {
            int count = blanks.size();
            if (count >= 1) {
                for (int i = 0; i < count; i++) {
                    ExamBlankEntity blank = blanks.get(i);
                    if (blank == null) {
                        continue;
                    }

                    // findAnswer, inherited from ExamBaseFragment, is queried with the question
                    // and blank ids; a null result leaves that blank as the view drew it.
                    DownloadStateEntity answer = this.findAnswer(question.questionId, blank.blankId);

                    if (answer != null && !TextUtils.isEmpty(answer.getLabel())) {
                        this.binding.questionView.setBlankText(i, answer.getLabel());
                    }
                }
            }
        }
    }

    /**
     * Copies each saved label into the answer field of the blank with the matching blankId. A null
     * or empty label is copied as it is, and blanks with no saved entry keep their current answer.
     */
    private void attachSavedAnswers() {
        if (question == null) return;

        List<ExamBlankEntity> blankList = question.blankList;
        if (CollectionUtils.isEmpty(blankList)) return;

        int size = blankList.size();
        for (int i = 0; i < size; i++) {
            if (blankList.get(i) != null) {
                int blankId = blankList.get(i).blankId;
                DownloadStateEntity answer = findAnswer(question.questionId, blankId);
                if (answer != null) {
                    blankList.get(i).answer = answer.getLabel();
                }
            }
        }
    }

    @Override
    protected Unbinder createUnbinder() {
        return null;
    }

    /**
     * 将答案列表添加到问题实体类
     *
     * @param answers 答案列表
     */

    public ExamQuestionEntity applyAnswers(@Nullable List<ExamAnswerEntity> answers) {
        // Pairs answers and blanks by index, so answer 0 goes into blank 0 and so on; null entries
        // on either side are skipped. The question is returned in every case, including when it is
        // null.
        if (answers != null && answers.size() != 0) {
            for (int i = 0; i < answers.size(); i++) {
                if (question != null && !CollectionUtils.isEmpty(question.blankList)
                        && question.blankList.get(i) != null && answers.get(i) != null) {
                    question.blankList.get(i).answer = answers.get(i).getAnswer();

                }

            }
            return question;
        }
        return question;

    }

    @Override
    public ExamQuestionEntity collectQuestion() {
        // Returns null when nothing differs, so the caller can skip unchanged questions. For
        // example, a saved answer "x" still shown as "x" gives null, while an edit to "y" returns
        // the question with that blank's answer set to "y".
        if (hasChanges()) {
            List<ExamAnswerEntity> answers = getAnswers();
            return applyAnswers(answers);
        }
        return null;
    }

    @Override
    public List<ExamAnswerEntity> getAnswers() {
        // Null until onCreateView inflates the binding, and also null whenever the view cannot
        // produce one entry per blank.
        if (binding != null) {
            if (binding.questionView != null) {
                return binding.questionView.getAnswer();
            }
        }
        return null;
    }


    @Override
    public void openQuestion() {
        // Only an ExamActivity host can show the answer sheet; any other host is ignored.
        if (context != null && context instanceof ExamActivity) {
            ((ExamActivity) context).showAnswerSheet(question.questionId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which hands question, amount and analysis to the view
        // model.
        this.loadArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView: ");
        binding = NewFragmentExamFillblankBinding.inflate(inflater);
        this.viewModel = new ExamQuestionViewModel(context);
        this.viewModel.bindQuestion(question);
        this.viewModel.setAnswerIndex(this.amount);
        this.viewModel.answered.set(this.analysis);
        binding.setViewModel(this.viewModel);
        binding.titleView.setAnswerSheetsListener(this);
        binding.titleView.init();
        // The view fires this after each rebinding of its question text; fillSavedAnswers then
        // writes the saved labels into the newly built blanks.
        binding.questionView.addListener(new OnAnswerChangedListener() {
            @Override
            public void onAnswerChanged() {
                fillSavedAnswers();
            }
        });
        return binding.getRoot();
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

    /**
     * False when the view is not built, the question is missing, or it has no blank list.
     * Otherwise the view's answers are compared with the blankList answers position by position.
     */
    @Override
    public boolean hasChanges() {
        if (question != null && question.blankList != null) {
            List<ExamAnswerEntity> answers = this.getAnswers();
            if (answers == null) {
                return false;
            }

            // A count mismatch counts as a change on its own, and this check also keeps the loop
            // below from indexing past the end of blankList.
            if (answers.size() != question.blankList.size()) {
                return true;
            }
            for (int i = 0; i < answers.size(); i++) {
                ExamAnswerEntity answer = answers.get(i);
                ExamBlankEntity blank = question.blankList.get(i);
                String current = answer != null ? answer.getAnswer() : null;
                String saved = blank != null ? blank.answer : null;
                // TextUtils.equals treats two nulls as equal, so an untouched blank with no saved
                // answer is not a change, while an entry "a" against a saved null is.
                if (!TextUtils.equals(current, saved)) {
                    return true;
                }
            }
            return false;
        }

        return false;
    }

    public static NewExamFillBlankFragment newInstance(ExamQuestionEntity question, int os, boolean isAppraise) {
        NewExamFillBlankFragment fragment = new NewExamFillBlankFragment();
        // The question travels through AppCache instead of the Bundle; only its key goes into the
        // arguments, and loadArguments reads it back.
        String cacheKey = ExamCacheKeyFactory.create(question);
        Bundle data = new Bundle();
        data.putString("bundleDataExt4", cacheKey);
        data.putInt("questionAmount", os);
        data.putBoolean("isAnalysis", isAppraise);
        fragment.setArguments(data);
        AppCache.CacheManager cacheManager = AppCache.CacheManager.getInstance();
        cacheManager.put(cacheKey, question);
        cacheManager.record("NewHomeworkActivity", cacheKey);
        return fragment;
    }

}
