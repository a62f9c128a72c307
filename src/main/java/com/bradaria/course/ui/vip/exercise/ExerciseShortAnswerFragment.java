/*
 * Shows one subjective question from a cached exercise, lets the user type and submit an answer,
 * and handles the favorite, remove-mistake, error-report and answer-card controls. newInstance
 * stores the exercise in AppCache under a key built from position and puts only position into the
 * arguments. onActivityCreated reads the exercise back, draws it with refreshQuestionView and only
 * then binds the listeners. onCreateView must run before that, since it binds the view fields and
 * creates the AnswerPresenter, whose verdict comes back through onAnswerResult and is drawn on the
 * UI thread. Submission and result flags go into the saved state and are reapplied in onStart.
 */
package com.bradaria.course.ui.vip.exercise;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
 * Implements AnswerListener so the presenter created in onCreateView can report the answer verdict
 * back to this fragment.
 */
public class ExerciseShortAnswerFragment extends Fragment implements View.OnClickListener, AnswerPresenter.AnswerListener{
    private static final String TAG = ExerciseShortAnswerFragment.class.getSimpleName();
    ImageTextLayout quesType;
    View viewAnswerDetail;
    ImageTextLayout tvAnswer, tvExamPoint, tvAnalysis;
    ImageView iv_arrow_up,iv_arrow_down;//向上和向下的箭头（用于展开、收缩材料内容）
    RelativeLayout rlMaterial;//材料区域
    LinearLayout llShortAnswerDetail;//短答题小节外部布局
    View bottomBar;//底部栏
    LinearLayout llNoFavor ,llFavorited;//收藏/取消收藏按钮
    LinearLayout llRemoveClose, llRemoveOpen;//删错/移除错题
    LinearLayout llCorrectMistakNormal, llCorrectMistakSelected;//纠错
    LinearLayout llAnsCardNormal, llAnsCardSelected;//普通答题卡
    LinearLayout llAnswerRight, llAnswerError;
    RelativeLayout rl_BottomMiddle;
    GridView gridView;//答题卡
    EditText etAnswer;//答题框
    ExerciseImageTextLayout imageTextLayout;
    Button btnSubmit;

    private QuestionDetail exercise;
    /**
     * The item at index position in exercise's question list. Every click handler dereferences it.
     */
    private QuestionDetail.QuestionListItem question;
    private ExerciseDetailActivity activity;
    private AnswerPresenter answerPresenter;
    /**
     * Replaced in onActivityCreated by the exercise's own card list. Only the entry at position is
     * changed after a result.
     */
    private ArrayList<QuestionDetail.QuestionCard> answerCards = new ArrayList<>();
    private ArrayList<QuestionDetail.QuestionListItem.OptionItem> keywords = new ArrayList<>();
    /**
     * position is this page's index: it selects the question, builds the cache key and picks the
     * answer card. materialHeight stays 0 until the material panel is first measured at a
     * collapse, and expand reuses it.
     */
    private int position, materialHeight;
    private Animation bottomAnimation;//底部滑动动画
    /**
     * Read from preferences in refreshQuestionView. It decides the footer mode, and whether
     * cancelling a favorite also removes the page.
     */
    private String favoriteStatus;
    private boolean hasSubmit, isRight, isFavorited;//是否已经回答，回答是否正确，是否已经收藏
    private boolean hasResult;//是否已收到答题结果
    /**
     * True whenever a saved bundle exists. It stops the server favorite flag from being applied,
     * because onStart reapplies the saved isFavorited instead.
     */
    private boolean stateRestored;//是否由保存的状态恢复
    /**
     * Text of the last submission. It is saved with the state so onStart can refill the answer
     * box.
     */
    private String myAnswer;
    private ExerciseCallback callback;


