/*
 * Holds one grade level: a numeric code, a display name, an icon url and the experience value tied
 * to it. Every field is set through a setter, but iconUrl has no getter and appears only in
 * toString.
 */
package com.bradaria.core.greendao.entity;

public class ScoreGrade {

    private int gradeCode;
    /**
     * Stored as a float, so toString prints it with a decimal point: 120 appears as 120.0.
     */
    private float experience;
    private String gradeName, iconUrl;

    public void setGradeCode(int gradeCode) {
        this.gradeCode = gradeCode;
    }

    public int getGradeCode() {
        return gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    @Override
    public String toString() {
        return "ScoreGradeListEntity{" +
                "gradeCode=" + gradeCode +
                ", gradeName='" + gradeName + '\'' +
                ", experience=" + experience +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public float getExperience() {
        return experience;
    }

    public void setExperience(float experience) {
        this.experience = experience;
    }
}
