/*
 * Builds an agency parent record from a JSON object and holds it along with its list of child
 * details. fromJson reads each key in its own try block. A missing or mistyped key prints a stack
 * trace and leaves only that field at its default (0 or null), while the other keys still parse.
 * Callers read the result back through the getters for the icon, description and child list.
 */
package com.bradaria.core.greendao.entity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AgencyParentDetail {
    private int albumParentId;
    private String albumParentName;
    private String createTime;
    private String creater;
    private String modifyTime;
    private String agencyDesp;
    private String agencyIcon;
    /**
     * Stored as the int the JSON gives; nothing in this class turns it into a boolean.
     */
    private int isAgencyShow;
    private String updater;
    /**
     * Filled from the JSON key agencyChilds, not childList. It stays null if that key is absent or
     * is not an array.
     */
    private List<AgencyChildDetail> childList;


    public void setAlbumParentId(int albumParentId) {
        this.albumParentId = albumParentId;
    }

    public String getAgencyIcon() {
        return agencyIcon;
    }

    public void setAlbumParentName(String albumParentName) {
        this.albumParentName = albumParentName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }


    public void setUpdater(String updater) {
        this.updater = updater;
    }

    @Override
    public String toString() {
        // Prints every field, with strings in single quotes. The child list prints through the
        // list's own toString, so each element appears however AgencyChildDetail renders itself.
        return "AgencyParentDetailEntity{" +
                "albumParentId=" + albumParentId +
                ", albumParentName='" + albumParentName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", creater='" + creater + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", agencyDesp='" + agencyDesp + '\'' +
                ", agencyIcon='" + agencyIcon + '\'' +
                ", isAgencyShow=" + isAgencyShow +
                ", updater='" + updater + '\'' +
                ", childList=" + childList +
                '}';
    }

    public String getAgencyDesp() {
        return agencyDesp;
    }

    public void setAgencyIcon(String agencyIcon) {
        this.agencyIcon = agencyIcon;
    }

    public List<AgencyChildDetail> getChildList() {
        return childList;
    }

    public void setAgencyDesp(String agencyDesp) {
        this.agencyDesp = agencyDesp;
    }

    public void setIsAgencyShow(int isAgencyShow) {
        this.isAgencyShow = isAgencyShow;
    }

    public void setChildList(List<AgencyChildDetail> childList) {
        this.childList = childList;
    }

    /**
     * Returns null only for a null argument. Any non-null object yields an instance, even when no
     * key matches; in that case every field keeps its default.
     */
    public static AgencyParentDetail fromJson(JSONObject childs) {
        if (childs == null) {
            return null;
        }
        AgencyParentDetail item = new AgencyParentDetail();
        try {
            // getInt throws JSONException for a missing key or a value it cannot read as a number,
            // and albumParentId then stays 0.
            item.setAlbumParentId(childs.getInt("albumParentId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            item.setAlbumParentName(childs.getString("albumParentName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            item.setCreateTime(childs.getString("createTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            item.setCreater(childs.getString("creater"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            item.setModifyTime(childs.getString("modifyTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            item.setAgencyDesp(childs.getString("agencyDesp"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            item.setAgencyIcon(childs.getString("agencyIcon"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            item.setIsAgencyShow(childs.getInt("isAgencyShow"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            item.setUpdater(childs.getString("updater"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // getJSONArray throws before parseList is called when agencyChilds is missing or not
            // an array, so childList is left null rather than set to an empty list.
            item.setChildList(AgencyChildDetail.parseList(childs.getJSONArray("agencyChilds")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }
}
