/*
 * Serializable holder for a score, a feedback text and a list of FeedbackLabelsEntity labels, all
 * read-only here; toString embeds the list, so each label prints through its own toString.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

public class FeedbackLabelEntity implements Serializable {
    private int score;

    private List<FeedbackLabelsEntity> labels;

    private String feedback;

    public String getFeedback() {
        return feedback;
    }

    public List<FeedbackLabelsEntity> getLabels() {
        return labels;
    }

    public int getScore() {
        return score;
    }

    @Override
    public String toString() {
        return "FeedBackLabelEntity{" +
                "score=" + score +
                ", feedback='" + feedback + '\'' +
                ", labels=" + labels +
                '}';
    }
}
