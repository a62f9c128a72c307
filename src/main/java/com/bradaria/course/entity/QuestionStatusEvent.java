/*
 * Carries the state of one exercise record or node, built by one of two constructors that fill
 * different fields. The four-argument form sets node id, done chapter count, exercise type and
 * finish flag. The six-argument form sets record id, submit flag, record name, exercise type, node
 * id and position. Fields a constructor does not set stay 0 or null, and with no setters an event
 * cannot change once built.
 */
package com.bradaria.course.entity;

public class QuestionStatusEvent {
    private int recordId;
    private int hasSubmit;
    private String recordName;
    private String exerciseType;
    private int lastLevelNodeId;
    private int position;
    private int doneChapterCount;
    private int hasFinish;


    /**
     * Leaves recordId and hasSubmit at 0 and recordName null, so getRecordId on such an event
     * returns 0.
     */
    public QuestionStatusEvent(int lastLevelNodeId,int doneChapterCount,String exerciseType,int hasFinish){
        this.lastLevelNodeId = lastLevelNodeId;
        this.doneChapterCount = doneChapterCount;
        this.exerciseType = exerciseType;
        this.hasFinish = hasFinish;
    }

    public int getDoneChapterCount() {
        return doneChapterCount;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    public int getHasFinish() {
        return hasFinish;
    }

    public int getHasSubmit() {
        return hasSubmit;
    }

    public int getLastLevelNodeId() {
        return lastLevelNodeId;
    }

    public int getRecordId() {
        return recordId;
    }

    @Override
    public String toString() {
        return "QuestionStatusEvent{" +
                "recordId=" + recordId +
                ", hasSubmit=" + hasSubmit +
                ", recordName='" + recordName + '\'' +
                ", exerciseType='" + exerciseType + '\'' +
                ", lastLevelNodeId=" + lastLevelNodeId +
                ", position=" + position +
                ", doneChapterCount=" + doneChapterCount +
                ", hasFinish=" + hasFinish +
                '}';
    }

    /**
     * Leaves doneChapterCount and hasFinish at 0, so getHasFinish on such an event returns 0.
     */
    public QuestionStatusEvent(int recordId, int hasSubmit, String recordName, String exerciseType, int lastLevelNodeId, int position) {
        this.recordId = recordId;
        this.hasSubmit = hasSubmit;
        this.recordName = recordName;
        this.exerciseType = exerciseType;
        this.lastLevelNodeId = lastLevelNodeId;
        this.position = position;
    }


}
