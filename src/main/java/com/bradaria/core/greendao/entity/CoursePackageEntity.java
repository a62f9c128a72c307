/*
 * Serializable holder of one package's name, rank and right, wrong, total and done counts, set
 * through the full constructor or the setters. Nothing ties the counts together, so for example
 * doneNum need not equal rightNum + wrongNum.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;

public class CoursePackageEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored forms readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private int rank;
    private int rightNum;
    private int wrongNum;
    private int totalNum;
    private int doneNum;

    /**
     * Leaves name null and every count 0.
     */
    public CoursePackageEntity() {
    }

    /**
     * Arguments go in declaration order, and the five ints can be swapped without a compile error.
     */
    public CoursePackageEntity(String name, int rank, int rightNum, int wrongNum, int totalNum, int doneNum) {
        this.name = name;
        this.rank = rank;
        this.rightNum = rightNum;
        this.wrongNum = wrongNum;
        this.totalNum = totalNum;
        this.doneNum = doneNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public int getWrongNum() {
        return wrongNum;
    }

    public void setWrongNum(int wrongNum) {
        this.wrongNum = wrongNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getDoneNum() {
        return doneNum;
    }

    public void setDoneNum(int doneNum) {
        this.doneNum = doneNum;
    }


}
