/*
 * Holds one advertisement picture record: an image, a placement position, a skip target given as
 * type, id and name, start and end time strings, a user type, a name and info id, plus page path,
 * app id and original id strings. It is Serializable, so the whole record can be passed wherever
 * Java serialization is used. No setters or constructor are declared, so the getters return
 * whatever the fields hold, 0 or null by default.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;

public class AdPic implements Serializable {

    private int infoType;
    private String infoImage;
    private int position;
    private int skipType;
    private int skipId;
    private String skipName;
    private String startTime;
    private String endTime;
    private int userType;
    private String name;
    private int infoId;
    private String pagePath;
    private String appid;
    private String originalId;


    public String getEndTime() {
        return endTime;
    }

    public int getInfoId() {
        return infoId;
    }

    public String getInfoImage() {
        return infoImage;
    }

    public String getName() {
        return name;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getPagePath() {
        return pagePath;
    }

    public int getSkipId() {
        return skipId;
    }

    public String getSkipName() {
        return skipName;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Prints every field, including infoType, position, userType and appid, which have no getter,
     * under the label AdPicEntity rather than the class name; string fields are wrapped in single
     * quotes, so a null one prints as 'null'.
     */
    @Override
    public String toString() {
        return "AdPicEntity{" +
                "infoType=" + infoType +
                ", infoImage='" + infoImage + '\'' +
                ", position=" + position +
                ", skipType=" + skipType +
                ", skipId=" + skipId +
                ", skipName='" + skipName + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", userType=" + userType +
                ", name='" + name + '\'' +
                ", infoId=" + infoId +
                ", pagePath='" + pagePath + '\'' +
                ", appid='" + appid + '\'' +
                ", originalId='" + originalId + '\'' +
                '}';
    }
}
