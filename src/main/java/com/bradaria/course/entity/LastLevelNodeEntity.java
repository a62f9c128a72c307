/*
 * Plain holder for one last-level node: its id, name, mastery value, examine count and examine
 * score. All five are filled through setters with no parsing or checks here, but only id, name and
 * mastery have getters.
 */
package com.bradaria.course.entity;

public class LastLevelNodeEntity {

    private int id;
    private String name;
    private int mastery;
    private int examineNum;
    private int examineScore;


    public int getId() {
        return id;
    }

    public int getMastery() {
        return mastery;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMastery(int mastery) {
        this.mastery = mastery;
    }

    @Override
    public String toString() {
        // Labels the object lastLevelNodeList and prefixes each field with lastLevelNode, so log
        // output uses those names rather than the field names.
        return "lastLevelNodeList{" +
                "lastLevelNodeId="  + id +
                ", lastLevelNodeName='" + name + '\'' +
                ", lastLevelNodeMastery=" + mastery +
                ", lastLevelNodeExamineNum=" + examineNum +
                ", lastLevelNodeExamineScore=" + examineScore +
                '}';
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExamineScore(int examineScore) {
        this.examineScore = examineScore;
    }

    public String getName() {
        return name;
    }

    public void setExamineNum(int examineNum) {
        this.examineNum = examineNum;
    }
}
