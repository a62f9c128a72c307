/*
 * Holds one scoring point of an exam answer: its text, the score earned and the full score. It is
 * built from org.json objects one at a time or as a list, and it can also go through a Parcel in
 * the fixed order string, double, double.
 */
package com.bradaria.course.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamScorePointEntity implements Parcelable {
    public String pointContent;
    public double gotScore;
    public double pointScore;

    public ExamScorePointEntity() {

    }

    /**
     * Never returns null. A null object yields an entity with pointContent null and both scores at
     * 0.0.
     */
    public static ExamScorePointEntity fromJson(JSONObject json) {
        ExamScorePointEntity entity = new ExamScorePointEntity();
        if (json == null) {
            return entity;
        }
        // isNull is true both for a missing key and for a JSON null, and either case stores an
        // empty string. So pointContent is non-null whenever json was non-null.
        if (!json.isNull("pointContent")) {
            entity.pointContent = json.optString("pointContent");
        }
        else {
            entity.pointContent = "";
        }
        // gotScore is read only when it is present and non-null; otherwise the field keeps its
        // default of 0.0.
        if (!json.isNull("gotScore")) {
            entity.gotScore = json.optDouble("gotScore");
        }
        // Read without an isNull check, so a missing or null pointScore takes optDouble's default,
        // Double.NaN, instead of 0.0.
        entity.pointScore = json.optDouble("pointScore");
        return entity;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pointContent);
        dest.writeDouble(this.gotScore);
        dest.writeDouble(this.pointScore);
    }

    protected ExamScorePointEntity(Parcel in) {
        this.pointContent = in.readString();
        this.gotScore = in.readDouble();
        this.pointScore = in.readDouble();
    }

    public static final Creator<ExamScorePointEntity> CREATOR = new Creator<ExamScorePointEntity>() {
        @Override
        public ExamScorePointEntity createFromParcel(Parcel source) {
            return new ExamScorePointEntity(source);
        }

        @Override
        public ExamScorePointEntity[] newArray(int size) {
            return new ExamScorePointEntity[size];
        }
    };

    /**
     * Returns an empty list, never null, for a null or empty array. A non-object element gives
     * optJSONObject a null, which fromJson turns into a blank entity, so the output has one entry
     * per array slot. For example, [{...}, 5] gives two entities, the second with null text and
     * zero scores.
     */
    public static List<ExamScorePointEntity> fromJsonArray(JSONArray pointArray) {
        List<ExamScorePointEntity> out = new ArrayList<ExamScorePointEntity>();
        if (pointArray == null) {
            return out;
        }
        final int count = pointArray.length();
        if (count < 1) {
            return out;
        }
        for (int i = 0; i < count; i++) {
            out.add(fromJson(pointArray.optJSONObject(i)));
        }

        return out;
    }
}
