/*
 * Shows one short-answer question from a homework set, lets the user type an answer and reports
 * each edit back to the host activity. newInstance packs the shared QuestionDetail, the item index
 * and a read-only flag into the arguments. onActivityCreated unpacks them, renders the question,
 * and only then attaches listeners. After that, every text change writes the answer into the
 * shared QuestionDetail at that index and passes the whole object to the host's
 * HomeworkAnswerListener. In read-only mode the input is greyed out and keywords, exam point and
 * analysis are shown.
 */
package com.bradaria.course.ui.vip.homework;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.utils.ViewExpandUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.course.R;
import com.bradaria.course.ui.vip.exercise.ExerciseImageTextLayout;
import com.bradaria.course.ui.vip.exercise.ImageTextLayout;
import com.bradaria.course.ui.vip.exercise.ExerciseCallback;

import java.util.ArrayList;

public class HomeworkShortAnswerFragment extends Fragment {

  private static final String TAG = HomeworkShortAnswerFragment.class.getSimpleName();

  ImageTextLayout quesType;
  LinearLayout llShortAnswerDetail;
  RelativeLayout rlMaterial;
  ExerciseImageTextLayout imageTextLayout;
  ImageView iv_arrow_up;
  ImageView iv_arrow_down;
  EditText etAnswer;
  View viewAnswerDetail;
  LinearLayout llAnswerRight;
  LinearLayout llAnswerError;
  ImageTextLayout tvAnswer;
  ImageTextLayout tvExamPoint;

  ImageTextLayout tvAnalysis;

  /**
   * Starts empty and is replaced by the question's option list when showAnswerDetail runs.
   */
  private ArrayList<QuestionDetail.QuestionListItem.OptionItem> keywords = new ArrayList<>();
  /**
   * Set from the stored result on load but not on edits; saveAnswer reads the EditText directly
   * instead.
   */
  private String answerText = "";

  private QuestionDetail question;
  private HomeworkAnswerListener callback;
  private QuestionDetail.QuestionListItem shortAnswerQuestion;
  /**
   * Zero means not yet measured; it holds the material panel's height for the collapse handler to
   * reuse.
   */
  private int materialHeight;
  /**
   * Index into question.getQuestionList(); it also drives the "n/total" label.
   */
  private int position;
  private HomeworkDetailActivity activity;
  private boolean readOnly;

  /**
   * Once listeners exist, setText fires afterTextChanged, so this also re-saves the same text
   * through saveAnswer.
   */
  private void loadSavedAnswer() {
    answerText = shortAnswerQuestion.getQuestionResult();
    etAnswer.setText(answerText);
  }

  /**
   * Mutates the shared QuestionDetail in place, so the host sees the change through the object it
   * receives; callback is set only if the host implements HomeworkAnswerListener.
   */
  private void saveAnswer() {
    //记录当前的答案
    question.getQuestionList().get(position).setQuestionResult(etAnswer.getText().toString());
    //保存数据
    callback.onAnswerChanged(question);
  }

  private void showQuestion() {
    if (question != null && shortAnswerQuestion != null) {

      // With position 2 in a 10-item list this gives "3/10(主观题)".
      String partNum = (position + 1) + "/" + question.getQuestionList().size() + "(主观题)";

      quesType.setContent(partNum, partNum + shortAnswerQuestion.getTitle(), "nameTitle");
      // A disabled question hides the input and returns early, skipping material, saved answer and
      // the read-only detail.
      if (shortAnswerQuestion.getIsDisable() == 1) {
        etAnswer.setVisibility(View.GONE);
        return;
      }

      //有文字或图片时,显示材料,
      if (shortAnswerQuestion.getHasMaterial() == 1) {

        llShortAnswerDetail.setVisibility(View.VISIBLE);
        String strMaterial = shortAnswerQuestion.getMaterial();
        imageTextLayout.setContent(strMaterial);
      }
      // A value of -1 skips loading, leaving the box empty.
      if (shortAnswerQuestion.getIsAnswered() != -1) {
        //加载之前输入的答案
        loadSavedAnswer();
      }
      if (readOnly) {
        disableAnswerInput();
        showAnswerDetail();
      }
    }
  }


