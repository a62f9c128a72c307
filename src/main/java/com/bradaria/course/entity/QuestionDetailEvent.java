package com.bradaria.course.entity;

/**
 * Holds a single node id, fixed at construction and read back through getLastNodeId; toString
 * prints it.
 */
public class QuestionDetailEvent {
    private int lastNodeId;

    public QuestionDetailEvent(int lastNodeId) {
        this.lastNodeId = lastNodeId;
    }

    public int getLastNodeId() {
        return lastNodeId;
    }

    @Override
    public String toString() {
        return "QuestionDetailEvent{" +
                "lastNodeId=" + lastNodeId +
                '}';
    }
}
