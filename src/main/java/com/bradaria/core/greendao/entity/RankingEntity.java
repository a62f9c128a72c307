/*
 * Read-only ranking record: six private fields with getters only and no setters or parsing, so the
 * values keep their defaults unless filled from outside this class's methods.
 */
package com.bradaria.core.greendao.entity;

public class RankingEntity {

    private String code;
    private String name;
    private int status;
    private int rank;
    private int total;
    private String remark;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public int getRank() {
        return rank;
    }

    public String getRemark() {
        return remark;
    }

    public int getTotal() {
        return total;
    }
}