  /**
   * 显示题目的答案和解析.
   */
  private void showAnswerDetail() {
    viewAnswerDetail.setVisibility(View.VISIBLE);
    keywords = shortAnswerQuestion.getOptionList();
    StringBuilder keywordsStr = new StringBuilder();
    // Options "a" and "b" give "a b ", each followed by a space.
    for (int i = 0; i < keywords.size(); i++) {
      keywordsStr.append(keywords.get(i).getOptioncolContent() + " ");
    }
    // Any scoring rule id other than 6 hides the keyword row.
    if (shortAnswerQuestion.getScoringRulesId() != 6) {
      //不是关键字作答，就隐藏关键字
      tvAnswer.setVisibility(View.GONE);
    } else {
      //显示关键字
      tvAnswer.setContent("关键字:", "关键字:" + keywordsStr.toString(), "analysis");
    }
    tvExamPoint.setContent("考点:", "考点:" + shortAnswerQuestion.getExamPoint(), "analysis");
    tvAnalysis.setContent("解析:", "解析:" + shortAnswerQuestion.getExpertContent(), "analysis");
  }

  private void setupListeners() {
    etAnswer.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        saveAnswer();
      }
    });

    etAnswer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //当光标点击到输入框上的时候,
        if (shortAnswerQuestion.getHasMaterial() == 1 && iv_arrow_up.getVisibility() == View.VISIBLE) {
          //隐藏材料，增加输入框高度
          iv_arrow_up.setVisibility(View.GONE);
          iv_arrow_down.setVisibility(View.VISIBLE);
          if (materialHeight == 0) {
            materialHeight = rlMaterial.getHeight();
          }
          ViewExpandUtils.expandView(activity, rlMaterial, materialHeight);
        }
      }
    });

    iv_arrow_up.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        iv_arrow_up.setVisibility(View.GONE);
        iv_arrow_down.setVisibility(View.VISIBLE);
        //隐藏材料，增加输入框高度
        materialHeight = rlMaterial.getHeight();
        ViewExpandUtils.expandView(activity, rlMaterial, materialHeight);

      }
    });
    iv_arrow_down.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        iv_arrow_up.setVisibility(View.VISIBLE);
        iv_arrow_down.setVisibility(View.GONE);
        // The down arrow becomes visible only through the handlers above, which store
        // materialHeight first, so collapse reuses that height.
        ViewExpandUtils.collapseView(rlMaterial, materialHeight);
      }
    });
  }

  private void disableAnswerInput() {
    etAnswer.setTextColor(Color.parseColor("#888888"));
    etAnswer.setEnabled(false);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle bundle) {
    super.onActivityCreated(bundle);

    // The keys must match the ones written in newInstance; a missing position defaults to 0 and
    // readOnly to false.
    Bundle args = getArguments();
    if (args != null) {
      question = (QuestionDetail) args.getSerializable("questionDetail");
      readOnly = args.getBoolean("questionDetail_boolean", false);
      position = args.getInt("position", 0);
      if (question != null) {
        shortAnswerQuestion = question.getQuestionList().get(position);
        answerText = shortAnswerQuestion.getQuestionResult();

        question.getQuestionCards();
      }
    }
    // showQuestion runs before setupListeners, so the answer it loads does not trigger a save.
    showQuestion();
    setupListeners();

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // activity stays null for other hosts; the toast and the expand calls depend on it.
    if (context instanceof HomeworkDetailActivity) {
      activity = (HomeworkDetailActivity) context;
    }
    if (context instanceof ExerciseCallback) {
      ExerciseCallback callback = (ExerciseCallback) context;
    }
    if (context instanceof HomeworkAnswerListener) {
      callback = (HomeworkAnswerListener) context;
    }
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View view = layoutInflater.inflate(R.layout.homework_short_answer_question, viewGroup, false);
    // Fills the view fields through the binding class; they are null until this runs.
    ButterKnife.bind(this, view);
    return view;
  }


  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs after onActivityCreated has attached the watcher, so each start reloads the stored
    // answer and saves it again.
    loadSavedAnswer();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    if (isVisibleToUser) {
      // The activity check guards the case where the hint arrives before onAttach or from a
      // different host.
      if (shortAnswerQuestion != null && shortAnswerQuestion.getIsDisable() == 1) {
        if (activity == null) {
          return;
        }
        ToastUtils.showToast(activity, getString(R.string.question_no_support_answer));
      }
    }
  }

  /**
   * Builds the argument bundle that onActivityCreated reads back under the same three keys.
   */
  public static HomeworkShortAnswerFragment newInstance(QuestionDetail question, int questionIndex, boolean readOnly) {
    Bundle args = new Bundle();
    args.putSerializable("questionDetail", question);
    args.putInt("position", questionIndex);
    args.putBoolean("questionDetail_boolean", readOnly);

    HomeworkShortAnswerFragment fragment = new HomeworkShortAnswerFragment();
    fragment.setArguments(args);

    return fragment;
  }
}
