/*
 * Maps a banner JSON object onto a flat set of public fields and compares banners by value.
 * fromJson runs one private parse method per field. Each one catches its own failure and writes a
 * fallback (0 for ints, "" for strings, false for deleteFlag), so one bad key never stops the
 * rest. appid, pagePath and originalId use optString instead of a try block, which also gives ""
 * for a missing key. equals and hashCode cover the same 27 fields, so two banners parsed from
 * equal JSON compare equal and hash alike.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are public and mutable. fromJson fills every one of them, but an instance made with
 * the no-arg constructor alone has null strings until they are assigned.
 */
public class InfoBanner implements Serializable {
    public int position;

    public String name;
    public String content;
    public int infoId;
    public int infoType;
    public String infoImage;
    public int skipType;
    public int skipId;
    public String skipName;
    /**
     * startTime and endTime are kept as the raw strings from the JSON; no date parsing happens
     * here.
     */
    public String startTime;
    public String endTime;
    /**
     * Filled from the lowercase key "audienceid"; keys are case-sensitive, so "audienceId" in the
     * JSON would leave it 0.
     */
    public int audienceid;
    public String depart;
    public int userType;
    public String college;
    public String family;
    public String businessUnit;
    /**
     * Corps, Creater and Updater are read from capitalised keys with the same spelling; a
     * lowercase "corps" would not match and leaves the field "".
     */
    public String Corps;
    public int state;
    public String createTime;
    public String operateTime;
    public String Creater;
    public String Updater;
    public boolean deleteFlag;
    public String pagePath;
    public String appid;
    public String originalId;

    /**
     * A missing or unreadable value sets userType to 0, overwriting any earlier value rather than
     * keeping it.
     */
    private void parseUserType(JSONObject jsonObject) {
        try {
            userType = jsonObject.getInt("userType");
        }catch (JSONException e) {
            userType = 0;
        }
    }

    /**
     * Returns null only for a null object. Each parse call writes a different field, so the order
     * of the calls does not change the result.
     */
    public static InfoBanner fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // Starts from Java defaults, which every parse call below overwrites with either the JSON
        // value or its fallback.
        InfoBanner entity = new InfoBanner();

        entity.parseInfoId(jsonObject);

        entity.parseAudienceId(jsonObject);

        entity.parseInfoType(jsonObject);

        entity.parseName(jsonObject);

        entity.parseContent(jsonObject);

        entity.parseInfoImage(jsonObject);

        entity.parsePosition(jsonObject);

        entity.parseSkipType(jsonObject);

        entity.parseSkipId(jsonObject);

        entity.parseSkipName(jsonObject);

        entity.parseStartTime(jsonObject);

        entity.parseEndTime(jsonObject);

        entity.parseDepart(jsonObject);

        entity.parseUserType(jsonObject);

        entity.parseCollege(jsonObject);

        entity.parseFamily(jsonObject);

        entity.parseBusinessUnit(jsonObject);

        entity.parseCorps(jsonObject);

        entity.parseState(jsonObject);

        entity.parseCreateTime(jsonObject);

        entity.parseOperateTime(jsonObject);

        entity.parseCreater(jsonObject);

        entity.parseUpdater(jsonObject);

        entity.parseDeleteFlag(jsonObject);

        entity.parseAppid(jsonObject);

        entity.parsePagePath(jsonObject);

        entity.parseOriginalId(jsonObject);

