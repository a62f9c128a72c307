package com.bradaria.bbs.entity.teacher;

/**
 * How many comments a teacher has in all and as good, middle and bad ratings.
 */
public class CommentCountEntity {
    private int allCount;
    private int goodCount;
    private int midCount;
    private int badCount;

    public int getAllCount() {
        return allCount;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public int getMidCount() {
        return midCount;
    }

    public int getBadCount() {
        return badCount;
    }
}
