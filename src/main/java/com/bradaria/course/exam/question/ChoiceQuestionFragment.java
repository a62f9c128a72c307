/*
 * Shows one choice question (single, multiple or judge) inside an exam and reports the student's
 * picks. Builder packs the question, total, optional name and two flags into the argument Bundle,
 * and onCreate reads them back under the same keys. onCreateView binds the views, then calls
 * bindQuestion, which restores a saved answer from download state, marks the matching options and
 * sets up a ChoiceQuestionRecycleAdapter. The adapter's selected options are the live answer:
 * getSelectedAnswer, hasAnswerChanged, getQuestion and getAnswers all join their titles into one
 * string. Option clicks are passed on to a parent fragment that implements
 * OnOptionSelectedListener.
 */
package com.bradaria.course.exam.question;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.course.R;
import com.bradaria.course.exam.ExamActivity;
import com.bradaria.course.exam.ExamAnalysisView;
import com.bradaria.course.exam.ExamAnswerEntity;
import com.bradaria.course.exam.ExamBaseFragment;
import com.bradaria.course.exam.ExamOptionEntity;
import com.bradaria.course.exam.ExamQuestionEntity;
import com.bradaria.course.exam.ExamQuestionView;
import com.bradaria.course.exam.OnExamItemClickListener;
import com.bradaria.course.exam.VerticalLineSpacingDecoration;
import com.bradaria.course.exam.answerSheet.AnswerSheetListener;

import java.util.ArrayList;
import java.util.List;

public class ChoiceQuestionFragment extends ExamBaseFragment implements ExamBaseFragment.ItemClickListener, OnExamItemClickListener, AnswerSheetListener {


    /**
     * ChoiceQuestionFragment_ViewBinding fills these view fields when ButterKnife.bind runs in
     * onCreateView and sets them back to null on unbind, so they are null outside the view's life.
     */
    QuestionTitleView choiceQuestionTitle;
    ExamQuestionView choiceQuestionBody;
    RecyclerView choiceQuestionOptions;
    NestedScrollView choiceQuestionScrollview;
    ExamAnalysisView questionAnalysis;

    private Unbinder unbinder;
    /**
     * Read from the arguments in onCreate; bindQuestion and getQuestion write studentAnswer into
     * it.
     */
    private ExamQuestionEntity question;

    /**
     * Shown in the title next to the question's sequence.
     */
    private int questionTotal;
    /**
     * When not empty, replaces the type-based name in the title.
     */
    private String customQuestionName;
    /**
     * Passed to the body view and to the adapter as its review mode, where rows show correctness
     * and get no click handler.
     */
    private boolean showAnswer;
    /**
     * Created anew on each bindQuestion; while it is null the answer accessors return empty or
     * false.
     */
    private ChoiceQuestionRecycleAdapter optionsAdapter;
    /**
     * Kept from onAttach for navigateToQuestion.
     */
    private Context context;

    /**
     * When true, the question body view is left unbound.
     */
    private boolean hideBody;

    /**
     * Treats null and empty as equal, so an unanswered question with no selection counts as
     * unchanged: (null, "") gives true, ("AB", "AB") gives true, (null, "A") gives false.
     */
    public static boolean isSameString(String left, String right) {
        if (TextUtils.isEmpty(left) && TextUtils.isEmpty(right)) {
            return true;
        }
        return left == null
                ? right.equals(left)
                : left.equals(right);
    }

    /**
     * Concatenates option titles in list order with no separator, so options titled A and C give
     * "AC"; an empty list gives "".
     */
    public static String joinOptionTexts(List<ExamOptionEntity> options) {

        if (CollectionUtils.isEmpty(options)) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (ExamOptionEntity item : options) {
            buffer.append(item.optionTitle);
        }
        return buffer.toString();
    }

    /**
     * Same as the four-argument form with no custom name, so the title falls back to the
     * question-type name.
     */
    public static ChoiceQuestionFragment newInstance(@NonNull ExamQuestionEntity question, int total, boolean showAnswer) {
        return newInstance(question, total, null, showAnswer);
    }

