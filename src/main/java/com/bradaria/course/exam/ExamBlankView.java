/*
 * A single-line text view that stands in for one blank of an exam question, showing either an
 * empty placeholder or the stored answer coloured by whether it was correct. bind must run after
 * markReadOnly for the answer to show, because bind picks the mode from readOnly at that moment
 * and markReadOnly does not redraw the text. A click notifies the listener and, unless read-only,
 * swaps in an ExamBlankEditView added to the same parent with the same layout params. onDraw
 * paints its own underline, coloured by focused and readOnly. While attached to an Activity it
 * watches decor-view layouts and asks a showing popup to re-attach whenever the decor-to-content
 * height gap changes.
 */
package com.bradaria.course.exam;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.DensityUtils;

public class ExamBlankView extends AppCompatTextView implements
        PopupWindow.OnDismissListener,
        View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = ExamBlankView.class.getSimpleName();

    /**
     * Underline thickness in pixels; the constructor replaces this with the pixel size of 1dp.
     */
    private int lineWidth = 1;
    private boolean focused = false;
    private boolean readOnly = false;
    /**
     * Number shown before the text by setText; -1 means no prefix until bind finds a sub-question
     * sequence.
     */
    private int leadingNumber = -1;

    private EditText editView;
    /**
     * Index into question.blankList, or into question.subQuestions when the blank list is empty.
     */
    private int blankIndex;
    private ExamQuestionEntity question;
    /**
     * True while an editor created by toggleEditor is in the parent, so the next toggle removes it
     * instead of adding another.
     */
    private boolean editing = false;
    private Context context;

    private BlankClickListener listener;
    private ExamBlankPopup popupWindow;
    private int keyboardHeight = 0;
    /**
     * Last decor-minus-content height gap for which the popup was re-attached, so the same gap
     * does not re-attach it twice.
     */
    private int lastWindowOffset;

    /**
     * The blank list wins over sub-questions: sub-questions are read only when blankList is null
     * or empty. A blank index past the end of blankList, a missing blank, or a null answer returns
     * early and leaves the current text and colour as they are.
     */
    private void showResult() {
        if (!CollectionUtils.isEmpty(question.blankList)) {
            if (blankIndex < question.blankList.size()) {
                ExamBlankEntity blank = question.blankList.get(blankIndex);
                if (blank == null || blank.answer == null) {
                    return;
                }

                // The colour follows the stored correct flag, even when the answer is an empty
                // string.
                if (blank.correct) {
                    setTextColor(Color.parseColor("#50BD72"));
                } else {
                    setTextColor(Color.parseColor("#CE0000"));
                }

                if (!TextUtils.isEmpty(blank.answer)) {
                    this.setText(blank.answer);
                } else {
                    this.setText("");
                }
            }
        } else if (!CollectionUtils.isEmpty(question.subQuestions)) {
            ExamQuestionEntity question = this.question.subQuestions.get(blankIndex);
            if (question == null) {
                return;
            }

            if (question.questionAnswer == null) {
                return;
            }

            if (question.studentAnswer == null) {
                return;
            }

            // For a sub-question, correctness is worked out here: questionAnswer "B" and
            // studentAnswer "B" give the correct colour, and "B" against "C" gives the other.
            if (TextUtils.equals(question.questionAnswer, question.studentAnswer)) {
                setTextColor(Color.parseColor("#50BD72"));
            } else {
                setTextColor(Color.parseColor("#CE0000"));
            }

            if (!TextUtils.isEmpty(question.studentAnswer)) {
                this.setText(question.studentAnswer);
            } else {
                this.setText("");
            }
        }
    }

    /**
     * Uses the same colour that create sets, and clears the text; a leading number is still drawn
     * because setText adds it.
     */
    private void showPlaceholder() {
        setTextColor(Color.parseColor("#6BBFFF"));
        this.setText("");
    }

    private EditText getEditText() {
        // A new editor is built on every call and handed this view.
        return new ExamBlankEditView(context, this);
    }

    public ExamBlankView(Context context) {
        this(context, null);
    }

    public ExamBlankView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * Clearing the background leaves the underline from onDraw as the only edge. Because the view
     * cannot take focus in touch mode, the first tap goes straight to onClick instead of being
     * spent on gaining focus.
     */
    public ExamBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        lineWidth = (int) DensityUtils.dp2px(context, 1.0f);

        this.setBackground(null);
        this.setFocusable(true);
        this.setFocusableInTouchMode(false);
        this.setOnClickListener(this);
    }

    /**
     * Only the underline colour depends on focused; losing focus also closes the popup if one is
     * showing.
     */
    public void setFocused(boolean focused) {
        this.focused = focused;
        requestLayout();
        invalidate();
        if (!focused) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Sets a solid white background after the constructor has removed the default one.
     */
    public static ExamBlankView create(Context context) {
        ExamBlankView blankView = new ExamBlankView(context);

        blankView.setId(View.generateViewId());
        blankView.setGravity(Gravity.CENTER);
        blankView.setTextColor(Color.parseColor("#6BBFFF"));
        blankView.setTextSize(14.0f);
        blankView.setPadding(0, 0, 0, 0);
        blankView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        blankView.setMaxLines(1);
        blankView.setSingleLine(true);
        blankView.setIncludeFontPadding(false);
        blankView.setEllipsize(TextUtils.TruncateAt.END);

        return blankView;

    }

    public void bind(ExamQuestionEntity question, int blankIndex, BlankClickListener listener) {
        this.question = question;
        this.blankIndex = blankIndex;
        // leadingNumber is only ever set here and never reset, so a number from an earlier bind
        // stays if a later bind matches neither type.
        this.listener = listener;

        // readingComprehension
        if (this.question != null &&
                (TextUtils.equals(this.question.questionType, "READING_COMPREHENSION")
                        || TextUtils.equals(this.question.questionType, "MANY_TO_MANY"))) {
            // The number is taken before show is called, so the text set just after carries the
            // prefix.
            if (!CollectionUtils.isEmpty(question.subQuestions)) {
                ExamQuestionEntity subQuestion = question.subQuestions.get(blankIndex);
                if (subQuestion != null) {
                    leadingNumber = subQuestion.sequence;
                }
            }
        }

        if (readOnly) {
            showResult();
        } else {
            showPlaceholder();
        }
    }

    /**
     * Only affects the underline colour and later clicks and binds; the text already shown is left
     * unchanged.
     */
    public void markReadOnly() {
        readOnly = true;
        requestLayout();
        invalidate();
    }

    /**
     * Does nothing without a parent. Opening moves this view's text into the editor, clears its
     * own text, adds the editor at the end of the parent and focuses it. Closing only removes the
     * editor.
     */
    public void toggleEditor() {
        if (getParent() == null) {
            return;
        }

        if (!editing) {
            editView = getEditText();
            editView.setText(this.getText());
            this.setText("");
            editView.setLayoutParams(this.getLayoutParams());
            ((ViewGroup) getParent()).addView(editView);
            editView.requestFocus();
            editing = true;
        } else {
            ((ViewGroup) getParent()).removeView(editView);
            editing = false;
        }
    }

    /**
     * Registration on the decor view here is paired with removal in onDetachedFromWindow, so a
     * detached view gets no further layout callbacks.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Context context = getContext();
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        Log.e(TAG, "onClick: ");
        if (listener != null) {
            listener.onBlankClick(blankIndex);
        }

        if (!readOnly) {
            toggleEditor();
        }
    }

    @Override
    public void onDismiss() {
        editing = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The line runs at y = measured height + top padding. For a height of 40 with no padding
        // it sits at y 40. The end x adds the scroll offset so the line keeps up with horizontal
        // scrolling.
        int width = this.getWidth();
        int height = this.getMeasuredHeight();

        Paint paint = new Paint();
        paint.setStrokeWidth(lineWidth);

        if (!readOnly) {
            paint.setColor(Color.parseColor(focused ? "#6BBFFF" : "#353E54"));
        } else {
            paint.setColor(Color.parseColor("#D9D9D9"));
        }

        canvas.drawLine(getPaddingLeft(), height + getPaddingTop(),
                width - getPaddingRight() + getScrollX(), height + getPaddingTop(), paint);
    }

    /**
     * Works only while a popup is showing and the context is an Activity.
     */
    @Override
    public void onGlobalLayout() {
        if (popupWindow != null && popupWindow.isShowing()) {
            Context context = getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Window window = activity.getWindow();
                if (window == null) {
                    return;
                }

                View decorView = window.getDecorView();
                ViewGroup content = window.getDecorView().findViewById(android.R.id.content);
                View v = content.getChildAt(0);

                // Gap between the whole window and the first content child, for example 2000 minus
                // 1400 giving 600. A gap of 0 returns before anything is stored.
                int offset = decorView.getHeight() - v.getHeight();

                if (offset == 0) {
                    return;
                }

                // Set at most once, to one of two fixed values chosen by whether the second entry
                // of DensityUtils.getScreenSize exceeds 1920.
                if (keyboardHeight == 0) {
                    int[] screenSize = DensityUtils.getScreenSize(context);
                    keyboardHeight = screenSize[1] > 1920 ? 600 : 450;
                }

                // A change from 600 to 600 re-attaches nothing; a change from 600 to 0 stops at
                // the early return above.
                if (offset != lastWindowOffset) {
                    lastWindowOffset = offset;
                    popupWindow.attachBlankView(this);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        Log.e(TAG, "onTouchEvent: " + TAG + "  ------> " + result);

        return result;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // A null text or buffer type is dropped, and the view keeps the text it had.
        if (text == null || type == null) {
            return;
        }

        // Values of 0 or less, including the default -1, mean no prefix. For example,
        // leadingNumber 3 and text "abc" give "3 abc", with "3 " in its own colour. The text is
        // HTML-encoded before it is appended, so it shows as written.
        if (leadingNumber > 0) {
            String content = "<font color='" + "#353E54" + "'>" + leadingNumber + " </font>";
            content += TextUtils.htmlEncode(text.toString());
            super.setText(Html.fromHtml(content), type);
        } else {
            super.setText(text, type);
        }
    }

    /**
     * Called with the blank index on every click, before any editor is toggled.
     */
    public interface BlankClickListener {
        void onBlankClick(int blankIndex);
    }

}
