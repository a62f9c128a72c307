/*
 * A serializable link value with a static parser that turns a JSON array of link objects into a
 * list.
 */
package com.bradaria.core.greendao.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A link attached to a post of an album: its address and title.
 */
public class AlbumMaster implements Serializable {
    private static final long serialVersionUID = 1L;

    private String linkUrl;
    private String linkTitle;

    public AlbumMaster() {
    }

    public AlbumMaster(String linkUrl, String linkTitle) {
        this.linkUrl = linkUrl;
        this.linkTitle = linkTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    /**
     * Always returns a list, empty for a null array; elements that are not objects are skipped.
     * For example, [{"linkUrl":"a"}, 5] gives one link whose title is "", since optString returns
     * "" for a missing key.
     */
    public static List<AlbumMaster> parseList(JSONArray array) {
        List<AlbumMaster> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                list.add(new AlbumMaster(object.optString("linkUrl"), object.optString("linkTitle")));
            }
        }
        return list;
    }
}
