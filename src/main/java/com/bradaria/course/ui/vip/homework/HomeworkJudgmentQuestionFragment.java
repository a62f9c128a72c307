/*
 * Shows one two-option judgment question from a serialized QuestionDetail and lets the user pick
 * an option. In review mode it also shows correctness icons, the correct and chosen letters, the
 * exam point and the analysis. onActivityCreated reads the newInstance arguments, selects the item
 * at questionIndex, renders it through showQuestion and only then installs listeners; onStart
 * reapplies the current choice. An answer is stored as an option id followed by a comma, written
 * back into the shared QuestionDetail and sent to the host through HomeworkAnswerListener.
 * UI-thread posts and material expansion go through the host HomeworkDetailActivity.
 */
package com.bradaria.course.ui.vip.homework;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.utils.ViewExpandUtils;
import com.bradaria.course.R;
import com.bradaria.course.ui.vip.exercise.ExerciseCallback;
import com.bradaria.course.ui.vip.exercise.ExerciseImageTextLayout;
import com.bradaria.course.ui.vip.exercise.ImageTextLayout;

import java.util.ArrayList;

public class HomeworkJudgmentQuestionFragment extends Fragment {
    private static final String TAG = HomeworkJudgmentQuestionFragment.class.getSimpleName();

    ImageTextLayout quesType;
    LinearLayout llShortAnswerDetail;
    RelativeLayout rlMaterial;
    ExerciseImageTextLayout imageTextLayout;
    ImageView iv_arrow_up;
    ImageView iv_arrow_down;

    RadioGroup radioGroup;

    RadioButton rbJudgeA;
    RadioButton rbJudgeB;

    View viewAnswerDetail;

    LinearLayout llAnswerRight;
    LinearLayout llAnswerError;

    ImageTextLayout homeworkMyAnswerOrKeys;
    ImageTextLayout tvAnswer;
    ImageTextLayout tvExamPoint;
    ImageTextLayout tvAnalysis;

    /**
     * question is the whole homework; homeworkItem is the entry at questionIndex in its question
     * list, and saveAnswer writes results through question's list at that same index.
     */
    private QuestionDetail question;
    private QuestionDetail.QuestionListItem homeworkItem;

    private boolean showAnswer;
    private int questionIndex;
    private HomeworkAnswerListener listener;

    /**
     * 0 for the first option, 1 for the second; set only by the radio listener and read by
     * buildAnswerString.
     */
    private int selectedIndex;

    /**
     * Height of rlMaterial captured when the up arrow expands it; the down arrow collapses back to
     * this value, which is 0 before any expand.
     */
    private int materialHeight;
    private ArrayList<QuestionDetail.QuestionListItem.OptionItem> options = new ArrayList<>();
    /**
     * Latest answer string, seeded from the stored result in onActivityCreated and replaced by
     * saveAnswer; onStart parses it to restore the check.
     */
    private String myAnswer = "";
    /**
     * Position in options of the answered option; -1 means nothing matched yet, and then
     * updateRadioChecks leaves both buttons as they are.
     */
    private int myAnswerIndex = -1;
    private Drawable drawable;
    private Drawable otherDrawable;

    private HomeworkDetailActivity activity;


    /**
     * Restores myAnswerIndex from the item's stored result: only the first comma-separated id
     * counts, and the last option with that id wins. Example: result "12," with option ids 11 and
     * 12 gives index 1. An empty result leaves the previous index unchanged.
     */
    private void findMyAnswerIndex() {
        String myAnswer = homeworkItem.getQuestionResult();

        if (TextUtils.isEmpty(myAnswer)) {
            return;
        }

        String[] answers = myAnswer.split(",");
        int resultId = Integer.parseInt(answers[0]);

        for (int i = 0; i < options.size(); i++) {
            String resultMessage = "getMyAnswer: resultId = " + resultId;
            String optionMessage = "getMyAnswer: optionListgetid = " + options.get(i).getId();
            if (options.get(i).getId() == resultId) {
                myAnswerIndex = i;
            }
        }
    }