    /**
     * hideBody keeps the Builder default of false.
     */
    public static ChoiceQuestionFragment newInstance(@NonNull ExamQuestionEntity question, int total, String name, boolean showAnswer) {

        ChoiceQuestionFragment.Builder builder = new ChoiceQuestionFragment.Builder();
        builder.setQuestion(question);
        builder.setTotal(total);
        builder.setName(name);
        builder.setShowAnswer(showAnswer);
        return builder.build();
    }

    /**
     * Sets each option's selected flag from whether its title occurs in the answer string: answer
     * "AC" selects A and C and clears B. An empty list or empty answer returns without touching
     * any flag, so earlier selections stay.
     */
    public static void markSelectedOptions(List<ExamOptionEntity> options, String selectedAnswer) {
        if (CollectionUtils.isEmpty(options)) {
            return;
        }
        if (TextUtils.isEmpty(selectedAnswer)) {
            return;
        }
        for (ExamOptionEntity option : options) {
            option.selected = selectedAnswer.contains(option.optionTitle);
        }
    }

    /**
     * Empty before the adapter exists; otherwise the joined titles of the adapter's selected
     * options.
     */
    private String getSelectedAnswer() {
        if (optionsAdapter == null) {
            return "";
        }
        return joinOptionTexts(optionsAdapter.getSelectedOptions());
    }

    /**
     * Copies the current selection into studentAnswer only when it differs, then returns the same
     * question object, so callers see the live answer.
     */
    @Override
    public ExamQuestionEntity getQuestion() {
        if (hasAnswerChanged()) {
            question.studentAnswer = getSelectedAnswer();
        }
        return question;
    }

    /**
     * Returns null when there is no question; otherwise a single-item list holding the current
     * selection with the question's id and type.
     */
    @Override
    public List<ExamAnswerEntity> getAnswers() {
        if (question == null) {
            return null;
        }
        List<ExamAnswerEntity> answers = new ArrayList<>();

        ExamAnswerEntity answer = new ExamAnswerEntity();
        answer.setAnswer(getSelectedAnswer());
        answer.setQuestionId(question.questionId);
        answer.setQuestionType(question.questionType);
        answers.add(answer);
        return answers;
    }

    /**
     * Asks the hosting ExamActivity to open the answer sheet at this question; does nothing before
     * onAttach or under another host.
     */
    @Override
    public void navigateToQuestion() {
        if (context == null) {
            return;
        }
        if (context instanceof ExamActivity) {
            ((ExamActivity) context).showAnswerSheet(question.questionId);
        }
    }

    @Override
    protected Unbinder getUnbinder() {
        return unbinder;
    }

    @Override
    protected void onRelease() {
        super.onRelease();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Keys must match those written in Builder.build. With no arguments, every field keeps its
     * default and question stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            question = arguments.getParcelable("bundleData");
            questionTotal = arguments.getInt("bundleDataExt");
            customQuestionName = arguments.getString("bundleDataExt1");
            showAnswer = arguments.getBoolean("bundleDataExt2");
            hideBody = arguments.getBoolean("bundleDataExt3");

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_choice_question, container, false);

        unbinder = ButterKnife.bind(this, root);

