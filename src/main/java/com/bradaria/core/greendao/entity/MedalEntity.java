/*
 * Serializable medal record with ownership and display flags, coloured and grey image URLs, share
 * URLs and a float priority. When a list of medals is sorted by natural order, compareTo puts
 * lower priority values first. Only isDisplay has a setter.
 */
package com.bradaria.core.greendao.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

//勋章信息
public class MedalEntity implements Comparable<MedalEntity>, Serializable {
    /**
     * isDisplay and isOwn are int flags; nothing here limits them to 0 or 1.
     */
    private int isDisplay;
    private int isOwn;
    private String medalColorUrl;
    private String medalGreyUrl;
    private int medalId;
    private String medalName;
    private String medalRemark;
    private float priority;

    /**
     * Kept as a string, not a number; no method here parses it.
     */
    private String userCurrentData;
    private String medalType;
    private String medalShareWithoutQrcodeUrl;
    private String medalShareUrl;


    public String getMedalShareUrl() {
        return medalShareUrl;
    }

    public String getMedalShareWithoutQrcodeUrl() {
        return medalShareWithoutQrcodeUrl;
    }

    public String getMedalType() {
        return medalType;
    }

    public float getPriority() {
        return priority;
    }

    public String getUserCurrentData() {
        return userCurrentData;
    }

    public int getIsDisplay() {
        return isDisplay;
    }

    public int getIsOwn() {
        return isOwn;
    }

    public String getMedalColorUrl() {
        return medalColorUrl;
    }

    public String getMedalGreyUrl() {
        return medalGreyUrl;
    }

    public int getMedalId() {
        return medalId;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getMedalRemark() {
        return medalRemark;
    }


    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    /**
     * Orders ascending by priority. The float values are compared directly, e.g. 2.5 against 2.0
     * gives a positive result, so priorities less than 1 apart still keep their order.
     */
    @Override
    public int compareTo(@NonNull MedalEntity o) {
        return Float.compare(this.priority, o.getPriority());
    }
}
