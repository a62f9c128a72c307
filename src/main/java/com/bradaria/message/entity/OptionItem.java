/*
 * One option in a choice list: its position, label and selected flag. All three can be changed
 * through setters.
 */
package com.bradaria.message.entity;

public class OptionItem{
    private int position;//选项序号
	private String label;//选项描述
    private boolean selected;//是否选中;

    public int getPosition() {
        return position;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Nothing here clears the other options, so single-choice rules must be enforced by the
     * caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
