/*
 * Turns a server JSON array describing an uploaded audio file into AudioLink objects: parseList
 * walks the array and hands each element to the JSON constructor, which copies the fields into
 * state that only getters expose.
 */
package com.bradaria.message.audio.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Links of an uploaded audio file in its different formats
 */
public class AudioLink implements Serializable, Cloneable {

    private String linkType;
    private String linkUrl;
    private String amrLinkUrl;
    private String mp3LinkUrl;
    private long size;
    private int duration;
    private String fileName;

    public AudioLink() {}

    public static List<AudioLink> parseList(JSONArray array) {
        // A null or empty array yields null rather than an empty list, so callers must check for
        // null.
        if (null == array || array.length() == 0) {
            return null;
        }
        List<AudioLink> linkArrayList = new ArrayList<AudioLink>();
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject gives null for an element that is not an object; the constructor then
            // leaves every field at its default.
            linkArrayList.add(new AudioLink(array.optJSONObject(i)));
        }
        return linkArrayList;
    }

    public int getDuration() {
        return duration;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMp3LinkUrl() {
        return mp3LinkUrl;
    }

    public long getSize(){
        return size;
    }

    public AudioLink(JSONObject jsonObject) {
        if (jsonObject == null) return;
        // Missing string keys come back as empty strings and missing numbers as zero, so a partial
        // object still builds.
        linkType = jsonObject.optString("linkType");
        linkUrl = jsonObject.optString("linkUrl");
        amrLinkUrl = jsonObject.optString("amrLinkUrl");
        mp3LinkUrl = jsonObject.optString("mp3LinkUrl");

        size = jsonObject.optLong("size");
        duration = jsonObject.optInt("duration");
        fileName = jsonObject.optString("fileName");
    }

    public String getAmrLinkUrl() {
        return amrLinkUrl;
    }
}
