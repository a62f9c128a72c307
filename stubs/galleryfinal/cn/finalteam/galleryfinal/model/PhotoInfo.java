/*
 * Stands in for cn.finalteam.galleryfinal.model.PhotoInfo of GalleryFinal 1.4.8 (not served by the
 * registry): one picked photo, with its JSON form for drafts.
 */
package cn.finalteam.galleryfinal.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoInfo implements Serializable {
    private int photoId;
    private String photoPath;
    private int width;
    private int height;
    private boolean selectOrigin;

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Whether the user asked for the original file, so it is uploaded without compression. */
    public boolean isSelectOrigin() {
        return selectOrigin;
    }

    public void setSelectOrigin(boolean selectOrigin) {
        this.selectOrigin = selectOrigin;
    }

    /** Reads the list written by parseList2Json; a null array gives an empty list. */
    public static List<PhotoInfo> parseJsonArray(JSONArray array) {
        List<PhotoInfo> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }
            PhotoInfo info = new PhotoInfo();
            info.setPhotoId(json.optInt("photoId"));
            info.setPhotoPath(json.optString("photoPath", null));
            info.setWidth(json.optInt("width"));
            info.setHeight(json.optInt("height"));
            list.add(info);
        }
        return list;
    }

    public static JSONArray parseList2Json(List<PhotoInfo> list) throws JSONException {
        JSONArray array = new JSONArray();
        if (list == null) {
            return array;
        }
        for (PhotoInfo info : list) {
            if (info == null) {
                continue;
            }
            JSONObject json = new JSONObject();
            json.put("photoId", info.getPhotoId());
            json.put("photoPath", info.getPhotoPath());
            json.put("width", info.getWidth());
            json.put("height", info.getHeight());
            array.put(json);
        }
        return array;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhotoInfo)) {
            return false;
        }
        PhotoInfo info = (PhotoInfo) o;
        return photoPath != null ? photoPath.equals(info.photoPath) : info.photoPath == null;
    }

    @Override
    public int hashCode() {
        return photoPath != null ? photoPath.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "PhotoInfo{photoId=" + photoId + ", photoPath='" + photoPath + "', width=" + width
                + ", height=" + height + '}';
    }
}
