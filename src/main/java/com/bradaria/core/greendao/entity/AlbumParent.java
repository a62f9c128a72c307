/*
 * Parses a parent album and its nested child albums from one JSON object. As in AlbumChild, every
 * key is read in its own try block, so a missing or mistyped key leaves that field at its default
 * and the rest still parse. The "albumChilds" array is handed to AlbumChild.fromJsonArray, which
 * drops elements that are not objects. toString renders every field, including the child list.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumParent implements Serializable {

    /**
     * Ids and counters stay 0 when their key is absent from the JSON.
     */
    private int albumParentId,
                isAgencyShow,
                albumConcernedPersonNum,
                albumMasterTotalNum,
                albumNewMasterNum;
    private String albumIcon,
                   albumName,
                   albumDesp;
    private boolean albumFavFlag;
    /**
     * Stays null unless "albumChilds" is present as an array; an empty JSON array gives an empty
     * list, not null.
     */
    private List<AlbumChild> albumChilds;

    public AlbumParent() {

    }

    public void setAlbumFavFlag(boolean albumFavFlag) {
        this.albumFavFlag = albumFavFlag;
    }

    public void setAlbumMasterTotalNum(int albumMasterTotalNum) {
        this.albumMasterTotalNum = albumMasterTotalNum;
    }

    public int getAlbumConcernedPersonNum() {
        return albumConcernedPersonNum;
    }

    public void setAlbumIcon(String albumIcon) {
        this.albumIcon = albumIcon;
    }

    public void setIsAgencyShow(int isAgencyShow) {
        this.isAgencyShow = isAgencyShow;
    }

    public void setAlbumParentId(int albumParentId) {
        this.albumParentId = albumParentId;
    }

    public void setAlbumConcernedPersonNum(final int albumConcernedPersonNum) {
        this.albumConcernedPersonNum = albumConcernedPersonNum;
    }

    public String getAlbumIcon() {
        return albumIcon;
    }

    public String getAlbumName() {
        return albumName;
    }

    public int getAlbumParentId() {
        return albumParentId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public int getIsAgencyShow() {
        return isAgencyShow;
    }

    public void setAlbumDesp(String albumDesp) {
        this.albumDesp = albumDesp;
    }

    /**
     * Strings are wrapped in single quotes and numbers are not, e.g. albumName='Rock',
     * albumMasterTotalNum=12; a null child list prints as null.
     */
    @Override
    public String toString() {
        return "AlbumParentDetailEntity{" +
                "albumParentId=" + albumParentId +
                ", albumIcon='" + albumIcon + '\'' +
                ", albumName='" + albumName + '\'' +
                ", albumDesp='" + albumDesp + '\'' +
                ", isAgencyShow=" + isAgencyShow +
                ", albumConcernedPersonNum=" + albumConcernedPersonNum +
                ", albumMasterTotalNum=" + albumMasterTotalNum +
                ", albumNewMasterNum=" + albumNewMasterNum +
                ", albumFavFlag=" + albumFavFlag +
                ", albumChilds=" + albumChilds +
                '}';
    }

    public void setAlbumChilds(List<AlbumChild> albumChilds) {
        this.albumChilds = albumChilds;
    }

    public List<AlbumChild> getAlbumChilds() {
        return albumChilds;
    }

    /**
     * Returns null only for a null object; otherwise it always returns a new instance.
     */
    public static AlbumParent fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        AlbumParent albumParentDetailEntity = new AlbumParent();
        try {
            albumParentDetailEntity.setAlbumParentId(jsonObject.getInt("albumParentId"));
        } catch (final JSONException e) {
        }

        try {
            albumParentDetailEntity.setAlbumIcon(jsonObject.getString("albumIcon"));
        } catch (final JSONException e) {
        }
        try {
            albumParentDetailEntity.setAlbumName(jsonObject.getString("albumName"));
        } catch (final JSONException e) {
        }

        try {
            albumParentDetailEntity.setAlbumDesp(jsonObject.getString("albumDesp"));
        } catch (final JSONException e) {
        }

        try {
            albumParentDetailEntity.setIsAgencyShow(jsonObject.getInt("isAgencyShow"));
        } catch (final JSONException e) {
        }

        try {
            albumParentDetailEntity.setAlbumConcernedPersonNum(jsonObject.getInt("albumConcernedPersonNum"));
        } catch (final JSONException e) {
        }

        try {
            albumParentDetailEntity.setAlbumMasterTotalNum(jsonObject.getInt("albumMasterTotalNum"));
        } catch (final JSONException e) {
        }
        try {
            // getJSONArray throws when the key is missing or holds a non-array, and the catch then
            // leaves albumChilds null. Otherwise fromJsonArray always returns a list here, because
            // it returns null only for a null array.
            albumParentDetailEntity.setAlbumChilds(AlbumChild.fromJsonArray(jsonObject.getJSONArray("albumChilds")));
        } catch (final JSONException e) {
        }
        try {
            // The flag is true only when the integer value equals 1: 1 gives true, 0 or 2 give
            // false, and a missing key leaves the default false.
            albumParentDetailEntity.setAlbumFavFlag(jsonObject.getInt("albumFavFlag") == 1);
        }catch (final JSONException e) {
        }
        return albumParentDetailEntity;
    }
}