        // 20dp converted to pixels for the current screen density, used as the gap between option
        // rows.
        int space =
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());

        choiceQuestionOptions.addItemDecoration(new VerticalLineSpacingDecoration(space));

        //允许NestedScrollview 来滚动
        choiceQuestionScrollview.setNestedScrollingEnabled(true);
        // Answer-sheet callbacks from the title view come back to this fragment as
        // AnswerSheetListener.
        choiceQuestionTitle.setAnswerSheetsListener(this);

        // Must come after ButterKnife.bind, because bindQuestion returns early while the title
        // view is still null.
        bindQuestion(question);

        return root;
    }

    /**
     * Compares the adapter's joined selection with the stored studentAnswer using isSameString;
     * false until both the adapter and the question exist.
     */
    @Override
    public boolean hasAnswerChanged() {

        if (optionsAdapter != null && question != null) {
            String answer = joinOptionTexts(optionsAdapter.getSelectedOptions());
            return !isSameString(question.studentAnswer, answer);
        }

        return false;
    }


    private void bindQuestion(final ExamQuestionEntity question) {

        if (choiceQuestionTitle == null) {
            return;
        }
        // A non-empty label stored in download state for this question id overrides the answer the
        // question carried.
        DownloadStateEntity state = findDownloadState(question.questionId, 0);
        if (state != null && !TextUtils.isEmpty(state.getLabel())) {
            question.studentAnswer = state.getLabel();
        }
        //重置选中
        markSelectedOptions(question.optionList, question.studentAnswer);

        // A custom name wins. Otherwise MULTI_CHOICE and SINGLE_CHOICE get their own names, and
        // every other type uses the judge name.
        if (!TextUtils.isEmpty(customQuestionName)) {
            choiceQuestionTitle.setCurQuestionNameTxt(customQuestionName);
        } else {

            if ("MULTI_CHOICE".equals(question.questionType)) {
                choiceQuestionTitle.setCurQuestionName(R.string.question_type_multi_choice);
            } else if ("SINGLE_CHOICE".equals(question.questionType)) {
                choiceQuestionTitle.setCurQuestionName(R.string.question_type_signle_choice);
            } else {
                choiceQuestionTitle.setCurQuestionName(R.string.question_type_judge_choice);
            }
        }
        choiceQuestionTitle.setCurQuestionSequence(question.sequence);
        choiceQuestionTitle.setCurQuestionTotal(questionTotal);
        choiceQuestionTitle.setCurQuestionScore(question.score);

        if (!hideBody) {
            choiceQuestionBody.bindQuestion(question, showAnswer);
        }

        // The options marked above are handed to the adapter, which reads their selected flags
        // when drawing rows.
        optionsAdapter = new ChoiceQuestionRecycleAdapter(getContext(), question.questionType, showAnswer);
        optionsAdapter.setItems(question.optionList);
        optionsAdapter.setListener(this);

        choiceQuestionOptions.setAdapter(optionsAdapter);
        // Nested scrolling is off so the outer NestedScrollView scrolls the option list along with
        // the rest of the page.
        choiceQuestionOptions.setNestedScrollingEnabled(false);

        questionAnalysis.setQuestion(question);
    }

    /**
     * Passes the clicked option on only when the parent fragment implements
     * OnOptionSelectedListener. The adapter calls this after updating the selection and before
     * redrawing.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (getParentFragment() instanceof OnOptionSelectedListener) {
            OnOptionSelectedListener listener = (OnOptionSelectedListener) getParentFragment();
            ExamOptionEntity option = optionsAdapter.getItem(position);
            listener.onOptionSelected(option);
        }
    }

    /**
     * Collects the arguments for a new fragment. build writes them under the keys onCreate reads,
     * so both must change together.
     */
    public static final class Builder {
        private ExamQuestionEntity question;
        private int total;
        private String name;
        private boolean showAnswer;
        private boolean hideBody;

        public ChoiceQuestionFragment.Builder setQuestion(ExamQuestionEntity question) {
            this.question = question;
            return this;
        }

        /**
         * The only way to set hideBody; the newInstance factories leave it false.
         */
        public ChoiceQuestionFragment.Builder setHideBody(boolean flag) {

            this.hideBody = flag;
            return this;
        }

        public ChoiceQuestionFragment.Builder setTotal(int total) {
            this.total = total;
            return this;
        }

        public ChoiceQuestionFragment.Builder setName(String name) {
            this.name = name;
            return this;
        }

        public ChoiceQuestionFragment.Builder setShowAnswer(boolean showAnswer) {
            this.showAnswer = showAnswer;
            return this;
        }

        public ChoiceQuestionFragment build() {

            ChoiceQuestionFragment fragment = new ChoiceQuestionFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("bundleData", question);
            bundle.putInt("bundleDataExt", total);
            bundle.putString("bundleDataExt1", name);
            bundle.putBoolean("bundleDataExt2", showAnswer);
            bundle.putBoolean("bundleDataExt3", hideBody);
            fragment.setArguments(bundle);

            return fragment;
        }
    }
}
