/*
 * A user's id, nickname, avatar, signature, label list and online status. There are no setters,
 * and headImage has no getter either; it shows up only in toString.
 */
package com.bradaria.message.entity;

import java.util.List;

/**
 * 寻找同学搜索结果
 */
public class SchoolmateEntity {

    private int userId;
    private String nickName;
    private String headImage;
    private String signature;
    /**
     * May be null when never assigned, and getLabelList returns the stored list itself.
     */
    private List<String> labelList;
    /**
     * A string rather than a flag. The values it takes are not defined here.
     */
    private String onlineStatus;

    public List<String> getLabelList() {
        return labelList;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public String getSignature() {
        return signature;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "SchoolmateEntity{" +
                "userId=" + userId +
                ", nickName='" + nickName + '\'' +
                ", headImage='" + headImage + '\'' +
                ", signature='" + signature + '\'' +
                ", labelList=" + labelList +
                ", onlineStatus='" + onlineStatus + '\'' +
                '}';
    }
}
