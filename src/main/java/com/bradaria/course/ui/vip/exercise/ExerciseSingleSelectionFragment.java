/*
 * Shows one single-choice exercise question and handles answering it, favouriting it, removing it
 * from mistakes and reporting errors on it. newInstance puts the whole QuestionDetail into
 * AppCache under a key built from the question index, and passes only the index as an argument.
 * onActivityCreated reads the question back from the cache, builds the option rows, and applies
 * the answered or review state for the stored study mode. A submit goes through the presenter,
 * which reports the verdict to onAnswerResult. The submitted, judged, correct and favourited flags
 * are kept in the saved-state Bundle so that onStart can rebuild the answered view after the
 * fragment is recreated.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VIP练习单选题界面
 */

public class ExerciseSingleSelectionFragment extends Fragment implements View.OnClickListener, AnswerPresenter.AnswerListener {

    /**
     * Log tag used by the lifecycle log calls.
     */
    private static final String TAG = ExerciseSingleSelectionFragment.class.getSimpleName();

    /**
     * Saved in onCreateView so that buildOptions can inflate one row per option.
     */
    private LayoutInflater inflater;

    /**
     * Set only when the host implements ExerciseCallback; every use checks it for null first.
     */
    private ExerciseCallback listener;
    /**
     * Set only when the host is an ExerciseDetailActivity; used for UI-thread posts, preferences,
     * toasts and colours.
     */
    private ExerciseDetailActivity activity;

    /**
     * Height of the material panel, recorded when it is collapsed and reused when it is expanded;
     * stays 0 until the first collapse.
     */
    private int materialHeight;

    /**
     * Option id string sent with the last submit, for example "7,".
     */
    private String myAnswer;
    /**
     * Set as soon as submit is tapped, before any verdict arrives.
     */
    private boolean hasSubmit;
    /**
     * Verdict from the last onAnswerResult; it only means something once hasResult is true.
     */
    private boolean isRight;
    /**
     * True once onAnswerResult has run; together with hasSubmit it tells onStart to rebuild the
     * judged view.
     */
    private boolean hasResult;

