/*
 * Describes a service entry attached to a post, with its content, link, remark, type and delete
 * flag, and builds it from org.json data. parseObject fills each field in a separate try block,
 * and parseList applies it to every element of an array. Each key that cannot be read prints a
 * stack trace and leaves its field at the default. A bad array element is skipped without ending
 * the loop.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostService implements Serializable {

    private String content;
    private int deleteFlag;
    private String linkUrl;
    private int postMasterId;
    private int postSlaveId;
    private int serviceId;
    private int serviceType;
    private String remark;

    public String getContent() {
        return content;
    }

    public void setPostMasterId(int postMasterId) {
        this.postMasterId = postMasterId;
    }

    public void setPostSlaveId(int postSlaveId) {
        this.postSlaveId = postSlaveId;
    }

    public int getPostMasterId() {
        return postMasterId;
    }

    public int getPostSlaveId() {
        return postSlaveId;
    }

    public String getRemark() {
        return remark;
    }

    public int getServiceId() {
        return serviceId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setRemark(String remark) {

        this.remark = remark;
    }

    public static PostService parseObject(JSONObject object) {
        // Null input gives null; any other object gives an instance, with fields left at 0 or null
        // for keys that are missing or of the wrong type.
        if (object == null) {
            return null;
        }

        PostService postService = new PostService();
        // Each key has its own try block, so one failure does not stop the rest; the exception is
        // printed and the field keeps its default.
        try {
            postService.setPostMasterId(object.getInt("postMasterId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            postService.setPostSlaveId(object.getInt("postSlaveId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            postService.setRemark(object.getString("remark"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            postService.setContent(object.getString("content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            postService.setLinkUrl(object.getString("linkUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            postService.setDeleteFlag(object.getInt("deleteFlag"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            postService.setServiceId(object.getInt("serviceId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            postService.setServiceType(object.getInt("serviceType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postService;
    }

    public static List<PostService> parseList(JSONArray array) {
        if (array == null) {
            return null;
        }

        int length = array.length();
        // Null or an empty array returns null, not an empty list.
        if (length < 1) {
            return null;
        }

        List<PostService> list = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            // The try sits inside the loop, so an element that is not an object is printed and
            // skipped while later elements are still parsed; with three elements where the second
            // is a number, the list gets two entries.
            try {
                JSONObject jsonObject = array.getJSONObject(i);
                if (jsonObject != null) {
                    PostService entity = parseObject(jsonObject);
                    if (entity != null) {
                        list.add(entity);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
