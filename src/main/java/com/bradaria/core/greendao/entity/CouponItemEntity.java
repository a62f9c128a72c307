/*
 * Holds one coupon record whose fields are all strings. It is filled from JSON by fromJson and
 * passed between components as a Parcelable, and it also declares Serializable and Cloneable.
 * fromJsonArray turns a JSON array into a list by calling fromJson on each element. writeToParcel
 * and readFromParcel must keep the same field order, since a Parcel is read back by position.
 */
package com.bradaria.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponItemEntity implements Serializable,Parcelable,Cloneable {
    private String stuId;
    private String couponNumber;
    private String couponType;
    private String couponValue;
    private String couponStatus;
    private String validBegin;
    private String validEnd;
    private String useTime;
    private String sellerId;
    private String couponDescrib;
    public CouponItemEntity() {
        super();
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        dest.writeString(stuId);
        dest.writeString(couponNumber);
        dest.writeString(couponType);
        dest.writeString(couponValue);
        dest.writeString(couponStatus);
        dest.writeString(validBegin);
        dest.writeString(validEnd);
        dest.writeString(useTime);
        dest.writeString(sellerId);
        dest.writeString(couponDescrib);
    }

    /**
     * Public so CREATOR can call it; every field comes from readFromParcel.
     */
    public CouponItemEntity(Parcel in){
        readFromParcel(in);
    }

    public static final Creator<CouponItemEntity> CREATOR = new Creator<CouponItemEntity>() {

        @Override
        public CouponItemEntity createFromParcel(Parcel source) {
            return new CouponItemEntity(source);
        }

        @Override
        public CouponItemEntity[] newArray(int size) {
            return new CouponItemEntity[size];
        }
    };

    public String getCouponDescrib() {
        return couponDescrib;
    }
    public void setCouponDescrib(String couponDescrib) {
        this.couponDescrib = couponDescrib;
    }
    public void setStuId(String stuId) {
        this.stuId = stuId;
    }
    public String getCouponNumber() {
        return couponNumber;
    }
    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }
    public String getCouponType() {
        return couponType;
    }
    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }
    public String getCouponValue() {
        return couponValue;
    }
    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }
    public String getCouponStatus() {
        return couponStatus;
    }
    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getValidBegin() {
        return validBegin;
    }

    public void setValidBegin(String validBegin) {
        this.validBegin = validBegin;
    }



    public String getValidEnd() {
        return validEnd;
    }

    public void setValidEnd(String validEnd) {
        this.validEnd = validEnd;
    }
    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }
    /**
     * Reads in the exact order writeToParcel wrote. Moving one line here without moving the
     * matching write shifts every later value into the wrong field.
     */
    private void readFromParcel(Parcel in) {
        stuId=in.readString();
        couponNumber=in.readString();
        couponType=in.readString();
        couponValue=in.readString();
        couponStatus=in.readString();
        validBegin=in.readString();
        validEnd=in.readString();
        useTime=in.readString();
        sellerId=in.readString();
        couponDescrib=in.readString();
    }

    /**
     * Returns null for a null object. Otherwise it returns an entity in which each missing or
     * unreadable key leaves its field null, since each getString has its own empty catch.
     */
    public static CouponItemEntity fromJson(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }
        CouponItemEntity couponItem = new CouponItemEntity();

        try {
            couponItem.setStuId(jsonObject.getString("stuId"));
        } catch (JSONException e1) {
        }
        try {
            couponItem.setCouponNumber(jsonObject.getString("couponNumber"));
        } catch (JSONException e1) {
        }
        try {
            couponItem.setCouponStatus(jsonObject.getString("couponStatus"));
        } catch (JSONException e1) {
        }
        try {
            couponItem.setCouponType(jsonObject.getString("couponType"));
        } catch (JSONException e1) {
        }
        try {
            couponItem.setCouponValue(jsonObject.getString("couponValue"));
        } catch (JSONException e1) {
        }
        try {
            couponItem.setValidBegin(jsonObject.getString("validBegin"));
        } catch (JSONException e1) {
        }
        try {
            couponItem.setValidEnd(jsonObject.getString("validEnd"));
        } catch (JSONException e1) {
        }
        try {
            couponItem.setUseTime(jsonObject.getString("useTime"));
        } catch (JSONException e1) {
        }
        try {
            couponItem.setSellerId(jsonObject.getString("sellerId"));
        } catch (JSONException e1) {
        }
        try {
            couponItem.setCouponDescrib(jsonObject.getString("couponDescrib"));
        } catch (JSONException e) {
        }

        return couponItem;
    }

    /**
     * Never returns null: a null or empty array gives an empty list.
     */
    public static List<CouponItemEntity> fromJsonArray(JSONArray jsonArray) {
        List<CouponItemEntity> couponItemList = new ArrayList<CouponItemEntity>();
        if (null != jsonArray) {
            int length = jsonArray.length();
            if (length >= 1) {
                for (int i = 0; i < length; i++) {
                    // An element that is not a JSON object makes getJSONObject throw and is
                    // skipped, so the list can be shorter than the array. An object element always
                    // adds an entry, because fromJson returns null only for null input.
                    try {
                        couponItemList.add(fromJson(jsonArray
                                .getJSONObject(i)));
                    } catch (JSONException e) {
                     }
                }
            }
        }
        return couponItemList;
    }

}
