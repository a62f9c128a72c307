/*
 * Wraps a list of ranking rows in a Java-serializable holder. Each row is a user id, a nickname
 * and an int cost. The nested RankItem is serializable too, so the default ArrayList of rows can
 * be written out together with its holder.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The gift ranking of a teacher: who gave how much.
 */
public class GiftRankResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty ArrayList, so getRankList returns a list rather than null unless
     * setRankList is given null.
     */
    private List<RankItem> rankList = new ArrayList<>();

    public List<RankItem> getRankList() {
        return rankList;
    }

    /**
     * Replaces the list by reference, so later changes the caller makes to that list show up here.
     */
    public void setRankList(List<RankItem> rankList) {
        this.rankList = rankList;
    }

    /**
     * One giver of the ranking.
     */
    public static class RankItem implements Serializable {
        private static final long serialVersionUID = 1L;

        private int userId;
        private String nickname;
        /**
         * A plain int. Nothing here sorts by it, so rankList keeps whatever order the caller
         * stored.
         */
        private int cost;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }
    }
}