    /**
     * Encodes the choice as the option id plus a trailing comma, the format findMyAnswerIndex
     * splits; with ids 11 and 12 and selectedIndex 1 it returns "12,". Any index other than 0 maps
     * to the second option, so options must hold at least two entries.
     */
    private String buildAnswerString() {
        if (selectedIndex == 0) {
            return options.get(0).getId() + ",";
        } else
            return options.get(1).getId() + ",";
    }

    /**
     * Requires listener to be set, which onAttach does only when the host implements
     * HomeworkAnswerListener.
     */
    private void saveAnswer() {
        //更新当前答案
        String answer = buildAnswerString();
        myAnswer = answer;
        question.getQuestionList().get(questionIndex).setQuestionResult(answer);

        //通知上一层答案改变
        listener.onAnswerChanged(question);
    }

    /**
     * Does nothing until onActivityCreated has resolved both question and homeworkItem.
     */
    private void showQuestion() {
        if (question == null || homeworkItem == null) {
            return;
        }

        showTitleAndOptions();

        // A material flag of 1 reveals the collapsible material panel and fills it with the item's
        // material.
        if (homeworkItem.getHasMaterial() == 1) {
            llShortAnswerDetail.setVisibility(View.VISIBLE);
            String material = homeworkItem.getMaterial();
            imageTextLayout.setContent(material);
        }

        // -1 marks an unanswered item; any other value restores the stored selection.
        if (homeworkItem.getIsAnswered() != -1) {
            findMyAnswerIndex();
            updateRadioChecks();
        }

        // In review mode isAnswered doubles as the result: 1 shows the right banner, 0 the error
        // banner, and other values leave both banners as laid out. The radios are then locked and
        // the detail section filled.
        if (showAnswer) {
            int isAnswerRight = homeworkItem.getIsAnswered();
            if (isAnswerRight == 1) {
                llAnswerRight.setVisibility(View.VISIBLE);
                llAnswerError.setVisibility(View.GONE);
            } else if (isAnswerRight == 0) {
                llAnswerRight.setVisibility(View.GONE);
                llAnswerError.setVisibility(View.VISIBLE);
            }

            showResultOnUi();
            lockAnswer();
            showAnswerDetail();
        }
    }

