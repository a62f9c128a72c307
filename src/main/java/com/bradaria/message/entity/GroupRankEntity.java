/*
 * One row of a group ranking: the user's id and names, avatar, VIP flag, ranked value as text,
 * rank and praise state. Only the praise flag and praise count have setters, so a praise action
 * can update these two in place while the other fields keep their initial values.
 */
package com.bradaria.message.entity;

import com.bradaria.core.BaseEntity;

public class GroupRankEntity  implements BaseEntity {

    private int userId;
    private String name;
    private String userNickName;
    private String headImg;
    private int isVip;
    /**
     * Held as a string, so callers cannot sort by it numerically without parsing.
     */
    private String values;
    private int praiseCount;
    private int isPraise;
    private int rank;

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getRank() {
        return rank;
    }
    public String getName() {
        return name;
    }
    public int getPraiseCount() {
        return praiseCount;
    }
    public int getUserId() {
        return userId;
    }
    public String getUserNickName() {
        return userNickName;
    }
    public String getValues() {
        return values;
    }

    /**
     * Omits rank from the output.
     */
    @Override
    public String toString() {
        return "GroupRankEntity{" +
                "userId=" + userId +
                ", name='" + name + '\'' +
                ", userNickName='" + userNickName + '\'' +
                ", headImg='" + headImg + '\'' +
                ", isVip=" + isVip +
                ", values='" + values + '\'' +
                ", praiseCount=" + praiseCount +
                ", isPraise=" + isPraise +
                '}';
    }

    /**
     * Changes only the flag. The caller must adjust praiseCount through setPraiseCount as well,
     * because neither setter updates the other.
     */
    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }
}
