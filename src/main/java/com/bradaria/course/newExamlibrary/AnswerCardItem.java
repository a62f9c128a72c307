package com.bradaria.course.newExamlibrary;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One cell of an answer card. status: 0 unanswered, 1 right, 2 answered (or not to be marked).
 */
public class AnswerCardItem implements Serializable {
    private int questionId;
    private int sequence;
    private int status;
    private int canAnswer;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCanAnswer() {
        return canAnswer;
    }

    public void setCanAnswer(int canAnswer) {
        this.canAnswer = canAnswer;
    }

    /**
     * Reads the cells of a JSON array; a null array gives an empty list and null entries are
     * skipped.
     */
    public static List<AnswerCardItem> parseList(JSONArray array) {
        List<AnswerCardItem> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            AnswerCardItem item = new AnswerCardItem();
            item.setQuestionId(object.optInt("questionId"));
            item.setSequence(object.optInt("sequence"));
            item.setStatus(object.optInt("status"));
            item.setCanAnswer(object.optInt("canAnswer", 1));
            list.add(item);
        }
        return list;
    }
}
