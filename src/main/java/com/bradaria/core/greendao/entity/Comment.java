/*
 * Carries one comment as a serializable value: author, content, creation time, score, grade and
 * praise state. Almost every field can only be read from outside. The praise flag and the praise
 * count are the two values with setters, so they are the only ones callers can change once the
 * object is filled.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;

public class Comment implements Serializable {

    private int id;
    private int commentNumber;
    private int praiseNumber;
    private int userId;
    private int hasPraisedImpres;
    private String userNickname;
    private int  isVip;
    private String gradeName;
    private int gradeCode;
    private String content;
    private String createTime;
    private int score;
    private int isHide;
    private String sensitiveWord;
    private int userLevel;
    /**
     * Together with setPraiseNumber, the only setters on this class, so the praise flag and the
     * praise count can be updated on an existing instance.
     */
    public void setHasPraisedImpres(int hasPraisedImpres) {
        this.hasPraisedImpres = hasPraisedImpres;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getGradeCode() {
        return gradeCode;
    }

    public int getHasPraisedImpres() {
        return hasPraisedImpres;
    }

    public int getId() {
        return id;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getScore() {
        return score;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public String getContent() {
        return content;
    }
}
