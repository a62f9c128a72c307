/*
 * Shows a composite exam question, either reading comprehension or many-to-many, as a body view
 * with numbered blanks above a ViewPager that holds one answer page per sub-question, where the
 * blank index and the page index are the same number. Arguments read in onCreate drive
 * bindQuestion, which waits for the body view's answer-changed callback before it fills blanks
 * from saved answers, attaches the page adapter and jumps to the preselected sub-question. Tapping
 * a blank turns the pager, and turning the pager focuses the matching blank. For many-to-many
 * questions, blankAnswers records the option label chosen for each blank, and getOptionEntities
 * uses it to disable options that are already used elsewhere.
 */
package com.bradaria.course.exam.question;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradaria.core.greendao.dao.DownloadStateEntity;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.course.R;
import com.bradaria.course.exam.ExamActivity;
import com.bradaria.course.exam.ExamAnswerEntity;
import com.bradaria.course.exam.ExamBaseFragment;
import com.bradaria.course.exam.ExamOptionEntity;
import com.bradaria.course.exam.ExamQuestionEntity;
import com.bradaria.course.exam.ExamQuestionView;
import com.bradaria.course.exam.SplitView;
import com.bradaria.course.exam.ExamStateListener;
import com.bradaria.course.newExamlibrary.OnAnswerChangedListener;
import com.bradaria.course.newExamlibrary.NewManyToManyOptionFragment;
import com.bradaria.course.newExamlibrary.NewManyToManyQuestionFragmentAdapter;
import com.bradaria.course.newExamlibrary.OnBlankClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClozeQuestionFragment extends ExamBaseFragment implements
        NewManyToManyOptionFragment.OptionCallback,
        OnBlankClickListener, OnOptionSelectedListener,
        ExamStateListener, ExamBaseFragment.ItemClickListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_DATA = "bundleData";
    private static final String ARG_DATA_EXT = "bundleDataExt";
    private static final String ARG_DATA_EXT1 = "bundleDataExt1";
    private static final String ARG_SYNTHESISE_DATA = "synthesiseSelectId";

    /**
     * These view fields are assigned by ClozeQuestionFragment_ViewBinding in onCreateView and set
     * back to null on unbind, which is why later callbacks check them for null.
     */
    RelativeLayout examSynthesiseQuestionSlidingLayout;
    TextView questionSlidingImage;
    TextView clozeQuestionTitleScore;
    TextView clozeQuestionTitleName;
    ExamQuestionView clozeQuestionBody;
    ViewPager clozeOptionViewpager;
    SplitView clozeOptionSplitview;

    private Unbinder unbinder;
    private Activity hostActivity;
    private ExamQuestionEntity questionEntity;
    /**
     * Passed to the page adapters; the reading comprehension pages receive it as their total.
     */
    private int dataExt;
    /**
     * The questionId of the sub-question whose page should be shown; -1 skips the initial scroll
     * in bindQuestion.
     */
    private int selectId;
    /**
     * Passed to the body view's bindQuestion and to each page as its show-answer setting.
     */
    private boolean flag;
    /**
     * Maps a blank index to the chosen option label and is filled only for many-to-many questions;
     * an absent key means the blank is empty.
     */
    private Map<Integer, String> blankAnswers = new HashMap<>();

    /**
     * Returns the child page that ExamActivity reports as active, or null when the pager is not
     * bound or that fragment does not implement ItemClickListener.
     */
    private ExamBaseFragment.ItemClickListener getCurrentChild() {
        if (clozeOptionViewpager != null) {
            ExamBaseFragment f = ExamActivity.findActiveFragment(getChildFragmentManager());
            if (f != null && f instanceof ExamBaseFragment.ItemClickListener) {
                return (ExamBaseFragment.ItemClickListener) f;
            }
        }
        return null;
    }

    // 阅读理解
    public static boolean isReadingComprehensionType(
            @NonNull String questionType) {
        // An empty type gives false; otherwise only an exact, case-sensitive match counts.
        return TextUtils.isEmpty(questionType) ? false
                : "READING_COMPREHENSION"
                .equals(questionType);
    }

    // 多对多
    public static boolean isManyToManyType(@NonNull String questionType) {
        return TextUtils.isEmpty(questionType) ? false
                : "MANY_TO_MANY".equals(questionType);
    }

    /**
     * Recomputes the flags of the shared option list for the page now shown, in place, before
     * returning it. An option matching this blank's label is selected, an option whose label fills
     * another blank is disabled, and the rest are enabled and unselected. Example: with blanks {0:
     * A, 1: B} and page 1 showing, A is disabled, B is selected and C is enabled.
     */
    @Override
    public List<ExamOptionEntity> getOptionEntities() {
        if (questionEntity != null && questionEntity.optionList != null
                && clozeOptionViewpager != null) {
            if (questionEntity.subQuestions != null) {
                String ans = getBlankAnswer(clozeOptionViewpager
                        .getCurrentItem());
                ExamQuestionEntity question = questionEntity.subQuestions
                        .get(clozeOptionViewpager.getCurrentItem());
                for (ExamOptionEntity option : questionEntity.optionList) {
                    if (ChoiceQuestionFragment.isSameString(option.optionTitle, ans)) {
                        option.enabled = true;
                        option.selected = true;
                    } else if (blankAnswers.containsValue(option.optionTitle))
                        option.enabled = option.selected = false;
                    else {
                        option.enabled = true;
                        option.selected = false;
                    }
                    // 正确答案的标记
                    if (!TextUtils.isEmpty(question.questionAnswer))
                        option.correct = question.questionAnswer.equals(option.optionTitle) ? 1 : 0;
                }
            }
        }
        // The list is returned even when no flags were updated, for example before the pager is
        // bound.
        return questionEntity != null ? questionEntity.optionList : null;
    }

    /**
     * Delegates to the active page and gives false when there is none.
     */
    public boolean isAnswerValid() {
        ExamBaseFragment.ItemClickListener child = getCurrentChild();
        return child != null ? child.hasAnswer() : false;
    }

    @Override
    @Nullable
    public List<ExamAnswerEntity> getAnswers() {
        // Like isAnswerValid, this reads from the active page and returns null when there is none.
        ExamBaseFragment.ItemClickListener child = getCurrentChild();
        if (child != null) {
            return child.getAnswerList();
        }
        return null;
    }

    public void onPageVisible() {
    }

    public void onPageInvisible() {
    }

    /**
     * Submitting, resetting and finishing each switch the drawable of the sliding handle.
     */
    @Override
    public void onSubmitted() {
        setSlidingImageBackground(R.drawable.exam_synthesise_question_image_sliding);
    }

    @Override
    public void onReset() {
        setSlidingImageBackground(R.drawable.exam_synthesise_question_image_sliding_down);
    }

    @Override
    public void onFinish() {
        setSlidingImageBackground(R.drawable.exam_synthesise_question_image_sliding_up);
    }

    @Override
    protected Unbinder getUnbinder() {
        return unbinder;
    }

    @Nullable
    public ExamQuestionEntity getCurrentQuestion() {
        ExamBaseFragment.ItemClickListener child = getCurrentChild();
        if (child != null) {
            return child.getQuestion();
        }
        return null;
    }

    /**
     * If the body view has no data yet, focusing waits for its next answer-changed callback and
     * reads the current page at that time.
     */
    @Override
    protected void focusBlank() {
        super.focusBlank();
        if (clozeQuestionBody.isDataReady())
            clozeQuestionBody
                    .setBlankFocus(clozeOptionViewpager.getCurrentItem());
        else {
            clozeQuestionBody.addListener(new OnAnswerChangedListener() {

                @Override
                public void onAnswerChanged() {
                    if (clozeOptionViewpager != null)
                        clozeQuestionBody
                                .setBlankFocus(clozeOptionViewpager
                                        .getCurrentItem());
                }
            });
        }
    }

    /**
     * This fragment's own ItemClickListener methods report no question or answer; per-page data is
     * read through getCurrentChild instead.
     */
    @Override
    public ExamQuestionEntity getQuestion() {
        return null;
    }

    @Override
    public List<ExamAnswerEntity> getAnswerList() {
        return null;
    }

    @Override
    public boolean hasAnswer() {
        return false;
    }

    /**
     * Finds the first sub-question whose questionId equals selectId and shows its page; nothing
     * happens if none matches or the pager is not bound.
     */
    public void scrollToSelectedItem() {
        if (questionEntity != null && questionEntity.subQuestions != null && questionEntity.subQuestions != null
                && questionEntity.subQuestions.size() > 0 && clozeOptionViewpager != null) {
            for (int i = 0; i < questionEntity.subQuestions.size(); i++) {
                ExamQuestionEntity examQuestionEntity = questionEntity.subQuestions.get(i);
                if (examQuestionEntity.questionId == selectId) {
                    final int position = i;
                    // Posting defers the jump until the pager has processed its pending work.
                    // notifyDataSetChanged runs first so the adapter's page count is current, and
                    // then the page is set without animation.
                    clozeOptionViewpager.post(new Runnable() {
                        @Override
                        public void run() {
                            if (clozeOptionViewpager != null && clozeOptionViewpager
                                    .getAdapter() != null) {
                                clozeOptionViewpager.getAdapter().notifyDataSetChanged();
                                clozeOptionViewpager.setCurrentItem(position, false);
                            }
                        }
                    });
                    break;
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The context is kept only when it is an Activity; otherwise setSlidingImageBackground
        // does nothing.
        if (context instanceof Activity)
            hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, all fields keep their defaults: no question, zeros and false.
        Bundle args = getArguments();
        if (args != null) {
            questionEntity = args.getParcelable(ARG_DATA);
            dataExt = args.getInt(ARG_DATA_EXT);
            selectId = args.getInt(ARG_SYNTHESISE_DATA);
            flag = args.getBoolean(ARG_DATA_EXT1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cloze_question,
                container, false);
        // Views must be bound before bindQuestion, which uses them. Only the two supported types
        // are bound; any other type leaves the inflated layout unfilled.
        unbinder = ButterKnife.bind(this, rootView);
        if (questionEntity != null
                && (isReadingComprehension(questionEntity) || isManyToMany(questionEntity)))
            bindQuestion(questionEntity);
        return rootView;
    }

    /**
     * Updates the target sub-question and scrolls to it at once if the pager already has its
     * pages.
     */
    public void setSynthesiseSelectId(int selectId) {
        this.selectId = selectId;
        scrollToSelectedItem();
    }

    /**
     * Because the blank index and the page index match, a tapped blank turns the pager to its
     * sub-question with animation.
     */
    @Override
    public void onBlankClick(int page) {
        if (clozeOptionViewpager != null) {
            clozeOptionViewpager.setCurrentItem(page, true);
        }
    }

    /**
     * 获取选中的选项
     */
    public String getBlankAnswer(int index) {
        // Returns null when the blank has no recorded label, which includes every blank of a
        // reading comprehension question.
        return blankAnswers.get(index);
    }

    /**
     * Goes through runOnUiThread, so the drawable is set on the UI thread whichever thread makes
     * the call.
     */
    public void setSlidingImageBackground(final int resId) {
        if (hostActivity == null) {
            return;
        }
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                questionSlidingImage.setBackgroundResource(resId);
            }
        });
    }

    public static boolean isReadingComprehension(
            ExamQuestionEntity questionEntity) {
        return questionEntity != null
                && isReadingComprehensionType(questionEntity.questionType);
    }

    public static boolean isManyToMany(ExamQuestionEntity questionEntity) {
        return questionEntity != null
                && isManyToManyType(questionEntity.questionType);
    }

    /**
     * For each sub-question, a label from a saved answer record wins over studentAnswer; with
     * neither, the blank stays as it is. Reading comprehension looks the text up in the
     * sub-question's own options, while many-to-many uses the shared option list and also records
     * the label in blankAnswers. Example: sub-question 2 with record label C shows the content of
     * option C in blank 2.
     */
    private void fillBlanks(@NonNull ExamQuestionEntity question) {
        List<ExamQuestionEntity> subQuestionList = question.subQuestions;
        if (subQuestionList == null)
            return;
        for (int index = 0; index < subQuestionList.size(); ++index) {
            ExamQuestionEntity subQuestion = subQuestionList.get(index);
            DownloadStateEntity answerRecord = findAnswerRecord(subQuestion.questionId, 0);
            if (answerRecord != null
                    && !TextUtils.isEmpty(answerRecord.getLabel())) {
                if (isReadingComprehension(questionEntity))
                    clozeQuestionBody
                            .setBlankText(index, findOptionText(
                                    subQuestion.optionList, answerRecord.getLabel()));
                else {
                    blankAnswers.put(index, answerRecord.getLabel());
                    clozeQuestionBody
                            .setBlankText(index, findOptionText(
                                    question.optionList, answerRecord.getLabel()));
                }
            } else if (!TextUtils.isEmpty(subQuestion.studentAnswer)) {
                if (isReadingComprehension(questionEntity))
                    clozeQuestionBody.setBlankText(index, findOptionText(
                            subQuestion.optionList, subQuestion.studentAnswer));
                else {
                    blankAnswers.put(index, subQuestion.studentAnswer);
                    clozeQuestionBody.setBlankText(index, findOptionText(
                            question.optionList, subQuestion.studentAnswer));
                }
            }
        }
    }

    /**
     * The arguments go into the fragment's bundle, so they are restored when the system recreates
     * the fragment.
     */
    public static ClozeQuestionFragment newInstance(
            @NonNull ExamQuestionEntity questionEntity, int dataExt,
            int synthesiseSelectId, boolean flag) {
        final ClozeQuestionFragment f = new ClozeQuestionFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_DATA, questionEntity);
        args.putInt(ARG_DATA_EXT, dataExt);
        args.putInt(ARG_SYNTHESISE_DATA, synthesiseSelectId);
        args.putBoolean(ARG_DATA_EXT1, flag);
        f.setArguments(args);
        return f;
    }

    /**
     * Wires the body and the split view and registers the callback that builds the pager, and only
     * then binds the body, so the callback is already in place whenever the body notifies.
     */
    private void bindQuestion(ExamQuestionEntity questionEntity) {
        clozeQuestionBody.setOnBlankClickListner(this);
        clozeQuestionBody.disableEditing();
        clozeOptionSplitview.setSplitViewSlidingListener(this);
        clozeOptionSplitview.setupViews(examSynthesiseQuestionSlidingLayout);
        clozeQuestionBody.addListener(new OnAnswerChangedListener() {

            @Override
            public void onAnswerChanged() {
                // This is skipped once the views are unbound.
                if (clozeQuestionBody != null && clozeOptionViewpager != null) {
                    fillBlanks(ClozeQuestionFragment.this.questionEntity);
                    List<ExamQuestionEntity> subQuestionList = ClozeQuestionFragment.this.questionEntity.subQuestions;
                    if (!CollectionUtils.isEmpty(subQuestionList)) {
                        // Reading comprehension pages are ChoiceQuestionFragments with their body
                        // hidden, and many-to-many pages use their own adapter; both adapters
                        // receive the base fragment's selected index.
                        if (isReadingComprehension(ClozeQuestionFragment.this.questionEntity)) {
                            ClozeQuestionFragmentAdapter clozeQuestionFragmentAdapter = new ClozeQuestionFragmentAdapter(
                                    getContext(), getChildFragmentManager(), subQuestionList,
                                    dataExt, flag);
                            clozeQuestionFragmentAdapter.setSelectId(getSelectedIndex());
                            clozeOptionViewpager
                                    .setAdapter(clozeQuestionFragmentAdapter);

                        } else if (isManyToMany(ClozeQuestionFragment.this.questionEntity)) {
                            NewManyToManyQuestionFragmentAdapter manyToManyQuestionFragmentAdapter = new NewManyToManyQuestionFragmentAdapter(
                                    getContext(), getChildFragmentManager(), subQuestionList,
                                    dataExt, flag, null);
                            manyToManyQuestionFragmentAdapter.setSelectedIndex(getSelectedIndex());
                            clozeOptionViewpager
                                    .setAdapter(manyToManyQuestionFragmentAdapter);
                        }
                    }
                    // -1 means no sub-question was preselected.
                    if (selectId != -1) {
                        scrollToSelectedItem();
                    }
                    // Keeps up to ten pages on each side of the current one alive, so pages within
                    // that range are not destroyed and rebuilt while paging.
                    clozeOptionViewpager.setOffscreenPageLimit(10);
                    // This is the reverse of onBlankClick: a newly selected page focuses the blank
                    // with the same index.
                    clozeOptionViewpager
                            .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                                @Override
                                public void onPageSelected(int position) {
                                    clozeQuestionBody
                                            .setBlankFocus(position);
                                }

                                @Override
                                public void onPageScrolled(int arg0,
                                                           float arg1, int arg2) {
                                }

                                @Override
                                public void onPageScrollStateChanged(int arg0) {
                                }

                            });
                }
            }
        });

        clozeQuestionBody.bindQuestion(questionEntity, flag);

        // The title text depends on the question type, and the score is formatted with
        // QuestionTitleView.formatScore.
        clozeQuestionTitleName.setText(isReadingComprehension(questionEntity) ? R.string.question_type_reading_comprehension_title
                : R.string.question_type_many_to_many);
        clozeQuestionTitleScore.setText(getResources().getString(
                R.string.question_title_score,
                QuestionTitleView.formatScore(this.questionEntity.score)));
    }

    /**
     * Returns the content of the first option whose title equals the label, or null for an empty
     * list, an empty label or no match.
     */
    private String findOptionText(List<ExamOptionEntity> options,
                                  String optionLabel) {
        if (!CollectionUtils.isEmpty(options)) {
            if (!TextUtils.isEmpty(optionLabel)) {
                for (ExamOptionEntity option : options) {
                    if (optionLabel.equals(option.optionTitle)) {
                        return option.optionContent;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onOptionSelected(ExamOptionEntity optionEntity) {
        // The blank being answered is the one matching the page now shown.
        int index = clozeOptionViewpager.getCurrentItem();
        if (clozeQuestionBody != null) {
            // For many-to-many, deselecting clears the blank and drops its label, so
            // getOptionEntities re-enables that option on other pages; reading comprehension
            // always writes the option's content and keeps no label. Example: selecting B on page
            // 1 stores {1: B}, and deselecting it removes key 1.
            if (isManyToMany(questionEntity))
                clozeQuestionBody.setBlankText(index,
                        optionEntity.selected ? optionEntity.optionContent : "");
            else if (isReadingComprehension(questionEntity))
                clozeQuestionBody.setBlankText(index, optionEntity.optionContent);
        }
        if (isManyToMany(questionEntity)) {
            if (optionEntity.selected)
                blankAnswers.put(index, optionEntity.optionTitle);
            else if (blankAnswers.containsKey(index))
                blankAnswers.remove(index);
        }
    }

}
