/*
 * Holds the state of one study node row: code, name, title, subtitle, time, hint, label, an int
 * state, a selected flag, an attached ShortVideoEntity and two Android Views. Most String getters
 * turn null into "" so callers can bind text without null checks. getNodeCode instead falls back
 * to "0".
 */
package com.bradaria.course.entity;

import android.view.View;

import com.bradaria.core.nodestudy.ShortVideoEntity;

public class StudyNodeItemEntity {
    private String nodeCode;
    private String nodeName;
    private String nodeTitle;
    private boolean selected;
    private String nodeTime;
    private String nodeSubtitle;
    private String hint;
    /**
     * nodeState is a plain int that is stored and returned without validation.
     */
    private int nodeState;
    private String nodeLabel;
    private ShortVideoEntity video;
    /**
     * Holds View references, so while an instance is alive it keeps those views, and through them
     * their Context, reachable.
     */
    private View titleView;
    private View actionView;

    public void setVideo(ShortVideoEntity video) {
        this.video = video;
    }

    public void setActionView(View actionView) {
        this.actionView = actionView;
    }

    public void setNodeLabel(String nodeLabel) {
        this.nodeLabel = nodeLabel;
    }

    public int getNodeState() {
        return nodeState;
    }

    public String getNodeLabel() {
        // A null label reads as an empty string.
        return nodeLabel == null ? "" : nodeLabel;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public ShortVideoEntity getVideo() {
        // Returned as stored, so the video can be null when setVideo was never called.
        return video;
    }

    public String getNodeTime() {
        return nodeTime == null ? "" : nodeTime;
    }

    public String getNodeCode() {
        // A null code reads as "0" rather than "". For example, a node built without setNodeCode
        // returns "0".
        return nodeCode == null ? "0" : nodeCode;
    }

    public String getHint() {
        return hint == null ? "" : hint;
    }

    public View getActionView() {
        // Returned as stored, so the action view can be null when setActionView was never called.
        return actionView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public String getNodeTitle() {
        return nodeTitle == null ? "" : nodeTitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setNodeSubtitle(String nodeSubtitle) {
        this.nodeSubtitle = nodeSubtitle;
    }

    public void setNodeTime(String nodeTime) {
        this.nodeTime = nodeTime;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getNodeSubtitle() {
        return nodeSubtitle == null ? "" : nodeSubtitle;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setNodeTitle(String nodeTitle) {
        this.nodeTitle = nodeTitle;
    }

    public void setNodeState(int state) {
        this.nodeState = state;
    }

    public String getNodeName() {
        return nodeName == null ? "" : nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }
}