    /**
     * 刷新题目页面
     */
    private void refreshQuestionView() {
        // Both are set only in onActivityCreated, when the cache entry exists. Without them
        // nothing is drawn and no listeners are attached.
        if (null == exercise || null == question) {
            return;
        }
        //1.题目类型+题号+标题
        String numAndTitle = (position + 1) + "/" + exercise.getQuestionList().size() + "(主观题)";
        quesType.setContent(numAndTitle, numAndTitle + question.getTitle(),
                "nameTitle");
        //不可作答
        if (question.getIsDisable() == 1) {
            etAnswer.setVisibility(View.GONE);
            //更改提交按钮上的文字
            btnSubmit.setText("不可作答");
            return;
        }
        //2.关联材料
        if (question.getHasMaterial() == 1) {
            llShortAnswerDetail.setVisibility(View.VISIBLE);
            //设置材料内容
            String materialContent = question.getMaterial();
            imageTextLayout.setContent(materialContent);
        }
        favoriteStatus = PreferenceUtils.getInstance(activity).getString(AppState.PREF_NAME, AppState.PREF_KEY_STATUS);
        //3.判断收藏状态：已删除错题||已收藏||未收藏
        if (AppState.STATUS_REMOVE_CLOSE.equals(favoriteStatus)) {
            llNoFavor.setVisibility(View.GONE);
            llRemoveClose.setVisibility(View.VISIBLE);
            //显示答题后的结果
            lockAnswer();
            //更改提交按钮上的文字
            btnSubmit.setText("提交答案");
        } else if (AppState.STATUS_FAVORITED.equals(favoriteStatus)) {
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
            //显示答题后的结果
            lockAnswer();
            //更改提交按钮上的文字
            btnSubmit.setText("提交答案");
        } else {
            //4.判断答题结果，如果是之前未作答，显示答题状态“0：作答错误”, “1：作答正确”，不显示“-1：未作答”
            int resultId = question.getIsAnswered();
            if(resultId == 1) {
                restoreAnswer();
                llAnswerRight.setVisibility(View.VISIBLE);//显示答对结果
                lockAnswer();//答案状态锁定
            } else if(resultId == 0) {
                restoreAnswer();
                llAnswerError.setVisibility(View.VISIBLE);//显示答错结果
                lockAnswer();//答案状态锁定
            }
            // The server favorite flag applies only on a fresh start. After a restore, onStart
            // draws the saved isFavorited instead.
            if(!stateRestored && question.getIsFavorite() == 1) {//显示已收藏状态
                llNoFavor.setVisibility(View.GONE);
                llFavorited.setVisibility(View.VISIBLE);
                isFavorited = true;
            }
        }
    }


    /**
     * 恢复上次作答内容
     */
    private void restoreAnswer(){
        // The local variable shadows the field, so restoring the server answer leaves the saved
        // myAnswer untouched.
        String myAnswer = question.getQuestionResult();
        etAnswer.setText(myAnswer);
    }