        return entity;
    }

    /**
     * optString returns "" for a missing key instead of throwing, so no try block is needed; the
     * null check keeps a direct call with a null object from throwing.
     */
    private void parseAppid(JSONObject jsonObject) {
        appid = jsonObject != null ? jsonObject.optString("appid") : "";
    }

    private void parseAudienceId(JSONObject jsonObject) {
        try {
            audienceid = jsonObject.getInt("audienceid");
        }catch (JSONException e) {
            audienceid = 0;
        }
    }

    private void parseBusinessUnit(JSONObject jsonObject) {
        try {
            businessUnit = jsonObject.getString("businessUnit");
        }catch (JSONException e) {
            businessUnit = "";
        }
    }

    private void parseCollege(JSONObject jsonObject) {
        try {
            college = jsonObject.getString("college");
        }catch (JSONException e) {
            college = "";
        }
    }

    private void parseContent(JSONObject jsonObject) {
        try {
            content = jsonObject.getString("content");
        }catch (JSONException e) {
            content = "";
        }
    }

    private void parseCorps(JSONObject jsonObject) {
        try {
            Corps = jsonObject.getString("Corps");
        }catch (JSONException e) {
            Corps = "";
        }
    }

    private void parseCreateTime(JSONObject jsonObject) {
        try {
            createTime = jsonObject.getString("createTime");
        }catch (JSONException e) {
            createTime = "";
        }
    }

    private void parseCreater(JSONObject jsonObject) {
        try {
            Creater = jsonObject.getString("Creater");
        }catch (JSONException e) {
            Creater = "";
        }
    }

    /**
     * Falls back to false when the key is missing or its value cannot be read as a boolean.
     */
    private void parseDeleteFlag(JSONObject jsonObject) {
        try {
            deleteFlag = jsonObject.getBoolean("deleteFlag");
        }catch (JSONException e) {
            deleteFlag = false;
        }
    }

    private void parseDepart(JSONObject jsonObject) {
        try {
            depart = jsonObject.getString("depart");
        }catch (JSONException e) {
            depart = "";
        }
    }

    private void parseEndTime(JSONObject jsonObject) {
        try {
            endTime = jsonObject.getString("endTime");
        }catch (JSONException e) {
            endTime = "";
        }
    }

    private void parseFamily(JSONObject jsonObject) {
        try {
            family = jsonObject.getString("family");
        }catch (JSONException e) {
            family = "";
        }
    }

    private void parseInfoId(JSONObject jsonObject) {
        try {
            infoId = jsonObject.getInt("infoId");
        }catch (JSONException e) {
            infoId = 0;
        }
    }

    private void parseInfoImage(JSONObject jsonObject) {
        try {
            infoImage = jsonObject.getString("infoImage");
        }catch (JSONException e) {
            infoImage = "";
        }
    }

    private void parseInfoType(JSONObject jsonObject) {
        try {
            infoType = jsonObject.getInt("infoType");
        }catch (JSONException e) {
            infoType = 0;
        }
    }

    private void parseName(JSONObject jsonObject) {
        try {
            name = jsonObject.getString("name");
        }catch (JSONException e) {
            name = "";
        }
    }

    private void parseOperateTime(JSONObject jsonObject) {
        try {
            operateTime = jsonObject.getString("operateTime");
        }catch (JSONException e) {
            operateTime = "";
        }
    }

    private void parseOriginalId(JSONObject jsonObject) {
        originalId = jsonObject != null ? jsonObject.optString("originalId") : "";
    }

    private void parsePagePath(JSONObject jsonObject) {
        pagePath = jsonObject != null ? jsonObject.optString("pagePath") : "";
    }

    /**
     * A missing key and a real position of 0 both end up as 0 and cannot be told apart after
     * parsing; the same holds for every int field here.
     */
    private void parsePosition(JSONObject jsonObject) {
        try {
            position = jsonObject.getInt("position");
        }catch (JSONException e) {
            position = 0;
        }
    }

    private void parseSkipId(JSONObject jsonObject) {
        try {
            skipId = jsonObject.getInt("skipId");
        }catch (JSONException e) {
            skipId = 0;
        }
    }

    private void parseSkipName(JSONObject jsonObject) {
        try {
            skipName = jsonObject.getString("skipName");
        }catch (JSONException e) {
            skipName = "";
        }
    }

    private void parseSkipType(JSONObject jsonObject) {
        try {
            skipType = jsonObject.getInt("skipType");
        }catch (JSONException e) {
            skipType = 0;
        }
    }

    private void parseStartTime(JSONObject jsonObject) {
        try {
            startTime = jsonObject.getString("startTime");
        }catch (JSONException e) {
            startTime = "";
        }
    }

    private void parseState(JSONObject jsonObject) {
        try {
            state = jsonObject.getInt("state");
        }catch (JSONException e) {
            state = 0;
        }
    }

    private void parseUpdater(JSONObject jsonObject) {
        try {
            Updater = jsonObject.getString("Updater");
        }catch (JSONException e) {
            Updater = "";
        }
    }

    /**
     * Requires exactly the same class rather than instanceof, so a subclass instance never equals
     * an InfoBanner. The nine primitive fields are compared first, then the eighteen strings with
     * a null-safe check in which two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || InfoBanner.class != o.getClass()) return false;

        InfoBanner that = (InfoBanner) o;

        if(infoId != that.infoId) return false;
        if(audienceid != that.audienceid) return false;
        if(infoType != that.infoType) return false;
        if(position != that.position) return false;
        if(skipType != that.skipType) return false;
        if(skipId != that.skipId) return false;
        if(userType != that.userType) return false;
        if(state != that.state) return false;
        if(deleteFlag != that.deleteFlag) return false;
        // Null on both sides passes, but null against "" fails, so a constructor-only banner
        // differs from a parsed banner whose name was missing.
        if(name != null ? !name.equals(that.name) : that.name != null) return false;
        if(content != null ? !content.equals(that.content) : that.content != null) return false;
        if(infoImage != null ? !infoImage.equals(that.infoImage) : that.infoImage != null)
            return false;
        if(skipName != null ? !skipName.equals(that.skipName) : that.skipName != null) return false;
        if(startTime != null ? !startTime.equals(that.startTime) : that.startTime != null)
            return false;
        if(endTime != null ? !endTime.equals(that.endTime) : that.endTime != null) return false;
        if(depart != null ? !depart.equals(that.depart) : that.depart != null) return false;
        if(college != null ? !college.equals(that.college) : that.college != null) return false;
        if(family != null ? !family.equals(that.family) : that.family != null) return false;
        if(businessUnit != null ? !businessUnit.equals(that.businessUnit) : that.businessUnit != null)
            return false;
        if(Corps != null ? !Corps.equals(that.Corps) : that.Corps != null) return false;
        if(createTime != null ? !createTime.equals(that.createTime) : that.createTime != null)
            return false;
        if(operateTime != null ? !operateTime.equals(that.operateTime) : that.operateTime != null)
            return false;
        if(Creater != null ? !Creater.equals(that.Creater) : that.Creater != null) return false;
        if(Updater != null ? !Updater.equals(that.Updater) : that.Updater != null) return false;
        if(pagePath != null ? !pagePath.equals(that.pagePath) : that.pagePath != null)
            return false;
        if(appid != null ? !appid.equals(that.appid) : that.appid != null) return false;
        // Reaching this line means the other 26 fields already matched, so this last comparison
        // alone decides the result.
        return originalId != null ? originalId.equals(that.originalId) : that.originalId == null;

    }

    /**
     * Folds the same 27 fields as equals with the usual multiply-by-31 step, so equal banners
     * always hash alike. For example, infoId 2 and audienceid 3 give 31*2+3 = 65 after the first
     * fold; int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        int result = infoId;
        result = 31 * result + audienceid;
        result = 31 * result + infoType;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (infoImage != null ? infoImage.hashCode() : 0);
        result = 31 * result + position;
        result = 31 * result + skipType;
        result = 31 * result + skipId;
        result = 31 * result + (skipName != null ? skipName.hashCode() : 0);
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        result = 31 * result + (depart != null ? depart.hashCode() : 0);
        result = 31 * result + userType;
        result = 31 * result + (college != null ? college.hashCode() : 0);
        result = 31 * result + (family != null ? family.hashCode() : 0);
        result = 31 * result + (businessUnit != null ? businessUnit.hashCode() : 0);
        result = 31 * result + (Corps != null ? Corps.hashCode() : 0);
        result = 31 * result + state;
        result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
        result = 31 * result + (operateTime != null ? operateTime.hashCode() : 0);
        result = 31 * result + (Creater != null ? Creater.hashCode() : 0);
        result = 31 * result + (Updater != null ? Updater.hashCode() : 0);
        // The boolean contributes 1 for true and 0 for false.
        result = 31 * result + (deleteFlag ? 1 : 0);
        result = 31 * result + (pagePath != null ? pagePath.hashCode() : 0);
        result = 31 * result + (appid != null ? appid.hashCode() : 0);
        result = 31 * result + (originalId != null ? originalId.hashCode() : 0);
        return result;
    }

    /**
     * Unlike AlbumChild.fromJsonArray, a null array yields an empty list, never null.
     */
    public static ArrayList<InfoBanner> fromJsonArray(JSONArray jsonArray) {
        final ArrayList<InfoBanner> infoBanners = new ArrayList<InfoBanner>();
        // The list is created before the null check, so that same empty list is what a null input
        // returns.
        if (jsonArray == null) {
            return infoBanners;
        }
        final int length = jsonArray.length();
        for (int i = 0; i < length; ++i) {
            // An element that is not a JSON object makes getJSONObject throw before add runs, so
            // it is skipped and the list can be shorter than the array; for example, [{...}, "x"]
            // yields one banner.
            try {
                infoBanners.add(fromJson(jsonArray.getJSONObject(i)));
            } catch (final JSONException e) {
            }
        }
        return infoBanners;
    }
}
