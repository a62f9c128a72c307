/*
 * Describes a question bank as a type count plus a list of QuestionType entries, each holding a
 * type name and a question count, and parses it from JSON. parseQuestionBank reads typeNum and
 * passes the questionTypeList array to parseQuestionTypes, which calls parseQuestionType for each
 * element. A missing key in the bank or in an element prints a stack trace and leaves that field
 * at its default.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionBankEntity implements Serializable {
    /**
     * Set from JSON, but nothing here checks it against the size of questionTypeList.
     */
    private int typeNum;
    private List<QuestionType> questionTypeList;

    public static class QuestionType {
        private String questionType;
        private int questionNum;

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public String getQuestionType() {
            return questionType;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }


    }


    /**
     * Returns null only for a null argument; otherwise it fills the two fields independently, so
     * an element like {"questionNum":5} gives a count of 5 and a null type.
     */
    private static QuestionType parseQuestionType(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        QuestionType questionType = new QuestionType();
        try {
            questionType.setQuestionNum(jsonObject.getInt("questionNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            questionType.setQuestionType(jsonObject.getString("questionType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return questionType;
    }

    public void setTypeNum(int typeNum) {
        this.typeNum = typeNum;
    }

    public List<QuestionType> getQuestionTypeList() {
        return questionTypeList;
    }

    public void setQuestionTypeList(List<QuestionType> questionTypeList) {
        this.questionTypeList = questionTypeList;
    }

    /**
     * Unlike the other parsers this one throws JSONException: one non-object element aborts the
     * whole list, and parseQuestionBank then catches the exception with questionTypeList still
     * null.
     */
    public static List<QuestionType> parseQuestionTypes(JSONArray jsonArray) throws JSONException {
        List<QuestionType> list = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() < 1) {
            return list;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(parseQuestionType(jsonArray.getJSONObject(i)));
        }
        return list;
    }


    /**
     * Returns null for a null object; with {"typeNum":2} alone, typeNum becomes 2 and
     * questionTypeList stays null rather than empty.
     */
    public static QuestionBankEntity parseQuestionBank(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        QuestionBankEntity questionBank = new QuestionBankEntity();
        try {
            questionBank.setTypeNum(jsonObject.getInt("typeNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            questionBank.setQuestionTypeList(parseQuestionTypes(jsonObject.getJSONArray("questionTypeList")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return questionBank;
    }
}
