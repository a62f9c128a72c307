/*
 * Shows one fill-in-the-blank exercise question, builds one input per blank, sends the joined
 * answer through AnswerPresenter and then shows right/wrong state, analysis and an answer card.
 * The question object reaches the fragment through AppCache under a key built from its position;
 * newInstance writes it, and onActivityCreated reads it back, builds the question views and only
 * then attaches listeners, because the listeners go onto inputs created while building. A submit
 * click joins the blanks with "#,#", locks the inputs and calls the presenter. The result comes
 * back in onAnswerResult, which updates the UI on the main thread and tells the host about the
 * changed answer card. The submitted, result, correctness and favorite flags and the answer text
 * are saved in onSaveInstanceState, restored in onActivityCreated and reapplied to the views in
 * onStart.
 */
package com.bradaria.course.ui.vip.exercise;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.utils.AppCache;
import com.bradaria.core.utils.AppState;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.ViewExpandUtils;
import com.bradaria.course.R;

import java.util.ArrayList;

/**
 * Listens to clicks on its own views and receives the submit result as the presenter's
 * AnswerListener.
 */
public class ExerciseFillInBlankFragment extends Fragment implements View.OnClickListener, AnswerPresenter.AnswerListener {

    EditText etFirst;
    /**
     * Holds one EditText per blank, created in initQuestionView. It stays null when the question
     * is disabled, because that path returns before creating inputs.
     */
    private EditText[] answerEditTexts;

    LinearLayout llCorrectMistakNormal;
    LinearLayout llCorrectMistakSelected;
    
    LinearLayout llRemoveOpen;
    LinearLayout llRemoveClose;
    
    LinearLayout llFavorited;
    LinearLayout llNoFavor;

    ImageView iv_arrow_up;
    ImageView iv_arrow_down;

    ImageTextLayout tvExamPoint;
    ImageTextLayout tvAnalysis;
    ImageTextLayout tvAnswer;

    LinearLayout llShortAnswerDetail;

    RelativeLayout rlMaterial;

    Button btnSubmit;
    View viewAnswerDetail;

    // 答题卡menu+填空题
    LinearLayout llAnsCardNormal;
    LinearLayout llFillInBlank;
    LinearLayout llAnsCardSelected;
    LinearLayout llAnswerRight;
    LinearLayout llAnswerError;
    GridView gridView;

    View bottomBar;
    RelativeLayout rl_BottomMiddle;
    private Animation bottomBarAnimation;

    /**
     * Replaced by the question's card list on load. The entry at this fragment's position is
     * updated when a result arrives.
     */
    private ArrayList<QuestionDetail.QuestionCard> answerCards = new ArrayList<>();
    private ArrayList<QuestionDetail.QuestionListItem.OptionItem> answerList = new ArrayList<>();

    ExerciseImageTextLayout imageTextLayout;
    ImageTextLayout quesType;

    /**
     * Assigned in onAttach only when the host is ExerciseDetailActivity. It is used as the Context
     * for views, preferences, toasts and resources throughout.
     */
    private ExerciseDetailActivity activity;
    private ExerciseCallback listener;
    private int position;
    private QuestionDetail question;
    private QuestionDetail.QuestionListItem blankQuestion;
    /**
     * Question source read from preferences (mistakes, favorites or exercise). It selects the
     * display mode and which branch a favorite cancel takes.
     */
    private String collectState;
    /**
     * Joined answer string exactly as submitted, kept so onStart can refill the blanks after the
     * views are rebuilt.
     */
    private String myAnswer;
    private boolean hasSubmitted;   // 是否已提交答案的标记
    private boolean hasResult;   // 是否已收到答题结果
    private boolean isAnswerRight, isFavorited;
    /**
     * True when recreated from saved state, so the server's favorite flag does not override the
     * restored isFavorited.
     */
    private boolean stateRestored;
    private AnswerPresenter presenter;
    private static final String logTag = ExerciseFillInBlankFragment.class.getSimpleName();
    /**
     * Height of the material area measured when it is collapsed, reused as the target height when
     * it is expanded again.
     */
    private int materialHeight;

