package com.bradaria.course.exam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * One answer of a question (or of one blank or sub-question). Offline answers are kept in
 * DownloadStateEntity rows: label holds the answer, count the question id, fileCount the blank id,
 * title the question type, index the sequence and flags the sub-question id; the m* accessors are
 * the same fields under the names the stored rows are read back with.
 */
public class ExamAnswerEntity {
    private String answer;
    private String studentAnswer;
    private int questionId;
    private String questionType;
    private int blankId;
    private int subQuestionId;
    private int sequence;
    private String localPath;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public int getBlankId() {
        return blankId;
    }

    public void setBlankId(int blankId) {
        this.blankId = blankId;
    }

    public int getSubQuestionId() {
        return subQuestionId;
    }

    public void setSubQuestionId(int subQuestionId) {
        this.subQuestionId = subQuestionId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    // ---- the stored-row view of the same fields ----

    public String getLabel() {
        return answer;
    }

    public int getCount() {
        return questionId;
    }

    public int getFileCount() {
        return blankId;
    }

    public String getTitle() {
        return questionType;
    }

    public int getIndex() {
        return sequence;
    }

    public int getFlags() {
        return subQuestionId;
    }

    public String getMUrlKey() {
        return answer;
    }

    public void setMUrlKey(String label) {
        this.answer = label;
    }

    public int getMFileCount() {
        return questionId;
    }

    public void setMFileCount(int count) {
        this.questionId = count;
    }

    public String getMCreateTime() {
        return questionType;
    }

    public void setMCreateTime(String title) {
        this.questionType = title;
    }

    public int getMRank() {
        return sequence;
    }

    public void setMRank(int index) {
        this.sequence = index;
    }

    public int getMRespList() {
        return subQuestionId;
    }

    public void setMRespList(int flags) {
        this.subQuestionId = flags;
    }

    /**
     * The answers as a JSON array string for upload; a null list gives "[]".
     */
    public static String toJson(List<ExamAnswerEntity> answers) {
        JSONArray array = new JSONArray();
        if (answers == null) {
            return array.toString();
        }
        for (ExamAnswerEntity answer : answers) {
            if (answer == null) {
                continue;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("questionId", answer.questionId);
                object.put("questionType", answer.questionType);
                object.put("answer", answer.answer != null ? answer.answer : answer.studentAnswer);
                object.put("blankId", answer.blankId);
                object.put("subQuestionId", answer.subQuestionId);
                object.put("sequence", answer.sequence);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        return array.toString();
    }
}
