package com.bradaria.bbs;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.bradaria.core.span.at.AtUserEntity;
import com.bradaria.core.span.at.AtUserSpans;

import java.util.ArrayList;
import java.util.List;

/**
 * Input field for posts and replies that holds @-mentions. A mention is kept as one span over
 * "@nickName": the back key removes it as a whole, and {@link #getAtList()} lists the users whose
 * mention is still in the text. A typed "@" is reported to {@link OnAtInputListener}.
 */
public class KeyBoardEdittext extends AppCompatEditText {

    public interface OnAtInputListener {
        void onAtInput();
    }

    private OnAtInputListener onAtInputListener;

    public KeyBoardEdittext(Context context) {
        super(context);
        init();
    }

    public KeyBoardEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeyBoardEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a single typed "@" opens the picker, not pasted text that contains one.
                if (onAtInputListener != null && count == 1 && before == 0
                        && s.charAt(start) == '@') {
                    onAtInputListener.onAtInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A mention that was edited into is no longer a mention.
                for (AtSpan span : s.getSpans(0, s.length(), AtSpan.class)) {
                    int start = s.getSpanStart(span);
                    int end = s.getSpanEnd(span);
                    if (!span.user.getAtText().contentEquals(s.subSequence(start, end))) {
                        s.removeSpan(span);
                    }
                }
            }
        });
    }

    public void setOnAtInput(OnAtInputListener listener) {
        this.onAtInputListener = listener;
    }

    /**
     * Inserts "@nickName " at the caret, replacing the selection.
     */
    public void insertAt(AtUserEntity user) {
        if (user == null || TextUtils.isEmpty(user.getNickName())) {
            return;
        }
        Editable editable = getEditableText();
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        String atText = user.getAtText();
        SpannableStringBuilder mention = new SpannableStringBuilder(atText + " ");
        mention.setSpan(new AtSpan(user), 0, atText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The listener is kept off so the "@" of the inserted mention does not open the picker.
        OnAtInputListener listener = onAtInputListener;
        onAtInputListener = null;
        editable.replace(Math.min(start, end), Math.max(start, end), mention);
        onAtInputListener = listener;
        setSelection(Math.min(start, end) + mention.length());
    }

    /**
     * Inserts text (an emoji code) at the caret, replacing the selection.
     */
    public void insertEmoji(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Editable editable = getEditableText();
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), text);
        setSelection(Math.min(start, end) + text.length());
    }

    /**
     * The users mentioned in the text, in text order and each once.
     */
    public List<AtUserEntity> getAtList() {
        List<AtUserEntity> users = new ArrayList<>();
        Editable editable = getEditableText();
        if (editable == null) {
            return users;
        }
        AtSpan[] spans = editable.getSpans(0, editable.length(), AtSpan.class);
        java.util.Arrays.sort(spans, (a, b) -> editable.getSpanStart(a) - editable.getSpanStart(b));
        for (AtSpan span : spans) {
            boolean known = false;
            for (AtUserEntity user : users) {
                if (user.getUserId() == span.user.getUserId()) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                users.add(span.user);
            }
        }
        return users;
    }

    /**
     * The text as HTML, with each mention in the mention colour. This is the read-only rich text
     * that is sent next to the plain content.
     */
    public String getContentWithTag() {
        Editable editable = getEditableText();
        if (editable == null) {
            return "";
        }
        StringBuilder html = new StringBuilder();
        AtSpan[] spans = editable.getSpans(0, editable.length(), AtSpan.class);
        java.util.Arrays.sort(spans, (a, b) -> editable.getSpanStart(a) - editable.getSpanStart(b));
        int position = 0;
        for (AtSpan span : spans) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            if (start < position) {
                continue;
            }
            appendEscaped(html, editable.subSequence(position, start));
            html.append(String.format("<font color=\"#%06X\">", AtUserSpans.AT_COLOR & 0xFFFFFF));
            appendEscaped(html, editable.subSequence(start, end));
            html.append("</font>");
            position = end;
        }
        appendEscaped(html, editable.subSequence(position, editable.length()));
        return html.toString();
    }

    private static void appendEscaped(StringBuilder html, CharSequence text) {
        html.append(TextUtils.htmlEncode(text.toString()).replace("\n", "<br>"));
    }

    /**
     * Shows content written by {@link #getContentWithTag()} (or plain text) and marks the mentions
     * of the given users again. The text keeps the given colour.
     */
    public void setContentWithAt(Context context, String content, List<AtUserEntity> atList, int textColor) {
        if (content == null) {
            content = "";
        }
        CharSequence plain = content.indexOf('<') >= 0
                || (content.indexOf('&') >= 0 && content.indexOf('\n') < 0)
                ? Html.fromHtml(content).toString() : content;
        SpannableStringBuilder text = new SpannableStringBuilder(plain);
        text.setSpan(new ForegroundColorSpan(textColor), 0, text.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (atList != null) {
            String string = text.toString();
            for (AtUserEntity user : atList) {
                if (user == null || TextUtils.isEmpty(user.getNickName())) {
                    continue;
                }
                String atText = user.getAtText();
                int from = string.indexOf(atText);
                while (from >= 0) {
                    if (text.getSpans(from, from + atText.length(), AtSpan.class).length == 0) {
                        text.setSpan(new AtSpan(user), from, from + atText.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    from = string.indexOf(atText, from + atText.length());
                }
            }
        }
        OnAtInputListener listener = onAtInputListener;
        onAtInputListener = null;
        setText(text);
        onAtInputListener = listener;
        setSelection(length());
    }

    /**
     * The back key right after a mention removes the whole mention.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteMentionBeforeCaret()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean deleteMentionBeforeCaret() {
        Editable editable = getEditableText();
        int start = getSelectionStart();
        if (editable == null || start <= 0 || start != getSelectionEnd()) {
            return false;
        }
        for (AtSpan span : editable.getSpans(start, start, AtSpan.class)) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            if (spanEnd == start) {
                editable.removeSpan(span);
                editable.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }

    /**
     * Marks one mention and draws it in the mention colour.
     */
    private static class AtSpan extends ForegroundColorSpan {
        final AtUserEntity user;

        AtSpan(AtUserEntity user) {
            super(AtUserSpans.AT_COLOR);
            this.user = user;
        }
    }
}
