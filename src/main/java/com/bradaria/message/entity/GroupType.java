/*
 * Group categories, each paired with an int code. Codes do not follow declaration order:
 * TEAM_GROUP has ordinal 6 and code 9, OTHER_GROUP has ordinal 7 and code 7, and code 8 is unused.
 */
package com.bradaria.message.entity;

public enum GroupType {

    NEWLY_GROUP(1), //新生群
    NEWLY_CLASS_GROUP(2), //新生班级群
    OLD_CLASS_GROUP(3), //老生班级群
    OPERATION_GROUP(4), //营运群
    COURSE_GROUP(5), //课程群
    CLUB_GROUP(6), //社团群
    TEAM_GROUP(9),
    OTHER_GROUP(7); //默认的其他群

    private int type;

    private GroupType(int type) {
        this.type = type;
    }

    /**
     * Compare groups by this code, not by ordinal().
     */
    public int getType() {
        return this.type;
    }
}