    //对应选项的字母
    private String[] letters = {"A","B","C","D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    //选项id对应的字母
    private Map<Integer, String> optionLetters = new HashMap<>();

    //整体试卷、答题卡、收藏、当前题目
    private QuestionDetail exercise;

    /**
     * Stays null when the cache lookup fails, and onClick then ignores every tap.
     */
    private QuestionDetail.QuestionListItem question;

    /**
     * Answer-card entries shown in the grid, updated in place when a verdict arrives.
     */
    private ArrayList<QuestionDetail.QuestionCard> answers = new ArrayList<>();

    /**
     * Options of the current question, in display order, so that position i carries letter
     * letters[i].
     */
    private ArrayList<QuestionDetail.QuestionListItem.OptionItem> options;
    //当前展示题目的position
    private int questionIndex;
    /**
     * Position in options of the highlighted option; a restore with no saved value sets it to -1.
     */
    private int optionIndex;
    /**
     * Letter of the last tapped option, such as "B"; null until a row is tapped.
     */
    private String selectedOption;
    //选项控件列表
    private List<View> optionViews;

    /**
     * Study mode read from preferences; it picks the review or answer layout and decides whether
     * unfavouriting removes the question.
     */
    private String studyMode;

    private boolean isFavorited;
    /**
     * True when the fragment was recreated from saved state, so the server favourite flag is not
     * applied over the saved one.
     */
    private boolean stateRestored;

    private AnswerPresenter presenter;

    private Animation answerCardAnimation;

    /**
     * Animated in from the bottom each time the answer card opens.
     */
    View bottomBar;

    /**
     * Answer-card grid; tapping a cell jumps to the question at that position.
     */
    GridView gridView;

    LinearLayout llNoFavor;

    LinearLayout llRemoveClose;

    LinearLayout llFavorited;

    LinearLayout llRemoveOpen;

    LinearLayout llCorrectMistakNormal;

    LinearLayout llCorrectMistakSelected;

    RelativeLayout rl_BottomMiddle;

    LinearLayout llAnsCardNormal;

    LinearLayout llAnsCardSelected;

    ImageView iv_arrow_up;

    ImageView iv_arrow_down;

    /**
     * Material panel that the arrows collapse and expand.
     */
    RelativeLayout rlMaterial;

    Button btnSubmit;

    LinearLayout llAnswerRight;

    LinearLayout llAnswerError;

    LinearLayout llShortAnswerDetail;

    ExerciseImageTextLayout imageTextLayout;

    /**
     * Its visibility doubles as a marker: onStart treats GONE as "analysis not yet shown".
     */
    View viewAnswerDetail;

    ImageTextLayout tvExamPoint;
    ImageTextLayout tvAnswer;
    ImageTextLayout tvAnalysis;

    /**
     * Holds the inflated option rows in option order, so child j has letter letters[j].
     */
    LinearLayout optionLayout;

    //题干
    ImageTextLayout quesType;

    /**
     * Highlights the option that the stored result content names. The content is split on commas
     * and only the first id is used. For example, "12," with option ids [5,12,9] sets optionIndex
     * to 1. If no option matches, optionIndex keeps its old value. Needs optionViews, so it must
     * run after buildOptions.
     */
    private void selectSavedOption() {

        String myResult = question.getResultContent();

        // With no stored result there is nothing to highlight, and the rows keep their default
        // grey.
        if(null == myResult){
            return;
        }
        String[] splits = myResult.split(",");
        int optionId = Integer.parseInt(splits[0]);

        // 设置当前被选的位置索引
        for (int j = 0; j < options.size(); j++) {

            if(options.get(j).getId() == optionId){
                optionIndex = j;
            }
        }

        highlightOption();
    }
    /**
     * Rebuilds the view from the cached question: the option rows first, then the material, then
     * the state for the current study mode. It needs both exercise and question; when either is
     * missing it does nothing.
     */
    private void restoreAnswerState() {

        if (exercise != null && question != null) {

            //初始化选项
            buildOptions();

            // Material is shown only when the hasMaterial flag is exactly 1.
            if (question.getHasMaterial() == 1) {

                llShortAnswerDetail.setVisibility(View.VISIBLE);

                String material = question.getMaterial();
                imageTextLayout.setContent(material);
            }

            studyMode = PreferenceUtils.getInstance(activity).getString(AppState.KEY_STUDY_MODE, AppState.DEFAULT_STUDY_MODE);
            // Both review modes always show the question as answered, with its analysis and locked
            // options, whatever isAnswered says.
            if (AppState.MODE_MISTAKE_REVIEW.equals(studyMode)) {
                //错题背题模式
                llNoFavor.setVisibility(View.GONE);
                llRemoveClose.setVisibility(View.VISIBLE);

                showAnswered();
                // Overrides the "已完成" label that showAnswered just set; the button stays disabled.
                btnSubmit.setText("提交答案");

            }else if(AppState.MODE_FAVORITE_REVIEW.equals(studyMode)){

                //收藏背题模式
                llNoFavor.setVisibility(View.GONE);
                llFavorited.setVisibility(View.VISIBLE);

                showAnswered();
                btnSubmit.setText("提交答案");
            }else {
                //答题模式

                int isAnswered = question.getIsAnswered();
                //	作答错误:0  作答对:1
                if(1 == isAnswered){

                    selectSavedOption();

                    llAnswerRight.setVisibility(View.VISIBLE);
                    showAnswered();
                }else if(0 == isAnswered){

                    selectSavedOption();



                    llAnswerError.setVisibility(View.VISIBLE);
                    showAnswered();
                }

                int isFavorite = question.getIsFavorite();
                // Skipped after recreation, because onStart applies the saved isFavorited flag
                // instead.
                if (!stateRestored && 1 == isFavorite) {

                    llNoFavor.setVisibility(View.GONE);
                    llFavorited.setVisibility(View.VISIBLE);

                    isFavorited = true;
                }
            }
        }
    }


    /**
     * Fills in the answer letter, exam point and expert analysis, and makes the detail panel
     * visible. The letter comes from matching the first id in the result content against the
     * option ids. For example, "7," with ids [5,7,9] gives "B". A null content becomes [""], which
     * makes parseInt fail for every option; the failures are caught, so the answer shows as just
     * "答案:".
     */
    private void showAnalysis() {

        viewAnswerDetail.setVisibility(View.VISIBLE);

        String rightAnswer = question.getResultContent();
        String[] splits = null == rightAnswer ? new String[]{""} : rightAnswer.split(",");

        String s = "";
        for (int i = 0; i < options.size(); i++) {

            try {
                if(options.get(i).getId() == Integer.parseInt(splits[0])) {
                    //答案
                    s = letters[i];
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        tvAnswer.setContent("答案:", "答案:" + s, "analysis");

        //考点
        tvExamPoint.setContent("考点:","考点:" + question.getExamPoint(), "analysis");

        //解析
        tvAnalysis.setContent("解析:","解析:" + question.getExpertContent(), "analysis");

    }
    /**
     * Order matters here. The question is loaded, the view is restored from it, and the listeners
     * are wired. The saved Bundle is read last, so its optionIndex and flags override anything
     * restoreAnswerState set, and onStart then acts on them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        stateRestored = savedInstanceState != null;

        Bundle args = getArguments();
        if (args != null) {

            questionIndex = args.getInt("bundle_key_int");

            // The key must match the one newInstance used, or the lookup returns nothing and the
            // next lines throw.
            exercise = (QuestionDetail) AppCache.CacheManager.getInstance().get("ExerciseDetailFragmentP" + questionIndex);

            // A missing cache entry or a missing list throws NullPointerException here. It is
            // caught, and question stays null.
            try {
                question = exercise.getQuestionList().get(questionIndex);
                //答题卡
                answers = exercise.getQuestionCards();

                //选项
                options = question.getOptionList();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        //恢复之前状态
        restoreAnswerState();

        initListeners();

        bundleDataToView(savedInstanceState);
    }

    /**
     * Wires the bottom-bar buttons, the answer-card grid and the material arrows.
     */
    private void initListeners() {

        llNoFavor.setOnClickListener(this);
        llFavorited.setOnClickListener(this);
        llRemoveClose.setOnClickListener(this);
        llCorrectMistakNormal.setOnClickListener(this);
        rl_BottomMiddle.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {

                if (listener != null) {
                    listener.jumpToQuestion(index);
                }
            }
        });

        // Records the current height before collapsing, so the down arrow can restore that height
        // later.
        iv_arrow_up.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                iv_arrow_up.setVisibility(View.GONE);
                iv_arrow_down.setVisibility(View.VISIBLE);

                materialHeight = rlMaterial.getHeight();
                ViewExpandUtils.collapse(activity, rlMaterial, materialHeight);
            }
        });

