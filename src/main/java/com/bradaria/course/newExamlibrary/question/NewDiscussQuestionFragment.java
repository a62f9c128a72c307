/*
 * Shows an essay question or a judge-essay question (a judging choice plus a written answer) on an
 * exam page, and returns the student's answers to the exam host. newInstance stores the question
 * in the shared CacheManager and puts only its key and display settings in the arguments; onCreate
 * reads them back, and onCreateView binds views with ButterKnife and renders the question if it is
 * an essay type. renderQuestion restores locally saved answers and sets enablement and visibility
 * from showAnalysis, canAnswer and canPhoto. The photo path runs launchCamera, onActivityResult,
 * processCapture on a background thread and recognizeImage, which appends the recognized text to
 * the input. isAnswerModified, collectQuestion and collectAnswers read the current input and
 * selected options back out.
 */
package com.bradaria.course.newExamlibrary.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradaria.core.greendao.dao.DownloadStateEntity;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.PostRequestBuilder;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.ui.customView.SunlandLoadingDialog;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.ColorUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.FileUtils;
import com.bradaria.core.utils.ScreenUtils;
import com.bradaria.core.utils.TextInputFilter;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UriUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.core.utils.AppCache.CacheManager;
import com.bradaria.core.utils.compress.ImageCompressor;
import com.bradaria.course.exam.ExamAnswerEntity;
import com.bradaria.course.exam.ExamBaseFragment;
import com.bradaria.course.exam.ExamQuestionEntity;
import com.bradaria.course.exam.VerticalLineSpacingDecoration;
import com.bradaria.course.exam.OnExamItemClickListener;
import com.bradaria.course.exam.answerSheet.AnswerSheetListener;
import com.bradaria.course.exam.question.ChoiceQuestionRecycleAdapter;
import com.bradaria.course.exam.question.QuestionTitleView;
import com.bradaria.course.R;
import com.bradaria.course.newExamlibrary.NewExamAnalysisView;
import com.bradaria.course.newExamlibrary.NewExamQuestionView;
import com.bradaria.course.newExamlibrary.NewExamUtils;
import com.bradaria.course.questionbank.ExamCacheKeyFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class NewDiscussQuestionFragment extends ExamBaseFragment implements OnExamItemClickListener,
    ExamBaseFragment.ItemClickListener, AnswerSheetListener {
  /**
   * Read from CacheManager in onCreate; null when there are no arguments or the cache gives
   * nothing for the key, and the answer methods then return false or null.
   */
  @Nullable
  private ExamQuestionEntity question;

  /**
   * Saved in onAttach; used for toasts, the loading dialog, event tracking and the camera check,
   * including inside the network callbacks.
   */
  private Context context;

  /**
   * True shows the read-only analysis area instead of the input box and hands the question to
   * questionAnalysis.
   */
  private boolean showAnalysis;

  private int questionTotal;

  /**
   * Created only in the judge-essay branch of renderQuestion; for a plain essay it stays null, so
   * getChoiceAnswer returns null.
   */
  private ChoiceQuestionRecycleAdapter optionsAdapter;
  QuestionTitleView questionTitle;
  NewExamQuestionView questionBody;
  RecyclerView questionOptions;
  NestedScrollView questionScrollview;
  NewExamAnalysisView questionAnalysis;
  RelativeLayout discussQuestionInputRelt;
  EditText discussQuestionInput;
  TextView tvNonsupportAnswerTips;
  TextView tvCapture;
  TextView discussQuestionCount;
  TextView discussQuestionCountAll;
  LinearLayout discussQuestionAnalyLlyt;
  TextView discussQuestionAnalyContent;

  /**
   * Shown while a photo is being recognized and dismissed by either network callback.
   */
  private SunlandLoadingDialog loadingDialog;

  /**
   * Set in launchCamera as the camera's output file and read again in onActivityResult once the
   * photo is taken.
   */
  private File captureFile;

  /**
   * Built in renderQuestion only when photos are allowed, e.g. user 7, record 3 and question 12
   * give "7_3_12"; sent with each recognition request.
   */
  private String taskId;

  private int recordId;

  /**
   * Compared with "CHAPTER_EXERCISE" in getInputText; the default keeps it non-null when the
   * argument is absent.
   */
  private String questionStatus = "";

  /**
   * Returned by ButterKnife.bind in onCreateView and handed to the base class through getUnbinder.
   */
  private Unbinder unbinder;

  /**
   * Turns the adapter's selected options into one answer string via NewExamUtils; null before a
   * judge-essay render has built the adapter.
   */
  @Nullable
  private String getChoiceAnswer() {
    if (optionsAdapter == null) return null;
    else return NewExamUtils.toAnswerString(optionsAdapter.getSelectedOptions());
  }


  /**
   * Asks the system camera to write a full-size photo to a timestamped file in external storage,
   * passed as a content Uri; request code 1 ties the result to onActivityResult.
   */
  private void launchCamera() {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    String fileName = "IMG_CAMERA_PHOTO"+ System.currentTimeMillis() + ".";

     captureFile = new File(Environment.getExternalStorageDirectory(), fileName);
    Uri imageUri = UriUtils.Companion.getUriForFile(getContext(), captureFile); // 照片保存的URI
    UriUtils.Companion.grantUriPermissions(context, intent);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); // 指定照片保存路径（如果不指定，则返回的缩略图）
    startActivityForResult(intent, 1);
  }

  /**
   * Only a successful result for request code 1 starts recognition; a cancelled capture opens no
   * dialog.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1) {
      if (resultCode == Activity.RESULT_OK) {
        //识别中窗口
        loadingDialog = new SunlandLoadingDialog(context);
        loadingDialog.show();
        loadingDialog.setLoadingText("识别中...");

        // Compression and Base64 encoding of the photo run off the main thread; the dialog stays
        // up until a network callback dismisses it.
        new Thread(new Runnable() {
          @Override
          public void run() {
            String log = "run: " + Thread.currentThread();
            processCapture(captureFile);
          }
        }).start();
      }
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  protected Unbinder getUnbinder() {
    return unbinder;
  }

  /**
   * Reads the arguments written by newInstance, so the keys here must match the ones used there.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();
    if (args != null) {
      String cacheKey = args.getString("bundleDataExt4");
      // A null key is passed to the cache as an empty string rather than null.
      question = (ExamQuestionEntity) CacheManager.getInstance().get(cacheKey == null ? "" : cacheKey);
      questionTotal = args.getInt("bundleDataExt");
      showAnalysis = args.getBoolean("bundleDataExt1");
      recordId = args.getInt("recordId");
      questionStatus = args.getString("questionStatus", "");
    }
  }

  /**
   * Renders only when the cached question is ESSAY or JUDGE_ESSAY; any other type leaves the
   * inflated layout unfilled.
   */
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_discuss_question_new, container, false);
    // Binding must come before renderQuestion, which writes to the bound view fields.
    unbinder = ButterKnife.bind(this, view);

    if (question != null && isEssayQuestion(question)) {
      renderQuestion(question);
    }

    return view;
  }

  /**
   * True only for the two essay type strings; an empty string returns false before any comparison.
   */
  public static boolean isEssayType(@NonNull String type) {
    if (TextUtils.isEmpty(type)) return false;
    return "JUDGE_ESSAY".equals(type) || "ESSAY".equals(type);
  }
  private boolean isJudgeEssay(String questionType) {
    return "JUDGE_ESSAY".equals(questionType);
  }


  /**
   * Tracks the click, then opens the camera only if the device reports a camera; any exception is
   * printed and swallowed so a tap cannot crash the page.
   */
  public void onViewClicked() {
    EventTracker.trackEvent(context, "capture_click", "capture_page");

    try {
      //调用系统相机
      //判断是否存在相机
      PackageManager pm = context.getPackageManager();
      if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
        launchCamera();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A judge-essay counts as modified when either the stored choice or the stored essay text
   * differs from the current selection or input, and as unmodified if either sub-question is
   * missing; a plain essay compares only the input text.
   */
  @Override
  public boolean isAnswerModified() {
    if (question == null) return false;
    if (isJudgeEssay(question.questionType)) {
      ExamQuestionEntity essayQuestion = findEssaySubQuestion(question);
      ExamQuestionEntity choiceQuestion = findJudgeChoiceSubQuestion(question);
      if (choiceQuestion != null && essayQuestion != null) {
        return !NewExamUtils.isSameAnswer(choiceQuestion.studentAnswer, getChoiceAnswer())
            || !NewExamUtils.isSameAnswer(essayQuestion.studentAnswer, getInputText());
      }
    } else {
      return !NewExamUtils.isSameAnswer(question.studentAnswer, getInputText());
    }
    return false;
  }

  /**
   * Returns the first sub-question of type ESSAY, or null.
   */
  private ExamQuestionEntity findEssaySubQuestion(ExamQuestionEntity parent) {
    return findSubQuestion(parent, "ESSAY");
  }

  private void renderQuestion(@NonNull ExamQuestionEntity question) {
    // Judge-essay branch: restore each sub-question's saved answer, mark the saved choice, build
    // the options list and enable the essay input only once a choice exists.
    if (isJudgeEssay(question.questionType)) {
      if (!CollectionUtils.isEmpty(question.subQuestions)) {
        for (ExamQuestionEntity subQuestion : question.subQuestions) {
          // Sub-answers are looked up by parent id and sub-question id; only a non-empty saved
          // label replaces the answer carried by the question.
          DownloadStateEntity entity = getLocalAnswer(question.questionId, subQuestion.questionId);
          if (entity != null && !TextUtils.isEmpty(entity.getLabel())) subQuestion.studentAnswer = entity.getLabel();
        }
      }
      ExamQuestionEntity choiceQuestion = findJudgeChoiceSubQuestion(question);
      // Marks the options before the adapter receives them, so the saved choice shows as selected.
      if (choiceQuestion != null) NewExamUtils.markSelectedOptions(choiceQuestion.optionList, choiceQuestion.studentAnswer);
      questionTitle.setCurQuestionName(R.string.question_type_judge_essay);
      questionOptions.setVisibility(View.VISIBLE);
      questionOptions.setNestedScrollingEnabled(false);
      // This fragment is the adapter's listener, so an option tap reaches onItemClick and can
      // enable the input.
      optionsAdapter = new ChoiceQuestionRecycleAdapter(getContext(), question.questionType, showAnalysis);
      // 20dp converted to pixels for the display density, e.g. 60px at density 3.
      questionOptions.addItemDecoration(new VerticalLineSpacingDecoration((int) TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics())));
      // Without a choice sub-question the adapter gets null items.
      optionsAdapter.setItems(choiceQuestion == null ? null : choiceQuestion.optionList);
      optionsAdapter.setListener(this);
      questionOptions.setAdapter(optionsAdapter);

      // The essay input stays disabled until a choice exists; onItemClick enables it when the
      // student picks one and answering is allowed.
      if (TextUtils.isEmpty(getChoiceAnswer())) {
        discussQuestionInputRelt.setEnabled(false);
        discussQuestionInput.setEnabled(false);
      } else {
        discussQuestionInputRelt.setEnabled(true);
        discussQuestionInput.setEnabled(true);
      }
      ExamQuestionEntity essayQuestion = findEssaySubQuestion(question);
      discussQuestionInput.setText(essayQuestion == null ? null : essayQuestion.studentAnswer);
      // The analysis area shows the student's own essay text, not a reference answer.
      discussQuestionAnalyContent.setText(essayQuestion == null ? null : essayQuestion.studentAnswer);
      if (this.question.canAnswer == 0) {
        discussQuestionInput.setHint(R.string.question_discuss_judge_disable_hint);
      } else {
        discussQuestionInput.setHint(R.string.question_discuss_judge_hint);
      }

    } else {
      // A plain essay looks up its local answer with sub-question id 0.
      DownloadStateEntity entity = getLocalAnswer(question.questionId, 0);
      if (entity != null && !TextUtils.isEmpty(entity.getLabel())) question.studentAnswer = entity.getLabel();
      if (!TextUtils.isEmpty(question.studentAnswer)) discussQuestionInput.setText(question.studentAnswer);

      questionTitle.setCurQuestionName(R.string.question_type_essay);
      questionOptions.setVisibility(View.GONE);
      discussQuestionInputRelt.setEnabled(true);
      discussQuestionInput.setEnabled(true);

      discussQuestionInput.setText(question.studentAnswer);
      discussQuestionAnalyContent.setText(question.studentAnswer);
      if (this.question.canAnswer == 0) {
        discussQuestionInput.setHint(R.string.question_discuss_essay_disable_hint);
      } else {
        discussQuestionInput.setHint(R.string.question_discuss_essay_hint);
      }
    }

  // Analysis mode swaps the editable input area for the read-only answer area.
  if (showAnalysis) {
      discussQuestionInputRelt.setVisibility(View.GONE);
      discussQuestionAnalyLlyt.setVisibility(View.VISIBLE);
  } else {
      discussQuestionInputRelt.setVisibility(View.VISIBLE);
      discussQuestionAnalyLlyt.setVisibility(View.GONE);
  }

    // When answering is not allowed and this is not the analysis view, the input is disabled even
    // if enabled above, and a tip is shown whose first character is drawn as the icon, so the tip
    // string needs at least one character.
    if ((this.question.canAnswer == 0) && !showAnalysis) {
      tvNonsupportAnswerTips.setVisibility(View.VISIBLE);
      discussQuestionInputRelt.setEnabled(false);
      discussQuestionInput.setEnabled(false);

      String text =  isJudgeEssay(question.questionType) ? getString(R.string.question_discuss_judge_tips): getString(R.string.question_discuss_essay_tips);
      SpannableString spannableString = new SpannableString(text);
      ImageSpan img = new ImageSpan(getContext(), R.drawable.nonsupport_answer_icon, DynamicDrawableSpan.ALIGN_BASELINE);
      spannableString.setSpan(img, 0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      tvNonsupportAnswerTips.setText(spannableString);

    } else {
      //拍照状态
      if (this.question.canPhoto == 1){
        //设置字数
        discussQuestionCountAll.setVisibility(View.GONE);
        discussQuestionCount.setVisibility(View.GONE);

        //当前题目拍照任务id--> 用户id_学习记录id_题目id
        taskId = UserUtils.getUserId(context) + "_" + recordId + "_" + this.question.questionId;
      } else {
        //文字状态
        tvCapture.setVisibility(View.GONE);
      }
      // The tip stays hidden whenever answering is allowed or the analysis view is shown.
      tvNonsupportAnswerTips.setVisibility(View.GONE);
    }

    //设置文本输入框高度
    discussQuestionInput.setHeight(
        ScreenUtils.getScreenHeight(getActivity()) / 2
            - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72,
            getResources().getDisplayMetrics()));
    // The height set above is half the screen minus 72dp, e.g. 2000px screen at density 3 gives
    // 1000 - 216 = 784px; input is capped at 2000 characters, the same limit that turns the
    // counter red.
    TextInputFilter filter = new TextInputFilter();
    discussQuestionInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2000), filter });
    questionTitle.setCurQuestionSequence(question.sequence);
    questionTitle.setCurQuestionTotal(questionTotal);
    questionTitle.setCurQuestionScore(question.score);
    questionTitle.setClickable(true);
    questionTitle.setAnswerSheetsListener(this);
    questionTitle.refreshView();
    questionBody.bindQuestion(question, showAnalysis);
    questionScrollview.setNestedScrollingEnabled(true);
    // The counter is set from the restored text before the watcher is added; after that every edit
    // refreshes it.
    updateTextCount();
    setupInputTouchHandling();
    discussQuestionInput.addTextChangedListener(inputWatcher);
    // The answer and its explanation show on the analysis page only.
    if (showAnalysis) {
      questionAnalysis.setQuestion(question);
    }
    // Blank editing in the question body is turned off in every mode.
    questionBody.setBlankEditable(false);
  }

  /**
   * Null-safe form of isEssayType: null gives false.
   */
  public static boolean isEssayQuestion(ExamQuestionEntity question) {
    return question != null && isEssayType(question.questionType);
  }
  /**
   * Puts the question in CacheManager under a key from ExamCacheKeyFactory and registers that key
   * under "NewHomeworkActivity"; the bundle carries only the key and scalar settings, so onCreate
   * finds the question only while the cache still holds it.
   */
  public static NewDiscussQuestionFragment newInstance(@NonNull ExamQuestionEntity question
      , int questionTotal, boolean showAnalysis, int recordId, String questionStatus) {

    NewDiscussQuestionFragment fragment = new NewDiscussQuestionFragment();

    String cacheKey = ExamCacheKeyFactory.create(question);

    Bundle args = new Bundle();
    args.putString("bundleDataExt4", cacheKey);
    args.putInt("bundleDataExt", questionTotal);
    args.putBoolean("bundleDataExt1", showAnalysis);
    args.putInt("recordId", recordId);
    args.putString("questionStatus", questionStatus);
    fragment.setArguments(args);

    CacheManager mem = CacheManager.getInstance();
    mem.put(cacheKey, question);
    mem.register("NewHomeworkActivity", cacheKey);
    return fragment;
  }

  @Override
  public void onViewReady() {

  }

  //拍照识别
  private void recognizeImage(String taskId, String imageData) {

    // Posts the task id and Base64 image to the OCR path with common and user params; each
    // callback dismisses the dialog first, then toasts or fills in the text.
    PostRequestBuilder postRequest = HttpClient.post();
    postRequest.url(UrlConfig.getApiUrl() + UrlConfig.getTencentOcrPath());
    postRequest.addParam("taskId", (Object) taskId);
    postRequest.addParam("imageData", (Object) imageData);
    postRequest.addCommonParams();
    postRequest.addUserParams();
    postRequest.build().execute(new JsonCallback2() {
      @Override
      public void onError(Call call, Exception e, int id) {
        String log = "run: " + Thread.currentThread();
        if (context != null){
          loadingDialog.dismiss();
        }
        String errorLog = "onError: 拍照识别的接口请求失败：" + e;
        // The failure toast depends on network state: with a network it asks for a clearer photo,
        // without one it asks the user to check settings.
        if (NewDiscussQuestionFragment.this.isNetworkAvailable()) {
          ToastUtils.showToast(context, "识别失败，请书写工整，并正对文字拍摄");
        } else {
          ToastUtils.showToast(context, "请检查网络设置");
        }
      }

      @Override
      public void onResponse(JSONObject response, int id) {
        String log = "run: " + Thread.currentThread();
        if (context != null){
          loadingDialog.dismiss();
        }
        String responseLog = "onResponse: 拍照识别的接口请求成功：" + response;
        if (response == null) {
          return;
        }
        // An rs of 0 is treated as failure and 1 as success; any other value only dismisses the
        // dialog.
        int resultCode = response.optInt("rs");
        if (resultCode == 0) {
          ToastUtils.showToast(context, "识别失败，请书写工整，并正对文字拍摄");
          return;
        } else if (resultCode == 1){
          //请求成功
          ToastUtils.showToast(context, "识别成功");
          JSONObject message = response.optJSONObject("resultMessage");
          if (message == null) {
            return;
          }
          //识别出来的文字
          String ocrResult = message.optString("ocrResult");
          if (discussQuestionInput != null){
            // Recognized text is appended to what is already typed, e.g. "abc" plus "def" gives
            // "abcdef", and the cursor moves to the end.
            discussQuestionInput.setText(discussQuestionInput.getText().append(ocrResult));
            discussQuestionInput.setSelection(discussQuestionInput.length());
          }
        }
      }
    });

  }


  @Nullable
  private ExamQuestionEntity findJudgeChoiceSubQuestion(ExamQuestionEntity parent) {
    return findSubQuestion(parent, "JUDGE_CHOICE");
  }

  /**
   * Returns the first sub-question whose type matches exactly, or null when none match or the list
   * is empty; parent itself must not be null.
   */
  @Nullable
  private ExamQuestionEntity findSubQuestion(ExamQuestionEntity parent, String type) {
    if (CollectionUtils.isEmpty(parent.subQuestions))
      return null;
    for (ExamQuestionEntity question : parent.subQuestions) {
      if (type.equals(question.questionType))
        return question;
    }
    return null;
  }

  /**
   * Any option tap enables the essay input unless the question forbids answering.
   */
  @Override
  public void onItemClick(View view, int position) {
    if (question != null && question.canAnswer != 0){
      discussQuestionInputRelt.setEnabled(true);
      discussQuestionInput.setEnabled(true);
    }
  }

  /**
   * Returns "" when the input view is not bound. In a chapter exercise an empty plain-essay answer
   * comes back as a single space; judge-essay answers and other statuses return the raw text.
   */
  private String getInputText() {
    String str = null;

    if (discussQuestionInput == null) {
      return "";
    }

    //分章练习
    if (!("CHAPTER_EXERCISE".equals(questionStatus))) {
      str = discussQuestionInput.getText().toString();
    } else {
      if (!isJudgeEssay(question.questionType)) {
        //空的作答存为一个空格
        if (TextUtils.isEmpty(discussQuestionInput.getText().toString())){
          str = " ";
        } else {
          str = discussQuestionInput.getText().toString();
        }
      } else {
        str = discussQuestionInput.getText().toString();
      }
    }
    return str;
  }

  /**
   * While the input can scroll its own text, the parent is asked not to intercept touches so the
   * input scrolls instead of the page, and lifting the finger ends that request; returning false
   * leaves the EditText's own touch handling in place.
   */
  private void setupInputTouchHandling() {
    discussQuestionInput.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (isScrollable(discussQuestionInput)) {
          v.getParent().requestDisallowInterceptTouchEvent(true);
          if (event.getAction() == MotionEvent.ACTION_UP) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
          }
        }
        return false;
      }
    });
  }

  /**
   * True when the text can scroll up or down from its current position; null gives false.
   */
  public boolean isScrollable(EditText editText) {
    if (editText == null) {
      return false;
    } else {
      return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }
  }

  /**
   * Writes the current answers into the cached question object itself and returns it; when nothing
   * changed the question is returned untouched.
   */
  @Nullable
  @Override
  public ExamQuestionEntity collectQuestion() {
    if (!isAnswerModified()) return question; // not modified, just return
    if (question == null) return null;

    if (isJudgeEssay(question.questionType)) {
      ExamQuestionEntity essayQuestion = findEssaySubQuestion(question);
      // Without an essay sub-question nothing is written and null is returned, even if the choice
      // changed.
      if (essayQuestion == null) return null;
      essayQuestion.studentAnswer = getInputText();

      ExamQuestionEntity choiceQuestion = findJudgeChoiceSubQuestion(question);
      // The choice answer is written only when the options adapter was built.
      if (choiceQuestion != null && optionsAdapter != null) {
        choiceQuestion.studentAnswer = getChoiceAnswer();
      }
    } else {
      question.studentAnswer = getInputText();
    }
    return question;
  }


  /**
   * Shows the current length and turns the count red at exactly 2000, the cap of the length
   * filter.
   */
  private void updateTextCount() {
    if (discussQuestionInput != null && discussQuestionInput.getText() != null) {
      int length = discussQuestionInput.getText().length();
      discussQuestionCount.setText(String.valueOf(length));
      if (length == 2000) {
        discussQuestionCount.setTextColor( ColorUtils.getColor(getContext(), R.color.color_value_ce0000));
      } else {
        discussQuestionCount.setTextColor(ColorUtils.getColor(getContext(), R.color.color_value_999999));
      }
    }
  }

  /**
   * Only afterTextChanged acts, refreshing the character counter after each edit.
   */
  private TextWatcher inputWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
      updateTextCount();
    }
  };

  /**
   * Returns one entry for the essay text and, for a judge-essay with a built adapter and a choice
   * sub-question, a choice entry placed before it, e.g. [choice, essay]. Both carry the parent's
   * id and sequence, with sub-question id and type taken from the sub-question.
   */
  @Nullable
  @Override
  public List<ExamAnswerEntity> collectAnswers() {
    if (question == null) return null;
    List<ExamAnswerEntity> examAnswerDetailEntityList = new ArrayList<>();

    ExamAnswerEntity detail = new ExamAnswerEntity();

    // For a judge-essay without an essay sub-question, this entry keeps the parent's id and
    // JUDGE_ESSAY type.
    detail.setStudentAnswer(getInputText());
    detail.setQuestionId(question.questionId);
    detail.setQuestionType(question.questionType);
    detail.setSequence(question.sequence);

    if (isJudgeEssay(question.questionType)) {
      ExamQuestionEntity essayQuestion = findEssaySubQuestion(question);
      if (essayQuestion != null) {
        detail.setSubQuestionId(essayQuestion.questionId);
        detail.setQuestionType(essayQuestion.questionType);
      }


      if (optionsAdapter != null) {
        String choiceAnswer = getChoiceAnswer();
        ExamQuestionEntity choiceQuestion = findJudgeChoiceSubQuestion(question);
        if (choiceQuestion != null) {
          ExamAnswerEntity choiceDetail = new ExamAnswerEntity();
          choiceDetail.setStudentAnswer(choiceAnswer);
          choiceDetail.setQuestionId(question.questionId);
          choiceDetail.setQuestionType(choiceQuestion.questionType);
          choiceDetail.setSubQuestionId(choiceQuestion.questionId);
          choiceDetail.setSequence(question.sequence);
          examAnswerDetailEntityList.add(choiceDetail);
        }
      }
    }
    examAnswerDetailEntityList.add(detail);
    return examAnswerDetailEntityList;
  }

  /**
   * Runs on the background thread started in onActivityResult; the photo is shrunk if large,
   * Base64 encoded, sent for recognition, and then its files are deleted.
   */
  private void processCapture(File captureFile) {

    //判断图片大小
    if (captureFile == null) return;

    File originalFile = captureFile;
    // Photos over 256000 bytes are compressed toward that size, e.g. a 1000000-byte photo goes
    // through ImageCompressor while a 200000-byte one is sent as is.
    if(captureFile.length() > 256000L) {
      ImageCompressor.Builder c = new ImageCompressor.Builder(captureFile);
      c.setMaxSize(256000L); // 压缩后的大小
      c.setQuality(100);

      captureFile = c.build().compress();
    }

    String baseData = FileUtils.encodeToBase64(captureFile.getPath());
    recognizeImage(taskId, baseData);
    // The photo data is already encoded, so the files are removed now.
    captureFile.delete();
    // When compression produced a new file, the original photo is deleted as well; otherwise the
    // single file was already removed above.
    if (originalFile != captureFile) originalFile.delete();
  }

}
