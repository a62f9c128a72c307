package com.bradaria.message.utils.edittext;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradaria.core.ui.base.BaseActivity;

/**
 * A screen that edits one text: a title bar with a submit button and an edit field with a length
 * limit. Subclasses give the layouts and views, set the defaults in {@link #initDefaults()} and
 * take the text in {@link #onSubmit(CharSequence)}.
 */
public abstract class ABSEditTextActivity extends BaseActivity {

    /** The title bar, inflated from {@link #getToolbarLayout()}. */
    protected View toolbar;
    /** The submit button in the title bar, from {@link #getHeaderRightButton()}. */
    protected TextView submitButton;

    protected String titleText;
    protected int maxLength;
    protected String hintText;
    protected boolean singleLine;
    /** The text the field starts with; may be null. */
    protected String oldText;

    private EditText editText;

    protected abstract int getToolbarLayout();

    public abstract int getLayoutId();

    public abstract EditText getEditText();

    public abstract TextView getHeaderRightButton();

    protected abstract void initDefaults();

    public abstract void initViews();

    public abstract void updateSubmitButton(boolean enable);

    public abstract void onTextCountChanged(int count);

    public abstract void onSubmit(CharSequence text);

    @Override
    protected int getToolbarLayoutId() {
        return getToolbarLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDefaults();
        setContentView(getLayoutId());
        toolbar = customActionBar;
        setToolbarTitle(titleText);
        submitButton = getHeaderRightButton();
        initViews();

        editText = getEditText();
        editText.setHint(hintText);
        editText.setSingleLine(singleLine);
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if (!TextUtils.isEmpty(oldText)) {
            editText.setText(oldText);
            editText.setSelection(editText.length());
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshState();
            }
        });

        if (submitButton != null) {
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canSubmit()) {
                        onSubmit(editText.getText().toString().trim());
                    }
                }
            });
        }
        refreshState();
    }

    /** Submitting needs a non-blank text that differs from the starting one. */
    private boolean canSubmit() {
        String text = editText.getText().toString().trim();
        return !TextUtils.isEmpty(text) && !text.equals(oldText == null ? null : oldText.trim());
    }

    private void refreshState() {
        onTextCountChanged(editText.length());
        if (submitButton != null) {
            updateSubmitButton(canSubmit());
        }
    }
}