    public ExerciseFillInBlankFragment() {

    }

    /**
     * Only the position goes into the arguments; the question is cached under
     * "ExerciseDetailFragmentP" plus the position (e.g. position 3 gives
     * "ExerciseDetailFragmentP3"). onActivityCreated must build the same key to find it.
     */
    public static ExerciseFillInBlankFragment newInstance(QuestionDetail question,
                                                          int position) {
        Bundle bundle = new Bundle();
        ExerciseFillInBlankFragment fragment = new ExerciseFillInBlankFragment();
        AppCache.CacheManager.getInstance().put("ExerciseDetailFragmentP"
                + position, question);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e(logTag, "onAttach()方法");
        if (context instanceof ExerciseDetailActivity) {
            this.activity = (ExerciseDetailActivity) context;
        }
        if (context instanceof ExerciseCallback) {
            this.listener = (ExerciseCallback) context;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 恢复Fragment的成员变量
        if (savedInstanceState != null) {
            stateRestored = true;
            hasSubmitted = savedInstanceState.getBoolean("hasSubmit", false);
            isAnswerRight = savedInstanceState.getBoolean("isRight", false);
            isFavorited = savedInstanceState.getBoolean("isFavorited", false);
            hasResult = savedInstanceState.getBoolean("hasResult", false);
            myAnswer = savedInstanceState.getString("myAnswer", "");
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt("position", 0);
            // On a cache miss, question and blankQuestion stay null: initQuestionView then does
            // nothing and onClick returns early.
            question = (QuestionDetail) AppCache.CacheManager.getInstance()
                .get("ExerciseDetailFragmentP" + position);
            if (question != null) {
                // The cached object holds the whole question list; this fragment shows the item at
                // its own position.
                blankQuestion = question.getQuestionList().get(position);
                answerCards = question.getQuestionCards();
            }
        }

        // Must precede setListeners, which iterates answerEditTexts created here.
        initQuestionView();
        setListeners();
    }

    private void initQuestionView() {
        if ((question != null) && (blankQuestion != null)) {
            // For index 0 of 10 questions the prefix is "1/10(填空题)". It is passed separately so
            // the layout can treat it apart from the title.
            String prefix = (position + 1) + "/" + question.getQuestionList().size()
                    + "(填空题)";
            quesType.setContent(prefix, prefix + blankQuestion.getTitle(),
                    "nameTitle");

            // Disabled questions stop here, with no inputs, no material and no source handling.
            if (blankQuestion.getIsDisable() == 1) {
                this.btnSubmit.setText("不可作答");
                return;
            }

            if (blankQuestion.getHasMaterial() == 1) {
                llShortAnswerDetail.setVisibility(View.VISIBLE);
                String text = blankQuestion.getMaterial();
                imageTextLayout.setContent(text);
            }
            // The blank count comes from the question. With zero blanks no inputs exist and
            // collectAnswers returns an empty string.
            answerEditTexts = new EditText[blankQuestion.getFillinBlankSize()];
            for (int i = 0; i < answerEditTexts.length; i++) {
                answerEditTexts[i] = createBlankEditText();
                llFillInBlank.addView(answerEditTexts[i]);
            }
            collectState = PreferenceUtils.getInstance(activity)
                    .getString(AppState.KEY_QUESTION_SOURCE, AppState.SOURCE_EXERCISE);
            // In mistake and favorite mode the inputs lock and the analysis shows at once. The
            // button text set afterwards replaces the "已完成" set by lockAnswerInputs.
            if (AppState.SOURCE_MISTAKES.equals(collectState)) {
                // 错题库中的习题
                llNoFavor.setVisibility(View.GONE);
                llRemoveClose.setVisibility(View.VISIBLE);

                lockAnswerInputs();
                btnSubmit.setText("提交答案");
                return;
            }
            if (AppState.SOURCE_FAVORITES.equals(collectState)) {
                // 已收藏习题
                llNoFavor.setVisibility(View.GONE);
                llFavorited.setVisibility(View.VISIBLE);

                lockAnswerInputs();
                btnSubmit.setText("提交答案");
                return;
            }

            // 做过的习题
            int isAnswered = blankQuestion.getIsAnswered();
            if (isAnswered == 1) {
                // 答案正确的习题
                restoreAnswers();
                llAnswerRight.setVisibility(View.VISIBLE);
                lockAnswerInputs();
            } else if (isAnswered == 0) {
                // 答案错误的习题
                restoreAnswers();
                llAnswerError.setVisibility(View.VISIBLE);
                lockAnswerInputs();
            }
            // After a restore the saved isFavorited wins, and onStart applies it instead.
            if (!stateRestored && blankQuestion.getIsFavorite() == 1) {
                llNoFavor.setVisibility(View.GONE);
                llFavorited.setVisibility(View.VISIBLE);
                isFavorited = true;
            }
        }
    }

    /**
     * Builds one blank input: full width, 120dp minimum height, 15dp top margin and 10dp padding.
     * Layout params are set first because the margin call casts them to LinearLayout.LayoutParams.
     */
    private EditText createBlankEditText() {
        EditText editText = new EditText(activity);
        editText.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        editText.setMinHeight((int) DensityUtils.dp2px(activity, 120));
        ((LinearLayout.LayoutParams) editText.getLayoutParams())
                .setMargins(0, (int) DensityUtils.dp2px(activity, 15), 0, 0);
        editText.setPadding(
                (int) DensityUtils.dp2px(activity, 10),
                (int) DensityUtils.dp2px(activity, 10),
                (int) DensityUtils.dp2px(activity, 10),
                (int) DensityUtils.dp2px(activity, 10)
        );
        editText.setHint("请输入答案");
        editText.setGravity(Gravity.TOP | Gravity.LEFT);
        editText.setTextSize(14);
        editText.setTextColor(activity.getResources().getColor(R.color.color_value_323232));
        editText.setHintTextColor(activity.getResources().getColor(R.color.color_value_888888));
        editText.setBackgroundResource(R.drawable.edit_text_bg);
        return editText;
    }

    /**
     * Joins every option's content with a trailing space, so options "A" and "B" give "答案:A B ".
     * The local myAnswer shadows the field, which stays unchanged.
     */
    private void showAnalysis() {
        viewAnswerDetail.setVisibility(View.VISIBLE);
        answerList = blankQuestion.getOptionList();
        StringBuilder myAnswer = new StringBuilder();
        for (int i = 0; i < answerList.size(); i++) {
            myAnswer.append(answerList.get(i).getOptioncolContent() + " ");
        }
        String answer = "答案:" + myAnswer.toString();
        tvAnswer.setContent("答案:", answer, "analysis");
        String analysis = "考点:" + blankQuestion.getExamPoint();
        tvExamPoint.setContent("考点:", analysis, "analysis");
        String point = "解析:" + blankQuestion.getExpertContent();
        tvAnalysis.setContent("解析:", point, "analysis");
    }

    /**
     * A new adapter is built each time the card opens, so it reflects answerCards as updated by
     * earlier results.
     */
    private void showAnswerCard() {
        AnswerCardAdapter answerCardAdapter
                = new AnswerCardAdapter(activity, answerCards, position);
        gridView.setAdapter(answerCardAdapter);
        // 启动底部栏的进入动画
        startBottomBarAnimation();
    }

    /**
     * Wires the favorite, remove, error-report, answer-card and submit views to onClick, and grid
     * taps to jumping to that question.
     */
    private void setListeners() {
        llNoFavor.setOnClickListener(this);
        llFavorited.setOnClickListener(this);
        llRemoveClose.setOnClickListener(this);
        llCorrectMistakNormal.setOnClickListener(this);
        rl_BottomMiddle.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.jumpToQuestion(position);
                }
            }
        });
        // 不可作答的题目没有输入框
        if (answerEditTexts != null) {
            for (final EditText editText : answerEditTexts) {
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Checks only the field being edited. Emptying any blank disables submit
                        // even if other blanks have text, and an answered question (not -1) never
                        // enables it.
                        if ((s != null) && (s.length() > 0)
                                && (blankQuestion.getIsAnswered() == -1)) {
                            setSubmitButtonState(activity.getResources().getColor(R.color.color_value_ce0000), true);
                        } else {
                            setSubmitButtonState(activity.getResources()
                                    .getColor(R.color.question_selected_red_light), false);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }
        iv_arrow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_arrow_up.setVisibility(View.GONE);
                iv_arrow_down.setVisibility(View.VISIBLE);
                // Height is read before collapsing so expand can restore it. Expanding before any
                // collapse uses 0.
                materialHeight = rlMaterial.getHeight();
                ViewExpandUtils.collapse(activity, rlMaterial, materialHeight);
            }
        });
        iv_arrow_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_arrow_up.setVisibility(View.VISIBLE);
                iv_arrow_down.setVisibility(View.GONE);
                ViewExpandUtils.expand(rlMaterial, materialHeight);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every action needs the question, which is null when the cache lookup failed.
        if (blankQuestion == null) return;
        int id = v.getId();
        if (id == R.id.ll_no_favorited) {
            EventTracker.track(activity,
                    "click_collect", "Answerpage", blankQuestion.getQuestionId());
            ToastUtils.show(activity,
                    activity.getResources().getString(R.string.question_favorite_success));
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
            isFavorited = true;
            // The UI switches to favorited before the request is made, and the request carries the
            // course id from preferences (-1 if absent).
            presenter.addFavorite(activity, blankQuestion.getQuestionId(),
                    PreferenceUtils.getInstance(activity).getInt(AppState.KEY_COURSE_ID, -1),
                    AppState.SOURCE_EXERCISE, blankQuestion.getUserQuestionId());
        } else if (id == R.id.ll_favorited) {
            ToastUtils.show(activity,
                    activity.getResources().getString(R.string.question_cancel_favorite));
            llFavorited.setVisibility(View.GONE);
            llNoFavor.setVisibility(View.VISIBLE);
            isFavorited = false;

            // Both branches cancel by favoriteId. In favorites mode the host is also told to drop
            // this page.
            if (!AppState.SOURCE_FAVORITES.equals(collectState)) {
                // 取消收藏问题
                presenter.cancelFavorite(activity, String.valueOf(blankQuestion.getFavoriteId()));
            } else {
                // 取消原先已收藏的问题
                presenter.cancelFavorite(activity, String.valueOf(blankQuestion.getFavoriteId()));
                if (listener != null) {
                    listener.onQuestionRemoved(position);
                }
            }
        } else if (id == R.id.ll_remove_close) {
            EventTracker.track(activity,
                "click_remove", "mistakedetailpage", blankQuestion.getQuestionId());
            llRemoveClose.setVisibility(View.GONE);
            llRemoveOpen.setVisibility(View.VISIBLE);
            presenter.removeMistake(activity, blankQuestion.getQuestionId());
            // 开始移除错题
            // 移除完毕
            llRemoveOpen.setVisibility(View.GONE);
            llRemoveClose.setVisibility(View.VISIBLE);
            ToastUtils.show(activity,
                    activity.getResources().getString(R.string.question_remove_error));
            if (listener != null) {
                listener.onQuestionRemoved(position);
            }
        } else if (id == R.id.ll_correct_mistak_normal) {
            EventTracker.track(activity,
                "click_mis_report", "Answerpage", blankQuestion.getQuestionId());
            // show() returns at once, so the selected state is cleared as soon as the dialog
            // appears.
            setCorrectMistakeState(true);
            CorrectMistakeDialog dialog = new CorrectMistakeDialog(activity,
                    R.style.correctMistakDialogTheme, blankQuestion.getQuestionId());
            dialog.show();
            setCorrectMistakeState(false);
        } else if (id == R.id.rl_bottom_middle) {
            EventTracker.track(activity,
                "click_answersheet", "Answerpage", blankQuestion.getQuestionId());
            toggleAnswerCard();
        } else if (id == R.id.btn_submit_answer) {
            EventTracker.track(activity,
                "submit_answers", "Answerpage", blankQuestion.getQuestionId());
            // Answers containing emoji are rejected with a toast, and nothing is locked or sent.
            String answer = collectAnswers();
            if (DensityUtils.containsEmoji(answer)) {
                ToastUtils.show(activity,
                    activity.getString(R.string.no_support_emoji));
            } else {
                // Marking submitted and locking inputs before the request prevents a second
                // submit. The analysis is shown only once onAnswerResult arrives.
                hasSubmitted = true;
                lockAnswersAfterSubmit();
                myAnswer = answer;
                presenter.submitAnswer(activity,
                    blankQuestion.getQuestionId(),
                    blankQuestion.getUserPaperId(),
                    blankQuestion.getUserQuestionId(),
                    answer);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e(logTag, "onCreateView()方法");
        // Inflates and binds the views, then creates the presenter here so it exists before
        // onActivityCreated and any click.
        View view = inflater.inflate(R.layout.fill_in_blank_question, container, false);
        ButterKnife.bind(this, view);
        presenter = new AnswerPresenter();
        presenter.setAnswerListener(this);
        return view;
    }

    private void restoreAnswers() {
        // "a#,#b#,#" splits to ["a","b"] because String.split drops trailing empty strings. Parts
        // beyond the number of blanks are ignored by the length check.
        String[] result = blankQuestion.getQuestionResult().split("#,#");
        for (int i = 0; i < result.length; i++) {
            if (answerEditTexts.length > i) {
                answerEditTexts[i].setText(result[i]);
            }
        }
    }

    /**
     * Swaps between the normal and selected error-report views.
     */
    public void setCorrectMistakeState(boolean isOpening) {
        if (isOpening) {
            llCorrectMistakNormal.setVisibility(View.GONE);
            llCorrectMistakSelected.setVisibility(View.VISIBLE);
        } else {
            llCorrectMistakSelected.setVisibility(View.GONE);
            llCorrectMistakNormal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Greys and disables every blank, sets the submit button to a translucent red (alpha 0x40) and
     * disabled, then reveals the analysis.
     */
    private void lockAnswerInputs() {
        for (EditText editText : answerEditTexts) {
            editText.setTextColor(Color.parseColor("#888888"));
            editText.setEnabled(false);
        }
        setSubmitButtonState(Color.parseColor("#40ce0000"), false);
        btnSubmit.setText("已完成");
        showAnalysis();
    }

    /**
     * Same lock as lockAnswerInputs but keeps the analysis hidden until a result arrives.
     */
    private void lockAnswersAfterSubmit() {
        // 锁答案
        for (EditText editText : answerEditTexts) {
            editText.setTextColor(activity.getResources().getColor(R.color.color_value_888888));
            editText.setEnabled(false);
        }
        setSubmitButtonState(activity.getResources()
                .getColor(R.color.question_selected_red_light), false);
        btnSubmit.setText("已完成");
    }

    /**
     * Each blank is followed by "#,#", and an empty blank becomes a single space. Blanks "x", ""
     * and "y" give "x#,# #,#y#,#".
     */
    private String collectAnswers() {
        StringBuilder answer     = new StringBuilder();
        String        spacer     = "#,#";
        String        editAnswer = null;
        for (EditText editText : answerEditTexts) {
            if (TextUtils.isEmpty(editText.getText().toString())) {
                answer.append(" " + spacer);
            } else {
                editAnswer = editText.getText().toString();
                answer.append(editAnswer + spacer);
            }
        }
        return answer.toString();
    }

    /**
     * Reloads and plays the slide-from-bottom animation on every opening of the card.
     */
    private void startBottomBarAnimation() {
        bottomBarAnimation = AnimationUtils.loadAnimation(activity,
                R.anim.answer_card_from_bottom);
        bottomBar.startAnimation(bottomBarAnimation);
    }

    /**
     * The visibility of the normal card view decides whether the card opens or closes.
     */
    private void toggleAnswerCard() {
        if (llAnsCardNormal.getVisibility() == View.VISIBLE) {
            // 显示答题卡数据
            llAnsCardNormal.setVisibility(View.GONE);
            llAnsCardSelected.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            showAnswerCard();
        } else {
            llAnsCardNormal.setVisibility(View.VISIBLE);
            llAnsCardSelected.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Splits on "#,#" as restoreAnswers does, so a blank submitted empty comes back as a single
     * space.
     */
    private void fillAnswers(String answers) {
        String[] result = answers.split("#,#");
        for (int i = 0; i < result.length; i++) {
            answerEditTexts[i].setText(result[i]);
        }
    }

    @Override
    public void onAnswerResult(final boolean isRight) {
        isAnswerRight = isRight;
        hasResult = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showWithAnimation(activity,
                        isRight ? R.raw.json_complete : R.raw.json_error,
                        isRight ? "回答正确" : "回答错误");
                if (isRight) {
                    llAnswerRight.setVisibility(View.VISIBLE);
                } else {
                    llAnswerError.setVisibility(View.VISIBLE);
                }
                lockAnswerInputs();
                // Marks this position's card 1 or 0 and hands the whole list to the host. Skipped
                // when the list is null, empty or shorter than position.
                if ((answerCards != null) && (answerCards.size() >= 1) &&
                        (position < answerCards.size())) {
                    QuestionDetail.QuestionCard card = answerCards.get(position);
                    card.setIsAnswered(isRight ? 1 : 0);
                    answerCards.set(position, card);
                    if (listener != null) {
                        listener.onAnswerCardsLoaded(answerCards);
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        // Runs only after a result has arrived while the detail view is hidden, i.e. when views
        // were rebuilt; the blanks are refilled from myAnswer.
        super.onStart();
        // 恢复滑动到此页时Fragment的显示
        if (hasSubmitted && hasResult && (viewAnswerDetail.getVisibility() == View.GONE)) {
            // 恢复是否显示答案详情
            if (isAnswerRight) {
                fillAnswers(myAnswer);
                llAnswerRight.setVisibility(View.VISIBLE);
                lockAnswerInputs();
            } else {
                fillAnswers(myAnswer);
                llAnswerError.setVisibility(View.VISIBLE);
                lockAnswerInputs();
            }
        }
        // Reapplies the saved or clicked favorite state to the rebuilt views.
        if (isFavorited) {
            // 恢复是否收藏题目
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 判断此题是否可做
        if (isVisibleToUser && (blankQuestion != null)
                && (blankQuestion.getIsDisable() == 1)) {
            ToastUtils.show(activity, getString(R.string.question_no_support_answer));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(logTag, "执行onSaveInstanceState()方法");
        outState.putBoolean("hasSubmit", hasSubmitted);
        outState.putBoolean("isRight", isAnswerRight);
        outState.putBoolean("isFavorited", isFavorited);
        outState.putBoolean("hasResult", hasResult);
        outState.putString("myAnswer", myAnswer);
    }

    /**
     * Background colour and enabled state always change together.
     */
    private void setSubmitButtonState(int color, boolean enabled) {
        btnSubmit.setBackgroundColor(color);
        btnSubmit.setEnabled(enabled);
    }
}
