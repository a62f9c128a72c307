/*
 * Carries one paper's data as a Java-serializable bean: an int id, a name, a code, question and
 * done counts, and a record id. Each field is set either by the six-argument constructor or by its
 * setter, and none of the values is validated.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;

public class ExercisePaperEntity implements Serializable {

    /**
     * Fixing the id at 1 lets serialized copies survive recompilation; renaming or retyping a
     * field still breaks reading older data.
     */
    private static final long serialVersionUID = 1L;

    private int paperId;
    private String paperName;
    private String paperCode;
    private int questionCount;
    private int doneCount;
    /**
     * An int field, so an unset record id reads as 0, not null, and callers cannot tell it apart
     * from a real id of 0.
     */
    private int recordId;

    /**
     * Leaves the strings null and the numbers 0, so code can build the object first and fill it
     * through the setters.
     */
    public ExercisePaperEntity() {
    }

    public ExercisePaperEntity(int paperId, String paperName, String paperCode, int questionCount, int doneCount, int recordId) {
        this.paperId = paperId;
        this.paperName = paperName;
        this.paperCode = paperCode;
        this.questionCount = questionCount;
        this.doneCount = doneCount;
        this.recordId = recordId;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }


}