    /**
     * Maps the correct answer (resultContent) and the user's answer (questionResult) to letters by
     * option position, 0 to A and 1 to B. For example, resultContent "11," with option ids 11 and
     * 12 yields "A". A missing or unmatched value leaves its letter empty.
     */
    private void showAnswerDetail() {
        rbJudgeA.setEnabled(false);
        rbJudgeB.setEnabled(false);
        viewAnswerDetail.setVisibility(View.VISIBLE);
        String answer = homeworkItem.getResultContent();
        String realAnswer = "";
        String answerText = "";

        if (!TextUtils.isEmpty(answer)) {
            String[] answers = answer.split(",");
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).getId() == Integer.parseInt(answers[0])) {
                    realAnswer = new String[]{"A", "B"}[i];
                }
            }
        }

        String myAnswer = homeworkItem.getQuestionResult();
        if (!TextUtils.isEmpty(myAnswer)) {
            String[] answers = myAnswer.split(",");
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).getId() == Integer.parseInt(answers[0])) {
                    answerText = new String[]{"A", "B"}[i];
                }
            }
        }
        tvAnswer.setContent("正确答案:", "正确答案:" + realAnswer, "analysis");
        //添加我的答案
        homeworkMyAnswerOrKeys.setContent("我的答案:", "我的答案:" + answerText,"analysis");
        tvExamPoint.setContent("考点:", "考点:" + homeworkItem.getExamPoint(),"analysis");
        tvAnalysis.setContent("解析:", "解析:" + homeworkItem.getExpertContent(),"analysis");
    }

    private void setListeners() {
        // Each choice stores its index and saves at once, so every change reaches the host. This
        // listener is installed after showQuestion, so the restore done there is not saved again,
        // but later check changes made by updateRadioChecks, as in onStart, are saved too.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_judgment_A) {
                    rbJudgeA.setChecked(true);
                    rbJudgeB.setChecked(false);
                    selectedIndex = 0;
                    saveAnswer();
                } else if (checkedId == R.id.rb_judgment_B) {
                    rbJudgeA.setChecked(false);
                    rbJudgeB.setChecked(true);
                    selectedIndex = 1;
                    saveAnswer();
                }
            }
        });

        iv_arrow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_arrow_up.setVisibility(View.GONE);
                iv_arrow_down.setVisibility(View.VISIBLE);
                // The height is captured before expanding so that the collapse handler can return
                // to it.
                materialHeight = rlMaterial.getHeight();
                ViewExpandUtils.expandView(activity, rlMaterial, materialHeight);
            }
        });

        iv_arrow_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_arrow_up.setVisibility(View.VISIBLE);
                iv_arrow_down.setVisibility(View.GONE);
                ViewExpandUtils.collapseView(rlMaterial, materialHeight);
            }
        });
    }

    /**
     * Posted through the activity so callers need not be on the UI thread; on the UI thread
     * runOnUiThread runs it immediately.
     */
    private void updateRadioChecks() {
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


    private void disableRadios() {
        rbJudgeA.setEnabled(false);
        rbJudgeB.setEnabled(false);
    }

    /**
     * Builds a one-based counter title: questionIndex 2 in a list of 5 gives the prefix
     * "3/5(判断题)", and the content appends the item title. Option labels are skipped when the blank
     * size is 1; otherwise the first two options label the two radios.
     */
    private void showTitleAndOptions() {
        ArrayList<QuestionDetail.QuestionListItem> questionList = question.getQuestionList();
        if (questionList == null || questionList.size() == 0) {
            return;
        }

        int size = questionList.size();
        String title = (questionIndex + 1) + "/" + size + "(判断题)";

        quesType.setContent(title, (questionIndex + 1) + "/" + size + "(判断题)" + homeworkItem.getTitle(), "nameTitle");

        boolean isFillInBlack = (1 == homeworkItem.getFillinBlankSize());
        if (isFillInBlack) {
            return;
        }

        rbJudgeA.setText(options.get(0).getOptioncolContent());
        rbJudgeB.setText(options.get(1).getOptioncolContent());
    }

    private void lockAnswer() {
        disableRadios();
    }

    /**
     * Skipped when the host is not a HomeworkDetailActivity; otherwise icons and checks are
     * applied on the UI thread.
     */
    private void showResultOnUi() {
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAnswerIcons();
                updateRadioChecks();
            }
        });
    }

    /**
     * Same parsing as findMyAnswerIndex, but it uses the answer kept in myAnswer, which is read
     * with the arguments and updated by saveAnswer.
     */
    private void findAnswerIndex(String myAnswer) {
        if (TextUtils.isEmpty(myAnswer)) {
            return;
        }

        String[] answers = myAnswer.split(",");
        int resultId = Integer.parseInt(answers[0]);

        for (int i = 0; i < options.size(); i++) {
            String resultMessage = "getMyAnswer: resultId = " + resultId;
            String optionMessage = "getMyAnswer: optionListgetid = " + options.get(i).getId();
            if (options.get(i).getId() == resultId) {
                myAnswerIndex = i;
            }
        }
    }

    /**
     * The local myAnswerIndex shadows the field and holds the isAnswered flag. At 1 only the
     * correct letter gets a right icon; at 0 the correct letter gets a right icon and the other an
     * error icon. An empty or unmatched result content leaves realAnswer empty, which takes the B
     * branches. setBounds is needed because setCompoundDrawables draws with the drawable's current
     * bounds.
     */
    public void showAnswerIcons() {
        Resources resources = getResources();
        //判断题只关注正确or错误
        int myAnswerIndex = homeworkItem.getIsAnswered();
        String realAnswer = "";
        String answer = homeworkItem.getResultContent();
        if (!TextUtils.isEmpty(answer)) {
            String[] answers = answer.split(",");
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).getId() == Integer.parseInt(answers[0])) {
                    realAnswer = new String[]{"A", "B"}[i];
                }
            }
        }

        if (myAnswerIndex == 1) {
            if (realAnswer.equals("A")) {
                drawable = resources.getDrawable(R.drawable.homework_answer_selection_a_right);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rbJudgeA.setCompoundDrawables(drawable, null, null, null);
            } else {
                drawable = resources.getDrawable(R.drawable.homework_answer_select_b_right);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rbJudgeB.setCompoundDrawables(drawable, null, null, null);
            }
        } else if (myAnswerIndex == 0) {
            if (realAnswer.equals("A")) {
                drawable = resources.getDrawable(R.drawable.homework_answer_selection_a_right);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rbJudgeA.setCompoundDrawables(drawable, null, null, null);
                //错误的选项
                otherDrawable = resources.getDrawable(R.drawable.homework_answer_select_b_error);
                otherDrawable.setBounds(0, 0, otherDrawable.getMinimumWidth(), otherDrawable.getMinimumHeight());
                rbJudgeB.setCompoundDrawables(otherDrawable, null, null, null);
            } else {
                drawable = resources.getDrawable(R.drawable.homework_answer_select_a_error);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rbJudgeA.setCompoundDrawables(drawable, null, null, null);
                otherDrawable = resources.getDrawable(R.drawable.homework_answer_select_b_right);
                otherDrawable.setBounds(0, 0, otherDrawable.getMinimumWidth(), otherDrawable.getMinimumHeight());
                rbJudgeB.setCompoundDrawables(otherDrawable, null, null, null);
            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            question = (QuestionDetail) bundle.getSerializable(ARG_KEY);
            int size = question.getQuestionList().size();
            showAnswer = bundle.getBoolean(ARG_KEY_LIST, false);
            questionIndex = bundle.getInt(ARG_KEY_INT);

            // A NullPointerException while resolving the item is only printed; homeworkItem may
            // then stay null, and showQuestion returns early.
            try {
                if (question != null) {
                    ArrayList<QuestionDetail.QuestionListItem> questionList = question.getQuestionList();

                    if (questionList == null || questionList.size() == 0) {
                        return;
                    }

                    // questionIndex is zero-based and must lie within the list.
                    homeworkItem = questionList.get(questionIndex);
                    myAnswer = homeworkItem.getQuestionResult();
                    question.getQuestionCards();
                    options = homeworkItem.getOptionList();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }

        showQuestion();
        setListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Each reference is kept only when the context implements that type; otherwise it stays
        // null.
        if (context instanceof HomeworkDetailActivity) {
            activity = (HomeworkDetailActivity) context;
        }

        if (context instanceof ExerciseCallback) {
            ExerciseCallback callback = (ExerciseCallback) context;
        }

        if (context instanceof HomeworkAnswerListener) {
            listener = (HomeworkAnswerListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here fills the view fields before onActivityCreated reads them.
        View view = inflater.inflate(R.layout.homework_judgment_question, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Re-derives the index from myAnswer, which saveAnswer keeps current, so the latest choice is
     * checked again when the fragment restarts.
     */
    @Override
    public void onStart() {
        super.onStart();

        findAnswerIndex(myAnswer);
        updateRadioChecks();
    }

    /**
     * Argument keys shared by newInstance and onActivityCreated; ARG_KEY_LIST carries the
     * showAnswer boolean.
     */
    public static final String ARG_KEY = "bundle_key";
    public static final String ARG_KEY_INT = "bundle_key_int";
    public static final String ARG_KEY_LIST = "bundle_key_list";

    /**
     * Passing showAnswer as true opens the question in review mode with the answers locked.
     */
    public static HomeworkJudgmentQuestionFragment newInstance(QuestionDetail question, int questionIndex, boolean showAnswer) {
        Bundle bundle = new Bundle();

        bundle.putSerializable(ARG_KEY, question);
        bundle.putInt(ARG_KEY_INT, questionIndex);
        bundle.putBoolean(ARG_KEY_LIST, showAnswer);

        HomeworkJudgmentQuestionFragment questionFragment = new HomeworkJudgmentQuestionFragment();
        questionFragment.setArguments(bundle);

        return questionFragment;
    }
}
