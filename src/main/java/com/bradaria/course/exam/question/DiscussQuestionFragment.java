/*
 * Shows one essay or judge-essay exam question, fills it with any answer found through
 * findCachedAnswer, and hands the edited answer back to the exam host. newInstance packs the
 * arguments and onCreate reads them back. onCreateView binds the views and calls bindQuestion only
 * for the two discussion types. For a judge-essay question the JUDGE_CHOICE sub-question feeds the
 * option list and the ESSAY sub-question feeds the text input, which stays disabled until an
 * option is selected. hasUnsavedChanges compares the stored answers with what is on screen, and
 * collectQuestion and collectAnswers copy or package those screen values.
 */
package com.bradaria.course.exam.question;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradaria.core.greendao.dao.DownloadStateEntity;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.ColorUtils;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.ScreenUtils;
import com.bradaria.course.R;
import com.bradaria.course.exam.ExamActivity;
import com.bradaria.course.exam.ExamAnalysisView;
import com.bradaria.course.exam.ExamAnswerEntity;
import com.bradaria.course.exam.ExamBaseFragment;
import com.bradaria.course.exam.ExamQuestionEntity;
import com.bradaria.course.exam.ExamQuestionView;
import com.bradaria.course.exam.OnExamItemClickListener;
import com.bradaria.course.exam.VerticalLineSpacingDecoration;
import com.bradaria.course.exam.answerSheet.AnswerSheetListener;

import java.util.ArrayList;
import java.util.List;

