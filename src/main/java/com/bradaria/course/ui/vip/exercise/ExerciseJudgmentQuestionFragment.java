/*
 * Shows one true/false question from an exercise set, lets the user pick one of two radio options
 * and submit it, then shows the result and the answer explanation. newInstance puts the whole
 * QuestionDetail into a shared cache under a key built from the index and passes only the index in
 * the arguments. onActivityCreated reads it back and picks the question at that index.
 * initAnswerState then sets up the screen according to the question source stored in preferences,
 * and setListeners wires the clicks. Submitting goes through AnswerPresenter, whose onAnswerResult
 * callback marks this question's answer card and hands the updated cards to the ExerciseCallback
 * host. The submit, result and favorite flags survive recreation through the instance state and
 * are reapplied in onStart.
 */
package com.bradaria.course.ui.vip.exercise;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.utils.AppCache;
import com.bradaria.core.utils.AppState;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.ViewExpandUtils;
import com.bradaria.course.R;

import java.util.ArrayList;

/**
 * 判断题
 */
public class ExerciseJudgmentQuestionFragment extends Fragment implements View.OnClickListener, AnswerPresenter.AnswerListener {

    /**
     * Tag for the Log calls in the lifecycle and radio-group callbacks.
     */
    private static final String TAG = ExerciseJudgmentQuestionFragment.class.getSimpleName();

    LinearLayout llNoFavor;
    LinearLayout llFavorited;
    ImageTextLayout quesType;
    LinearLayout llAnswerRight;
    LinearLayout llAnswerError;
    Button btnSubmit;
    LinearLayout llAnsCardNormal;
    LinearLayout llAnsCardSelected;
    LinearLayout llRemoveClose;
    LinearLayout llRemoveOpen;
    ImageTextLayout tvAnswer;
    ImageTextLayout tvAnalysis;
    ImageTextLayout tvExamPoint;
    RelativeLayout rl_BottomMiddle;
    LinearLayout llCorrectMistakNormal;
    LinearLayout llCorrectMistakSelected;
    GridView gridView;
    View bottomBar;
    View viewAnswerDetail;


    RadioGroup radioGroup;
    RadioButton rbJudgeA;
    RadioButton rbJudgeB;


    /**
     * 短文材料
     */
    //当前一题是否有材料
    LinearLayout llShortAnswerDetail;
    //当前材料所在的rellayout
    RelativeLayout rlMaterial;
    //材料的内容imagetextayout
    ExerciseImageTextLayout imageTextLayout;
    //向上的箭头
    ImageView iv_arrow_up;
    //向下的箭头
    ImageView iv_arrow_down;

    /**
     * Zero-based position of this question. It is used to pick the question from the list, to
     * index answerCards, and to build the cache key.
     */
    private int questionIndex;

    private QuestionDetail.QuestionListItem question;

    private QuestionDetail exerciseData;

    private Animation cardAnimation; // 答题卡展开动画

    /**
     * Option items, read by position: index 0 belongs to the "正确" button and index 1 to the "错误"
     * button, both when submitting and when showing the answer letter.
     */
    private ArrayList<QuestionDetail.QuestionListItem.OptionItem> options;
    /**
     * Replaced by the question cards of the cached exercise, which onAnswerResult checks for null
     * before using.
     */
    private ArrayList<QuestionDetail.QuestionCard> answerCards = new ArrayList<>();

    private ExerciseDetailActivity activity;
    private AnswerPresenter presenter;
    private ExerciseCallback callback;
    /**
     * Set to 0 or 1 by the radio group listener and starts at 0. It picks which option id
     * buildSubmitAnswer sends.
     */
    private int selectedIndex;
    /**
     * Set as soon as submit is tapped. onStart replays the answered view only when both this and
     * hasResult are true.
     */
    private boolean hasSubmit;
    private boolean isRight;
    private boolean isFavorited;
    private boolean hasResult;
    /**
     * Question source read from preferences. It chooses between the mistake-book, favorites and
     * normal exercise setups, and decides whether unfavoriting also removes the question.
     */
    private String favoriteStatus;


    //材料的高度
    private int materialHeight;
    /**
     * Position of the user's earlier answer among the options. -1 means no option matched, so
     * checkMyAnswer leaves both buttons as they are.
     */
    private int myAnswerIndex = -1;
    /**
     * True when saved state existed. It stops the server's favorite flag from overriding the
     * restored isFavorited.
     */
    private boolean stateRestored;

