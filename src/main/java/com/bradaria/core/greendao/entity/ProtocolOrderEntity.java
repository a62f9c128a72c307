/*
 * Describes one package order together with its course and insurance agreement texts, and moves it
 * between JSON and Parcels. parseList calls parseObject for each JSON object in an array.
 * parseObject reads ten keys, each in its own try, so a missing key only leaves that field at its
 * default. The insurance flag arrives as an integer in JSON and as a byte in a Parcel, and is held
 * as a boolean in between.
 */
package com.bradaria.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolOrderEntity implements Parcelable {

    private int orderDetailId;
    private String serialNo;
    private int packageId;
    private String packageName;
    private String orderTime;
    private String courseAgreement;
    /**
     * Defaults to false, and stays false when parsed JSON lacks a numeric isInsurance.
     */
    private boolean insurance;
    private String insuranceAgreement;
    private String insuranceMsg;
    private int stuProtocolId;

    public void setOrderDetailId(int orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getInsuranceMsg() {
        return insuranceMsg;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getOrderDetailId() {
        return orderDetailId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public int getStuProtocolId() {
        return stuProtocolId;
    }

    public String getCourseAgreement() {
        return courseAgreement;
    }

    public String getInsuranceAgreement() {
        return insuranceAgreement;
    }

    public void setInsuranceMsg(String insuranceMsg) {
        this.insuranceMsg = insuranceMsg;
    }

    public boolean isInsurance() {
        return insurance;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setCourseAgreement(String courseAgreement) {
        this.courseAgreement = courseAgreement;
    }

    public void setInsuranceAgreement(String insuranceAgreement) {
        this.insuranceAgreement = insuranceAgreement;
    }

    public void setStuProtocolId(int stuProtocolId) {
        this.stuProtocolId = stuProtocolId;
    }

    public void setInsurance(boolean insurance) {
        this.insurance = insurance;
    }

    public ProtocolOrderEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format that the Parcel constructor replays; the boolean
     * goes out as one byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderDetailId);
        dest.writeString(serialNo);
        dest.writeInt(packageId);
        dest.writeString(packageName);
        dest.writeString(orderTime);
        dest.writeString(courseAgreement);
        dest.writeByte(insurance ? (byte)1 : (byte)0);
        dest.writeString(insuranceAgreement);
        dest.writeString(insuranceMsg);
        dest.writeInt(stuProtocolId);
    }

    public static final Creator<ProtocolOrderEntity> CREATOR = new Creator<ProtocolOrderEntity>() {
        @Override
        public ProtocolOrderEntity createFromParcel(Parcel in) {
            return new ProtocolOrderEntity(in);
        }

        @Override
        public ProtocolOrderEntity[] newArray(int size) {
            return new ProtocolOrderEntity[size];
        }
    };

    /**
     * Mirrors writeToParcel step for step. Any change to one must be repeated in the other, or
     * every later field is read from the wrong position.
     */
    protected ProtocolOrderEntity(Parcel in) {
        orderDetailId = in.readInt();
        serialNo = in.readString();
        packageId = in.readInt();
        packageName = in.readString();
        orderTime = in.readString();
        courseAgreement = in.readString();
        // Only the byte 1 maps to true; any other byte, including 0, gives false.
        insurance = in.readByte() == 1;
        insuranceAgreement = in.readString();
        insuranceMsg = in.readString();
        stuProtocolId = in.readInt();
    }

    /**
     * Returns null for null input; for any other object it returns an entity even if no keys were
     * found.
     */
    public static ProtocolOrderEntity parseObject(JSONObject jsonObject) {
        if(null == jsonObject) {
            return null;
        }
        ProtocolOrderEntity entity = new ProtocolOrderEntity();
        try {
            entity.setOrderDetailId(jsonObject.getInt("orderDetailId"));
        } catch (JSONException e) {
        }

        try {
            entity.setSerialNo(jsonObject.getString("serialNo"));
        } catch (JSONException e) {
        }

        try {
            entity.setPackageId(jsonObject.getInt("packageId"));
        } catch (JSONException e) {
        }

        try {
            entity.setPackageName(jsonObject.getString("packageName"));
        } catch (JSONException e) {
        }

        try {
            entity.setOrderTime(jsonObject.getString("orderTime"));
        } catch (JSONException e) {
        }

        try {
            entity.setCourseAgreement(jsonObject.getString("courseAgreement"));
        } catch (JSONException e) {
        }

        // The JSON key is "isInsurance" while the field is "insurance". A value of 1 becomes true,
        // and any other integer, such as 0 or 2, becomes false. A missing or non-numeric value
        // leaves the flag false.
        try {
            entity.setInsurance(jsonObject.getInt("isInsurance") == 1);
        } catch (JSONException e) {
        }

        try {
            entity.setInsuranceAgreement(jsonObject.getString("insuranceAgreement"));
        } catch (JSONException e) {
        }

        try {
            entity.setInsuranceMsg(jsonObject.getString("insuranceMsg"));
        } catch (JSONException e) {
        }

        try {
            entity.setStuProtocolId(jsonObject.getInt("stuProtocolId"));
        } catch (JSONException e) {
        }
        return entity;
    }

    /**
     * Null input gives null and an empty array gives an empty list. A non-object element is
     * skipped without stopping the loop, so [obj, "x", obj] yields two orders.
     */
    public static List<ProtocolOrderEntity> parseList(JSONArray jsonArray) {
        if (null == jsonArray) {
            return null;
        }
        List<ProtocolOrderEntity> list = new ArrayList<ProtocolOrderEntity>();
        final int count = jsonArray.length();
        for (int i = 0; i < count; i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (null != jsonObject) {
                    list.add(ProtocolOrderEntity.parseObject(jsonObject));
                }
            } catch (JSONException e) {
            }
        }
        return list;
    }
}
