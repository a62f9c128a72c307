/*
 * Bindable transcript data: a count and a name, current scores as subject and score text pairs,
 * and history grouped by semester, each semester holding its own subject and score list. All
 * getters are @Bindable, and none of these classes has setters, so the values come from code
 * outside them.
 */
package com.bradaria.course.entity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.List;

public class TranscriptScoreModel extends BaseObservable {

    private int count;
    private String name;
    private List<CurrentScoreListEntity> currentScoreList;
    private List<HistoryScoreListEntity> historyScoreList;

    @Bindable
    public List<TranscriptScoreModel.CurrentScoreListEntity> getCurrentScoreList() {
        return currentScoreList;
    }

    @Bindable
    public List<TranscriptScoreModel.HistoryScoreListEntity> getHistoryScoreList() {
        return historyScoreList;
    }

    @Bindable
    public int getCount() {
        return count;
    }

    @Bindable
    public String getName() {
        return name;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing TranscriptScoreModel. The
     * score is held as a String, not a number.
     */
    public class CurrentScoreListEntity extends BaseObservable {
        String subjectName;
        String score;

        @Bindable
        public String getSubjectName() {
            return subjectName;
        }

        @Bindable
        public String getScore() {
            return score;
        }
    }
    /**
     * An int semester labels the group, and scoreList holds that semester's subject and score
     * pairs.
     */
    public class HistoryScoreListEntity extends BaseObservable {
        int semester;
        List<ScoreListEntity> scoreList;

        @Bindable
        public int getSemester() {
            return semester;
        }

        @Bindable
        public List<ScoreListEntity> getScoreList() {
            return scoreList;
        }
        /**
         * Inner class of an inner class, so creating one needs a HistoryScoreListEntity, which in
         * turn needs a TranscriptScoreModel.
         */
        public class ScoreListEntity extends BaseObservable {
            String subjectName;
            String score;

            @Bindable
            public String getSubjectName() {
                return subjectName;
            }

            @Bindable
            public String getScore() {
                return score;
            }
        }
    }
}