    /**
     * 显示答案解析
     */
    private void showAnalysis(){
        viewAnswerDetail.setVisibility(View.VISIBLE);
        // Keyword text is joined with a trailing space after each entry. For example, options "a"
        // and "b" give "a b ".
        keywords = question.getOptionList();
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < keywords.size(); i++) {
            builder.append(keywords.get(i).getOptioncolContent() + " ");
        }
        //考点,答案和解析
        if("6".equals(question.getQuestionType())) {
            tvAnswer.setContent("关键字:", "关键字:" + builder.toString(),
                            "analysis");
        } else {
            tvAnswer.setVisibility(View.GONE);
        }
        tvExamPoint.setContent("考点:", "考点:" + question.getExamPoint(),
                "analysis");
        tvAnalysis.setContent("解析:", "解析:" + question.getExpertContent(),
                "analysis");
    }


    /**
     * 设置普通答题卡
     */
    private void setupAnswerCard(){
        // A new adapter is built on each opening and given position, then the bottom bar replays
        // its slide-in animation.
        AnswerCardAdapter cardAdapter = new AnswerCardAdapter(activity, answerCards, position);
        gridView.setAdapter(cardAdapter);
        startBottomAnimation();
    }


    /**
     * 初始化事件监听器
     */
    private void bindListeners() {
        // These clicks are routed to onClick by view id. The answer card is toggled through its
        // middle container rl_BottomMiddle, not through its two state children.
        llNoFavor.setOnClickListener(this);
        llFavorited.setOnClickListener(this);
        llRemoveClose.setOnClickListener(this);
        llCorrectMistakNormal.setOnClickListener(this);
        rl_BottomMiddle.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        //点击跳转答题卡位置
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(null != callback) {
                    callback.jumpToQuestion(position);
                }
            }
        });
        //监听输入的变化，同时更改提交按钮的状态
        etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only for non-empty text on an unanswered (-1) question.
                // Otherwise the button takes the same red at alpha 0x40 and is disabled.
                if (s != null && s.length() > 0 && question.getIsAnswered() == -1) {
                    setSubmitButtonState(Color.parseColor("#ce0000"), true);
                } else {
                    setSubmitButtonState(Color.parseColor("#40ce0000"), false);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //点击答题框时收起材料
        etAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer box collapses the material only when material exists and is currently
                // expanded, meaning the up arrow is visible. It measures the height only if none
                // has been recorded yet.
                if (question.getHasMaterial() == 1) {
                    if (iv_arrow_up.getVisibility() == View.VISIBLE) {
                        iv_arrow_up.setVisibility(View.GONE);
                        iv_arrow_down.setVisibility(View.VISIBLE);
                        if (materialHeight == 0) {
                            materialHeight = rlMaterial.getHeight();
                        }
                        ViewExpandUtils.collapse(activity, rlMaterial, materialHeight);
                    }
                }
            }
        });
        //点击收起箭头
        iv_arrow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_arrow_up.setVisibility(View.GONE);
                iv_arrow_down.setVisibility(View.VISIBLE);
                // The up arrow re-measures on every collapse, so a height that has changed since
                // the last collapse is picked up.
                materialHeight = rlMaterial.getHeight();
                ViewExpandUtils.collapse(activity, rlMaterial, materialHeight);
            }
        });
        //点击展开箭头
        iv_arrow_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_arrow_up.setVisibility(View.VISIBLE);
                iv_arrow_down.setVisibility(View.GONE);
                // Expanding restores the height recorded at the last collapse.
                ViewExpandUtils.expand(rlMaterial, materialHeight);
            }
        });
    }


    /**
     * 答案状态锁定
     */
    private void lockAnswer() {
        // Greys the text, disables the box and the button, and shows the analysis. Called for a
        // new result, from refreshQuestionView and from onStart.
        etAnswer.setTextColor(Color.parseColor("#888888"));
        etAnswer.setEnabled(false);//不可作答
        setSubmitButtonState(Color.parseColor("#40ce0000"), false);
        btnSubmit.setText("已完成");
        showAnalysis();
    }


    /**
     * 设置提交按钮状态
     */
    private void showSubmittedState(){
        // Locks input the same way lockAnswer does, but with resource colors and without the
        // analysis. That way the analysis waits for the verdict in onAnswerResult.
        etAnswer.setTextColor(getResources().getColor(R.color.color_value_888888));
        etAnswer.setEnabled(false);//不可作答
        setSubmitButtonState(getResources().getColor(R.color.question_selected_red_light),
                                false);
        btnSubmit.setText("已完成");
    }


    /**
     * 设置底部栏动画
     */
    private void startBottomAnimation() {
        bottomAnimation = AnimationUtils.loadAnimation(activity, R.anim.answer_card_from_bottom);
        bottomBar.startAnimation(bottomAnimation);
    }


    /**
     * 切换答题卡状态
     */
    private void toggleAnswerCard(){
        // A visible normal icon means the card is closed. Opening it rebuilds the adapter and the
        // animation each time; closing only hides the grid.
        if(llAnsCardNormal.getVisibility() == View.VISIBLE) {
            llAnsCardNormal.setVisibility(View.GONE);
            llAnsCardSelected.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            setupAnswerCard();
        } else {
            llAnsCardNormal.setVisibility(View.VISIBLE);
            llAnsCardSelected.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onAnswerResult(final boolean correct) {
        // The flags are set on the calling thread before the view work is posted, so a state save
        // made in between already records the result.
        isRight = correct;
        hasResult = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showAnimated(activity, correct ? R.raw.json_complete :
                        R.raw.json_error,
                        correct ? "回答正确" : "回答错误");
                if(correct) {
                    llAnswerRight.setVisibility(View.VISIBLE);
                } else {
                    llAnswerError.setVisibility(View.VISIBLE);
                }
                lockAnswer();//锁定查看答案
                //修改当前练习的答题卡状态0表示错误，1表示正确，-1表示未作答
                if(answerCards != null && answerCards.size() >= 1 && position < answerCards.size()) {
                    QuestionDetail.QuestionCard questionCard = answerCards.get(position);
                    questionCard.setIsAnswered(correct? 1 : 0);
                    answerCards.set(position, questionCard);
                    //回调更新答题卡
                    if(null != callback) {
                        callback.onAnswerCardsLoaded(answerCards);
                    }
                }
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A saved bundle restores the five values written by onSaveInstanceState, using the same
        // keys.
        if (savedInstanceState != null) {
            stateRestored = true;
            hasSubmit = savedInstanceState.getBoolean("hasSubmit", false);
            isRight = savedInstanceState.getBoolean("isRight", false);
            isFavorited = savedInstanceState.getBoolean("isFavorited", false);
            hasResult = savedInstanceState.getBoolean("hasResult", false);
            myAnswer = savedInstanceState.getString("myAnswer", "");
        }
        //接收传递过来的习题数据
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt("position", 0);
            // The key must match newInstance; for example, position 3 reads
            // "ExerciseDetailFragmentP3". If the entry is gone, question stays null and the page
            // draws nothing.
            exercise = (QuestionDetail) AppCache.CacheManager.getInstance().get("ExerciseDetailFragmentP" + position);
            if(exercise != null) {
                // position must be within the question list's size.
                question = exercise.getQuestionList().get(position);
                answerCards = exercise.getQuestionCards();
            }
        }
        refreshQuestionView();//数据加载完成后，刷新页面
        // Listeners are bound only with a question, because every handler dereferences it.
        if (question != null) {
            bindListeners();//初始化事件监听器
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e(TAG, "onAttach()方法");
        // If the context is not the detail activity, activity stays null. callback is set
        // independently, so it may be the same object or absent.
        if (context instanceof ExerciseDetailActivity) {
            this.activity = (ExerciseDetailActivity) context;
        }
        if (context instanceof ExerciseCallback) {
            this.callback = (ExerciseCallback) context;
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The view switches to favorited before the presenter call, without waiting for the
        // server. The paper id defaults to -1 when the preference is missing.
        if (id == R.id.ll_no_favorited) {//加入收藏
            EventTracker.track(activity, "click_collect", "Answerpage",
                    question.getQuestionId());
            ToastUtils.show(activity, getResources().getString(R.string.question_favorite_success));
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
            isFavorited = true;
            //调用收藏接口
            answerPresenter.addFavorite(activity, question.getQuestionId(),
                    PreferenceUtils.getInstance(activity).getInt(AppState.PREF_PAPER_ID, -1),
                    AppState.PREF_KEY_STATUS, question.getUserPaperId());
        } else if (id == R.id.ll_favorited) {//取消收藏
            ToastUtils.show(activity, getResources().getString(R.string.question_cancel_favorite));
            llFavorited.setVisibility(View.GONE);
            llNoFavor.setVisibility(View.VISIBLE);
            isFavorited = false;
            //删除收藏
            if (AppState.STATUS_FAVORITED.equals(favoriteStatus)) {
                //调用删除收藏接口
                answerPresenter.cancelFavorite(activity, String.valueOf(question.getFavoriteId()));
                //通知回调
                if(null != callback) {
                    callback.onQuestionRemoved(position);
                }
            } else {
                //调用删除收藏接口
                answerPresenter.cancelFavorite(activity, String.valueOf(question.getFavoriteId()));
            }
        } else if (id == R.id.ll_remove_close) { //删错
            EventTracker.track(activity, "click_remove", "mistakedetailpage",
                    question.getQuestionId());
            // The open state is shown and then reverted on the same thread after the presenter
            // call, so the closed state is what stays drawn. The callback then drops this page.
            llRemoveClose.setVisibility(View.GONE);
            llRemoveOpen.setVisibility(View.VISIBLE);
            //调用删除错题
            answerPresenter.removeMistake(activity, question.getQuestionId());
            //恢复按钮状态
            llRemoveOpen.setVisibility(View.GONE);
            llRemoveClose.setVisibility(View.VISIBLE);
            ToastUtils.show(activity, getResources().getString(R.string.question_remove_error));
            //通知回调
            if(null != callback) {
                callback.onQuestionRemoved(position);
            }
        } else if (id == R.id.ll_correct_mistak_normal) { //纠错
            EventTracker.track(activity, "click_mis_report", "Answerpage",
                    question.getQuestionId());
            // Dialog.show() does not block, so the selected look is reset right after the dialog
            // appears.
            setCorrectMistakeState(true);
            CorrectMistakeDialog correctMistakeDialog = new CorrectMistakeDialog(activity, R.style.correctMistakDialogTheme, question.getQuestionId());
            correctMistakeDialog.show();
            setCorrectMistakeState(false);
        } else if (id == R.id.rl_bottom_middle) { //答题卡
            EventTracker.track(activity, "click_answersheet", "Answerpage",
                    question.getQuestionId());
            toggleAnswerCard();//切换普通答题卡状态
        } else if (id == R.id.btn_submit_answer) { //提交答案
            EventTracker.track(activity, "submit_answers", "Answerpage",
                    question.getQuestionId());
            String myAnswer = etAnswer.getText().toString();
            //如果包含表情
            if(DensityUtils.containsEmoji(myAnswer)) {
                ToastUtils.show(activity, activity.getString(R.string.no_support_emoji));
                return;
            }
            // hasSubmit is set before the server call. The verdict arrives later in
            // onAnswerResult, which sets hasResult.
            hasSubmit = true;
            showSubmittedState();//显示提交状态
            this.myAnswer = myAnswer;
            //向服务器提交答案
            answerPresenter.submitAnswer(activity, question.getQuestionId(),
                    question.getUserPaperId(), question.getUserQuestionId(),
                    myAnswer);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView()方法");
        // The layout is inflated without attaching it, because the fragment manager adds the
        // returned view itself.
        View fragmentView = inflater.inflate(R.layout.short_answer_question, container, false);
        ButterKnife.bind(this, fragmentView);
        // A new presenter is created with each view, and its listener is this fragment, so results
        // reach onAnswerResult.
        answerPresenter = new AnswerPresenter();
        answerPresenter.setAnswerListener(this);
        return fragmentView;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(TAG, "执行onSaveInstanceState()方法");
        // These keys must match the ones read in onActivityCreated.
        outState.putBoolean("hasSubmit", hasSubmit);
        outState.putBoolean("isRight", isRight);
        outState.putBoolean("isFavorited", isFavorited);
        outState.putBoolean("hasResult", hasResult);
        outState.putString("myAnswer", myAnswer);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Redraws only once a result exists and while the analysis is hidden, so an answer already
        // drawn is not locked a second time.
        if (hasSubmit && hasResult && viewAnswerDetail.getVisibility() == View.GONE) {
            // Both branches refill the submitted text before showing the verdict and locking the
            // page.
            if (isRight) {
                etAnswer.setText(myAnswer);
                llAnswerRight.setVisibility(View.VISIBLE);
                lockAnswer();
            } else {
                etAnswer.setText(myAnswer);
                llAnswerError.setVisibility(View.VISIBLE);
                lockAnswer();
            }
        }
        // A favorite from the saved state or from a click overrides the layout's default,
        // unfavorited footer.
        if (isFavorited) {
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // question is null until onActivityCreated has run. A disabled question shows the
            // toast each time its page becomes visible.
            if (question != null && question.getIsDisable() == 1) {
                ToastUtils.show(activity, getString(R.string.question_no_support_answer));
            }
        }
    }


    /**
     * 切换纠错状态 true 为选中 false 为未选中
     * @param b 传递是否选中  true表示选中  false未选中
     */
    public void setCorrectMistakeState(boolean b){
        // Exactly one of the two report icons stays visible after each call.
        if(b){
            llCorrectMistakNormal.setVisibility(View.GONE);
            llCorrectMistakSelected.setVisibility(View.VISIBLE);
        }else{
            llCorrectMistakSelected.setVisibility(View.GONE);
            llCorrectMistakNormal.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置提交按钮的背景色和可用状态
     */
    private void setSubmitButtonState(int color, boolean btnState) {
        // Callers pass either the full red with true, or a faded red with false.
        btnSubmit.setBackgroundColor(color);
        btnSubmit.setEnabled(btnState);
    }


    public static ExerciseShortAnswerFragment newInstance(QuestionDetail exercise, int position) {
        Bundle bundle = new Bundle();
        ExerciseShortAnswerFragment fragment = new ExerciseShortAnswerFragment();
        //缓存习题数据，按position取回
        AppCache.CacheManager.getInstance().put("ExerciseDetailFragmentP" + position, exercise);
        // position is the only argument. onActivityCreated uses it both as the cache key and as
        // the question index.
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

}
