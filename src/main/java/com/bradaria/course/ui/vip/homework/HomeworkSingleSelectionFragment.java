/*
 * Shows one single-choice question of a homework paper, records the user's pick, and in review
 * mode marks right and wrong options and locks them. newInstance packs the paper, the question
 * index and a review flag into arguments, and onActivityCreated reads them back. refreshView then
 * builds one row per option and restores any stored answer. A click writes the chosen option's id
 * into the paper and passes the paper to the host's HomeworkAnswerListener. Selection is an index
 * that must line up with options, the label array and the rows in optionLayout. Seconds on screen
 * add up in responseTime, which is kept across instance state together with optionIndex.
 */
package com.bradaria.course.ui.vip.homework;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.utils.ViewExpandUtils;
import com.bradaria.course.R;
import com.bradaria.course.ui.vip.exercise.ExerciseCallback;
import com.bradaria.course.ui.vip.exercise.ExerciseImageTextLayout;
import com.bradaria.course.ui.vip.exercise.ImageTextLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkSingleSelectionFragment extends Fragment {

    /**
     * Set in onAttach only when the host is a HomeworkDetailActivity; used for colours, UI-thread
     * posts and the collapse animation.
     */
    private HomeworkDetailActivity activity;
    private ArrayList<QuestionDetail.QuestionListItem.OptionItem> options;
    private List<View> optionViews;
    private QuestionDetail paper;
    /**
     * The entry at questionIndex of the paper's question list, so changes written through paper
     * also reach it.
     */
    private QuestionDetail.QuestionListItem question;
    private HomeworkAnswerListener listener;
    private static final String TAG = HomeworkSingleSelectionFragment.class.getSimpleName();
    /**
     * Position in options of the correct answer, filled by restoreCorrectIndex; it stays 0 until
     * then.
     */
    private  int correctIndex;
    LinearLayout optionLayout;
    private String selectedLabel;
    /**
     * Option i is shown with optionLabels[i], so only the first 26 options can get a letter.
     */
    private String[] optionLabels = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z"};
    ImageTextLayout quesType;
    LinearLayout llShortAnswerDetail;
    RelativeLayout rlMaterial;
    ExerciseImageTextLayout imageTextLayout;
    ImageView iv_arrow_up;
    ImageView iv_arrow_down;
    View viewAnswerDetail;
    ImageTextLayout tvAnswer;
    ImageTextLayout tvExamPoint;
    ImageTextLayout tvAnalysis;
    LinearLayout llAnswerRight;
    LinearLayout llAnswerError;
    ImageTextLayout homeworkMyAnswerOrKeys;

    private boolean reviewMode;
    /**
     * Filled with option id to letter while rows are built.
     */
    private Map<Integer, String> optionIdToLabel = new HashMap<>();;
    private int optionIndex; // Index of the selected option
    private int questionIndex; // Index of the current question
    private int materialHeight;

    /**
     * The answer string last written to the paper; onStart reapplies it.
     */
    private String savedAnswer = "";
    private long startTime = 0L;
    /**
     * Whole seconds spent on screen, summed over each resume–pause span.
     */
    private int responseTime = 0;

    private LayoutInflater inflater;
    public HomeworkSingleSelectionFragment() {
        new ArrayList<>();
        // -1 means no option is chosen.
        optionIndex = -1;
    }

    /**
     * Takes the option id before the first comma of the stored answer and selects the option with
     * that id. For example, "12," with option ids 10, 11, 12 gives index 2. If no id matches,
     * optionIndex keeps its old value, and a non-numeric id throws NumberFormatException.
     */
    private void restoreSelectedOption() {
        String answer = question.getQuestionResult();
        if (TextUtils.isEmpty(answer))
            return;

        String[] fragments = answer.split(",");
        int id = Integer.parseInt(fragments[0]);
        for (int i = 0; i < options.size(); i++) {
            if(options.get(i).getId() == id)
                optionIndex = i;
        }
        highlightSelectedOption();;
    }

    /**
     * Writes the chosen id string into the paper, then hands the whole paper to the listener,
     * which must be set because the host implements HomeworkAnswerListener.
     */
    private void submitAnswer() {
        savedAnswer = getAnswerIds();
        paper.getQuestionList().get(questionIndex).setQuestionResult(savedAnswer);
        listener.onAnswerChanged(paper);
    }

    /**
     * Uses the same parsing as restoreSelectedOption, but on the correct-answer field, and stores
     * the match in correctIndex.
     */
    private void restoreCorrectIndex() {
        String answer = question.getResultContent();
        if (TextUtils.isEmpty(answer))
            return;

        String[] fragments = answer.split(",");
        int id = Integer.parseInt(fragments[0]);
        for (int i = 0; i < options.size(); i++) {
            if(options.get(i).getId() == id)
                correctIndex = i;
        }
    }

    /**
     * Order matters here: the rows must exist before any selection or icon is applied to them, and
     * correctIndex must be restored before markOptionIcons reads it.
     */
    private void refreshView() {


        // Both stay null when there are no arguments or the question lookup failed in
        // onActivityCreated, and then nothing is built.
        if(paper!=null&&question!=null){

            buildOptions();
            if (question .getHasMaterial() == 1){ // 显示材料内容
                llShortAnswerDetail.setVisibility(View.VISIBLE);
                String material=question.getMaterial();
                imageTextLayout.setContent(material);
            }

            int isAnswered = question.getIsAnswered();
            // -1 marks an unanswered question; the review branch below treats 1 as right and 0 as
            // wrong.
            if(isAnswered != -1 ){
                // 已作答，恢复所选选项
                restoreSelectedOption();
            }

            if(reviewMode) {
                if(isAnswered == 1){
                    llAnswerRight.setVisibility(View.VISIBLE);
                    llAnswerError.setVisibility(View.GONE);
                }else if(isAnswered == 0){
                    llAnswerRight.setVisibility(View.GONE);
                    llAnswerError.setVisibility(View.VISIBLE);
                }
                restoreCorrectIndex();
                markOptionIcons();
                showAnswerAndLock();
            }
        }

    }
    /**
     * Turns the correct answer and the user's answer from option ids into letters. For example,
     * "11," with option ids 10, 11 gives "B". An empty answer leaves its letter blank.
     */
    private void showAnswerDetail() {

        viewAnswerDetail.setVisibility(View.VISIBLE);
        String rightAnswer = question.getResultContent();
        String rightAnswerIndex="";
        String myAnswerIndex="";
        if(!TextUtils.isEmpty(rightAnswer)){
            String[] fragments = rightAnswer.split(",");
            int id = Integer.parseInt(fragments[0]);
            for (int i = 0; i < options.size(); i++) {
                if(options.get(i).getId() == id)
                    rightAnswerIndex =optionLabels[i];
            }
        }
        String myAnswer=question.getQuestionResult();
        if(!TextUtils.isEmpty(myAnswer)){
            String[] fragments = myAnswer.split(",");
            int id = Integer.parseInt(fragments[0]);
            for (int i = 0; i < options.size(); i++) {
                if(options.get(i).getId() == id)
                    myAnswerIndex =optionLabels[i];
            }
        }
        tvAnswer.setContent("正确答案:","正确答案:"+rightAnswerIndex,"analysis");
        homeworkMyAnswerOrKeys.setContent("我的答案:","我的答案:"+myAnswerIndex,"analysis");
        tvExamPoint.setContent("考点:","考点:"+question.getExamPoint(),"analysis");
        tvAnalysis.setContent("解析:","解析:"+question.getExpertContent(),"analysis");
    }

    /**
     * Collapsing first records the material block's current height, and expanding returns to that
     * height; until the first collapse it is 0.
     */
    private void setupArrowClicks() {
        iv_arrow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_arrow_up.setVisibility(View.GONE);
                iv_arrow_down.setVisibility(View.VISIBLE);
                materialHeight = rlMaterial.getHeight(); //材料区域的高度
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

    /**
     * Posts to the UI thread, marks the label at optionIndex red and all others grey; with -1
     * every label is grey.
     */
    private void highlightSelectedOption() {
        String logMsg = "setOptions: optionIndex = " + optionIndex;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < optionViews.size(); i++) {
                    TextView v = (TextView) optionViews.get(i);
                    if (optionIndex == i) {
                        v.setBackgroundResource(R.drawable.radius_line_bg_red);
                        v.setTextColor(ContextCompat.getColor(activity, R.color.color_value_ce0000));
                    } else {
                        v.setBackgroundResource(R.drawable.radius_line_bg_grey);
                        v.setTextColor(ContextCompat.getColor(activity, R.color.color_value_323232));
                    }
                }
            }
        });
    }

    /**
     * Rows stop taking clicks, so a reviewed answer can't be changed.
     */
    private void disableOptionClicks() {
        for (int i = 0; i < optionLayout.getChildCount(); i++) {
            optionLayout.getChildAt(i).setClickable(false);
        }
    }

    /**
     * Sets the title, such as "3/10(单选题)" for questionIndex 2 of 10 questions, then inflates one
     * row per option in list order. optionViews collects only the letter TextViews, in the same
     * order as the rows.
     */
    private void buildOptions() {
        optionViews=new ArrayList<>();
        int titleNo = paper.getQuestionList().size();
        String titleStr = questionIndex + 1 + "/" + titleNo + "(单选题)";
        quesType.setContent(titleStr,titleStr + question.getTitle(),"nameTitle");

        // Option mode 1 shows only the title, with no option rows.
        if(1 == question.getOptionMode()){  //不生成选项
            return;
        }
        List<QuestionDetail.QuestionListItem.OptionItem> items = question.getOptionList();
        if(items==null||items.size()==0)  //判断选项是否为空
            return;
        final int size = items.size();
        for(int i=0;i<size;i++){
            final View view=inflater.inflate(R.layout.homework_option_item,null);
            ImageTextLayout homework_title = (ImageTextLayout) view.findViewById(R.id.homework_title);
            TextView homework_option = (TextView) view.findViewById(R.id.homework_option);
            ImageView homework_option_icon = (ImageView) view.findViewById(R.id.homework_option_icon);
            homework_option.setText(optionLabels[i]);
            homework_title.setContent(null,items.get(i).getOptioncolContent(),"content");
            optionLayout.addView(view);
            optionViews.add(homework_option);
            optionIdToLabel.put(items.get(i).getId(),optionLabels[i]);
            final int position=i;
            // The clicked row's letter is stored in selectedLabel before submitAnswer, because
            // getAnswerIds turns that letter back into an option id; optionIndex is updated after
            // that.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(View tvView : optionViews){
                        tvView.setBackgroundResource(R.drawable.radius_line_bg_grey);
                        ((TextView) tvView).setTextColor(ContextCompat.getColor(activity, R.color.color_value_323232));;
                        TextView t= (TextView) v.findViewById(R.id.homework_option);
                        t.setBackgroundResource(R.drawable.radius_line_bg_red);
                        t.setTextColor(ContextCompat.getColor(activity, R.color.color_value_ce0000));
                        selectedLabel =t.getText().toString();
                        submitAnswer();
                        optionIndex=position;
                    }
                }
            });
        }
    }

    /**
     * Review mode shows the answer panel and disables the rows, in that order.
     */
    private void showAnswerAndLock() {
        showAnswerDetail();
        disableOptionClicks();
    }

    /**
     * For a right answer, the chosen row gets the right icon. For a wrong one, the chosen row gets
     * the error icon and the correctIndex row the right icon, and the right icon wins if both land
     * on one row because it is set second. Row i matches options[i] because the rows are added in
     * option order.
     */
    private void markOptionIcons() {
        if(activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<View> children = new ArrayList<View>();
                for (int i = 0; i < optionLayout.getChildCount(); i++) {
                    children.add(optionLayout.getChildAt(i));
                }
                int isAnswered = question.getIsAnswered();
                if(isAnswered == 1){
                    for (int i = 0; i < children.size(); i++) {
                        View option = children.get(i);
                        ImageView check = (ImageView) option.findViewById(R.id.homework_option_icon);
                        if (optionIndex == i) {
                            check.setBackgroundResource(R.drawable.right_tip_icon);
                            check.setVisibility(View.VISIBLE);
                        }
                    }
                }else if(isAnswered == 0){
                    for (int i = 0; i < children.size(); i++) {
                        View option = children.get(i);
                        ImageView check = (ImageView) option.findViewById(R.id.homework_option_icon);
                        //取“√”和“×”
                        if (optionIndex == i) {
                            check.setBackgroundResource(R.drawable.error_tip_icon);
                            check.setVisibility(View.VISIBLE);
                        }
                        if (correctIndex == i) {
                            check.setBackgroundResource(R.drawable.right_tip_icon);
                            check.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        });
    }

    /**
     * Uses the same parsing as restoreSelectedOption, but on the answer passed in. onStart calls
     * it with the latest answer captured in onActivityCreated or submitAnswer.
     */
    private void restoreOptionFrom(String answer) {
        if (TextUtils.isEmpty(answer))
            return;

        String[] fragments = answer.split(",");
        int id = Integer.parseInt(fragments[0]);
        for (int i = 0; i < options.size(); i++) {
            if(options.get(i).getId() == id)
                optionIndex = i;
        }
        highlightSelectedOption();
    }

    /**
     * Finds the position of selectedLabel among the letters and returns that option's id with a
     * trailing comma; for example, "C" with option ids 10, 11, 12 gives "12,". With nothing
     * selected it returns "".
     */
    public String getAnswerIds(){

        if(TextUtils.isEmpty(selectedLabel)){
            return "";
        }
        String anwserIds="";
        for(int i=0;i<optionLabels.length;i++){
            if(selectedLabel.equals(optionLabels[i])){
                anwserIds=options.get(i).getId()+",";
            }
        }
        return anwserIds;
    }
    /**
     * The argument keys must match the ones newInstance writes. A missing paper throws
     * NullPointerException, which is caught, so question stays null and refreshView builds
     * nothing. The saved optionIndex is read only after refreshView has run, so it does not change
     * the highlight drawn there.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if(args!=null){
            Serializable serializable = args.getSerializable("bundle_key");
            paper = (QuestionDetail)serializable;
            questionIndex = args.getInt("bundle_key_int");
            reviewMode = args.getBoolean("bundle_Key_list");
            try {
                question = paper.getQuestionList().get(questionIndex);
                // The stored answer becomes savedAnswer so onStart can highlight it again.
                savedAnswer = question.getQuestionResult();
                paper.getQuestionCards();
                options = question.getOptionList();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        refreshView();
        setupArrowClicks();
        if(savedInstanceState!=null){
            optionIndex = savedInstanceState.getInt("optionIndex", -1);
            responseTime = savedInstanceState.getInt("responseTime");
        }

    }

    /**
     * activity and listener are set only when the host has those types; otherwise they stay null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e(TAG, "onAttach()方法");
        if(context instanceof HomeworkDetailActivity){
            activity=(HomeworkDetailActivity)context;
        }
        if(context instanceof ExerciseCallback){
            ExerciseCallback callback=(ExerciseCallback)context;
        }
        if(context instanceof HomeworkAnswerListener){
            listener=(HomeworkAnswerListener)context;
        }
    }
    /**
     * Binding fills the view fields that refreshView later uses, and the inflater is kept for
     * building option rows.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView()方法");
        View view =  inflater.inflate(R.layout.homework_single_selection_question, container, false);
        ButterKnife.bind(this, view);
        this.inflater=inflater;
        return view;
    }


    /**
     * Adds the whole seconds since startTime; for example, 4.7 s adds 4.
     */
    @Override
    public void onPause() {
        super.onPause();
        //这里是做的读秒功能
        responseTime += (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts timing so the next pause counts only this visible span.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(TAG, "执行onSaveInstanceState()方法");
        outState.putInt("optionIndex", optionIndex);
        outState.putInt("responseTime", responseTime);
    }
    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
        // On the first start this is the answer read from the question; after a click it is the
        // newly written answer.
        restoreOptionFrom(savedAnswer);
    }

    /**
     * The paper is stored as Serializable, so a QuestionDetail must be serializable to pass
     * through the arguments.
     */
    public static HomeworkSingleSelectionFragment newInstance(QuestionDetail mQuestions, int questionindex, boolean isShowDetail){

        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key",(Serializable)mQuestions);
        bundle.putInt("bundle_key_int",questionindex);
        bundle.putBoolean("bundle_Key_list",isShowDetail);
        HomeworkSingleSelectionFragment fragment = new HomeworkSingleSelectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
