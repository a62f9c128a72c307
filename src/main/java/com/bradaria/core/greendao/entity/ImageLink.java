/*
 * Describes one linked image and converts it to and from org.json data. parseObject reads the raw
 * fields, keeps the received URL as realUrl, and derives linkUrl by appending any width, height,
 * ratio and size query parameters the URL lacks; parseList applies it to every array element.
 * equals and hashCode compare linkUrl alone. toJsonArray writes lists or arrays back out through
 * toJsonObject, using the derived linkUrl.
 */
package com.bradaria.core.greendao.entity;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageLink implements Serializable, Cloneable {
    private String linkType;
    private String linkUrl;
    private int sHeight;
    private int sWidth;
    private float ratio;
    private long size;
    private int imageType;
    /**
     * The URL exactly as received under the linkUrl key; linkUrl holds the same address with size
     * parameters added.
     */
    private String realUrl;

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly; every field here is a primitive or an immutable
        // String, so the copy shares no mutable state.
        return super.clone();
    }

    public float getRatio() {
        return ratio;
    }

    public String getRealUrl() {
        return realUrl;
    }

    @Override
    public boolean equals(Object o) {
        // Two links are equal when their linkUrl strings match, including when both are null;
        // every other field, realUrl among them, is ignored.
        ImageLink temp = o instanceof ImageLink ? (ImageLink) o : null;
        if (temp == null) {
            return false;
        }
        if (TextUtils.equals(getLinkUrl(), temp.getLinkUrl())) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only linkUrl, with 0 for null, so equal links give equal hash
        // codes.
        return linkUrl == null ? 0 : linkUrl.hashCode();
    }

    public long getSize() {
        return size;
    }

    public int getSHeight() {
        return sHeight;
    }

    public int getSWidth() {
        return sWidth;
    }

    @Override
    public String toString() {
        // imageType and realUrl are left out of this text.
        return "ImageLinkEntity{" +
                "linkType='" + linkType + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", sHeight=" + sHeight +
                ", sWidth=" + sWidth +
                ", ratio=" + ratio +
                ", size=" + size +
                '}';
    }

    public int getImageType() {
        return imageType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSWidth(int sWidth) {
        this.sWidth = sWidth;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setSHeight(int sHeight) {
        this.sHeight = sHeight;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public static ImageLink parseObject(JSONObject object) {
        if (object == null) {
            return null;
        }

        ImageLink imageLinkEntity = new ImageLink();
        // Each key is read in its own try block, so a missing or mistyped key leaves that field at
        // its default (null or 0) without stopping the others.
        try {
            imageLinkEntity.setLinkType(object.getString("linkType"));
        } catch (JSONException ignored) {
        }
        try {
            imageLinkEntity.setSHeight(object.getInt("height"));
        } catch (JSONException ignored) {
        }
        try {
            imageLinkEntity.setSWidth(object.getInt("width"));
        } catch (JSONException ignored) {
        }
        try {
            imageLinkEntity.setRealUrl(object.getString("linkUrl"));
        } catch (JSONException ignored) {
        }
        try {
            imageLinkEntity.setRatio((float) object.getDouble("ratio"));
        } catch (JSONException ignored) {
        }
        try {
            imageLinkEntity.setSize(object.getLong("size"));
        } catch (JSONException ignored) {
        }

        // With no realUrl, linkUrl gets the same null or empty value and no parameters are added.
        if (imageLinkEntity.realUrl == null || TextUtils.isEmpty(imageLinkEntity.realUrl)) {
            imageLinkEntity.setLinkUrl(imageLinkEntity.realUrl);
        } else {
            Uri uri = Uri.parse(imageLinkEntity.realUrl);
            Set<String> names = uri.getQueryParameterNames();
            Uri.Builder builder = uri.buildUpon();
            // Parameters already in the query are never overwritten. width and height are added
            // even when 0, as happens when those keys were absent; for example, a URL with no
            // query, width 300, height 200, ratio 1.5 and size 0 ends with
            // width=300&height=200&ratio=1.5.
            if (!names.contains("width")) {
                builder.appendQueryParameter("width", String.valueOf(imageLinkEntity.getSWidth()));
            }
            if (!names.contains("height")) {
                builder.appendQueryParameter("height", String.valueOf(imageLinkEntity.getSHeight()));
            }
            // ratio is added only above 0.01 and size only above 0, so a ratio of 0.005 or a size
            // of 0 is left out.
            if (!names.contains("ratio") && imageLinkEntity.getRatio() > 0.01) {
                builder.appendQueryParameter("ratio", String.valueOf(imageLinkEntity.getRatio()));
            }
            if (!names.contains("size") && imageLinkEntity.getSize() > 0) {
                builder.appendQueryParameter("size", String.valueOf(imageLinkEntity.getSize()));
            }
            // Parsing this URL again through parseObject leaves it unchanged, since every
            // parameter it would add is either already present or skipped again.
            imageLinkEntity.setLinkUrl(builder.build().toString());
        }
        return imageLinkEntity;
    }

    public static List<ImageLink> parseList(JSONArray array) {
        // Null or empty input returns null, not an empty list, so callers must check for null.
        if (array == null) {
            return null;
        }

        int lenght = array.length();
        if (lenght == 0) {
            return null;
        }

        List<ImageLink> list = new ArrayList<>();
        try {
            for (int i = 0; i < lenght; i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                ImageLink imageLinkEntity = parseObject(jsonObject);
                if (imageLinkEntity != null) {
                    list.add(imageLinkEntity);
                }
            }
        } catch (JSONException e) {
            // A JSONException, such as an element that is not an object, ends the loop; the links
            // parsed before it are still returned.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Never returns null: null or empty input gives an empty JSONArray, and each element is
     * converted in order by toJsonObject.
     */
    public static JSONArray toJsonArray(List<ImageLink> list) {
        JSONArray array = new JSONArray();
        if (list == null) {
            return array;
        }

        int size = list.size();
        if (size == 0) {
            return array;
        }

        for (int i = 0; i < size; i++) {
            ImageLink link = list.get(i);
            array.put(ImageLink.toJsonObject(link));
        }
        return array;
    }

    /**
     * Same conversion as the List overload, for arrays.
     */
    public static JSONArray toJsonArray(ImageLink[] list) {
        JSONArray array = new JSONArray();
        if (list == null) {
            return array;
        }

        int size = list.length;
        if (size == 0) {
            return array;
        }

        for (int i = 0; i < size; i++) {
            ImageLink link = list[i];
            array.put(ImageLink.toJsonObject(link));
        }
        return array;
    }

    /**
     * A null link becomes an empty object rather than being skipped, so the output keeps the
     * input's length. Sizes are written under sHeight and sWidth, not the height and width keys
     * parseObject reads, and imageType and realUrl are not written.
     */
    private static JSONObject toJsonObject(ImageLink link) {
        JSONObject object = new JSONObject();
        if (link == null) {
            return object;
        }

        try {
            object.put("linkType", link.getLinkType());
            object.put("linkUrl", link.getLinkUrl());
            object.put("sHeight", link.getSHeight());
            object.put("sWidth", link.getSWidth());
            object.put("ratio", link.getRatio());
            object.put("size", link.getSize());
        } catch (JSONException ignored) {
        }
        return object;

    }
}
