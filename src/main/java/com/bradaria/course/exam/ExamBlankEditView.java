package com.bradaria.course.exam;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;

/**
 * Editor laid over a blank while it is being filled in. Finishing the input (the keyboard's done
 * key, or losing focus) writes the text back to the blank and closes the editor.
 */
public class ExamBlankEditView extends ExamEditView {

    private final ExamBlankView blankView;
    private boolean finished = false;

    public ExamBlankEditView(Context context, ExamBlankView blankView) {
        super(context);
        this.blankView = blankView;

        setGravity(Gravity.CENTER);
        setTextSize(14.0f);
        setPadding(0, 0, 0, 0);
        setSingleLine(true);
        setIncludeFontPadding(false);
        setInputType(InputType.TYPE_CLASS_TEXT);
        setImeOptions(EditorInfo.IME_ACTION_DONE);

        setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                finish();
                return true;
            }
            return false;
        });
        setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                finish();
            }
        });
    }

    private void finish() {
        if (finished) {
            return;
        }
        finished = true;
        blankView.setText(getText());
        blankView.toggleEditor();
    }
}
