/*
 * Maps JSON for an album child and its agency into a plain object. parseList walks a JSONArray and
 * hands each element to parse, which creates an empty model and copies eleven keys into it through
 * the setters. Each key is read in its own try, so one bad or missing key leaves only that field
 * at its default. Both static methods always return an object, never null, and report parse errors
 * by printing the stack trace rather than throwing.
 */
package com.bradaria.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only agencyName, agencyDesp, agencyIcon and albumChildId have getters; the other fields are
 * written by parse and are read back only by toString.
 */
public class AgencyChildDetail {

    private int albumChildId;
    private int albumParentId;
    private String albumParentName;
    private String createTime;
    private String creater;
    private String modifyTime;
    private String updater;
    private String agencyName;
    private String agencyDesp;
    private String agencyIcon;
    private int isAgencyShow;

    public void setAlbumChildId(int albumChildId) {
        this.albumChildId = albumChildId;
    }

    public void setAlbumParentId(int albumParentId) {
        this.albumParentId = albumParentId;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public int getAlbumChildId() {
        return albumChildId;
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
        return "AgencyChildDetailEntity{" +
                "albumChildId=" + albumChildId +
                ", albumParentId=" + albumParentId +
                ", albumParentName='" + albumParentName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", creater='" + creater + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", updater='" + updater + '\'' +
                ", agencyName='" + agencyName + '\'' +
                ", agencyDesp='" + agencyDesp + '\'' +
                ", agencyIcon='" + agencyIcon + '\'' +
                ", isAgencyShow=" + isAgencyShow +
                '}';
    }



    public String getAgencyDesp() {
        return agencyDesp;
    }

    public String getAgencyIcon() {
        return agencyIcon;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public void setAlbumParentName(String albumParentName) {
        this.albumParentName = albumParentName;
    }

    public void setAgencyDesp(String agencyDesp) {
        this.agencyDesp = agencyDesp;
    }


    public void setAgencyIcon(String agencyIcon) {
        this.agencyIcon = agencyIcon;
    }

    public void setIsAgencyShow(int isAgencyShow) {
        this.isAgencyShow = isAgencyShow;
    }

    /**
     * Returns a new list with one entry per array element, in array order; a null array gives an
     * empty list. The whole loop sits in one try, so the first element that getJSONObject cannot
     * return as an object ends the loop: entries parsed before it stay in the list and later ones
     * are dropped. For example, an array of [object, 7, object] yields a list of one.
     */
    public static List<AgencyChildDetail> parseList(JSONArray jsonArray){
        List<AgencyChildDetail> dataArrayList = new ArrayList<AgencyChildDetail>();

        if(jsonArray == null)
            return dataArrayList;

        try {

            for(int i = 0 ; i < jsonArray.length() ; i++){
                dataArrayList.add(parse(jsonArray.getJSONObject(i)));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dataArrayList;
    }

    /**
     * On null input it returns a model whose ints are 0 and strings null. getInt and getString
     * throw when a key is absent, and each read has its own catch, so a partial object still
     * parses: {"albumChildId":5,"agencyName":"X"} gives albumChildId 5 and agencyName X, leaves
     * every other field at its default, and prints nine stack traces for the nine missing keys.
     */
    public static AgencyChildDetail parse(JSONObject jsonObject){
        AgencyChildDetail model  = new AgencyChildDetail();

        if(jsonObject == null)
            return model;


        try {
            // getInt also accepts a number stored as a string, such as "5", but throws for a
            // non-numeric value, which leaves the field at 0.
            model.setAlbumChildId(jsonObject.getInt("albumChildId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            model.setAlbumParentId(jsonObject.getInt("albumParentId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            model.setAlbumParentName(jsonObject.getString("albumParentName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            model.setCreateTime(jsonObject.getString("createTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            model.setCreater(jsonObject.getString("creater"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            model.setModifyTime(jsonObject.getString("modifyTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            model.setUpdater(jsonObject.getString("updater"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            model.setAgencyName(jsonObject.getString("agencyName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            model.setAgencyDesp(jsonObject.getString("agencyDesp"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            model.setAgencyIcon(jsonObject.getString("agencyIcon"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            model.setIsAgencyShow(jsonObject.getInt("isAgencyShow"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return model;
    }
}
