/*
 * Builds hot-activity entries from JSON into public fields using the opt readers, which never
 * throw: a missing int becomes 0 and a missing string becomes the empty string rather than null.
 */
package com.bradaria.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotActivity {

    public int hotActivityId;
    public int status;
    public String title;
    public String imageUrl;
    public int skipType;
    public int skipId;
    public String skipName;

    public static HotActivity parse(JSONObject hotActivityJSON) {
        HotActivity hotActivity = new HotActivity(); 

        if (hotActivityJSON == null)
            return hotActivity;

        hotActivity.hotActivityId = hotActivityJSON.optInt("hotActivityId");
        hotActivity.title = hotActivityJSON.optString("title");
        hotActivity.imageUrl = hotActivityJSON.optString("imageUrl");
        hotActivity.skipType = hotActivityJSON.optInt("skipType");
        hotActivity.skipId = hotActivityJSON.optInt("skipId");
        hotActivity.skipName = hotActivityJSON.optString("skipName");
        hotActivity.status = hotActivityJSON.optInt("status");

        return hotActivity;
    }

    /**
     * Null or empty input returns an empty list. optJSONObject gives null for a non-object
     * element, and parse turns that null into a HotActivity with ints 0 and strings null, which is
     * still added. So [object, 7] yields two entries, not one.
     */
    public static List<HotActivity> parseList(JSONArray hotActivityJSONArray)
    {
        List<HotActivity> hotActivities = new ArrayList<HotActivity>();
        if (hotActivityJSONArray == null)
            return hotActivities;
        int length = hotActivityJSONArray.length();
        if (length < 1)
            return hotActivities;
        HotActivity hotActivity = null;
        JSONObject hotActivityJSON = null;
        for (int i = 0; i < length; i++) {
            hotActivityJSON = hotActivityJSONArray.optJSONObject(i);
            hotActivity = HotActivity.parse(hotActivityJSON);
            if (hotActivity == null)
                continue;
            hotActivities.add(hotActivity);
        }
        return hotActivities;
    }

}
