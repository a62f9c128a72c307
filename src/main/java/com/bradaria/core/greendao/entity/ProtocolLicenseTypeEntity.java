/*
 * Pairs a certificate type code with its value and converts it from JSON and through Parcels.
 * parseList feeds each JSON-object element of an array to parseObject. parseObject reads the two
 * string keys independently, so either may stay null.
 */
package com.bradaria.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolLicenseTypeEntity implements Parcelable {

    private String certType;
    private String certTypeValue;

    public String getCertType() {
        return certType;
    }

    public String getCertTypeValue() {
        return certTypeValue;
    }

    /**
     * Reads the two strings in the same order writeToParcel writes them, type first and value
     * second.
     */
    protected ProtocolLicenseTypeEntity(Parcel in) {
        certType = in.readString();
        certTypeValue = in.readString();
    }

    public static final Creator<ProtocolLicenseTypeEntity> CREATOR = new Creator<ProtocolLicenseTypeEntity>() {
        @Override
        public ProtocolLicenseTypeEntity createFromParcel(Parcel in) {
            return new ProtocolLicenseTypeEntity(in);
        }

        @Override
        public ProtocolLicenseTypeEntity[] newArray(int size) {
            return new ProtocolLicenseTypeEntity[size];
        }
    };

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setCertTypeValue(String certTypeValue) {
        this.certTypeValue = certTypeValue;
    }

    public ProtocolLicenseTypeEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(certType);
        dest.writeString(certTypeValue);
    }

    /**
     * Returns null for null input rather than an empty instance. Otherwise it returns an entity
     * whose missing keys leave the matching field null.
     */
    public static ProtocolLicenseTypeEntity parseObject(JSONObject jsonObject) {
        if(null == jsonObject) {
            return null;
        }
        ProtocolLicenseTypeEntity entity = new ProtocolLicenseTypeEntity();
        try {
            entity.setCertType(jsonObject.getString("certType"));
        } catch (JSONException e) {
        }

        try {
            entity.setCertTypeValue(jsonObject.getString("certTypeValue"));
        } catch (JSONException e) {
        }
        return entity;
    }

    /**
     * A null array gives null, while an empty array gives an empty list, so callers must handle
     * both. Elements that are not JSON objects are skipped and parsing continues with the next
     * index.
     */
    public static List<ProtocolLicenseTypeEntity> parseList(JSONArray jsonArray) {
        if (null == jsonArray) {
            return null;
        }
        List<ProtocolLicenseTypeEntity> list = new ArrayList<ProtocolLicenseTypeEntity>();
        final int count = jsonArray.length();
        for (int i = 0; i < count; i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (null != jsonObject) {
                    list.add(ProtocolLicenseTypeEntity.parseObject(jsonObject));
                }
            } catch (JSONException e) {
            }
        }
        return list;
    }
}
