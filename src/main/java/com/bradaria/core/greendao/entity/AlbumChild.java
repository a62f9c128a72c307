/*
 * Turns JSON objects into AlbumChild records and JSON arrays into lists of them. Each field is
 * read in its own try block, so a missing or mistyped key only leaves that field at its Java
 * default (0 or null), and the remaining keys still parse. fromJsonArray pulls each element out as
 * an object, passes it through fromJson and keeps only the records that come back non-null.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumChild implements Serializable {
    /**
     * albumChildId can be filled from either the "albumChildId" or the "albumId" key; fromJson
     * decides which one wins.
     */
    private int albumChildId,albumParentId,albumMasterTotalNum,albumConcernedPersonNum,
                albumNewMasterNum;
    private String albumName,albumIcon,albumDesp;

    public AlbumChild() {

    }

    public void setAlbumDesp(String albumDesp) {
        this.albumDesp = albumDesp;
    }

    public void setAlbumIcon(String albumIcon) {
        this.albumIcon = albumIcon;
    }

    public int getAlbumParentId() {
        return albumParentId;
    }

    public void setAlbumNewMasterNum(final int albumNewMasterNum) {
        this.albumNewMasterNum = albumNewMasterNum;
    }

    /**
     * Chains to the no-arg constructor, so only the parent id is set and every other field keeps
     * its default.
     */
    public AlbumChild(final int albumParentId) {
        this();
        setAlbumParentId(albumParentId);
    }

    public void setAlbumParentId(final int albumParentId) {
        this.albumParentId = albumParentId;
    }

    public int getAlbumChildId() {
        return albumChildId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(final String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumChildId(int albumChildId) {
        this.albumChildId = albumChildId;
    }

    public void setAlbumConcernedPersonNum(final int albumConcernedPersonNum) {
        this.albumConcernedPersonNum = albumConcernedPersonNum;
    }

    public void setAlbumMasterTotalNum(final int albumMasterTotalNum) {
        this.albumMasterTotalNum = albumMasterTotalNum;
    }

    /**
     * Returns null only for a null object; any other input yields a new instance, even when none
     * of its keys match a field.
     */
    public static AlbumChild fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        AlbumChild albumChildDetailEntity = new AlbumChild();
        try {
            albumChildDetailEntity.setAlbumParentId(jsonObject.getInt("albumParentId"));
        } catch (final JSONException e) {
        }
        try {
            albumChildDetailEntity.setAlbumChildId(jsonObject.getInt("albumChildId"));
        } catch (final JSONException e) {
        }

        // Read after "albumChildId", so when both keys are present "albumId" wins:
        // {"albumChildId":3,"albumId":7} gives 7, while a missing "albumId" keeps the earlier 3.
        try {
            albumChildDetailEntity.setAlbumChildId(jsonObject.getInt("albumId"));
        } catch (final JSONException e) {
        }

        try {
            albumChildDetailEntity.setAlbumIcon(jsonObject.getString("albumIcon"));
        } catch (final JSONException e) {
        }

        try {
            albumChildDetailEntity.setAlbumName(jsonObject.getString("albumName"));
        } catch (final JSONException e) {
        }

        try {
            albumChildDetailEntity.setAlbumDesp(jsonObject.getString("albumDesp"));
        } catch (final JSONException e) {
        }

        try {
            albumChildDetailEntity.setAlbumConcernedPersonNum(jsonObject.getInt("albumConcernedPersonNum"));
        } catch (final JSONException e) {
        }

        try {
            albumChildDetailEntity.setAlbumMasterTotalNum(jsonObject.getInt("albumMasterTotalNum"));
        } catch (final JSONException e) {
        }
        try {
            albumChildDetailEntity.setAlbumNewMasterNum(jsonObject.getInt("albumNewMasterNum"));
        } catch (final JSONException e) {
        }
        return albumChildDetailEntity;
    }

    /**
     * A null array yields null rather than an empty list, so callers must check for it.
     */
    public static List<AlbumChild> fromJsonArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<AlbumChild> albumChilds = new ArrayList<>();
        final int length = jsonArray.length();
        for (int i = 0; i < length; ++i) {
            JSONObject jsonObject = null;
            // An element that is not an object throws here and leaves jsonObject null; fromJson
            // then returns null and the check below drops it, so [{...}, 5] yields a one-item
            // list.
            try {
                jsonObject = jsonArray.getJSONObject(i);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            AlbumChild albumChild = fromJson(jsonObject);
            if (albumChild != null) {
                albumChilds.add(albumChild);
            }
        }
        return albumChilds;
    }
}