        iv_arrow_down.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                iv_arrow_up.setVisibility(View.VISIBLE);
                iv_arrow_down.setVisibility(View.GONE);

                ViewExpandUtils.expand(rlMaterial, materialHeight);
            }
        });

    }

    /**
     * Paints the optionIndex row red and every other row grey, posting the work to the UI thread.
     * An optionIndex of -1, or one past the end, leaves every row grey.
     */
    private void highlightOption() {

        String s = "setOptions: optionIndex = " + optionIndex;

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                for (int i = 0; i < optionViews.size(); i++) {

                    TextView optionLetterView = (TextView) optionViews.get(i);

                    if (optionIndex == i) {
                        //被选中
                        optionLetterView.setBackgroundResource(R.drawable.radius_line_bg_red);
                        optionLetterView.setTextColor(ContextCompat.getColor(activity, R.color.color_value_ce0000));

                    } else {
                        //未选中
                        optionLetterView.setBackgroundResource(R.drawable.radius_line_bg_grey);
                        optionLetterView.setTextColor(ContextCompat.getColor(activity, R.color.color_value_323232));
                    }
                }
            }
        });
    }

    /**
     * Locks every row inside optionLayout, which after buildOptions means every option.
     */
    private void disableOptionClicks() {
        for (int i = 0; i < optionLayout.getChildCount(); i++) {
            optionLayout.getChildAt(i).setClickable(false);
        }
    }

    /**
     * Sets the header and inflates one row per option. For questionIndex 2 of 20 questions the
     * header is "3/20(单选题)" followed by the title. A disabled question gets the "不可作答" label and
     * no rows, and so does a question with an empty option list; optionViews is then empty.
     */
    private void buildOptions() {

        optionViews = new ArrayList<>();
        int questionCount = exercise.getQuestionList().size();

        String quesName = (questionIndex + 1) + "/"+ questionCount + "(单选题)";

        quesType.setContent(quesName , quesName + question.getTitle(), "nameTitle");;

        if (1 == question.getIsDisable()) {

            btnSubmit.setText("不可作答");
            return;
        }

        List<QuestionDetail.QuestionListItem.OptionItem> optionList  = question.getOptionList();

        if (null == optionList || optionList.size() == 0) {

            return;
        }

        int length = optionList.size();
        for (int i = 0; i < length; i++) {

            View optionView = inflater.inflate(R.layout.option_item, null);
            ImageTextLayout optionDescViews = (ImageTextLayout) optionView.findViewById(R.id.title);

            TextView optionLetterView = (TextView) optionView.findViewById(R.id.option);

            // Letters come from position, and letters holds 26 entries.
            String letter = letters[i];

            optionLetterView.setText(letter);

            // 填充正文
            optionDescViews.setContent(null, optionList.get(i).getOptioncolContent(), "content");

            optionLayout.addView(optionView);

            optionViews.add(optionLetterView);

            // Maps each option id to its letter; for example, id 7 at position 1 maps to "B".
            optionLetters.put(optionList.get(i).getId(), letters[i]);

            final int index = i;
            // Tapping a row turns every letter grey and the tapped letter red, enables the submit
            // button in red, and records the row's letter and position for submission.
            optionView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    for (View optionView : optionViews) {

                        optionView.setBackgroundResource(R.drawable.radius_line_bg_grey);
                        ((TextView) optionView).setTextColor(ContextCompat.getColor(activity, R.color.color_value_323232));

                        TextView optionLetterView = (TextView) view.findViewById(R.id.option);
                        optionLetterView.setBackgroundResource(R.drawable.radius_line_bg_red);
                        optionLetterView.setTextColor(ContextCompat.getColor(activity, R.color.color_value_ce0000));

                        setSubmitButtonState(ContextCompat.getColor(activity, R.color.color_value_ce0000), true);

                        selectedOption = optionLetterView.getText().toString();

                        optionIndex = index;
                    }
                }
            });
        }
    }

    /**
     * Final answered look: a translucent red, disabled submit button labelled "已完成", the analysis
     * shown and the options locked.
     */
    private void showAnswered() {

        setSubmitButtonState(Color.parseColor("#40ce0000"), false);

        btnSubmit.setText("已完成");

        showAnalysis();

        disableOptionClicks();
    }

    /**
     * Locks the question right after submit, but leaves the analysis hidden until onAnswerResult.
     * The isAdded check comes first because getResources needs an attached fragment.
     */
    private void showSubmitted() {
        if (!isAdded()) {
            return;
        }
        setSubmitButtonState(getResources().getColor(R.color.question_selected_red_light), false);

        btnSubmit.setText("已完成");
        disableOptionClicks();
    }

    private void startBottomBarAnimation() {
        answerCardAnimation = AnimationUtils.loadAnimation(activity, R.anim.answer_card_from_bottom);
        bottomBar.startAnimation(answerCardAnimation);
    }

    /**
     * Builds a new adapter from the current answer-card list each time the card opens, so verdicts
     * recorded in answers appear.
     */
    private void showAnswerCard() {

        AnswerCardAdapter adapter = new AnswerCardAdapter(activity, answers, questionIndex);
        gridView.setAdapter(adapter);
        startBottomBarAnimation();
    }

    /**
     * The visibility of the normal icon serves as the open or closed state. The grid is shown and
     * filled only when the card opens.
     */
    private void toggleAnswerSheet() {

        if (llAnsCardNormal.getVisibility() == View.VISIBLE) {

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
     * Marks in red the row whose letter equals selectedOption, looked up by child position in
     * optionLayout. On the UI thread the view may already have been rebuilt.
     */
    private  void highlightSelectedOption() {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                String s = "run: myResult = " + selectedOption;

                for (int j = 0; j < letters.length; j++) {

                    if (selectedOption.equals(letters[j])) {

                        View optionItemLayout = optionLayout.getChildAt(j);
                        TextView tvItem = (TextView) optionItemLayout.findViewById(R.id.option);
                        tvItem.setBackgroundResource(R.drawable.radius_line_bg_red);
                        tvItem.setTextColor(ContextCompat.getColor(activity, R.color.color_value_ce0000));
                    }
                }
            }
        });
    }

    /**
     * Turns the selected letter back into an option id with a trailing comma. For example, "B"
     * with ids [5,7,9] gives "7,", the same comma-separated form that selectSavedOption parses.
     * Returns "" when no letter matches.
     */
    public String getSelectedAnswerId() {

        String optionId = "";

        for (int i = 0; i < letters.length; i++) {

            if (selectedOption.equals(letters[i])) {

                optionId = options.get(i).getId() + ",";
            }
        }

        return optionId;
    }

    /**
     * Takes the host as activity and as callback independently; a host that is neither leaves both
     * null.
     */
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        Log.e(TAG, "onAttach()方法");

        if (context instanceof ExerciseDetailActivity) {
            activity = (ExerciseDetailActivity) context;
        }

        if (context instanceof ExerciseCallback) {
            listener = (ExerciseCallback) context;
        }
    }

    /**
     * Handles the bottom-bar buttons. Every branch needs the loaded question, so taps are ignored
     * until it exists.
     */
    @Override
    public void onClick(View v) {

        if (null == question) {
            return;
        }

        int id = v.getId();
        if (id == R.id.ll_no_favorited) {

            EventTracker.onEvent(activity, "click_collect", "Answerpage", question.getQuestionId());
            ToastUtils.showToast(activity, getResources().getString(R.string.question_favorite_success));

            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);

            isFavorited = true;

            // -1 is sent as the major id when none is stored.
            int majorId = PreferenceUtils.getInstance(activity).getInt(AppState.KEY_MAJOR_ID, -1);

            //练习收藏
            presenter.addFavorite(activity, question.getQuestionId(), majorId, AppState.FAVORITE_TYPE_EXERCISE, question.getUserQuestionId());

        } else if (id == R.id.ll_favorited) {

            ToastUtils.showToast(activity, getResources().getString(R.string.question_cancel_favorite));

            llFavorited.setVisibility(View.GONE);
            llNoFavor.setVisibility(View.VISIBLE);

            isFavorited = false;

            presenter.cancelFavorite(activity, String.valueOf(question.getFavoriteId()));

            // In favourite review, a question that is no longer a favourite is dropped from the
            // list through the callback.
            if(AppState.MODE_FAVORITE_REVIEW.equals(studyMode)){

                if (null != listener) {

                    listener.onQuestionRemoved(questionIndex);
                }

            }

        }  else if( id == R.id.ll_remove_close) {

            EventTracker.onEvent(activity, "click_remove", "mistakedetailpage", question.getQuestionId());

            llRemoveClose.setVisibility(View.GONE);
            llRemoveOpen.setVisibility(View.VISIBLE);

            llRemoveOpen.setVisibility(View.GONE);
            llRemoveClose.setVisibility(View.VISIBLE);

            ToastUtils.showToast(activity, getResources().getString(R.string.question_remove_error));

            // The removal request goes out, and the host is then told to drop this question from
            // the list.
            presenter.removeMistake(activity, question.getQuestionId());

            if (null != listener) {

                listener.onQuestionRemoved(questionIndex);
            }
        }else if (id ==  R.id.ll_correct_mistak_normal) {

            EventTracker.onEvent(activity, "click_mis_report", "Answerpage", question.getQuestionId());
            // Dialog.show returns at once, so the selected look lasts only until the next line
            // resets it.
            setCorrectMistakeState(true);

            CorrectMistakeDialog correctMistakeDialog = new CorrectMistakeDialog(activity, R.style.correctMistakDialogTheme, question.getQuestionId());
            correctMistakeDialog.show();

            setCorrectMistakeState(false);
        } else if (id ==  R.id.rl_bottom_middle) {

            EventTracker.onEvent(activity, "click_answersheet", "Answerpage", question.getQuestionId());
            toggleAnswerSheet();
        }  else if (id ==  R.id.btn_submit_answer) {

            EventTracker.onEvent(activity, "submit_answers", "Answerpage", question.getQuestionId());

            // The flag is set before the request, so a save taken before the verdict still records
            // the submission.
            hasSubmit = true;
            showSubmitted();

            myAnswer = getSelectedAnswerId();

            presenter.submitAnswer(activity, question.getQuestionId(),
                    question.getUserPaperId(),
                    question.getUserQuestionId(),
                    myAnswer);

            // Stores the one-based number of this question; for example, index 4 stores 5.
            PreferenceUtils.getInstance(activity).putInt(AppState.KEY_ANSWER_PROGRESS, questionIndex + 1);
        }
    }

    /**
     * Creates the presenter here, with this fragment as its listener, so it exists before
     * onActivityCreated wires the clicks that use it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.e(TAG, "onCreateView()方法");

        View view = inflater.inflate(R.layout.single_selection_question, container, false);

        // 绑定ButterKnife框架
        ButterKnife.bind(this, view);

        this.inflater = inflater;

        presenter = new ExerciseBase();
        presenter.setAnswerListener(this);

        return view;
    }

    /**
     * The keys here must match the ones bundleDataToView reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        Log.e(TAG, "执行onSaveInstanceState()方法");

        outState.putBoolean("hasSubmit", hasSubmit);
        outState.putBoolean("isRight", isRight);
        outState.putBoolean("isFavorited", isFavorited);
        outState.putBoolean("hasResult", hasResult);
        outState.putString("myAnswer", myAnswer);

        outState.putInt("optionIndex", optionIndex);

    }

    @Override
    public void onStart() {

        super.onStart();

        // A judged submission whose analysis is still hidden means the view was rebuilt. The
        // banner, highlight and locked state are rebuilt from the restored flags.
        if (hasSubmit && hasResult && viewAnswerDetail.getVisibility() == View.GONE) {

            if (isRight) {
                llAnswerRight.setVisibility(View.VISIBLE);
            }else {
                llAnswerError.setVisibility(View.VISIBLE);
            }

            highlightOption();
            showAnswered();
        }

        // Re-applies a saved favourite, which restoreAnswerState skips after recreation.
        if (isFavorited) {

            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the flags back after recreation. A missing optionIndex becomes -1, which leaves every
     * row grey when highlighted.
     */
    private void bundleDataToView(Bundle bundle) {

        if (bundle != null) {
            hasSubmit = bundle.getBoolean("hasSubmit", false);
            isRight = bundle.getBoolean("isRight", false);
            isFavorited = bundle.getBoolean("isFavorited", false);
            hasResult = bundle.getBoolean("hasResult", false);

            optionIndex = bundle.getInt("optionIndex", -1);
        }
    }

    /**
     * Switches the report-error button between its normal and selected look.
     */
    public void setCorrectMistakeState(boolean isSelected) {

        if (isSelected) {

            llCorrectMistakNormal.setVisibility(View.GONE);
            llCorrectMistakSelected.setVisibility(View.VISIBLE);
        } else {

            llCorrectMistakSelected.setVisibility(View.GONE);
            llCorrectMistakNormal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the presenter's verdict. The flags are set at once, before the UI work is posted,
     * so a save taken in between still keeps them. On the UI thread it shows a toast and the
     * banner, locks the question, records 1 or 0 on this question's answer-card entry and passes
     * the updated list to the host.
     */
    @Override
    public void onAnswerResult(final boolean right) {

        this.isRight = right;
        hasResult = true;

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                ToastUtils.showAnimToast(activity,
                        right ? R.raw.json_complete : R.raw.json_error,
                        right ? "回答正确" : "回答错误");

                if (right) {
                    llAnswerRight.setVisibility(View.VISIBLE);
                } else {
                    llAnswerError.setVisibility(View.VISIBLE);
                }

                showAnswered();

                // Guards the card lookup: a card list shorter than questionIndex + 1 is skipped,
                // along with the re-highlight.
                if (answers != null && answers.size() >= 1 && questionIndex < answers.size()) {

                    QuestionDetail.QuestionCard ans = answers.get(questionIndex);
                    ans.setIsAnswered(right ? 1 : 0);

                    answers.set(questionIndex, ans);

                    if (listener != null) {
                        listener.onAnswerCardsLoaded(answers);
                    }

                    highlightSelectedOption();
                }
            }
        });
    }

    /**
     * 改变提交按钮颜色和可用状态
     * @param color 背景颜色
     * @param isEnable 是否可点击
     */
    private void setSubmitButtonState(int color, boolean isEnable) {

        btnSubmit.setBackgroundColor(color);
        btnSubmit.setEnabled(isEnable);
    }

    /**
     * 组装所有数据
     * @param exercise 总数据
     * @param questionIndex 问题在列表中的position
     * @return 新的Fragment
     */
    public static ExerciseSingleSelectionFragment newInstance(QuestionDetail exercise, int questionIndex) {

        Bundle bundle = new Bundle();

        // 整个QuestionDetail存入缓存cache
        AppCache.CacheManager.getInstance().put("ExerciseDetailFragmentP" + questionIndex, exercise);

        bundle.putInt("bundle_key_int", questionIndex);

        ExerciseSingleSelectionFragment fragment = new ExerciseSingleSelectionFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

}
