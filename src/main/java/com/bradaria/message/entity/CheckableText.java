/*
 * Pairs a text with a checked flag. The text is fixed at construction, and only the flag can
 * change later.
 */
package com.bradaria.message.entity;

public class CheckableText{
    private boolean checked;
    private String text;

    public CheckableText(boolean checked, String text) {
        this.checked = checked;
        this.text = text;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public String getText() {
        return text;
    }
}
