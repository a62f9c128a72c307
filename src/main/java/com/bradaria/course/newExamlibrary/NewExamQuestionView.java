/*
 * Renders a fill-in-the-blank question: a TextView shows the text, and a BlankManager places the
 * blanks inside it, using one shared, borderless EditText for typing. Text arrives through
 * bindQuestion (an entity plus an analysis flag) or setQuestionText (a raw string), either
 * directly or through the two data-binding adapters. Both routes go through refreshBlanks, which
 * rebinds the text and then notifies the registered answer-changed listeners. Callers read the
 * entries back with getAnswer, which pairs the manager's answers with the question's blanks by
 * position, and they can lock editing, move focus or fill a blank's text by index.
 */
package com.bradaria.course.newExamlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.course.exam.ExamAnswerEntity;
import com.bradaria.course.exam.ExamBlankEntity;
import com.bradaria.course.exam.ExamQuestionEntity;

import java.util.ArrayList;
import java.util.List;

public class NewExamQuestionView extends RelativeLayout implements ExamQuestionBindable {

    private Context context;
    private TextView contentView;
    private EditText blankEditText;
    private ExamQuestionEntity question;
    private BlankManager blankManager;
    private String questionText;
    private boolean textBound;
    private List<OnAnswerChangedListener> listeners = new ArrayList<>();
    /**
     * When true, onInterceptTouchEvent takes every touch away from the child views.
     */
    private boolean intercepting;

