/*
 * Holds one page of question data for a paper: page counters, a list of answer-sheet cards and a
 * list of full questions with their options. QuestionListItem and QuestionCard are inner,
 * non-static classes, so each instance keeps a reference to its enclosing QuestionDetail.
 * OptionItem likewise keeps a reference to its QuestionListItem. Serializing any of them therefore
 * also writes the enclosing objects, which that requires to be Serializable at every level.
 * Setters exist only for the total count, the two lists, answer state, the question result and
 * checked flags.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionDetail implements Serializable {

    /**
     * pageSize, totalPage and pageNum appear only in toString; totalNum is the only counter with a
     * getter and a setter.
     */
    private int pageSize, totalPage, totalNum, pageNum;
    /**
     * Both lists stay null until setQuestionCards or setQuestionList is called, because nothing
     * here creates them.
     */
    private ArrayList<QuestionCard> questionCards;
    private ArrayList<QuestionListItem> questionList;

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public ArrayList<QuestionListItem> getQuestionList() {
        return questionList;
    }

    public int getTotalNum() {
        return totalNum;
    }

    @Override
    public String toString() {
        return "QuestionDetailEntity{" +
                "pageSize=" + pageSize +
                ", totalPage=" + totalPage +
                ", totalNum=" + totalNum +
                ", pageNum=" + pageNum +
                ", questionCards=" + questionCards +
                ", questionList=" + questionList +
                '}';
    }

    public ArrayList<QuestionCard> getQuestionCards() {
        return questionCards;
    }

    public void setQuestionList(ArrayList<QuestionListItem> questionList) {
        this.questionList = questionList;
    }

    public void setQuestionCards(ArrayList<QuestionCard> questionCards) {
        this.questionCards = questionCards;
    }

    /**
     * Being an inner class, it needs an existing QuestionDetail to be created, as in detail.new
     * QuestionListItem().
     */
    public class QuestionListItem implements Serializable {

        /**
         * These flags are ints, not booleans. hasVideo and hasVoice have no getters and are read
         * only by toString.
         */
        private int userQuestionId, questionId, userPaperId, isDisable, fillinBlankSize, hasVideo, hasVoice, hasMaterial, isAnswered, favoriteId, isFavorite, scoringRulesId;
        // 1: the options are in the title, none are listed
        private int optionMode;
        /**
         * questionType is a String, so compare it with equals rather than ==.
         */
        private String questionResult, title, material, expertContent, resultContent, questionType, examPoint;
        private ArrayList<OptionItem> optionList;
        /**
         * Selection state changed through setChecked; toString leaves it and optionMode out.
         */
        private boolean isChecked;


        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public String getExpertContent() {
            return expertContent;
        }

        public int getFavoriteId() {
            return favoriteId;
        }

        public int getFillinBlankSize() {
            return fillinBlankSize;
        }

        public int getHasMaterial() {
            return hasMaterial;
        }

        public int getIsAnswered() {
            return isAnswered;
        }

        public int getIsDisable() {
            return isDisable;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public String getMaterial() {
            return material;
        }

        public ArrayList<OptionItem> getOptionList() {
            return optionList;
        }

        public int getQuestionId() {
            return questionId;
        }

        public String getQuestionResult() {
            return questionResult;
        }

        public String getQuestionType() {
            return questionType;
        }

        public String getResultContent() {
            return resultContent;
        }

        public int getScoringRulesId() {
            return scoringRulesId;
        }

        public String getTitle() {
            return title;
        }

        public int getUserPaperId() {
            return userPaperId;
        }

        public int getUserQuestionId() {
            return userQuestionId;
        }

        public boolean isChecked() {
            return isChecked;
        }

        @Override
        public String toString() {
            return "QuestionListEntity{" +
                    "userQuestionId=" + userQuestionId +
                    ", questionId=" + questionId +
                    ", userPaperId=" + userPaperId +
                    ", isDisable=" + isDisable +
                    ", fillinBlankSize=" + fillinBlankSize +
                    ", questionResult='" + questionResult + '\'' +
                    ", title='" + title + '\'' +
                    ", hasVideo=" + hasVideo +
                    ", hasVoice=" + hasVoice +
                    ", hasMaterial=" + hasMaterial +
                    ", isAnswered=" + isAnswered +
                    ", favoriteId=" + favoriteId +
                    ", isFavorite=" + isFavorite +
                    ", scoringRulesId=" + scoringRulesId +
                    ", material='" + material + '\'' +
                    ", expertContent='" + expertContent + '\'' +
                    ", resultContent='" + resultContent + '\'' +
                    ", questionType='" + questionType + '\'' +
                    ", examPoint='" + examPoint + '\'' +
                    ", optionList=" + optionList +
                    '}';
        }

        public void setQuestionResult(String questionResult) {
            this.questionResult = questionResult;
        }

        public String getExamPoint() {
            return examPoint;
        }

        public int getOptionMode() {
            return optionMode;
        }

        /**
         * Inner class of QuestionListItem, so each option holds its question item and, through
         * that item, the QuestionDetail.
         */
        public class OptionItem implements Serializable {

            private int id;
            private String optioncolContent;

            public int getId() {
                return id;
            }

            public String getOptioncolContent() {
                return optioncolContent;
            }

            @Override
            public String toString() {
                return "OptionListEntity{" +
                        "id=" + id +
                        ", optioncolContent='" + optioncolContent + '\'' +
                        '}';
            }
        }
    }

    /**
     * Answer-sheet entry for one question. isAnswered is its only field with a setter, so answer
     * state can be updated in place after loading.
     */
    public class QuestionCard implements Serializable {

        private int userQuestionId, questionId, isAnswered, favoriteId;
        private String questionType;
        // result: 1 right, 0 wrong, anything else not judged. isCorrect is the homework form of it.
        private int result, isCorrect;

        public int getResult() {
            return result;
        }

        public int getIsCorrect() {
            return isCorrect;
        }

        public int getIsAnswered() {
            return isAnswered;
        }

        public String getQuestionType() {
            return questionType;
        }

        /**
         * result and isCorrect are not printed, so this output does not show whether an answer was
         * correct.
         */
        @Override
        public String toString() {
            return "QuestionCardEntity{" +
                    "userQuestionId=" + userQuestionId +
                    ", questionId=" + questionId +
                    ", isAnswered=" + isAnswered +
                    ", favoriteId=" + favoriteId +
                    ", questionType=" + questionType +
                    '}';
        }

        public void setIsAnswered(int isAnswered) {
            this.isAnswered = isAnswered;
        }
    }
}
