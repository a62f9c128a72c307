/*
 * Lists the ranking kinds, each with a fixed number returned by getValue. The numbers do not
 * follow the declaration order, so getValue differs from ordinal.
 */
package com.bradaria.message.ui.grouprank;

public enum RankType {
    LIVENESS(1),  //活跃度
    AMOUNT(2),
    ATTEND(3),   //出席
    RANKLIST_ESTIMATED_INCREAMENT(8),    //估分提升
    RANKLIST_ESTIMATED_SCORE(7),       //估分成绩
    RANKLIST_EXERCISES_COUNT(9);  //作业题目数量

    private final int value;
    RankType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

}
