/*
 * Parses a page of questions and its summary counters from one JSON object. parse fills total,
 * totalSubQuestionNum, wrongQuestionCount and favorQuestionCount, then passes the questionList
 * array to QuestionItemEntity.parseList, which runs QuestionItemEntity.parse on each element.
 * Every assignment is guarded by isNull, which is true both for an absent key and for an explicit
 * JSON null, so such keys leave fields at their Java defaults: 0 for ints and null for strings and
 * lists.
 */
package com.bradaria.course.entity;

import androidx.annotation.Nullable;

import com.bradaria.course.exam.ExamBlankEntity;
import com.bradaria.course.exam.ExamOptionEntity;
import com.bradaria.course.exam.ExamQuestionEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionListEntity {

    private int total;
    private int totalSubQuestionNum;
    private int wrongQuestionCount;
    private int favorQuestionCount;
    /**
     * Null until parse finds a non-null questionList key; see parse for when it is empty rather
     * than null.
     */
    private List<QuestionItemEntity> questionList;

    /**
     * A null argument returns an empty entity with zero counters and a null questionList; the
     * method itself never returns null.
     */
    public static QuestionListEntity parse(JSONObject jsonObject) {
        QuestionListEntity entity = new QuestionListEntity();
        if (jsonObject == null) {
            return entity;
        }
        if (!jsonObject.isNull("total")) {
            entity.total = jsonObject.optInt("total");
        }
        if (!jsonObject.isNull("pageSize")) {
            int pageSize = jsonObject.optInt("pageSize");
        }
        if (!jsonObject.isNull("pageStart")) {
            int pageStart = jsonObject.optInt("pageStart");
        }
        if (!jsonObject.isNull("totalSubQuestionNum")) {
            entity.totalSubQuestionNum = jsonObject.optInt("totalSubQuestionNum");
        }
        if (!jsonObject.isNull("wrongQuestionCount")) {
            entity.wrongQuestionCount = jsonObject.optInt("wrongQuestionCount");
        }
        if (!jsonObject.isNull("favorQuestionCount")) {
            entity.favorQuestionCount = jsonObject.optInt("favorQuestionCount");
        }
        // questionList stays null when the key is absent or JSON null. When it holds a non-array
        // value, optJSONArray gives null and parseList returns an empty list, so callers have to
        // handle both null and empty.
        if (!jsonObject.isNull("questionList")) {
            entity.questionList = QuestionItemEntity.parseList(jsonObject.optJSONArray("questionList"));
        }
        return entity;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalSubQuestionNum() {
        return totalSubQuestionNum;
    }

    public int getWrongQuestionCount() {
        return wrongQuestionCount;
    }

    public List<QuestionItemEntity> getQuestionList() {
        return questionList;
    }

    public void setTotalSubQuestionNum(int totalSubQuestionNum) {
        this.totalSubQuestionNum = totalSubQuestionNum;
    }

    public void setWrongQuestionCount(int wrongQuestionCount) {
        this.wrongQuestionCount = wrongQuestionCount;
    }

    public int getFavorQuestionCount() {
        return favorQuestionCount;
    }

    public void setFavorQuestionCount(int favorQuestionCount) {
        this.favorQuestionCount = favorQuestionCount;
    }

    public void setQuestionList(List<QuestionItemEntity> questionList) {
        this.questionList = questionList;
    }

    /**
     * One question in the list. Its fields are set only by parse, since there are no setters, and
     * the flag and count values are kept as the raw integers from JSON.
     */
    public static class QuestionItemEntity {

        private int questionId;
        private String questionType;
        private String questionContent;
        private String questionAnswer;
        private int favorQuestionFlag;
        private String collectionTime;
        private int wrongTimes;
        private int wrongQuestionFlag;
        private int answerTimes;

        public int getAnswerTimes() {
            return answerTimes;
        }

        public String getCollectionTime() {
            return collectionTime;
        }


        public int getFavorQuestionFlag() {
            return favorQuestionFlag;
        }

        public String getQuestionAnswer() {
            return questionAnswer;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public int getQuestionId() {
            return questionId;
        }

        public String getQuestionType() {
            return questionType;
        }

        public int getWrongQuestionFlag() {
            return wrongQuestionFlag;
        }

        public int getWrongTimes() {
            return wrongTimes;
        }

        /**
         * A null array or one with no elements gives an empty list. Each element becomes exactly
         * one entry, a default item where the element is not a JSON object, so list positions
         * match the array.
         */
        public static List<QuestionItemEntity> parseList(@Nullable JSONArray result) {
            List<QuestionItemEntity> list = new ArrayList<>();
            if (result != null) {
                int size = result.length();
                if (size < 1) {
                    return list;
                }
                for (int i = 0; i < size; i++) {
                    list.add(parse(result.optJSONObject(i)));
                }
            }
            return list;
        }

        /**
         * A null object yields an item with id 0, zero counts and null strings. Otherwise the
         * entity's fields come from questionId, questionType, questionContent, questionAnswer,
         * favorQuestionFlag, collectionTime, wrongTimes, wrongQuestionFlag and answerTimes, each
         * stored only when the key is present and not JSON null.
         */
        public static QuestionItemEntity parse(JSONObject jsonObject) {
            QuestionItemEntity entity = new QuestionItemEntity();
            if (jsonObject == null) {
                return entity;
            }
            if (!jsonObject.isNull("questionId")) {
                entity.questionId = jsonObject.optInt("questionId");
            }
            if (!jsonObject.isNull("questionType")) {
                entity.questionType = jsonObject.optString("questionType");
            }
            if (!jsonObject.isNull("questionContent")) {
                entity.questionContent = jsonObject.optString("questionContent");
            }
            if (!jsonObject.isNull("score")) {
                double score = jsonObject.optDouble("score");
            }
            if (!jsonObject.isNull("answer")) {
                String answer = jsonObject.optString("answer");
            }
            if (!jsonObject.isNull("blankList")) {
                ExamBlankEntity.parseList(jsonObject.optJSONArray("blankList"));
            }
            if (!jsonObject.isNull("optionList")) {
                ExamOptionEntity.listFromJson(jsonObject.optJSONArray("optionList"));
            }
            if (!jsonObject.isNull("subQuestion")) {
                ExamQuestionEntity.parseList(jsonObject.optJSONArray("subQuestion"));
            }
            if (!jsonObject.isNull("analysis")) {
                String analysis = jsonObject.optString("analysis");
            }
            if (!jsonObject.isNull("mainNodeName")) {
                String mainNodeName = jsonObject.optString("mainNodeName");
            }
            if (!jsonObject.isNull("viceNodeName1")) {
                String viceNodeName1 = jsonObject.optString("viceNodeName1");
            }
            if (!jsonObject.isNull("viceNodeName2")) {
                String viceNodeName2 = jsonObject.optString("viceNodeName2");
            }
            if (!jsonObject.isNull("questionSource")) {
                String questionSource = jsonObject.optString("questionSource");
            }
            if (!jsonObject.isNull("studentScore")) {
                double studentScore = jsonObject.optDouble("studentScore");
            }
            // Absent and JSON-null values are already excluded by the guard, so questionAnswer
            // ends up either as the text from JSON or left null; the empty-string fallback is not
            // reached for those cases.
            if (!jsonObject.isNull("questionAnswer")) {
                entity.questionAnswer = jsonObject.optString("questionAnswer", "");
            }
            if (!jsonObject.isNull("studentAnswer")) {
                String studentAnswer = jsonObject.optString("studentAnswer", "");
            }
            if (!jsonObject.isNull("correct")) {
                int correct = jsonObject.optInt("correct");
            }
            if (!jsonObject.isNull("answerTime")) {
                int answerTime = jsonObject.optInt("answerTime");
            }
            if (!jsonObject.isNull("avgAnswerTime")) {
                int avgAnswerTime = jsonObject.optInt("avgAnswerTime");
            }
            if (!jsonObject.isNull("avgCorrectRate")) {
                String avgCorrectRate = jsonObject.optString("avgCorrectRate");
            }
            if (!jsonObject.isNull("errorProneAnswer")) {
                String errorProneAnswer = jsonObject.optString("errorProneAnswer");
            }
            if (!jsonObject.isNull("avgScore")) {
                double avgScore = jsonObject.optDouble("avgScore");
            }
            if (!jsonObject.isNull("answeredCount")) {
                int answeredCount = jsonObject.optInt("answeredCount");
            }
            if (!jsonObject.isNull("favorQuestionFlag")) {
                entity.favorQuestionFlag = jsonObject.optInt("favorQuestionFlag");
            }
            // Kept as the raw string from JSON; no date parsing happens here.
            if (!jsonObject.isNull("collectionTime")) {
                entity.collectionTime = jsonObject.optString("collectionTime");
            }
            // wrongTimes and answerTimes are stored as given; nothing here checks that wrongTimes
            // stays within answerTimes.
            if (!jsonObject.isNull("wrongTimes")) {
                entity.wrongTimes = jsonObject.optInt("wrongTimes");
            }
            if (!jsonObject.isNull("wrongQuestionFlag")) {
                entity.wrongQuestionFlag = jsonObject.optInt("wrongQuestionFlag");
            }
            if (!jsonObject.isNull("realQuestionFlag")) {
                int realQuestionFlag = jsonObject.optInt("realQuestionFlag");
            }
            if (!jsonObject.isNull("updateTime")) {
                long updateTime = jsonObject.optLong("updateTime");
            }
            if (!jsonObject.isNull("answerTimes")) {
                entity.answerTimes = jsonObject.optInt("answerTimes");
            }
            if (!jsonObject.isNull("analysisType")) {
                int analysisType = jsonObject.optInt("analysisType", -1);
            }
            return entity;
        }

    }
}
