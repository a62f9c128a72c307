/*
 * Shows one multiple-choice exercise question and handles answering it, marking it as a favorite,
 * removing it from the mistake list, reporting it and opening the answer card. The question data
 * travels through CacheManager, keyed by the question index. onActivityCreated reads it back,
 * picks the question, its options and the sheet's answer cards, then calls initQuestionState and
 * bindListeners. A tap on an option updates optionChecked, selectedLetters and selectedIndexes
 * together. Submit sends the picked option ids through the presenter, which later calls
 * onAnswerResult. The answer flags and the picked positions are saved across recreation, and
 * onStart repaints the result from them.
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
import com.bradaria.core.utils.AppState;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.ViewExpandUtils;
import com.bradaria.core.utils.CacheManager;
import com.bradaria.course.R;

import java.util.ArrayList;
import java.util.List;

public class ExerciseMultipleSelectionFragment extends Fragment implements View.OnClickListener, AnswerPresenter.AnswerListener{

    private static final String TAG = ExerciseMultipleSelectionFragment.class.getSimpleName();
    /**
     * Only the index goes into the Bundle, under "bundle_key_int". The cache key and the Bundle
     * key must match the ones read in onActivityCreated.
     */
    public static ExerciseMultipleSelectionFragment newInstance(QuestionDetail questionDetail, int questionIndex){
        Bundle bundle = new Bundle();
        // the question data is handed over through the cache, keyed by the question index
        CacheManager.getInstance().put("ExerciseDetailFragmentP" + questionIndex, questionDetail);
        bundle.putInt("bundle_key_int", questionIndex);
        ExerciseMultipleSelectionFragment exerciseFragment = new ExerciseMultipleSelectionFragment();
        exerciseFragment.setArguments(bundle);
        return exerciseFragment;
    }
    /**
     * Set in onAttach only when the host is an ExerciseDetailActivity. It is the Context for
     * colors, toasts and preferences.
     */
    private ExerciseDetailActivity activity;
    /**
     * Kept from onCreateView so that renderOptions can inflate one row per option.
     */
    private LayoutInflater inflater;
    private QuestionDetail questionDetail;
    /**
     * The entry at questionIndex in questionDetail's question list. It stays null if the lookup in
     * onActivityCreated failed.
     */
    private QuestionDetail.QuestionListItem question;
    LinearLayout llCorrectMistakNormal;
    LinearLayout llCorrectMistakSelected;
    Button btnSubmit;
    RelativeLayout rl_BottomMiddle;
    LinearLayout llAnsCardNormal;
    LinearLayout llAnsCardSelected;
    LinearLayout llNoFavor;
    LinearLayout llFavorited;
    LinearLayout llRemoveOpen;
    LinearLayout llRemoveClose;
    GridView gridView;
    View bottomBar;
    /**
     * Holds one inflated row per option, added in option order, so child i is option i.
     * refreshOptionColors, highlightWrongOptions and the row click handler all depend on this.
     */
    LinearLayout optionLayout;
    ImageTextLayout quesType;
    LinearLayout llAnswerRight;
    LinearLayout llAnswerError;
    View viewAnswerDetail;
    ImageTextLayout tvAnswer;
    ImageTextLayout tvExamPoint;
    ImageTextLayout tvAnalysis;
    LinearLayout llShortAnswerDetail;
    ImageView iv_arrow_down;
    ImageView iv_arrow_up;
    RelativeLayout rlMaterial;
    ExerciseImageTextLayout imageTextLayout;

    /**
     * The exercise source read from preferences in initQuestionState. It picks the page mode, and
     * in onClick it decides whether unfavoriting also removes the page.
     */
    private String favoriteStatus;
    private Animation cardAnimation;
    private ExerciseCallback callback;
    /**
     * All four are saved in onSaveInstanceState and restored in onActivityCreated. onStart shows a
     * result only when hasSubmit and hasResult are both true.
     */
    private boolean isRight,hasSubmit,isFavorited,hasResult;
    private int questionIndex;
    /**
     * Measured each time the material panel is collapsed and reused to expand it again. It is 0
     * until the first collapse.
     */
    private int materialHeight;
    /**
     * True when the fragment was rebuilt from saved state, so the server's favorite flag does not
     * override the restored isFavorited.
     */
    private boolean stateRestored;
    private AnswerPresenter presenter;
    /**
     * renderOptions and showAnalysis index this by option position, so a question can label at
     * most 26 options.
     */
    private String[] optionLetters = new String[]{"A","B","C","D",
            "E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"
    };
    /**
     * One checked flag per option row, in the same order as optionLayout's children.
     */
    private List<Boolean> optionChecked = new ArrayList<>();
    /**
     * Option positions the user picked, in tap order. The list is saved in the state bundle and
     * painted red by highlightWrongOptions.
     */
    private ArrayList<Integer> selectedIndexes = new ArrayList<>();
    /**
     * One card per question of the sheet, indexed by question position. These feed the answer-card
     * grid and are updated in onAnswerResult.
     */
    private ArrayList<QuestionDetail.QuestionCard> answerRecords = new ArrayList<>();
    private ArrayList<QuestionDetail.QuestionListItem.OptionItem> options = new ArrayList<>();
    /**
     * Filled only by restoreSelections and read only by refreshOptionColors.
     */
    private List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Letters of the currently checked rows. Their count enables submit, and buildAnswerString
     * maps them back to option ids.
     */
    private List<String> selectedLetters = new ArrayList<>();

    /**
     * Turns the stored comma-separated option ids into row positions. For example, "12,15" with
     * option ids [10,12,15] gives positions [1,2]. If there is no stored result, nothing is
     * recolored.
     */
    private void restoreSelections(){
        selectedPositions.clear();
        String questionResult = question.getQuestionResult();
        if (questionResult != null) {
            String[] optionIds = questionResult.split(",");
            for (String id : optionIds) {
                int optionId = Integer.parseInt(id);
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i).getId() == (optionId)) {
                        selectedPositions.add(i);
                    }
                }
            }

            // Recolors only when a stored result exists; optionChecked and selectedLetters are
            // left unchanged.
            refreshOptionColors();
        }

    }

    /**
     * Repaints every row, red if its position is in selectedPositions and grey otherwise, so
     * earlier colors are always overwritten.
     */
    private void refreshOptionColors(){
        List<View> optionViews = new ArrayList<>();
        for(int i = 0; i< optionLayout.getChildCount(); i++){
            optionViews.add(optionLayout.getChildAt(i));
        }
        for(int i = 0; i< optionViews.size(); i++){
            TextView optionTextView = optionViews.get(i).findViewById(R.id.option);
            if (selectedPositions.contains(i)){
                optionTextView.setBackgroundResource(R.drawable.radius_line_bg_red);
                optionTextView.setTextColor(ContextCompat.getColor(activity, R.color.color_value_ce0000));
            } else {
                optionTextView.setBackgroundResource(R.drawable.radius_line_bg_grey);
                optionTextView.setTextColor(ContextCompat.getColor(activity, R.color.color_value_323232));
            }
        }
    }

    /**
     * Must run after renderOptions, because setOnClickListener makes a view clickable again. The
     * listeners stay attached.
     */
    private void disableOptionClicks() {
        for (int i = 0; i < optionLayout.getChildCount(); i++) {
            View optionView = optionLayout.getChildAt(i);
            optionView.setClickable(false);
        }
    }

    /**
     * Walks the letters in alphabet order, so ids come out in option order whatever the tap order,
     * each followed by a comma. For example, taps on C then A with ids [7,8,9] give "7,9,".
     */
    private String buildAnswerString(){
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i< optionLetters.length; i++){
            for(String s : selectedLetters){
                if (s.equals(optionLetters[i])){
                    builder.append(options.get(i).getId()).append(",");
                }
            }
        }
        return builder.toString();
    }

    /**
     * In the mistakes and favorites sources the page always opens as answered, with the analysis
     * shown. In the default source, isAnswered 1 shows right, 0 shows wrong, and any other value
     * leaves the options open.
     */
    private void initQuestionState(){
        renderOptions();
        if (1 == question.getHasMaterial()) {
            llShortAnswerDetail.setVisibility(View.VISIBLE);
            String material = question.getMaterial();
            imageTextLayout.setContent(material);
        }

        // When no source is stored it defaults to SOURCE_DEFAULT, which falls through to the else
        // branch.
        favoriteStatus = PreferenceUtils.getInstance(activity).getString(AppState.KEY_EXERCISE_SOURCE, AppState.SOURCE_DEFAULT);

        if (AppState.SOURCE_MISTAKES.equals(favoriteStatus)) {
            llNoFavor.setVisibility(View.GONE);
            llRemoveClose.setVisibility(View.VISIBLE);

            showAnsweredState();
            // Replaces the label set by showAnsweredState, but the button stays disabled.
            btnSubmit.setText("提交答案");
        } else if (AppState.SOURCE_FAVORITES.equals(favoriteStatus)) {
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);

            showAnsweredState();
            btnSubmit.setText("提交答案");
        } else {
            int isAnswered = question.getIsAnswered();

            if (isAnswered == 1) {
                restoreSelections();
                llAnswerRight.setVisibility(View.VISIBLE);
                showAnsweredState();
            } else if (isAnswered == 0) {
                restoreSelections();
                llAnswerError.setVisibility(View.VISIBLE);
                showAnsweredState();
            }

            // Only a fresh page takes the server's favorite flag. After a restore, onStart
            // repaints from the saved isFavorited.
            if (!stateRestored && question.getIsFavorite() == 1) {
                llNoFavor.setVisibility(View.GONE);
                llFavorited.setVisibility(View.VISIBLE);
                isFavorited = true;
            }
        }
    }

    /**
     * Maps the comma-separated correct ids to letters by option position. For example, "10,15"
     * with ids [10,12,15] gives "AC". Ids that match no option are skipped.
     */
    private void showAnalysis(){
        viewAnswerDetail.setVisibility(View.VISIBLE);

        //回显题目答案
        StringBuilder optionLetter =  new StringBuilder();
        String[] resultOptionIds = question.getResultContent().split(",");
        for (String selectedId : resultOptionIds ){
            for(int i = 0; i< options.size(); i++){
                if (options.get(i).getId() == Integer.parseInt(selectedId)){
                    optionLetter.append(optionLetters[i]);
                }
            }
        }
        tvAnswer.setContent("答案:","答案:"+ optionLetter,"analysis" );
        tvExamPoint.setContent("考点:","考点:"+question.getExamPoint(),"analysis" );
        tvAnalysis.setContent("解析:","解析:"+question.getExpertContent(),"analysis" );
    }

    /**
     * Builds a new adapter from the current cards every time the card opens, then slides the
     * bottom bar in.
     */
    private void showAnswerCard(){
        AnswerCardAdapter adapter = new AnswerCardAdapter(activity, answerRecords, questionIndex);
        gridView.setAdapter(adapter);
        animateAnswerCardIn();
    }

    /**
     * The fragment's own onClick handles the favorite, unfavorite, remove, report, answer-card and
     * submit views. A grid tap is passed to the host as a question position.
     */
    private void bindListeners(){
        llNoFavor.setOnClickListener(this);
        llFavorited.setOnClickListener(this);
        llRemoveClose.setOnClickListener(this);
        llCorrectMistakNormal.setOnClickListener(this);
        rl_BottomMiddle.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null){
                    callback.jumpToQuestion(position);
                }
            }
        });
        iv_arrow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_arrow_up.setVisibility(View.GONE);
                iv_arrow_down.setVisibility(View.VISIBLE);
                // The height is read before collapsing so the down arrow can restore it.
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
     * Paints each position in selectedIndexes, which are the user's picks, in red. It does not
     * grey out any other row.
     */
    private void highlightWrongOptions(){
        for(int wrongIndex : selectedIndexes) {
            TextView optionTextView = optionLayout.getChildAt(wrongIndex).findViewById(R.id.option);
            optionTextView.setBackgroundResource(R.drawable.radius_line_bg_red);
            optionTextView.setTextColor(ContextCompat.getColor(activity, R.color.color_value_ce0000));
        }
    }

    /**
     * The title is the 1-based position over the sheet size; for example, index 2 of 10 gives
     * "3/10". A disabled question or an empty option list returns before any row is added.
     */
    private void renderOptions(){
        int size = questionDetail.getQuestionList().size();
        String title = (questionIndex+1) + "/" + size +"(多选题)";
        quesType.setContent(title, title + question.getTitle(),"nameTitle");
        if (1 == question.getIsDisable()){
            btnSubmit.setText("不可作答");
            return;
        }
        //加载选项
        if(options == null || options.size() == 0){
            return;
        }
        int size1 = options.size();
        optionChecked.clear();
        selectedLetters.clear();
        // After a restored submission the saved picks are kept for highlightWrongOptions. The
        // letters and checked flags are always cleared.
        if (!hasSubmit) {
            selectedIndexes.clear();
        }
        for (int i = 0; i< size1; i++){
            View optionView = inflater.inflate(R.layout.option_item, null);
            ImageTextLayout optionContent = optionView.findViewById(R.id.title);
            TextView optionTextView = optionView.findViewById(R.id.option);
            optionTextView.setText(optionLetters[i]);
            optionContent.setContent(null,options.get(i).getOptioncolContent(), "content");
            optionLayout.addView(optionView);
            optionChecked.add(false);
            // position is this row's option index. The click handler finds the same index by
            // matching the tapped view against the children, since rows are added in order.
            final int position = i;

            optionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for(int i = 0; i<optionLayout.getChildCount(); i++){
                        View optionView = optionLayout.getChildAt(i);
                        if (optionView == view){
                            TextView optionTextView = optionView.findViewById(R.id.option);
                            if (optionChecked.get(i)){
                                optionTextView.setBackgroundResource(R.drawable.radius_line_bg_grey);
                                optionTextView.setTextColor(ContextCompat.getColor(activity, R.color.color_value_323232));
                                optionChecked.set(i, false);

                                // Integer.valueOf makes remove drop the value itself; a plain int
                                // would be taken as an index by List.remove.
                                selectedLetters.remove(optionTextView.getText().toString());
                                selectedIndexes.remove(Integer.valueOf(position));
                            } else {
                                optionTextView.setBackgroundResource(R.drawable.radius_line_bg_red);
                                optionTextView.setTextColor(ContextCompat.getColor(activity, R.color.color_value_ce0000));
                                optionChecked.set(i, true);
                                selectedLetters.add(optionTextView.getText().toString());
                                selectedIndexes.add(position);
                            }
                        }
                    }
                    // Submit is enabled only while at least one option is checked.
                    if (selectedLetters.size() == 0){
                        setSubmitButton(getResources().getColor(R.color.question_selected_red_light), false);
                    } else{
                        setSubmitButton(getResources().getColor(R.color.color_value_ce0000), true);
                    }
                }
            });
        }


    }

    /**
     * Disables the button, shows the analysis and stops option taps.
     */
    private void showAnsweredState(){
        setSubmitButton(Color.parseColor("#40ce0000"),false);
        btnSubmit.setText("已完成");
        showAnalysis();
        disableOptionClicks();
    }


    /**
     * Same as showAnsweredState but without the analysis; it is shown while waiting for the answer
     * result.
     */
    private void showSubmittedState(){
        setSubmitButton(getResources().getColor(R.color.question_selected_red_light), false);
        btnSubmit.setText("已完成");
        disableOptionClicks();
    }

    private void animateAnswerCardIn() {
        cardAnimation = AnimationUtils.loadAnimation(activity, R.anim.answer_card_from_bottom);
        bottomBar.startAnimation(cardAnimation);
    }

    /**
     * The normal icon's visibility serves as the open or closed flag. Opening rebuilds the grid's
     * adapter and animates the bar.
     */
    private void toggleAnswerCard() {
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

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            stateRestored = true;
            hasSubmit = savedInstanceState.getBoolean("hasSubmit",false);
            isRight = savedInstanceState.getBoolean("isRight",false);
            isFavorited = savedInstanceState.getBoolean("isFavorited",false);
            hasResult = savedInstanceState.getBoolean("hasResult",false);

            if ((savedInstanceState.getIntegerArrayList("selectedIndexList")) != null){
                // The saved list replaces the field's list, so restored picks reach
                // highlightWrongOptions.
                selectedIndexes = savedInstanceState.getIntegerArrayList("selectedIndexList");
            }
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            questionIndex = bundle.getInt("bundle_key_int");
            questionDetail = (QuestionDetail) CacheManager.getInstance().get("ExerciseDetailFragmentP" + questionIndex);
            // A recreated page finds the cache empty; the host has loaded the same sheet again.
            if (questionDetail == null && activity != null) {
                questionDetail = activity.getExerciseSheet();
            }

            // If neither has the sheet, the NullPointerException is caught.
            // question is then left null and options and answerRecords keep their empty initial
            // lists.
            try {
                question = questionDetail.getQuestionList().get(questionIndex);
                options = question.getOptionList();
                answerRecords = questionDetail.getQuestionCards();
            }catch (NullPointerException e){
                e.printStackTrace();
            }

        }

        // The question state must be set before the listeners are attached.
        initQuestionState();
        bindListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e(TAG, "onAttach()方法");
        if (context instanceof ExerciseDetailActivity){
            activity = (ExerciseDetailActivity)context;
        }
        if (context instanceof ExerciseCallback){
            callback = (ExerciseCallback) context;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_no_favorited) {
            EventTracker.onEvent(activity, "click_collect", "Answerpage", question.getQuestionId());
            ToastUtils.show(activity, getResources().getString(R.string.question_favorite_success));
            llNoFavor.setVisibility(View.GONE);
            isFavorited = true;
            llFavorited.setVisibility(View.VISIBLE);
            // The user id defaults to -1 when none is stored.
            presenter.addFavorite(activity, question.getQuestionId(), PreferenceUtils.getInstance(activity).getInt(AppState.KEY_USER_ID, -1), AppState.FAVORITE_TYPE, question.getUserQuestionId());
        } else if (id == R.id.ll_favorited) {
            ToastUtils.show(activity, getResources().getString(R.string.question_cancel_favorite));
            llFavorited.setVisibility(View.GONE);
            isFavorited = false;
            llNoFavor.setVisibility(View.VISIBLE);

            presenter.cancelFavorite(activity, String.valueOf(question.getFavoriteId()));

            // In the favorites source, unfavoriting also asks the host to drop this page.
            if (AppState.SOURCE_FAVORITES.equals(favoriteStatus)) {
                if (callback != null) {
                    callback.onQuestionRemoved(questionIndex);
                }
            }
        } else if (id == R.id.ll_remove_close) {
            EventTracker.onEvent(activity, "click_remove", "mistakedetailpage", question.getQuestionId());
            llRemoveClose.setVisibility(View.GONE);
            llRemoveOpen.setVisibility(View.VISIBLE);
            llRemoveOpen.setVisibility(View.GONE);
            llRemoveClose.setVisibility(View.VISIBLE);
            ToastUtils.show(activity, getResources().getString(R.string.question_remove_error));

            // After the server call, the host is told to remove this page.
            presenter.removeMistake(activity, question.getQuestionId());

            if (callback != null) {
                callback.onQuestionRemoved(questionIndex);
            }

        } else if (id == R.id.ll_correct_mistak_normal) {
            EventTracker.onEvent(activity, "click_mis_report", "Answerpage", question.getQuestionId());
            // show returns without waiting for the dialog, so the normal report marker is restored
            // right after the dialog appears.
            setCorrectMistakeState(true);
            CorrectMistakeDialog correctMistakeDialog = new CorrectMistakeDialog(activity, R.style.correctMistakDialogTheme, question.getQuestionId());
            correctMistakeDialog.show();
            setCorrectMistakeState(false);
        } else if (id == R.id.rl_bottom_middle) {
            EventTracker.onEvent(activity, "click_answersheet", "Answerpage", question.getQuestionId());
            toggleAnswerCard();
        }else if (id == R.id.btn_submit_answer){
            EventTracker.onEvent(activity, "submit_answers", "Answerpage", question.getQuestionId());
            // hasSubmit is set now, and hasResult only when onAnswerResult arrives. onStart needs
            // both.
            hasSubmit = true;
            showSubmittedState();
            String userAnswer = buildAnswerString();
            // The result comes back through onAnswerResult.
            presenter.submitAnswer(activity, question.getQuestionId(), question.getUserPaperId(),
                    question.getUserQuestionId(), userAnswer);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView()方法");
        View view = inflater.inflate(R.layout.multiple_selection_question,container, false);
        ButterKnife.bind(this, view);
        this.inflater = inflater;

        presenter = new ExerciseBase();
        presenter.setAnswerListener(this);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(TAG, "执行onSaveInstanceState()方法");
        outState.putBoolean("hasSubmit", hasSubmit);
        outState.putBoolean("isRight",isRight);
        outState.putBoolean("isFavorited", isFavorited);
        outState.putBoolean("hasResult", hasResult);
        outState.putBoolean("hasSubmit",hasSubmit);
        outState.putIntegerArrayList("selectedIndexList", selectedIndexes);

    }

    @Override
    public void onStart() {
        super.onStart();
        if (hasSubmit && hasResult && viewAnswerDetail.getVisibility() == View.GONE){
            if (isRight){
                llAnswerRight.setVisibility(View.VISIBLE);
            } else {
                llAnswerError.setVisibility(View.VISIBLE);
            }

            highlightWrongOptions();
            showAnsweredState();
        }

        if (isFavorited){
            llNoFavor.setVisibility(View.GONE);
            llFavorited.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the two report markers.
     */
    public void setCorrectMistakeState(boolean isPosted) {
        if (isPosted) {
            llCorrectMistakNormal.setVisibility(View.GONE);
            llCorrectMistakSelected.setVisibility(View.VISIBLE);
        } else {
            llCorrectMistakSelected.setVisibility(View.GONE);
            llCorrectMistakNormal.setVisibility(View.VISIBLE);
        }
    }

    private void setSubmitButton(int bgColor, boolean isEnable) {
        btnSubmit.setBackgroundColor(bgColor);
        btnSubmit.setEnabled(isEnable);
    }

    @Override
    public void onAnswerResult(final boolean correct) {
        isRight = correct;
        hasResult = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showWithAnimation(activity, correct ? R.raw.json_complete : R.raw.json_error,correct ? "回答正确" : "回答错误");
                if (correct){
                    llAnswerRight.setVisibility(View.VISIBLE);
                } else {
                    llAnswerError.setVisibility(View.VISIBLE);
                }
                showAnsweredState();

                // This runs only when questionIndex falls inside the card list.
                if (answerRecords != null && answerRecords.size() >= 1 && questionIndex < answerRecords.size()) {
                    QuestionDetail.QuestionCard card = answerRecords.get(questionIndex);
                    card.setIsAnswered(correct ? 1 : 0);
                    answerRecords.set(questionIndex, card);

                    if (callback != null) {
                        // The whole updated list is handed to the host.
                        callback.onAnswerCardsLoaded(answerRecords);
                    }

                    highlightWrongOptions();
                }
            }
        });
    }
}
