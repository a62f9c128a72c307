/*
 * Shows a passage question with blanks, either reading comprehension or many-to-many, and a
 * ViewPager below it with one child choice page per sub-question. newInstance puts the question
 * entity into CacheManager and passes only its key in the arguments, and onCreate reads the entity
 * back. onCreateView binds the views and, for those two types, setupViews waits for the body's
 * onAnswerChanged before filling blanks from saved answers and building the pager adapter. Pager
 * page and blank focus follow each other both ways. answerMap records the option title each
 * many-to-many blank uses, and answer queries are forwarded to the active child page.
 */
package com.bradaria.course.newExamlibrary;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradaria.core.greendao.dao.DownloadStateEntity;
import com.bradaria.core.utils.AppCache.CacheManager;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.course.R;
import com.bradaria.course.ExamFragmentActions;
import com.bradaria.course.exam.ExamActivity;
import com.bradaria.course.exam.ExamAnswerEntity;
import com.bradaria.course.exam.ExamBaseFragment;
import com.bradaria.course.exam.ExamOptionEntity;
import com.bradaria.course.exam.ExamQuestionEntity;
import com.bradaria.course.exam.ExamStateListener;
import com.bradaria.course.exam.SplitView;
import com.bradaria.course.exam.question.ChoiceQuestionFragment;
import com.bradaria.course.exam.question.OnOptionSelectedListener;
import com.bradaria.course.exam.question.QuestionTitleView;
import com.bradaria.course.newExamlibrary.examQuizzes.ExamQuizzesListener;
import com.bradaria.course.questionbank.ExamCacheKeyFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewClozeQuestionFragment extends ExamBaseFragment implements ExamStateListener,
        NewManyToManyOptionFragment.OptionCallback, ExamBaseFragment.QuestionPageListener, ExamBaseFragment.ItemClickListener,
        OnOptionSelectedListener, ExamFragmentActions, OnBlankClickListener {
    /**
     * These view fields are filled by NewClozeQuestionFragment_ViewBinding through
     * ButterKnife.bind and set back to null by unbind, which is why the delayed callbacks below
     * check them for null.
     */
    TextView clozeQuestionTitleScore;
    TextView clozeQuestionTitleName;
    NewExamQuestionView clozeQuestionBody;
    ViewPager clozeOptionViewpager;
    SplitView clozeOptionSplitview;
    RelativeLayout examSynthesiseQuestionSlidingLayout;
    TextView questionSlidingImage;
    /**
     * Read from CacheManager in onCreate under the key that newInstance stored it with; the parent
     * entity whose subQuestions map one-to-one onto pager pages.
     */
    private ExamQuestionEntity questionEntity;
    private Unbinder unbinder;
    private int examIndex;
    /**
     * questionId of the sub-question the pager should open on; onAnswerChanged treats -1 as no
     * preselection.
     */
    private int synthesiseSelectId;
    private Activity activity;
    // 子题位置 -> 已选选项标题
    private Map<Integer, String> answerMap = new HashMap<>();
    /**
     * Passed unchanged to the body view and to every child page the adapters create.
     */
    private boolean readOnly;
    /**
     * Obtained from the base class in setupViews and handed to each adapter, which gives it to
     * every child page.
     */
    private ExamQuizzesListener quizzesCallback;

    /**
     * Returns the child page currently active in the child fragment manager, but only if it
     * implements ItemClickListener. Returns null when the pager is unbound or no such page exists,
     * and callers then fall back to false or null.
     */
    private ItemClickListener getChildOptionCallback() {
        if (clozeOptionViewpager != null) {
            ExamBaseFragment fragment = ExamActivity.findActiveFragment(getChildFragmentManager());
            if (fragment != null && fragment instanceof ItemClickListener) {
                return (ItemClickListener) fragment;
            }
        }
        return null;
    }

    /**
     * Measures the navigation bar as real display height minus usable height. For example, a real
     * height of 2340 and a usable height of 2214 give 126. It gives 0 without an activity or when
     * the two heights are equal.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getNavigationBarHeight() {
        if (activity == null) {
            return 0;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight)
            return realHeight - usableHeight;
        else
            return 0;
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftKeyboard() {
        if (activity == null) {
            return;
        }
        // The method returns early unless the input method is active and a focused view with a
        // window token exists to hide it from.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果输入法在窗口上已经显示，则隐藏
        if (!imm.isActive() || activity.getCurrentFocus() == null || activity.getCurrentFocus().getWindowToken() == null) {
            return;
        }
        imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Only an exact match of the type string counts; an empty string gives false before the
     * comparison.
     */
    public static boolean isReadingComprehension(@NonNull String questionType) {
        if (TextUtils.isEmpty(questionType)) {
            return false;
        }
        return "READING_COMPREHENSION".equals(questionType);
    }

    public static boolean isManyToMany(@NonNull String questionType) {
        if (TextUtils.isEmpty(questionType)) {
            return false;
        }
        return "MANY_TO_MANY".equals(questionType);
    }

    /**
     * Rewrites the shared option list in place for the current page. With answerMap {0:"A", 1:"B"}
     * on page 0, A is enabled and selected, B is disabled because blank 1 uses it, and every other
     * option is enabled and unselected. correct is set to 1 or 0 from the sub-question's answer;
     * when that answer is empty, correct keeps its old value.
     */
    @Nullable
    @Override
    public List<ExamOptionEntity> getOptionEntities() {
        if (questionEntity != null && clozeOptionViewpager != null && !CollectionUtils.isEmpty(questionEntity.optionList) &&
                !CollectionUtils.isEmpty(questionEntity.subQuestions)) {

            // Null when the current page has no recorded title, so no option matches as selected.
            String selectedValue = getAnswerAt(clozeOptionViewpager.getCurrentItem());
            // Assumes the pager position equals the sub-question index, which holds because the
            // adapters build pages from the same subQuestions list.
            ExamQuestionEntity subQuestion = questionEntity.subQuestions.get(clozeOptionViewpager.getCurrentItem());
            if (subQuestion == null) {
                return null;
            }

            for (ExamOptionEntity optionEntity : questionEntity.optionList) {
                if (ChoiceQuestionFragment.isSameString(optionEntity.optionTitle, selectedValue)) {
                    optionEntity.enabled = true;
                    optionEntity.selected = true;
                } else if (answerMap.containsValue(optionEntity.optionTitle)) {
                    optionEntity.enabled = false;
                    optionEntity.selected = false;
                } else {
                    optionEntity.enabled = true;
                    optionEntity.selected = false;
                }

                // Skips only the correct marking; the enabled and selected flags set above still
                // apply.
                if (TextUtils.isEmpty(subQuestion.questionAnswer)) {
                    continue;
                }

                if (subQuestion.questionAnswer.equals(optionEntity.optionTitle)) {
                    optionEntity.correct = 1;
                } else {
                    optionEntity.correct = 0;
                }
            }
        }
        return questionEntity != null ? questionEntity.optionList : null;
    }

    /**
     * Completeness belongs to the active child page; without one, the answer counts as incomplete.
     */
    @Override
    public boolean isAnswerComplete() {
        ItemClickListener callback = getChildOptionCallback();
        if (callback != null) {
            return callback.isComplete();
        }
        return false;
    }

    @Nullable
    @Override
    public List<ExamAnswerEntity> getAnswerEntities() {
        ItemClickListener callback = getChildOptionCallback();
        if (callback != null) {
            return callback.getAnswers();
        }
        return null;
    }

    /**
     * Each exam state switches the sliding handle to its own drawable through
     * setSlidingImageBackground.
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
    @Override
    public ExamQuestionEntity getCurrentQuestion() {
        ItemClickListener callback = getChildOptionCallback();
        if (callback != null) {
            return callback.getEntity();
        }
        return null;
    }

    /**
     * On the first page it moves to the previous question as a whole; otherwise it turns back one
     * sub-question page.
     */
    @Override
    public void goPrevious() {
        int position = clozeOptionViewpager.getCurrentItem();
        if (position == 0) {
            toPreviousQuestion();
        } else {
            clozeOptionViewpager.setCurrentItem(position - 1);
        }
    }

    @Override
    protected void setupBlankFocus() {
        super.setupBlankFocus();
        // If the body has not finished loading, focus waits for onAnswerChanged. The pager check covers
        // views unbound by then.
        if (clozeQuestionBody.isReady()) {
            clozeQuestionBody.setBlankFocus(clozeOptionViewpager.getCurrentItem());
        } else {
            clozeQuestionBody.addListener(new OnAnswerChangedListener() {
                @Override
                public void onAnswerChanged() {
                    if (clozeOptionViewpager != null) {
                        clozeQuestionBody.setBlankFocus(clozeOptionViewpager.getCurrentItem());
                    }
                }
            });
        }
    }

    /**
     * Finds the first sub-question whose questionId equals synthesiseSelectId and jumps there
     * without animation. The jump is posted so it runs after pending layout. It only happens if
     * the adapter exists by then, which onAnswerChanged sets up. If no sub-question matches,
     * nothing moves.
     */
    public void scrollToSynthesiseItem() {
        if (questionEntity == null || questionEntity.subQuestions == null) {
            return;
        }

        List<ExamQuestionEntity> list = questionEntity.subQuestions;
        if (list.size() <= 0) {
            return;
        }

        for (int position = 0; position < list.size(); position++) {
            if (list.get(position) == null) {
                continue;
            }
            if (list.get(position).questionId == synthesiseSelectId) {
                if (clozeOptionViewpager == null) {
                    return;
                }

                final int finalPosition = position;
                clozeOptionViewpager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (clozeOptionViewpager != null && clozeOptionViewpager.getAdapter() != null) {
                            // Refreshes the pages before setCurrentItem so the target position is
                            // within the adapter's current count.
                            clozeOptionViewpager.getAdapter().notifyDataSetChanged();
                            clozeOptionViewpager.setCurrentItem(finalPosition, false);
                        }

                    }
                });
                return;
            }
        }
    }

    /**
     * Treats any gap between the decor view's height and the visible frame's bottom, after
     * removing the navigation bar, as the keyboard. For example, height 2340, visible bottom 1400
     * and bar 126 give 814, which is nonzero, so the result is true.
     */
    public boolean isKeyboardVisible() {
        Rect r = new Rect();
        if (activity == null) {
            return false;
        }
        //获取屏幕的高度
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        //使用Rect获得的可视区域,然后更Android设备高度进行比较
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //计算差值
        int offHeight = screenHeight - r.bottom - getNavigationBarHeight();
        return offHeight != 0;
    }

    /**
     * On the last sub-question page it moves to the next question; otherwise it advances one page.
     * It reads questionEntity.subQuestions, so the entity must be loaded.
     */
    @Override
    public void goNext() {
        int position = clozeOptionViewpager.getCurrentItem();
        if (position == questionEntity.subQuestions.size() - 1) {
            toNextQuestion();
        } else {
            clozeOptionViewpager.setCurrentItem(position + 1);
        }
    }

    /**
     * activity stays null when the context is not an Activity, and the helpers that need it then
     * return early.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * Argument keys must match those written in newInstance; without arguments, every field keeps
     * its default value.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String entityCacheKey = bundle.getString("bundleDataExt4");
            questionEntity = (ExamQuestionEntity) CacheManager.getInstance().get(entityCacheKey == null ? "" : entityCacheKey);
            examIndex = bundle.getInt("bundleDataExt");
            synthesiseSelectId = bundle.getInt("synthesiseSelectId");
            readOnly = bundle.getBoolean("bundleDataExt1");
        }
    }

    /**
     * Only reading comprehension and many-to-many entities get their views set up; for any other
     * type the layout is returned with no data bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.new_fragment_cloze_question, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if (isReadingComprehensionEntity(questionEntity) || isManyToManyEntity(questionEntity)) {
            setupViews(questionEntity);
        }
        if(isKeyboardVisible()){
            hideSoftKeyboard();
        }
        return rootView;
    }

    /**
     * Stores the new target first, because scrollToSynthesiseItem reads synthesiseSelectId.
     */
    @Override
    public void setSelectedId(int selectedId) {
        this.synthesiseSelectId = selectedId;
        scrollToSynthesiseItem();
    }

    /**
     * A tapped blank turns the pager to its sub-question.
     */
    @Override
    public void onBlankClick(int blankNum) {
        setCurrentPosition(blankNum);
    }

    /**
     * Animated page change; ignored once the pager is unbound.
     */
    @Override
    public void setCurrentPosition(int position) {
        if (clozeOptionViewpager != null) {
            clozeOptionViewpager.setCurrentItem(position, true);
        }
    }

    /**
     * Null when nothing is recorded at all or when this position has no entry.
     */
    @Nullable
    public String getAnswerAt(int index) {
        return CollectionUtils.isEmpty(answerMap) ? null : answerMap.get(index);
    }

    /**
     * Posts the change to the UI thread, and only while the activity exists and is neither
     * finishing nor destroyed.
     */
    public void setSlidingImageBackground(final int resId) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    questionSlidingImage.setBackgroundResource(resId);
                }
            });
        }
    }

    /**
     * A null entity is neither type, so callers can pass questionEntity before checking it.
     */
    public static boolean isReadingComprehensionEntity(ExamQuestionEntity entity) {
        if (entity != null) {
            return isReadingComprehension(entity.questionType);
        }
        return false;
    }

    public static boolean isManyToManyEntity(ExamQuestionEntity entity) {
        if (entity != null) {
            return isManyToMany(entity.questionType);
        }
        return false;
    }

    /**
     * For each sub-question, a saved answer label from getAnswerByAt takes precedence over the
     * entity's studentAnswer. Reading comprehension looks up the displayed text in the
     * sub-question's own options. Many-to-many looks it up in the parent's shared options and also
     * records the title in answerMap. For example, a saved label "C" at index 2 gives answerMap
     * {2:"C"} and blank 2 shows option C's content.
     */
    private void fillAnswers(@NonNull ExamQuestionEntity entity) {
        List<ExamQuestionEntity> entities = entity.subQuestions;
        if (CollectionUtils.isEmpty(entities)) {
            return;
        }

        for (int index = 0; index < entities.size(); index++) {
            ExamQuestionEntity questionEntity = entities.get(index);
            DownloadStateEntity answerEntity = getAnswerByAt(questionEntity.questionId, 0);
            if (answerEntity != null && !TextUtils.isEmpty(answerEntity.getLabel())) {
                if (isReadingComprehensionEntity(this.questionEntity)) {
                    clozeQuestionBody.setBlankText(index, findOptionContent(questionEntity.optionList, answerEntity.getLabel()));
                } else {
                    answerMap.put(index, answerEntity.getLabel());
                    clozeQuestionBody.setBlankText(index, findOptionContent(entity.optionList, answerEntity.getLabel()));
                }
            } else if (!TextUtils.isEmpty(questionEntity.studentAnswer)) {
                if (isReadingComprehensionEntity(this.questionEntity)) {
                    clozeQuestionBody.setBlankText(index, findOptionContent(questionEntity.optionList, questionEntity.studentAnswer));
                } else {
                    answerMap.put(index, questionEntity.studentAnswer);
                    clozeQuestionBody.setBlankText(index, findOptionContent(entity.optionList, questionEntity.studentAnswer));
                }
            }
        }
    }

    /**
     * The entity travels through CacheManager rather than the Bundle: the key comes from
     * ExamCacheKeyFactory and is also registered under the "NewHomeworkActivity" group. The
     * arguments carry only that key, the index, the preselected sub-question id and the read-only
     * flag.
     */
    public static NewClozeQuestionFragment newInstance(@NonNull ExamQuestionEntity questionEntity, int index, int selectId, boolean readOnly) {
        NewClozeQuestionFragment fragment = new NewClozeQuestionFragment();

        String cacheKey = ExamCacheKeyFactory.create(questionEntity);
        Bundle data = new Bundle();
        data.putString("bundleDataExt4", cacheKey);
        data.putInt("bundleDataExt", index);
        data.putInt("synthesiseSelectId", selectId);
        data.putBoolean("bundleDataExt1", readOnly);
        fragment.setArguments(data);

        CacheManager cacheManager = CacheManager.getInstance();
        cacheManager.put(cacheKey, questionEntity);
        cacheManager.addKey("NewHomeworkActivity", cacheKey);

        return fragment;
    }

    /**
     * The pager is built only inside onAnswerChanged, so answers are filled and pages created after the
     * body has its blanks.
     */
    private void setupViews(ExamQuestionEntity questionEntity) {
        // Blank taps come back through onBlankClick, and sliding events from the split view come
        // back to this fragment.
        clozeQuestionBody.setOnBlankClickListner(this);
        clozeQuestionBody.lockBlanks();
        clozeOptionSplitview.setSplitViewSlidingListener(this);
        clozeOptionSplitview.setupViews(examSynthesiseQuestionSlidingLayout);

        quizzesCallback = getQuizzesCallback();

        // 绑定数据
        clozeQuestionBody.addListener(new OnAnswerChangedListener() {
            @Override
            public void onAnswerChanged() {
                // The body may report after the views were unbound, and then there is nothing to
                // fill.
                if (clozeQuestionBody == null || clozeOptionViewpager == null) {
                    return;
                }
                fillAnswers(NewClozeQuestionFragment.this.questionEntity);
                List<ExamQuestionEntity> entities = NewClozeQuestionFragment.this.questionEntity.subQuestions;
                if (!CollectionUtils.isEmpty(entities)) {
                    // The entity's type chooses the adapter: reading comprehension pages or
                    // many-to-many pages over the same sub-question list.
                    if (isReadingComprehensionEntity(NewClozeQuestionFragment.this.questionEntity)) {
                        NewClozeQuestionFragmentAdapter adapter = new NewClozeQuestionFragmentAdapter(getContext(),
                                getChildFragmentManager(), entities, examIndex, readOnly, quizzesCallback);
                        adapter.setSelectedIndex(getSelectedIndex());
                        clozeOptionViewpager.setAdapter(adapter);
                    } else if (isManyToManyEntity(NewClozeQuestionFragment.this.questionEntity)) {
                        NewManyToManyQuestionFragmentAdapter adapter = new NewManyToManyQuestionFragmentAdapter(getContext(),
                                getChildFragmentManager(), entities, examIndex, readOnly, quizzesCallback);
                        adapter.setSelectedIndex(getSelectedIndex());
                        clozeOptionViewpager.setAdapter(adapter);
                    }
                }

                // Runs after the adapter is set, so the posted jump finds an adapter to refresh.
                if (synthesiseSelectId != -1) {
                    scrollToSynthesiseItem();
                }
                // Keeps up to ten pages on each side alive, so child pages are not destroyed while
                // the user moves between blanks.
                clozeOptionViewpager.setOffscreenPageLimit(10);
                clozeOptionViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Selecting a page moves blank focus to the matching blank, the reverse of
                        // onBlankClick.
                        clozeQuestionBody.setBlankFocus(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        });
        // The listener is registered before binding, so a report triggered by binding reaches it.
        clozeQuestionBody.bindQuestion(questionEntity, readOnly);

        clozeQuestionTitleName.setText(isReadingComprehensionEntity(questionEntity) ?
                R.string.question_type_reading_comprehension_title : R.string.question_type_many_to_many);
        clozeQuestionTitleScore.setText(getResources().getString(R.string.question_title_score, QuestionTitleView.formatScore(this.questionEntity.score)));
        // Blanks are filled only from chosen options, never typed in.
        clozeQuestionBody.setBlankEditable(false);
    }

    /**
     * Returns the content of the first option whose title equals optionTitle. It returns null for
     * an empty list, an empty title or no match.
     */
    private String findOptionContent(List<ExamOptionEntity> optionEntities, String optionTitle) {
        if (CollectionUtils.isEmpty(optionEntities) || TextUtils.isEmpty(optionTitle)) {
            return null;
        }
        for (ExamOptionEntity optionEntity : optionEntities) {
            if (optionTitle.equals(optionEntity.optionTitle)) {
                return optionEntity.optionContent;
            }
        }
        return null;
    }

    /**
     * For many-to-many, a selected option writes its content into the current blank and records
     * its title. A deselected option clears the blank and drops the entry, which frees the title
     * for other blanks in getOptionEntities. Reading comprehension always writes the content and
     * keeps no map.
     */
    @Override
    public void onOptionSelected(ExamOptionEntity optionEntity) {
        int position = clozeOptionViewpager.getCurrentItem();

        if (clozeQuestionBody != null) {
            if (isManyToManyEntity(questionEntity)) {
                clozeQuestionBody.setBlankText(position, optionEntity.selected ? optionEntity.optionContent : "");
            } else if (isReadingComprehensionEntity(questionEntity)) {
                clozeQuestionBody.setBlankText(position, optionEntity.optionContent);
            }
        }

        if (isManyToManyEntity(questionEntity)) {
            if (optionEntity.selected) {
                answerMap.put(position, optionEntity.optionTitle);
            } else if (answerMap.containsKey(position)) {
                answerMap.remove(position);
            }
        }
    }

    /**
     * As an ItemClickListener, this fragment itself reports nothing; real answers come from the
     * active child page through getChildOptionCallback.
     */
    @Override
    public ExamQuestionEntity getEntity() {
        return null;
    }

    @Override
    public List<ExamAnswerEntity> getAnswers() {
        return null;
    }

    @Override
    public boolean isComplete() {
        return false;
    }
}