    /**
     * Only the int goes into the Bundle. The QuestionDetail is cached under the same key
     * onActivityCreated rebuilds, e.g. index 3 gives "ExerciseDetailFragmentP3".
     */
    public static ExerciseJudgmentQuestionFragment newInstance(QuestionDetail question, int questionIndex) {
        Bundle args = new Bundle();
        String keyExerciseQuestionItem = "ExerciseDetailFragmentP" + questionIndex;
        AppCache.CacheManager.getInstance().put(keyExerciseQuestionItem, question);
        args.putInt("bundle_key_int", questionIndex);
        ExerciseJudgmentQuestionFragment fragment = new ExerciseJudgmentQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The restored flags are read here and applied later, in onStart.
        if (savedInstanceState != null) {
            hasSubmit = savedInstanceState.getBoolean("hasSubmit", false);
            isRight = savedInstanceState.getBoolean("isRight", false);
            isFavorited = savedInstanceState.getBoolean("isFavorited", false);
            hasResult = savedInstanceState.getBoolean("hasResult", false);
            stateRestored = true;
        }
        Bundle args = getArguments();
        if (args != null) {
            questionIndex = args.getInt("bundle_key_int");
            String keyExerciseQuestionItem = "ExerciseDetailFragmentP" + questionIndex;
            // If nothing is cached under the key, question stays null. initAnswerState then
            // returns at once and onClick ignores every tap.
            exerciseData = (QuestionDetail) AppCache.CacheManager.getInstance().get(keyExerciseQuestionItem);
            try {
                if (exerciseData != null) {
                    ArrayList<QuestionDetail.QuestionListItem> questionList = exerciseData.getQuestionList();
                    // An empty list returns before initAnswerState and setListeners, so no click
                    // handlers are wired for this page.
                    if (questionList != null && questionList.size() != 0) {
                        // questionIndex must be below the list size; only a NullPointerException
                        // is caught here.
                        question = questionList.get(questionIndex);
                        answerCards = exerciseData.getQuestionCards();
                        options = question.getOptionList();
                    } else {
                        return;
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // Runs before setListeners. Because runOnUiThread executes at once on the main thread,
        // echoing a saved answer here checks a radio button without firing the group listener, so
        // the submit button is not re-enabled.
        initAnswerState();
        setListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e(TAG, "onAttach()方法");
        if (context instanceof ExerciseDetailActivity) {
            activity = (ExerciseDetailActivity) context;
        }
        if (context instanceof ExerciseCallback) {
            callback = (ExerciseCallback) context;
        }
    }

    @Override
    public void onClick(View v) {
        if (question == null) return;
        int id = v.getId();
        int userId;
        // Asks the presenter to remove this question from the mistake list, then tells the host
        // which index to drop.
        if (id == R.id.ll_remove_close) { //移除错题
            EventTracker.onEvent(activity, "click_remove", "mistakedetailpage", question.getQuestionId());
            llRemoveClose.setVisibility(View.GONE);
            llRemoveOpen.setVisibility(View.VISIBLE);

            presenter.removeMistake(activity, question.getQuestionId());

            llRemoveOpen.setVisibility(View.GONE);
            llRemoveClose.setVisibility(View.VISIBLE);
            ToastUtils.showShort(activity, getResources().getString(R.string.question_remove_error));
            if (callback != null) callback.onQuestionRemoved(questionIndex);
        } else if (id == R.id.ll_no_favorited) {  //收藏
            EventTracker.onEvent(activity, "click_collect", "Answerpage", question.getQuestionId());
            ToastUtils.showShort(activity, getResources().getString(R.string.question_favorite_success));
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
            // The favorite flag changes locally before the presenter call, so onSaveInstanceState
            // keeps the new state.
            isFavorited = true;
            // Falls back to -1 when no user id is stored.
            userId = PreferenceUtils.getInstance(activity).getInt(AppState.KEY_USER_ID, -1);
            presenter.addFavorite(activity, question.getQuestionId(), userId, AppState.FAVORITE_TYPE, question.getUserQuestionId());
        } else if (id == R.id.ll_favorited) {  //取消收藏
            ToastUtils.showShort(activity, getResources().getString(R.string.question_cancel_favorite));
            llFavorited.setVisibility(View.GONE);
            isFavorited = false;
            llNoFavor.setVisibility(View.VISIBLE);
            // The favorite id is sent as a string.
            presenter.cancelFavorite(activity, String.valueOf(question.getFavoriteId()));

            // 收藏题页点击取消收藏, 父页面逻辑是删除当前收藏的返回
            if (AppState.SOURCE_FAVORITES.equals(favoriteStatus) && callback != null) { //收藏夹，已收藏
                callback.onQuestionRemoved(questionIndex);
            }
        } else if (id == R.id.ll_correct_mistak_normal) {  //纠错

            EventTracker.onEvent(activity, "click_mis_report", "Answerpage", question.getQuestionId());
            // Dialog.show returns without waiting, so the selected look is reset to normal right
            // after the dialog opens.
            setCorrectMistakeState(true);
            new CorrectMistakeDialog(activity, R.style.correctMistakDialogTheme, question.getQuestionId()).show();

            setCorrectMistakeState(false);
        } else if (id == R.id.rl_bottom_middle) {  //中间切换答题卡

            EventTracker.onEvent(activity, "click_answersheet", "Answerpage", question.getQuestionId());
            toggleAnswerSheet();
        } else if (id == R.id.btn_submit_answer) {// 提交按钮
            EventTracker.onEvent(activity, "submit_answers", "Answerpage", question.getQuestionId());
            // Only the submitted look is shown here. The answer detail waits for onAnswerResult.
            hasSubmit = true;
            showSubmittedState();
            String userAnswer = buildSubmitAnswer();
            presenter.submitAnswer(activity, question.getQuestionId(), question.getUserPaperId(), question.getUserQuestionId(), userAnswer);
        }
    }

    /**
     * Swaps which of the two correction layouts is visible.
     */
    public void setCorrectMistakeState(boolean state) {
        if (state) {
            llCorrectMistakNormal.setVisibility(View.GONE);
            llCorrectMistakSelected.setVisibility(View.VISIBLE);
        } else {
            llCorrectMistakSelected.setVisibility(View.GONE);
            llCorrectMistakNormal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提交按钮添加选项的准备工作
     */
    private String buildSubmitAnswer() {
        // Builds the option id followed by a comma, e.g. selectedIndex 1 with option id 57 gives
        // "57,". Any value other than 0 sends the second option, so options needs at least two
        // entries.
        StringBuilder sb = new StringBuilder();
        if (selectedIndex == 0) {
            sb.append(options.get(0).getId() + ",");
        } else {
            sb.append(options.get(1).getId() + ",");
        }

        return sb.toString();
    }

    @Override
    public void onAnswerResult(final boolean isRight) {
        this.isRight = isRight;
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
                showAnsweredState();
                // Guards against a null or short card list before indexing by questionIndex.
                if (answerCards != null && answerCards.size() >= 1
                        && questionIndex < answerCards.size()) {
                    QuestionDetail.QuestionCard currentCard = answerCards.get(questionIndex);
                    // Uses 1 for right and 0 for wrong, the same codes initAnswerState reads from
                    // getIsAnswered.
                    currentCard.setIsAnswered(isRight ? 1 : 0);
                    answerCards.set(questionIndex, currentCard);

                    if (callback != null) {
                        // The whole updated list goes to the host, not just this card.
                        callback.onAnswerCardsLoaded(answerCards);
                    }
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView()方法");
        View view = inflater.inflate(R.layout.judgment_question, container, false);
        ButterKnife.bind(this, view);
        // A new presenter is made for each created view, with this fragment receiving its answer
        // results.
        presenter = new ExerciseBase();
        presenter.setAnswerListener(this);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(TAG, "执行onSaveInstanceState()方法");
        // 保存子界面的提交状态
        outState.putBoolean("hasSubmit", hasSubmit);
        outState.putBoolean("isRight", isRight);
        outState.putBoolean("isFavorited", isFavorited);
        outState.putBoolean("hasResult", hasResult);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The detail panel is still hidden only after the view is rebuilt, so this replay does not
        // repeat once the answer is already on screen.
        if (hasSubmit && hasResult && viewAnswerDetail.getVisibility() == View.GONE) {
            if (isRight) {
                llAnswerRight.setVisibility(View.VISIBLE);
            } else {
                llAnswerError.setVisibility(View.VISIBLE);
            }
            //echo 回显答案
            checkMyAnswer();
            // Must follow checkMyAnswer. Checking a radio button now fires the group listener,
            // which re-enables submit, and showAnsweredState disables it again.
            showAnsweredState();
        }
        //重新加载布局的时候,用收藏的题恢复界面状态
        if (isFavorited) {
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing without exercise data and a question, leaving the layout as inflated.
     */
    private void initAnswerState() {
        if (exerciseData == null || question == null) return;

        showQuestionTitle();

        //这里存在当前题有短文材料
        if (question.getHasMaterial() == 1) {
            //设置短文材料可见
            llShortAnswerDetail.setVisibility(View.VISIBLE);
            //获取短文atring
            String words = question.getMaterial();
            //设置短文内容
            imageTextLayout.setContent(words);
        }

        //读取当前题目所在的页面类型
        favoriteStatus = PreferenceUtils.getInstance(activity).getString(AppState.KEY_QUESTION_SOURCE, AppState.SOURCE_EXERCISE);

        // Mistake book: the favorite button is swapped for the remove button and the answer detail
        // is shown at once.
        if (AppState.SOURCE_MISTAKES.equals(favoriteStatus)) { //错题本
            llNoFavor.setVisibility(View.GONE);
            llRemoveClose.setVisibility(View.VISIBLE);
            showAnsweredState();
        } else if (AppState.SOURCE_FAVORITES.equals(favoriteStatus)) {//收藏夹，已收藏
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);

            showAnsweredState();
        } else { // 做题界面

            // 1 means answered right and 0 answered wrong. Any other value leaves the options open
            // for answering.
            int isAnswered = question.getIsAnswered();
            String string = "init: isAnswered = " + isAnswered;

            if (isAnswered == 1) {
                // 正确, echo 回显答案
                loadMyAnswer();
                llAnswerRight.setVisibility(View.VISIBLE);
                showAnsweredState();
            } else if (isAnswered == 0) {
                // echo 回显答案
                loadMyAnswer();
                llAnswerError.setVisibility(View.VISIBLE);
                showAnsweredState();
            }

            // Skipped after a restore, so a favorite change made before recreation is not
            // overwritten by the loaded question's flag.
            if (!stateRestored && question.getIsFavorite() == 1) {
                llNoFavor.setVisibility(View.GONE);
                llFavorited.setVisibility(View.VISIBLE);
                isFavorited = true;
            }
        }
    }

    //在选项中查找我的答案所在的index
    private void loadMyAnswer() {
        //获取的是我的答案，答案可能在因有多选，选项可能要拆分
        int resultId = Integer.parseInt(question.getQuestionResult().split(",")[0]);
        //进行选项匹配
        for (int j = 0; j < options.size(); j++) {
            String string = "getMyAnswer: resultId = " + resultId;
            String s = "getMyAnswer: optionListgetid = " + options.get(j).getId();

            // If several options share the id, the last match wins. If none match, myAnswerIndex
            // keeps its earlier value.
            if (options.get(j).getId() == resultId) {

                myAnswerIndex = j;
            }
        }

        //echo 回显
        checkMyAnswer();
    }


    private void checkMyAnswer() {
        // Only positions 0 and 1 change the buttons. Any other index leaves them untouched.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (myAnswerIndex == 0) {
                    rbJudgeA.setChecked(true);
                    rbJudgeB.setChecked(false);
                } else if (myAnswerIndex == 1) {
                    rbJudgeA.setChecked(false);
                    rbJudgeB.setChecked(true);
                }
            }
        });
    }

    /**
     * Blocks further answering. The visible check state is kept.
     */
    private void disableOptions() {
        rbJudgeA.setEnabled(false);
        rbJudgeB.setEnabled(false);
    }

    /*** 显示习题标题*/
    private void showQuestionTitle() {

        ArrayList<QuestionDetail.QuestionListItem> questionList = exerciseData.getQuestionList();
        if (questionList == null || questionList.size() == 0) return;
        int totalSize = questionList.size();
        new StringBuilder().append(questionIndex + 1).append("/").append(totalSize).append("(判断题)");
        String titlePrefix = questionIndex + 1 + "/" + totalSize + "(判断题)";
        quesType.setContent(titlePrefix, titlePrefix + question.getTitle(), "nameTitle");


        // A disabled question returns before the option labels are set.
        if (1 == question.getIsDisable()) {
            btnSubmit.setText("不可作答");
            disableOptions();
            return;
        }

        // 显示选项

        rbJudgeA.setText("正确");
        rbJudgeB.setText("错误");

    }

    /*** 显示选项和答案解析*/
    private void showAnsweredState() {
        // Fills the button with a red at 0x40 alpha and disables it, then shows the explanation.
        setSubmitButtonState(Color.parseColor("#40ce0000"), false);
        btnSubmit.setText("已完成");
        showAnswerDetail();
        disableOptions();
    }

    /**
     * Used right after submit, before the result arrives, so the explanation stays hidden.
     */
    private void showSubmittedState() {
        setSubmitButtonState(getResources().getColor(R.color.question_selected_red_light), false);
        btnSubmit.setText("已完成");
        disableOptions();
    }

    /*** 显示答案解析*/
    private void showAnswerDetail() {
        // 解析答案
        rbJudgeA.setEnabled(false);
        rbJudgeB.setEnabled(false);
        viewAnswerDetail.setVisibility(View.VISIBLE);
        // Maps the correct option id to a letter by position, e.g. "58" matching the second option
        // gives "B". With no match the letter stays empty.
        String[] split = question.getResultContent().split(",");
        String resultOption = "";
        try {
            for (int i = 0; i < options.size(); i++) {

                if (options.get(i).getId() == Integer.parseInt(split[0])) {
                    resultOption = new String[]{"A", "B"}[i];
                }
            }
        } catch (NumberFormatException e) {

            e.printStackTrace();
        }

        // 答案解析
        tvAnswer.setContent("答案:", "答案:" + resultOption, "analysis");
        tvExamPoint.setContent("考点:", "考点:" + question.getExamPoint(), "analysis");
        tvAnalysis.setContent("解析:", "解析:" + question.getExpertContent(), "analysis");
    }

    private void animateBottomBar() {
        // The animation is reloaded on each call and played on the bottom bar when the card grid
        // opens.
        cardAnimation = AnimationUtils.loadAnimation(activity, R.anim.answer_card_from_bottom);
        bottomBar.startAnimation(cardAnimation);
    }

    private void toggleAnswerSheet() {
        // The normal icon being visible means the grid is closed, so this opens it, otherwise
        // closes it.
        if (llAnsCardNormal.getVisibility() == View.VISIBLE) {
            llAnsCardNormal.setVisibility(View.GONE);
            llAnsCardSelected.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            showAnswerCardGrid();
        } else {
            llAnsCardNormal.setVisibility(View.VISIBLE);
            llAnsCardSelected.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }
    }

    private void showAnswerCardGrid() {
        // The adapter is rebuilt on every open so it shows the cards as updated by
        // onAnswerResult.
        AnswerCardAdapter cardAdapter = new AnswerCardAdapter(activity, answerCards, questionIndex);
        gridView.setAdapter(cardAdapter);
        animateBottomBar();
    }

    private void setListeners() {
        llNoFavor.setOnClickListener(this);
        llFavorited.setOnClickListener(this);
        llRemoveClose.setOnClickListener(this);
        llCorrectMistakNormal.setOnClickListener(this);
        rl_BottomMiddle.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // The tapped grid position is passed straight to the host as the question index to jump
        // to.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) callback.jumpToQuestion(position);
            }
        });

        // Any change of choice enables the submit button in solid red.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                Log.e(TAG, "onCheckedChanged()方法");
                setSubmitButtonState(
                        ContextCompat.getColor(activity, R.color.color_value_ce0000),
                        true
                );
                if (id == R.id.rb_judgment_A) {
                    rbJudgeA.setChecked(true);
                    rbJudgeB.setChecked(false);
                    selectedIndex = 0;
                } else if (id == R.id.rb_judgment_B) {
                    rbJudgeA.setChecked(false);
                    rbJudgeB.setChecked(true);
                    selectedIndex = 1;
                }
            }
        });

        iv_arrow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_arrow_up.setVisibility(View.GONE);
                iv_arrow_down.setVisibility(View.VISIBLE);
                //获得材料的高度
                materialHeight = rlMaterial.getHeight();
                ViewExpandUtils.collapse(activity, rlMaterial, materialHeight);
            }
        });

        iv_arrow_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iv_arrow_up.setVisibility(View.VISIBLE);
                iv_arrow_down.setVisibility(View.GONE);
                // Uses the height saved on the last collapse.
                ViewExpandUtils.expand(rlMaterial, materialHeight);
            }
        });

    }

    /**
     * Background color and enabled state always change together.
     */
    private void setSubmitButtonState(int color, boolean enabled) {
        btnSubmit.setBackgroundColor(color);
        btnSubmit.setEnabled(enabled);
    }

}