    public NewExamQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Adds 10dp of horizontal padding on each side, converted to pixels.
        this.setPadding((int) DensityUtils.dpToPx(this.context, 10.0F), 0, (int) DensityUtils.dpToPx(this.context, 10.0F), 0);
        this.initViews();
        this.initBlankManager();
        if (!CollectionUtils.isEmpty(listeners)) {
            for (OnAnswerChangedListener listener : listeners) {
                listener.onAnswerChanged();
            }
        }
    }

    /**
     * The EditText is added before the TextView, so the TextView is drawn above it in the
     * RelativeLayout. Both use 16sp text, so typed entries match the size of the question text.
     */
    private void initViews() {
        this.contentView = new TextView(this.context);
        this.blankEditText = new EditText(this.context);
        this.contentView.setLineSpacing(0, 1.5f);
        LayoutParams textLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LayoutParams editLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        this.contentView.setLayoutParams(textLp);
        this.blankEditText.setLayoutParams(editLp);
        this.blankEditText.setPadding(0, 0, 0, 0);
        // The background is removed and made transparent, so the editor shows only its blue text.
        this.blankEditText.setBackground(null);
        this.blankEditText.setBackgroundColor(Color.TRANSPARENT);
        this.blankEditText.setTextColor(ContextCompat.getColor(this.context, android.R.color.holo_blue_light));
        this.blankEditText.setSingleLine(true);
        this.blankEditText.setEllipsize(TextUtils.TruncateAt.END);
        this.blankEditText.setGravity(Gravity.TOP);
        this.blankEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        this.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        this.addView(this.blankEditText);
        this.addView(this.contentView);
    }

    /**
     * 初始化填空管理器
     */
    private void initBlankManager() {
        // The manager gets both views. It must exist before any text is bound, which is why the
        // constructor creates it right after initViews.
        blankManager = new BlankManager(this.context, this.contentView, this.blankEditText);
    }

    /**
     * 刷新题目文本及填空，并通知监听器
     */
    private void refreshBlanks() {
        // Listeners run only after bindText, so anything they write into the blanks lands in the
        // newly built ones.
        blankManager.bindText(questionText);

        if (!CollectionUtils.isEmpty(listeners)) {
            for (OnAnswerChangedListener listener : listeners) {
                listener.onAnswerChanged();
            }
        }
    }

    /**
     * 将空题和答案绑定
     *
     * @param question 题目绑定实体类
     */
    @Override
    public void bindQuestion(ExamQuestionEntity question, boolean isShowAnalysis) {
        // question is replaced even when its content is empty, but in that case the text and
        // blanks are left as they were.
        this.question = question;
        if (question != null && !TextUtils.isEmpty(question.questionContent)) {
            this.questionText = question.questionContent;
            this.refreshBlanks();
            // This only locks the blanks; a false flag does not unlock blanks that an earlier call
            // locked.
            if (isShowAnalysis) {
                this.setBlankEditable(false);
            }
        }
    }

    public boolean isReady() {
        return questionText != null;
    }

    public void setAnalysisMode(boolean isAnalysis) {

    }

    public boolean isEditing() {
        return false;
    }


    /**
     * 获取空的答案列表
     */
    @Nullable
    public List<ExamAnswerEntity> getAnswer() {

        List<ExamAnswerEntity> answers = new ArrayList<>();
        if (question == null) {
            return null;
        }
        List<ExamBlankEntity> blankList = question.blankList;
        if (blankList == null) {
            return null;
        }
        int size = blankList.size();
        if (blankManager == null) {
            return null;
        }
        List<String> results = blankManager.getAnswers();
        // Returns null, not an empty list, when there are no blanks or when the manager's answer
        // count differs from the blank count. For example, three blanks with two manager answers
        // gives null.
        if (results != null && size >= 1 && size == results.size()) {

            // Each entry combines the i-th manager answer with the i-th blank's id and the
            // question's id, type and sequence.
            for (int i = 0; i < size; i++) {
                ExamBlankEntity blank = question.blankList.get(i);
                ExamAnswerEntity answer = new ExamAnswerEntity();
                answer.setAnswer(results.get(i));
                answer.setQuestionId(question.questionId);
                answer.setBlankId(blank.blankId);
                answer.setQuestionType(question.questionType);
                answer.setSequence(question.sequence);
                answers.add(answer);
            }

            return answers;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While intercepting is set, the layout claims touches before the blank editor or the text
        // view can receive them.
        return this.intercepting || super.onInterceptTouchEvent(ev);
    }

    /**
     * 控制填空空是否可编辑
     *
     * @param editable 是否可编辑
     */
    public void setBlankEditable(boolean editable) {
        if (blankManager != null) {
            blankManager.setEditable(editable);
        }

    }


    /**
     * 指定聚焦的题目空
     *
     * @param selection 当前聚焦的题目空标号
     */
    public void setBlankFocus(int selection) {
        if (blankManager != null) {
            blankManager.setFocus(selection);
        }
    }

    public void setContentTextColor(int color) {
        this.contentView.setTextColor(color);
    }

    public void setInterceptToChildView(boolean intercepting) {
        this.intercepting = intercepting;
    }


    /**
     * Used when the layout sets question as an entity together with isAnalysis.
     */
    @BindingAdapter(requireAll = true, value = {"question", "isAnalysis"})
    public static void bindQuestionWithAnalysis(NewExamQuestionView view, ExamQuestionEntity question, boolean isAnalysis) {
        view.bindQuestion(question, isAnalysis);
    }

    /**
     * 设置编辑点击事件
     */
    public void setOnBlankClickListner(OnBlankClickListener listener) {
        if (blankManager != null) {
            this.blankManager.setOnBlankClickListener(listener);
        }
    }

    /**
     * 设置整个题目控件的padding
     */
    public void setContentPadding(int left, int top, int right, int bottom) {
        this.setPadding(left, top, right, bottom);
    }

    /**
     * Used when the layout sets only question, as a string. It skips bindQuestion, so question and
     * its blank list stay as they were, and getAnswer still uses them.
     */
    @BindingAdapter("question")
    public static void bindQuestionText(NewExamQuestionView view, String questionText) {
        view.textBound = true;
        view.setQuestionText(questionText);
    }

    /**
     * Unlike bindQuestion, this accepts null or empty text and rebuilds the blanks anyway.
     */
    public void setQuestionText(String questionText) {
        this.questionText = questionText;
        this.refreshBlanks();
    }

    public void setBlankText(int index, String text) {
        if (blankManager == null || blankManager.getBlankItems() == null) {
            return;
        }
        // Indexes at or past the blank count are ignored.
        if (index >= blankManager.getBlankItems().size()) {
            return;
        }

        blankManager.getBlankItems().get(index).setText(text);
        // contentView is invalidated so that it redraws with the new blank text.
        contentView.invalidate();
    }

    public void addListener(OnAnswerChangedListener listener) {
        // Adding the same listener twice keeps a single registration, so it is not notified twice
        // per refresh.
        if (!this.listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void lockBlanks() {
        setBlankEditable(false);
    }

}
