/*
 * Holds one score record and can be passed between Android components as a Parcel. The record
 * covers ids, rule code, name and type, experience and amount as ints, and channel source and
 * creation time as strings. Fields are filled through setters or through the Parcel constructor;
 * only rule name, creation time and amount have getters.
 */
package com.bradaria.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ScoreRecordEntity implements Parcelable {

    private int id;
    private String channelSource;
    private int relId;
    private String ruleCode;
    private String ruleName;
    private String ruleType;
    private int experience;
    private int sunlandAmount;
    private String createTime;

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRelId(int relId) {
        this.relId = relId;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    @Override
    public String toString() {
        return "ScoreRecordEntity{" +
                "id=" + id +
                ", channelSource='" + channelSource + '\'' +
                ", relId=" + relId +
                ", ruleCode='" + ruleCode + '\'' +
                ", ruleName='" + ruleName + '\'' +
                ", ruleType='" + ruleType + '\'' +
                ", experience=" + experience +
                ", sunlandAmount=" + sunlandAmount +
                ", createTime='" + createTime + '\'' +
                '}';
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order differs from the declaration order: channelSource and createTime go last.
     * The Parcel constructor reads in this same order, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(id);
        dest.writeInt(relId);
        dest.writeString(ruleCode);
        dest.writeString(ruleName);
        dest.writeString(ruleType);
        dest.writeInt(experience);
        dest.writeInt(sunlandAmount);
        dest.writeString(channelSource);
        dest.writeString(createTime);
    }

    /**
     * The static field Android looks up to unparcel this type; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ScoreRecordEntity> CREATOR = new Parcelable.Creator<ScoreRecordEntity>()
    {
        @Override
        public ScoreRecordEntity createFromParcel(Parcel in)
        {
            return new ScoreRecordEntity(in);
        }

        @Override
        public ScoreRecordEntity[] newArray(int size)
        {
            return new ScoreRecordEntity[size];
        }
    };

    /**
     * Public rather than protected, so code outside CREATOR can also build an instance from a
     * Parcel. The Parcel must be positioned at the start of data written by writeToParcel.
     */
    public ScoreRecordEntity(Parcel in)
    {
        this.id = in.readInt();
        this.relId = in.readInt();
        this.ruleCode = in.readString();
        this.ruleName = in.readString();
        this.ruleType = in.readString();
        this.experience = in.readInt();
        this.sunlandAmount = in.readInt();
        this.channelSource = in.readString();
        this.createTime = in.readString();
    }

    public void setChannelSource(String channelSource)
    {
        this.channelSource = channelSource;
    }

    public String getRuleName()
    {
        return ruleName;
    }

    public void setRuleCode(String ruleCode)
    {
        this.ruleCode = ruleCode;
    }

    public void setSunlandAmount(int sunlandAmount)
    {
        this.sunlandAmount = sunlandAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Leaves ints at 0 and strings at null until setters run.
     */
    public ScoreRecordEntity()
    {
    }

    public int getSunlandAmount() {
        return sunlandAmount;
    }
}
