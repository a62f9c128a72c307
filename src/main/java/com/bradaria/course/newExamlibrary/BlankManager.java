package com.bradaria.course.newExamlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradaria.core.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the blanks of a question's HTML (elements of class {@code __blank__placeholder}, or runs
 * of three or more underscores) into {@link BlankItem} spans of one TextView, and fills them in
 * through one shared EditText that is moved over the blank being edited.
 */
public class BlankManager {

    private static final String MARK = "\u2063__blank__\u2063";
    private static final Pattern PLACEHOLDER = Pattern.compile(
            "<(\\w+)[^>]*class\\s*=\\s*[\"'][^\"']*__blank__placeholder[^\"']*[\"'][^>]*?(/>|>.*?</\\1>)",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern UNDERSCORES = Pattern.compile("_{3,}");

    private final Context context;
    private final TextView contentView;
    private final EditText editText;
    private final List<BlankItem> blankItems = new ArrayList<>();
    private OnBlankClickListener blankClickListener;
    private boolean editable = true;
    private int editingIndex = -1;
    private final int focusColor = Color.parseColor("#6BBFFF");
    private final int lineColor = Color.parseColor("#353E54");

    public BlankManager(Context context, TextView contentView, EditText editText) {
        this.context = context;
        this.contentView = contentView;
        this.editText = editText;
        // The span draws the typed text; the editor only takes the input.
        this.editText.setTextColor(Color.TRANSPARENT);
        this.editText.setVisibility(View.INVISIBLE);
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editingIndex >= 0 && editingIndex < blankItems.size()) {
                    blankItems.get(editingIndex).setText(s.toString());
                    refreshText();
                }
            }
        });
        this.contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return true;
                }
                int index = findBlankAt(event.getX(), event.getY());
                if (index >= 0) {
                    onBlankTapped(index);
                }
                return true;
            }
        });
    }

    /**
     * Shows the given HTML with its blanks; answers typed before are dropped.
     */
    public void bindText(String html) {
        blankItems.clear();
        editingIndex = -1;
        editText.setVisibility(View.INVISIBLE);
        if (html == null) {
            html = "";
        }
        String marked = PLACEHOLDER.matcher(html).replaceAll(MARK);
        marked = UNDERSCORES.matcher(marked).replaceAll(MARK);
        CharSequence parsed = Html.fromHtml(marked);
        SpannableStringBuilder builder = new SpannableStringBuilder(parsed);
        int minWidth = (int) DensityUtils.dpToPx(context, 60);
        int from = 0;
        String plain;
        while (true) {
            plain = builder.toString();
            int pos = plain.indexOf(MARK, from);
            if (pos < 0) {
                break;
            }
            builder.replace(pos, pos + MARK.length(), "\u00A0");
            BlankItem item = new BlankItem(blankItems.size(), minWidth, focusColor, lineColor);
            builder.setSpan(item, pos, pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            blankItems.add(item);
            from = pos + 1;
        }
        contentView.setText(builder, TextView.BufferType.SPANNABLE);
    }

    public List<BlankItem> getBlankItems() {
        return blankItems;
    }

    /**
     * Texts of the blanks, in text order.
     */
    public List<String> getAnswers() {
        List<String> answers = new ArrayList<>();
        for (BlankItem item : blankItems) {
            answers.add(item.getText());
        }
        return answers;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        if (!editable) {
            stopEditing();
        }
    }

    /**
     * Starts editing the blank with this index; out-of-range indexes are ignored.
     */
    public void setFocus(int selection) {
        if (selection < 0 || selection >= blankItems.size()) {
            return;
        }
        if (editable) {
            startEditing(selection);
        }
    }

    public void setOnBlankClickListener(OnBlankClickListener listener) {
        this.blankClickListener = listener;
    }

    private void onBlankTapped(int index) {
        if (blankClickListener != null) {
            blankClickListener.onBlankClick(index);
        }
        if (editable) {
            startEditing(index);
        }
    }

    private void startEditing(final int index) {
        for (BlankItem item : blankItems) {
            item.setLineColor(lineColor);
        }
        editingIndex = -1;
        BlankItem item = blankItems.get(index);
        item.setLineColor(focusColor);
        editText.setText(item.getText());
        editText.setSelection(editText.getText().length());
        editingIndex = index;
        refreshText();
        contentView.post(new Runnable() {
            @Override
            public void run() {
                placeEditor(index);
            }
        });
        editText.setVisibility(View.VISIBLE);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void stopEditing() {
        if (editingIndex >= 0 && editingIndex < blankItems.size()) {
            blankItems.get(editingIndex).setLineColor(lineColor);
        }
        editingIndex = -1;
        editText.clearFocus();
        editText.setVisibility(View.INVISIBLE);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        refreshText();
    }

    private void placeEditor(int index) {
        if (index < 0 || index >= blankItems.size()
                || !(editText.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        BlankItem item = blankItems.get(index);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) editText.getLayoutParams();
        lp.leftMargin = contentView.getLeft() + contentView.getTotalPaddingLeft() + (int) item.getDrawnX();
        lp.topMargin = contentView.getTop() + contentView.getTotalPaddingTop() + item.getDrawnTop();
        lp.width = Math.max(1, item.getDrawnWidth());
        editText.setLayoutParams(lp);
    }

    /** Redraws the text so that changed spans are measured again. */
    private void refreshText() {
        CharSequence text = contentView.getText();
        if (text instanceof Spannable) {
            contentView.setText(text, TextView.BufferType.SPANNABLE);
        }
        contentView.invalidate();
    }

    private int findBlankAt(float x, float y) {
        Layout layout = contentView.getLayout();
        CharSequence text = contentView.getText();
        if (layout == null || !(text instanceof Spanned) || TextUtils.isEmpty(text)) {
            return -1;
        }
        int line = layout.getLineForVertical((int) y - contentView.getTotalPaddingTop() + contentView.getScrollY());
        float px = x - contentView.getTotalPaddingLeft() + contentView.getScrollX();
        Spanned spanned = (Spanned) text;
        for (BlankItem item : spanned.getSpans(layout.getLineStart(line), layout.getLineEnd(line), BlankItem.class)) {
            int start = spanned.getSpanStart(item);
            float left = layout.getPrimaryHorizontal(start);
            if (px >= left && px <= left + item.getDrawnWidth()) {
                return item.getIndex();
            }
        }
        return -1;
    }
}
