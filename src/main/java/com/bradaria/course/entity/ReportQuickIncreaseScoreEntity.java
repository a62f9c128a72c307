/*
 * Parses a JSON report into first-level nodes. Each node holds an estimated score increase and a
 * list of last-level nodes with exam counts, scores and one mastery number. Depending on the
 * caller's flag, that number is filled from lastLevelNodeMastery or from
 * lastLevelNodeFrequentness. The no-arg constructor is private, so outside code gets entities
 * through parseList or from a Parcel. The parcel layout writes three scalar values and then the
 * node list through writeList, and the Parcel constructor reads them back in the same order.
 */
package com.bradaria.course.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportQuickIncreaseScoreEntity implements Parcelable {
    private int firstLevelNodeId;
    private String firstLevelNodeName;
    private int estimateIncreaseScore;
    /**
     * Null after parsing when the JSON had no non-empty lastLevelNodeList, because parseNodeList
     * returns null rather than an empty list. After unparceling it is a non-null list, possibly
     * empty.
     */
    private List<LastLevelNodeEntity> lastLevelNodeList;

    /**
     * Private, so new empty entities are made only inside this class, as parseList does.
     */
    private ReportQuickIncreaseScoreEntity() {
    }

    public void setFirstLevelNodeName(String firstLevelNodeName) {
        this.firstLevelNodeName = firstLevelNodeName;
    }

    public void setFirstLevelNodeId(int firstLevelNodeId) {
        this.firstLevelNodeId = firstLevelNodeId;
    }

    public List<LastLevelNodeEntity> getLastLevelNodeList() {
        return lastLevelNodeList;
    }

    @Override
    public String toString() {
        return "ReportQuickIncreaseScoreEntity{" +
                "firstLevelNodeId=" + firstLevelNodeId +
                ", firstLevelNodeName='" + firstLevelNodeName + '\'' +
                ", estimateIncreaseScore=" + estimateIncreaseScore +
                ", lastLevelNodeList=" + lastLevelNodeList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.firstLevelNodeId);
        dest.writeString(this.firstLevelNodeName);
        dest.writeInt(this.estimateIncreaseScore);
        // writeList writes the list's size and then each element along with its type. A null list
        // is written as a marker and comes back as an empty list, because the Parcel constructor
        // always starts from a new ArrayList.
        dest.writeList(this.lastLevelNodeList);
    }

    protected ReportQuickIncreaseScoreEntity(Parcel in) {
        this.firstLevelNodeId = in.readInt();
        this.firstLevelNodeName = in.readString();
        this.estimateIncreaseScore = in.readInt();
        this.lastLevelNodeList = new ArrayList<LastLevelNodeEntity>();
        // Uses this class's class loader to resolve element classes while reading. The list must
        // exist before readList is called, since readList only appends to it.
        in.readList(this.lastLevelNodeList, ReportQuickIncreaseScoreEntity.class.getClassLoader());
    }

    public int getEstimateIncreaseScore() {
        return estimateIncreaseScore;
    }

    public static final Creator<ReportQuickIncreaseScoreEntity> CREATOR = new Creator<ReportQuickIncreaseScoreEntity>() {
        @Override
        public ReportQuickIncreaseScoreEntity createFromParcel(Parcel source) {
            return new ReportQuickIncreaseScoreEntity(source);
        }

        @Override
        public ReportQuickIncreaseScoreEntity[] newArray(int size) {
            return new ReportQuickIncreaseScoreEntity[size];
        }
    };

    public String getFirstLevelNodeName() {
        return firstLevelNodeName;
    }

    /**
     * Returns null, not an empty list, for a null or empty array, so callers must check for null.
     * A non-empty array whose elements are all non-objects yields an empty list. isMastery only
     * chooses which JSON key fills each last-level node's mastery value.
     */
    public static List<ReportQuickIncreaseScoreEntity> parseList(JSONArray array, boolean isMastery) {
        if (array == null || array.length() <= 0) return null;
        List<ReportQuickIncreaseScoreEntity> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // The entity is created before the null check, so a skipped element simply discards
            // it.
            ReportQuickIncreaseScoreEntity entity = new ReportQuickIncreaseScoreEntity();
            JSONObject object = array.optJSONObject(i);
            if (object == null) continue;
            entity.setEstimateIncreaseScore(object.optInt("estimateIncreaseScore"));
            entity.setFirstLevelNodeId(object.optInt("firstLevelNodeId"));
            entity.setFirstLevelNodeName(object.optString("firstLevelNodeName"));
            entity.setLastLevelNodeList(parseNodeList(object.optJSONArray("lastLevelNodeList"), isMastery));
            list.add(entity);

        }
        return list;
    }

    public void setEstimateIncreaseScore(int estimateIncreaseScore) {
        this.estimateIncreaseScore = estimateIncreaseScore;
    }

    public void setLastLevelNodeList(List<LastLevelNodeEntity> lastLevelNodeList) {
        this.lastLevelNodeList = lastLevelNodeList;
    }

    /**
     * Follows the same null-for-empty rule as parseList. For example, given {lastLevelNodeMastery:
     * 80, lastLevelNodeFrequentness: 3}, isMastery true sets mastery to 80 and false sets it to 3.
     * Missing keys give optInt's 0 and optString's empty string.
     */
    private static List<LastLevelNodeEntity> parseNodeList(JSONArray array, boolean isMastery) {
        if (array == null || array.length() <= 0) return null;
        List<LastLevelNodeEntity> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            LastLevelNodeEntity node = new LastLevelNodeEntity();
            JSONObject object = array.optJSONObject(i);
            if (object == null) continue;
            node.setExamineNum(object.optInt("lastLevelNodeExamineNum"));
            node.setExamineScore(object.optInt("lastLevelNodeExamineScore"));
            node.setId(object.optInt("lastLevelNodeId"));
            node.setName(object.optString("lastLevelNodeName"));
            if (isMastery) {
                node.setMastery(object.optInt("lastLevelNodeMastery"));
            } else {
                node.setMastery(object.optInt("lastLevelNodeFrequentness"));
            }
            list.add(node);
        }
        return list;
    }


}
