/*
 * Holds one child album together with values copied from its parent album, built from a single
 * JSON object by fromJson. The parent values (id, name, icon, follower count, show flag) and the
 * child's own fields arrive as keys of the same object. Each key is read in its own try block
 * whose JSONException is swallowed silently, so absent keys leave defaults without any log output.
 * The nested albumChilds list is built by AlbumChild.fromJsonArray from the albumChild key.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumChildDetail implements Serializable {
    private int albumParentId;
    private int albumChildId;
    private String albumIcon;
    private String albumName;
    private String albumShortName;
    private String albumDesp;
    /**
     * Kept as the raw int from the JSON. parentIsAgencyShow holds the parent's value separately,
     * so the two can differ.
     */
    private int isAgencyShow;

    private int albumConcernedPersonNum;
    private int albumMasterTotalNum;
    private int albumNewMasterNum;
    /**
     * Derived from an int in the JSON; only the value 1 sets it true.
     */
    private boolean albumFavFlag;

    /**
     * These fields and albumParentName carry the parent album's values inside the child record.
     * They are filled from top-level keys of the same JSON object, not from a nested parent
     * object.
     */
    private int parentIsAgencyShow;
    private String parentAlbumIcon;
    private String albumParentName;
    private int parentAlbumConcernedPersonNum;
    /**
     * Filled from the JSON key albumChild (singular). It stays null when that key is missing or is
     * not an array.
     */
    private List<AlbumChild> albumChilds;


    public void setAlbumDesp(String albumDesp) {
        this.albumDesp = albumDesp;
    }

    public void setAlbumIcon(String albumIcon) {
        this.albumIcon = albumIcon;
    }

    public String getAlbumIcon() {
        return albumIcon;
    }

    public void setAlbumParentName(String albumParentName) {
        this.albumParentName = albumParentName;
    }

    public int getAlbumParentId() {
        return albumParentId;
    }

    public String getAlbumParentName() {
        return albumParentName;
    }

    public void setParentIsAgencyShow(int parentIsAgencyShow) {
        this.parentIsAgencyShow = parentIsAgencyShow;
    }

    public int getParentAlbumConcernedPersonNum() {
        return parentAlbumConcernedPersonNum;
    }

    public String getParentAlbumIcon() {
        return parentAlbumIcon;
    }

    public int getParentIsAgencyShow() {
        return parentIsAgencyShow;
    }

    @Override
    public String toString() {
        // Lists the child's own fields plus albumParentId; the other parent values are not
        // printed.
        return "AlbumChildDetailEntity{" +
                "albumParentId=" + albumParentId +
                ", albumChildId=" + albumChildId +
                ", albumIcon='" + albumIcon + '\'' +
                ", albumName='" + albumName + '\'' +
                ", albumShortName='" + albumShortName + '\'' +
                ", albumDesp='" + albumDesp + '\'' +
                ", isAgencyShow=" + isAgencyShow +
                ", albumConcernedPersonNum=" + albumConcernedPersonNum +
                ", albumMasterTotalNum=" + albumMasterTotalNum +
                ", albumNewMasterNum=" + albumNewMasterNum +
                ", albumFavFlag=" + albumFavFlag +
                ", albumChilds=" + albumChilds +
                '}';
    }

    public void setAlbumFavFlag(boolean favFlag) {
        albumFavFlag = favFlag;
    }

    public void setAlbumConcernedPersonNum(int albumConcernedPersonNum) {
        this.albumConcernedPersonNum = albumConcernedPersonNum;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumParentId(int albumParentId) {
        this.albumParentId = albumParentId;
    }

    public void setAlbumShortName(String albumShortName) {
        this.albumShortName = albumShortName;
    }

    public void setParentAlbumIcon(String parentAlbumIcon) {
        this.parentAlbumIcon = parentAlbumIcon;
    }

    public String getAlbumShortName() {
        return albumShortName;
    }

    public int getAlbumChildId() {
        return albumChildId;
    }

    public List<AlbumChild> getAlbumChilds() {
        return albumChilds;
    }

    public void setAlbumMasterTotalNum(int albumMasterTotalNum) {
        this.albumMasterTotalNum = albumMasterTotalNum;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setIsAgencyShow(int is_agency_show) {
        isAgencyShow = is_agency_show;
    }

    public void setParentAlbumConcernedPersonNum(int parent_album_concerned_person_num) {
        this.parentAlbumConcernedPersonNum = parent_album_concerned_person_num;
    }

    public void setAlbumChildId(int albumChildId) {
        this.albumChildId = albumChildId;
    }

    public void setAlbumChilds(List<AlbumChild> albumChilds) {
        this.albumChilds = albumChilds;
    }



    /**
     * Returns null only for a null argument. Otherwise it always returns an instance, possibly
     * with every field at its default when no expected key is present.
     */
    public static AlbumChildDetail fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }

        AlbumChildDetail item = new AlbumChildDetail();
        try {
            // Parent values are read before child values, but each block is independent, so
            // reordering the blocks changes nothing.
            item.setAlbumParentId(object.getInt("albumParentId"));
        } catch (JSONException ignored) {}

        try {
            item.setAlbumParentName(object.getString("albumParentName"));
        } catch (JSONException ignored) {}

        try {
            item.setParentAlbumIcon(object.getString("parentAlbumIcon"));
        } catch (JSONException ignored) {}

        try {
            item.setParentAlbumConcernedPersonNum(object.getInt("parentAlbumConcernedPersonNum"));
        } catch (JSONException ignored) {}

        try {
            item.setAlbumChildId(object.getInt("albumChildId"));
        } catch (JSONException ignored) {}

        try {
            item.setAlbumIcon(object.getString("albumIcon"));
        } catch (JSONException ignored) {}

        try {
            item.setAlbumName(object.getString("albumName"));
        } catch (JSONException ignored) {}

        try {
            item.setAlbumDesp(object.getString("albumDesp"));
        } catch (JSONException ignored) {}

        try {
            item.setIsAgencyShow(object.getInt("isAgencyShow"));
        } catch (JSONException ignored) {}

        try {
            item.setParentIsAgencyShow(object.getInt("parentIsAgencyShow"));
        } catch (JSONException ignored) {}

        try {
            item.setAlbumConcernedPersonNum(object.getInt("albumConcernedPersonNum"));
        } catch (JSONException ignored) {}

        try {
            item.setAlbumMasterTotalNum(object.getInt("albumMasterTotalNum"));
        } catch (JSONException ignored) {}

        try {
            // A value of 1 maps to true; 0, 2 or any other number maps to false. A missing or
            // non-numeric value leaves the flag false as well.
            item.setAlbumFavFlag(object.getInt("albumFavFlag") == 1);
        } catch (JSONException ignored) {}

        try {
            item.setAlbumShortName(object.getString("albumShortName"));
        } catch (JSONException ignored) {}

        try {
            // getJSONArray throws first when albumChild is absent, so AlbumChild.fromJsonArray is
            // not reached and albumChilds stays null.
            item.setAlbumChilds(AlbumChild.fromJsonArray(object.getJSONArray("albumChild")));
        } catch (JSONException ignored) {}

        return item;
    }
}
