/*
 * Represents an announcement record with a subject, description, image, link, audience type, time
 * window, audit names and status, and parses a list of them from org.json data. parseList hands
 * each array element to the private parseObject, which fills fields one key at a time and prints a
 * stack trace for each key it cannot read. Several fields have setters but no getter and show up
 * only in toString.
 */
package com.bradaria.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelfareInfo {
    private int annId;
    private String annSubject;
    private String annDescription;
    private String annImage;
    private int linkType;
    private String linkAddress;
    private int userType;
    /**
     * Times are kept as the strings received; nothing here parses or compares them.
     */
    private String startTime;
    private String endTime;
    private String creater;
    private String updater;
    private String createTime;
    private String operateTime;
    private int status;

    public void setAnnId(int annId) {
        this.annId = annId;
    }

    public String getAnnSubject() {
        return annSubject;
    }

    public void setAnnSubject(String annSubject) {
        this.annSubject = annSubject;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }


    @Override
    public String toString() {
        // annId is printed under the label annid, and linkType is wrapped in quotes although it is
        // an int, for example linkType='3'.
        return "WelfareInfoEntity{" +
                "annid=" + annId +
                ", annSubject='" + annSubject + '\'' +
                ", annDescription='" + annDescription + '\'' +
                ", annImage='" + annImage + '\'' +
                ", linkType='" + linkType + '\'' +
                ", linkAddress='" + linkAddress + '\'' +
                ", userType=" + userType +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", creater='" + creater + '\'' +
                ", updater='" + updater + '\'' +
                ", createTime='" + createTime + '\'' +
                ", operateTime='" + operateTime + '\'' +
                ", status=" + status + '}';
    }

    public String getAnnDescription() {
        return annDescription;
    }

    public void setAnnImage(String annImage) {
        this.annImage = annImage;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setAnnDescription(String annDescription) {
        this.annDescription = annDescription;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }



    public static List<WelfareInfo> parseList(JSONArray array) {
        // Null or empty input gives an empty list, never null.
        List<WelfareInfo> list = new ArrayList<>();
        if (array == null) {
            return list;
        }

        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                WelfareInfo nearEntity = parseObject(object);
                if (nearEntity != null) {
                    list.add(nearEntity);
                }
            }
        } catch (JSONException e) {
            // A JSONException from getJSONObject, for example an element that is a string, ends
            // the loop; entries parsed before it stay in the returned list.
            e.printStackTrace();
        }
        return list;

    }

    /**
     * Null input gives an empty WelfareInfo rather than null, so every result of this method is
     * non-null.
     */
    private static WelfareInfo parseObject(JSONObject object) {
        WelfareInfo wrongTypeEntity = new WelfareInfo();
        if (object == null) {
            return wrongTypeEntity;
        }

        // Every key sits in its own try block; a missing or mistyped key prints a stack trace and
        // leaves that field at 0 or null while the remaining keys are still read.
        try {
            wrongTypeEntity.setAnnId(object.getInt("annId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            wrongTypeEntity.setAnnSubject(object.getString("annSubject"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            wrongTypeEntity.setAnnDescription(object.getString("annDescription"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            wrongTypeEntity.setAnnImage(object.getString("annImage"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // linkType and userType are read with getInt, so a value that cannot be read as a
            // number leaves them at 0.
            wrongTypeEntity.setLinkType(object.getInt("linkType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            wrongTypeEntity.setLinkAddress(object.getString("linkAddress"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            wrongTypeEntity.setUserType(object.getInt("userType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            wrongTypeEntity.setStartTime(object.getString("startTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            wrongTypeEntity.setEndTime(object.getString("endTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            wrongTypeEntity.setCreater(object.getString("creater"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            wrongTypeEntity.setUpdater(object.getString("updater"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            wrongTypeEntity.setCreateTime(object.getString("createTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            wrongTypeEntity.setOperateTime(object.getString("operateTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // A failure here affects only status, because the object is returned regardless.
            wrongTypeEntity.setStatus(object.getInt("status"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wrongTypeEntity;
    }
}
