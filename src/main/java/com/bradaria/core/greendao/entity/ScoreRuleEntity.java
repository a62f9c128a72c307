/*
 * Holds one scoring rule: counts and limits, experience and amount values with their formula and
 * remark strings, and create and update times. Most fields have only a getter or no accessor at
 * all; isOperation and ruleName are the only ones with setters. The formulas are plain strings
 * that nothing here evaluates, and nothing relates currentCount to maxCount.
 */
package com.bradaria.core.greendao.entity;

public class ScoreRuleEntity {

    /**
     * A string, unlike the int flags isOnlyFirst and deleteFlag.
     */
    private String isOperation;
    private int seriesDays;
    private int maxCount;
    private String creator;
    private String operator;
    private String ruleCode;
    private int isOnlyFirst;
    /**
     * UpdateTime and CreateTime are empty nested classes, so these fields carry no time data, and
     * toString prints either null or the default ClassName@hash text for them.
     */
    private UpdateTime updateTime;
    private String ruleName;
    /**
     * Has a getter, but nothing here increments it or caps it at maxCount.
     */
    private int currentCount;
    /**
     * A float, while experience is an int; no method here compares the two.
     */
    private float maxExperience;
    private int id;
    private String sunlandAmountOperationFormula;
    private int deleteFlag;
    private String sunlandAmountRemark;
    private String experienceOperationFormula;
    private float maxSunlandAmount;
    private CreateTime createTime;
    private int experience;
    private String experienceRemark;
    private String ruleType;
    private float sunlandAmount;

    public void setIsOperation(String isOperation) {
        this.isOperation = isOperation;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getExperienceOperationFormula() {
        return experienceOperationFormula;
    }

    public String getExperienceRemark() {
        return experienceRemark;
    }

    public static class UpdateTime {
    }

    public static class CreateTime {
    }

    public int getId() {
        return id;
    }


    public String getIsOperation() {
        return isOperation;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getRuleCode() {
        return ruleCode;
    }

    public String getRuleName() {
        return ruleName;
    }

    public String getRuleType() {
        return ruleType;
    }

    public float getSunlandAmount() {
        return sunlandAmount;
    }

    public String getSunlandAmountRemark() {
        return sunlandAmountRemark;
    }

    /**
     * Prints every field, including ones with no getter such as seriesDays, creator and
     * deleteFlag, so it is the only way to see those values from outside.
     */
    @Override
    public String toString() {
        return "ScoreRuleEntity{" +
                "isOperation='" + isOperation + '\'' +
                ", seriesDays=" + seriesDays +
                ", maxCount=" + maxCount +
                ", creator='" + creator + '\'' +
                ", operator='" + operator + '\'' +
                ", ruleCode='" + ruleCode + '\'' +
                ", isOnlyFirst=" + isOnlyFirst +
                ", updateTime=" + updateTime +
                ", ruleName='" + ruleName + '\'' +
                ", currentCount=" + currentCount +
                ", maxExperience=" + maxExperience +
                ", id=" + id +
                ", sunlandAmountOperationFormula='" + sunlandAmountOperationFormula + '\'' +
                ", deleteFlag=" + deleteFlag +
                ", sunlandAmountRemark='" + sunlandAmountRemark + '\'' +
                ", experienceOperationFormula='" + experienceOperationFormula + '\'' +
                ", maxSunlandAmount=" + maxSunlandAmount +
                ", createTime=" + createTime +
                ", experience=" + experience +
                ", experienceRemark='" + experienceRemark + '\'' +
                ", ruleType='" + ruleType + '\'' +
                ", sunlandAmount=" + sunlandAmount +
                '}';
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public int getExperience() {
        return experience;
    }
}