public class DiscussQuestionFragment extends ExamBaseFragment
        implements OnExamItemClickListener, ExamBaseFragment.ItemClickListener, AnswerSheetListener {

    QuestionTitleView questionTitle;

    ExamQuestionView questionBody;

    RecyclerView questionOptions;

    NestedScrollView questionScrollview;

    EditText discussQuestionInput;
    RelativeLayout discussQuestionInputRelt;
    TextView discussQuestionCount;

    ExamAnalysisView questionAnalysis;
    TextView discussQuestionAnalyContent;
    LinearLayout discussQuestionAnalyLlyt;

    /**
     * The counter changes colour only when the length equals this value exactly: at 2000
     * characters it uses color_value_ce0000, while 1999 or 2001 keep color_value_999999.
     */
    private static final int MAX_INPUT_COUNT = 2000;

    private Unbinder unbinder;

    /**
     * These three fields are filled from the arguments in onCreate, before onCreateView reads
     * them.
     */
    private ExamQuestionEntity questionEntity;
    private int questionTotal;
    private boolean analysisMode;

    /**
     * Stored in onAttach and used only by navigateToQuestion to reach an ExamActivity host.
     */
    private Context context;

    /**
     * Created only in the judge-essay branch of bindQuestion, so it stays null for plain essays
     * and getSelectedAnswer then returns null.
     */
    private ChoiceQuestionRecycleAdapter optionsAdapter;

    /**
     * Keeps the character counter in step with every edit once bindQuestion has attached it.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            updateInputCount();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discuss_question, container, false);
        // The returned Unbinder is exposed through getUnbinder.
        unbinder = ButterKnife.bind(this, rootView);
        // For any other question type the views keep their layout defaults and no listeners are
        // attached.
        if (questionEntity != null && isDiscussQuestion(questionEntity)) {
            bindQuestion(questionEntity);
        }
        return rootView;
    }

    /**
     * 绑定论述题/判断论述题数据到视图控件
     */
    private void bindQuestion(ExamQuestionEntity question) {
        if (isJudgeEssayType(question.questionType)) {
            // Each sub-question's studentAnswer is replaced by a non-empty cached label keyed by
            // parent id and sub-question id; subQuestions must be non-null here because it is
            // iterated directly.
            for (ExamQuestionEntity subQ : question.subQuestions) {
                DownloadStateEntity cache = findCachedAnswer(question.questionId, subQ.questionId);
                if (cache != null && !TextUtils.isEmpty(cache.getLabel())) {
                    subQ.studentAnswer = cache.getLabel();
                }
            }
            ExamQuestionEntity choiceQuestion = findJudgeChoiceEntity(question);
            // Options are marked from the stored answer before the adapter receives them, so a
            // restored choice shows as selected.
            ChoiceQuestionFragment.markSelectedOptions(
                    choiceQuestion == null ? null : choiceQuestion.optionList,
                    choiceQuestion == null ? null : choiceQuestion.studentAnswer);
            questionTitle.setCurQuestionName(R.string.question_type_judge_essay);
            questionOptions.setVisibility(View.VISIBLE);
            questionOptions.setNestedScrollingEnabled(false);
            this.optionsAdapter = new ChoiceQuestionRecycleAdapter(getContext(),
                    question.questionType, analysisMode);
            // 20dp of spacing is converted to pixels, e.g. 60px at a density of 3.0.
            questionOptions.addItemDecoration(new VerticalLineSpacingDecoration(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            20, getResources().getDisplayMetrics())));
            optionsAdapter.setItems(choiceQuestion == null ? null : choiceQuestion.optionList);
            optionsAdapter.setListener(this);
            questionOptions.setAdapter(optionsAdapter);

            // The adapter was just given the marked options, so the input is enabled only when a
            // restored option is selected; onItemClick enables it later.
            if (TextUtils.isEmpty(getSelectedAnswer())) {
                discussQuestionInputRelt.setEnabled(false);
                discussQuestionInput.setEnabled(false);
            } else {
                discussQuestionInputRelt.setEnabled(true);
                discussQuestionInput.setEnabled(true);
            }

            ExamQuestionEntity essayQuestion = findEssayEntity(question);
            // The essay sub-question's answer fills both the editable input and the read-only
            // analysis text.
            discussQuestionInput.setText(essayQuestion == null ? null :
                    essayQuestion.studentAnswer);
            discussQuestionAnalyContent.setText(essayQuestion == null ? null :
                    essayQuestion.studentAnswer);
            discussQuestionInput.setHint(R.string.question_discuss_judge_hint);
        } else {
            // A plain essay has no sub-question, so its cache lookup uses 0 as the sub-question
            // id.
            DownloadStateEntity mState = findCachedAnswer(
                    question.questionId, 0);
            if (mState != null && !TextUtils.isEmpty(mState.getLabel())) {
                question.studentAnswer = mState.getLabel();
            }
            if (!TextUtils.isEmpty(question.studentAnswer)) {
                discussQuestionInput.setText(question.studentAnswer);
            }
            questionTitle.setCurQuestionName(R.string.question_type_essay);
            questionOptions.setVisibility(View.GONE);
            discussQuestionInputRelt.setEnabled(true);
            discussQuestionInput.setEnabled(true);
            // studentAnswer may be null here, which leaves both views empty.
            discussQuestionInput.setText(question.studentAnswer);
            discussQuestionAnalyContent.setText(question.studentAnswer);
            discussQuestionInput.setHint(R.string.question_discuss_essay_hint);
        }


        // Analysis mode swaps the editor for the read-only answer block.
        if (analysisMode) {
            discussQuestionInputRelt.setVisibility(View.GONE);
            discussQuestionAnalyLlyt.setVisibility(View.VISIBLE);
        } else {
            discussQuestionInputRelt.setVisibility(View.VISIBLE);
            discussQuestionAnalyLlyt.setVisibility(View.GONE);
        }

        // 输入框高度为屏幕高度的一半减去 72dp
        discussQuestionInput.setHeight(ScreenUtils.getScreenHeight(getActivity()) / 2
                - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                72, getResources().getDisplayMetrics()));
        DensityUtils.configureEditText(discussQuestionInput);
        questionTitle.setCurQuestionSequence(question.sequence);
        questionTitle.setCurQuestionTotal(questionTotal);
        questionTitle.setCurQuestionScore(question.score);
        questionTitle.setClickable(true);
        // Registers this fragment as the title's answer-sheet listener.
        questionTitle.setAnswerSheetsListener(this);
        questionBody.bindQuestion(question, analysisMode);

        questionScrollview.setNestedScrollingEnabled(true);  // 使 ScrollView 也能正常滚动
        // Called directly because the watcher is attached only on the next lines, after the
        // setText calls above.
        updateInputCount();
        setupInputTouchListener();
        discussQuestionInput.addTextChangedListener(inputWatcher);
        questionAnalysis.setQuestion(question);
    }

    /**
     * 判断是否为论述题/判断论述题
     */
    public static boolean isDiscussQuestion(ExamQuestionEntity question) {
        // Safe for a null question, which yields false.
        return question != null && isDiscussType(question.questionType);
    }

    /**
     * 获取当前选中的选项文本（判断论述题用）
     */
    private String getSelectedAnswer() {
        if (optionsAdapter == null) {
            return null;
        }
        return ChoiceQuestionFragment.joinOptionTexts(optionsAdapter.getSelectedOptions());
    }

    /**
     * 获取输入框文本
     */
    private String getInputText() {
        // Returns an empty string once the view is unbound, so later comparisons treat the input
        // as empty.
        return discussQuestionInput == null ? "" :
                discussQuestionInput.getText().toString();
    }

    /**
     * 设置输入框触摸事件监听，解决 ScrollView 与 EditText 的滚动冲突
     */
    private void setupInputTouchListener() {
        discussQuestionInput.setOnTouchListener((v, event) -> {
            // While the input's text can scroll, the parent is asked not to intercept the drag, so
            // the EditText scrolls instead of the NestedScrollView; the request is released on
            // ACTION_UP.
            if (isInputScrollable(discussQuestionInput)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false lets the EditText still handle the touch itself.
            return false;
        });
    }

    public boolean isInputScrollable(EditText editText) {
        if (editText == null) {
            return false;
        }
        // -1 checks upward and 1 checks downward, so this is true whenever the text overflows in
        // either direction.
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }

    /**
     * 更新输入字数统计显示
     */
    private void updateInputCount() {
        if (discussQuestionInput == null) {
            return;
        }
        // The count is in Java chars of the Editable, not in words.
        int length = discussQuestionInput.getText() != null
                ? discussQuestionInput.getText().length() : 0;
        discussQuestionCount.setText(String.valueOf(length));
        discussQuestionCount.setTextColor(length == MAX_INPUT_COUNT
                ? ColorUtils.getColor(getContext(), R.color.color_value_ce0000)
                : ColorUtils.getColor(getContext(), R.color.color_value_999999));
    }

    /**
     * 判断题型是否为论述题相关
     */
    public static boolean isDiscussType(@NonNull String type) {
        // Guards against null and empty input despite the @NonNull annotation.
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        // Matching is exact and case-sensitive, so "essay" returns false.
        return "JUDGE_ESSAY".equals(type) || "ESSAY".equals(type);
    }

    private boolean isJudgeEssayType(String type) {
        return "JUDGE_ESSAY".equals(type);
    }

    @Override
    public void onItemClick(View v, int position) {
        // 选择选项后，启用输入框
        discussQuestionInputRelt.setEnabled(true);
        // Enabled on any option click, without checking what is now selected.
        discussQuestionInput.setEnabled(true);
    }

    @Override
    public boolean hasUnsavedChanges() {
        if (questionEntity == null) {
            return false;
        }
        // Both sub-questions must exist; if either is missing the result is false even when the
        // input changed.
        if (isJudgeEssayType(questionEntity.questionType)) {
            ExamQuestionEntity essay = findEssayEntity(questionEntity);
            ExamQuestionEntity choice = findJudgeChoiceEntity(questionEntity);
            // True if either part differs, e.g. the same essay text but stored choice "A" versus
            // selected "B".
            return choice != null && essay != null && (
                    !ChoiceQuestionFragment.isSameString(choice.studentAnswer, getSelectedAnswer()) ||
                            !ChoiceQuestionFragment.isSameString(essay.studentAnswer, getInputText()));
        }
        return !ChoiceQuestionFragment.isSameString(questionEntity.studentAnswer, getInputText());
    }

    /**
     * 新建论述题/判断论述题 Fragment 实例
     */
    public static DiscussQuestionFragment newInstance(@NonNull ExamQuestionEntity question,
                                                      int total, boolean analysisMode) {
        // The keys and types below must match those read in onCreate.
        DiscussQuestionFragment fragment = new DiscussQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundleData", question);
        bundle.putInt("bundleDataExt", total);
        bundle.putBoolean("bundleDataExt1", analysisMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private ExamQuestionEntity findEssayEntity(ExamQuestionEntity question) {
        return findSubEntity(question, "ESSAY");
    }

    private ExamQuestionEntity findJudgeChoiceEntity(ExamQuestionEntity question) {
        return findSubEntity(question, "JUDGE_CHOICE");
    }

    /**
     * Returns the first sub-question whose type matches exactly, or null when none matches or the
     * list is empty.
     */
    private ExamQuestionEntity findSubEntity(ExamQuestionEntity question, String subType) {
        if (CollectionUtils.isEmpty(question.subQuestions)) {
            return null;
        }
        for (ExamQuestionEntity subQ : question.subQuestions) {
            if (subType.equals(subQ.questionType)) {
                return subQ;
            }
        }
        return null;
    }

    @Override
    public ExamQuestionEntity collectQuestion() {
        // Answers are written back only when something changed; a null questionEntity makes
        // hasUnsavedChanges false, so null is returned.
        if (hasUnsavedChanges()) {
            if (isJudgeEssayType(questionEntity.questionType)) {
                ExamQuestionEntity essay = findEssayEntity(questionEntity);
                if (essay != null) {
                    essay.studentAnswer = getInputText();
                }
                ExamQuestionEntity choice = findJudgeChoiceEntity(questionEntity);
                // The choice answer is written only when the options adapter exists.
                if (choice != null && optionsAdapter != null) {
                    choice.studentAnswer = getSelectedAnswer();
                }
            } else {
                questionEntity.studentAnswer = getInputText();
            }
        }
        return questionEntity;
    }

    @Override
    public List<ExamAnswerEntity> collectAnswers() {
        // Returns null rather than an empty list when there is no question.
        if (questionEntity == null) {
            return null;
        }
        List<ExamAnswerEntity> answers = new ArrayList<>();
        ExamAnswerEntity answer = new ExamAnswerEntity();
        // The main answer always carries the input text; for judge-essay it also gets the essay
        // sub-question's id.
        answer.setAnswer(getInputText());
        answer.setQuestionId(questionEntity.questionId);
        answer.setQuestionType(questionEntity.questionType);
        if (isJudgeEssayType(questionEntity.questionType)) {
            ExamQuestionEntity essay = findEssayEntity(questionEntity);
            if (essay != null) {
                answer.setSubQuestionId(essay.questionId);
            }
            // When both the adapter and a JUDGE_CHOICE sub-question exist, the choice answer is
            // added before the essay answer, giving the order [choice, essay]; otherwise only the
            // essay answer is returned.
            if (optionsAdapter != null) {
                String selected = getSelectedAnswer();
                ExamQuestionEntity choice = findJudgeChoiceEntity(questionEntity);
                if (choice != null) {
                    ExamAnswerEntity judgeAnswer = new ExamAnswerEntity();
                    judgeAnswer.setAnswer(selected);
                    judgeAnswer.setQuestionId(questionEntity.questionId);
                    judgeAnswer.setQuestionType(choice.questionType);
                    judgeAnswer.setSubQuestionId(choice.questionId);
                    answers.add(judgeAnswer);
                }
            }
        }
        answers.add(answer);

        return answers;
    }

    @Override
    public void navigateToQuestion() {
        // Only an ExamActivity host can show the answer sheet, and questionEntity must be non-null
        // when it does.
        if (context != null && context instanceof ExamActivity) {
            ((ExamActivity) context).showAnswerSheet(questionEntity.questionId);
        }
    }

    @Override
    protected Unbinder getUnbinder() {
        return unbinder;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the fields stay null, 0 and false, and onCreateView skips binding.
            questionEntity = bundle.getParcelable("bundleData");
            questionTotal = bundle.getInt("bundleDataExt");
            analysisMode = bundle.getBoolean("bundleDataExt1");
        }
    }
}
